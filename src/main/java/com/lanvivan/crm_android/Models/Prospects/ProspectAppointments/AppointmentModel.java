/*
 * Holds one appointment record and carries it between Android components through a Parcel. Its
 * scalar values are the Fecha strings, an int Status and several IDs, and they sit beside nested
 * Tarea, ProductoHasVersion, ProspectoHasEjecutivoRedox, ComentarioProspecto and Prospecto
 * objects. writeToParcel flattens everything in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads it back in that same order. Each ID field and its matching nested
 * object are set independently, so changing TareaID leaves the Tarea object alone, and the
 * reverse.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAppointments;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvivan.crm_android.Models.Prospects.ProductoHasVersion;

public class AppointmentModel implements Parcelable {
    private String CitaID;
    private String Fecha;
    private String FechaCreacion;
    private String FechaCancelada;
    private String FechaRealizada;
    /**
     * Status is a raw int with no range check here; the no-argument constructor leaves it at 0.
     */
    private int Status;
    private int TareaID;
    private int ProductoHasVersionID;
    private String ProspectoHasEjecutivoID;
    private String ComentarioProspectoID;
    /**
     * Any nested object may be null: writeParcelable records a null marker and readParcelable
     * returns null for it, so a partly filled appointment still round-trips.
     */
    private Tarea Tarea;
    private ProductoHasVersion ProductoHasVersion;
    private ProspectoHasEjecutivoRedox ProspectoHasEjecutivo;
    private ComentarioProspecto ComentarioProspecto;
    private Prospecto Prospecto;

    /**
     * Leaves strings and nested objects null and ints at 0; such an instance can still be
     * parceled, because writeString and writeParcelable both accept null.
     */
    public AppointmentModel() {
    }

    /**
     * Stores the given references without copying, so a Tarea or Prospecto changed by the caller
     * afterwards is the same object this appointment returns.
     */
    public AppointmentModel(String citaID, String fecha, String fechaCreacion, String fechaCancelada, String fechaRealizada, int status, int tareaID, int productoHasVersionID, String prospectoHasEjecutivoID, String comentarioProspectoID, com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.Tarea tarea, com.lanvivan.crm_android.Models.Prospects.ProductoHasVersion productoHasVersion, com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.ProspectoHasEjecutivoRedox prospectoHasEjecutivo, com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.ComentarioProspecto comentarioProspecto, com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.Prospecto prospecto) {
        CitaID = citaID;
        Fecha = fecha;
        FechaCreacion = fechaCreacion;
        FechaCancelada = fechaCancelada;
        FechaRealizada = fechaRealizada;
        Status = status;
        TareaID = tareaID;
        ProductoHasVersionID = productoHasVersionID;
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
        ComentarioProspectoID = comentarioProspectoID;
        Tarea = tarea;
        ProductoHasVersion = productoHasVersion;
        ProspectoHasEjecutivo = prospectoHasEjecutivo;
        ComentarioProspecto = comentarioProspecto;
        Prospecto = prospecto;
    }

    /**
     * Reads five strings, three ints, two more strings, then five nested objects, which mirrors
     * writeToParcel. A Parcel has no field tags, so reading TareaID before Status would silently
     * swap the two values instead of failing.
     */
    protected AppointmentModel(Parcel in) {
        CitaID = in.readString();
        Fecha = in.readString();
        FechaCreacion = in.readString();
        FechaCancelada = in.readString();
        FechaRealizada = in.readString();
        Status = in.readInt();
        TareaID = in.readInt();
        ProductoHasVersionID = in.readInt();
        ProspectoHasEjecutivoID = in.readString();
        ComentarioProspectoID = in.readString();
        // readParcelable needs a class loader that can find the concrete class named in the
        // stream; the loader of each declared type is passed for that.
        Tarea = in.readParcelable(Tarea.class.getClassLoader());
        ProductoHasVersion = in.readParcelable(ProductoHasVersion.class.getClassLoader());
        ProspectoHasEjecutivo = in.readParcelable(ProspectoHasEjecutivoRedox.class.getClassLoader());
        ComentarioProspecto = in.readParcelable(ComentarioProspecto.class.getClassLoader());
        Prospecto = in.readParcelable(Prospecto.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild an AppointmentModel,
     * both directly and when one is nested through readParcelable.
     */
    public static final Creator<AppointmentModel> CREATOR = new Creator<AppointmentModel>() {
        @Override
        public AppointmentModel createFromParcel(Parcel in) {
            return new AppointmentModel(in);
        }

        // Used when a typed array is unparceled; the returned array holds only nulls, e.g. size 3
        // gives three null slots.
        @Override
        public AppointmentModel[] newArray(int size) {
            return new AppointmentModel[size];
        }
    };

    public ComentarioProspecto getComentarioProspecto() {
        return ComentarioProspecto;
    }

    public void setComentarioProspecto(ComentarioProspecto comentarioProspecto) {
        ComentarioProspecto = comentarioProspecto;
    }

    public Prospecto getProspecto() {
        return Prospecto;
    }

    public void setProspecto(Prospecto prospecto) {
        Prospecto = prospecto;
    }

    public String getCitaID() {
        return CitaID;
    }

    public void setCitaID(String citaID) {
        CitaID = citaID;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public String getFechaCancelada() {
        return FechaCancelada;
    }

    public void setFechaCancelada(String fechaCancelada) {
        FechaCancelada = fechaCancelada;
    }

    public String getFechaRealizada() {
        return FechaRealizada;
    }

    public void setFechaRealizada(String fechaRealizada) {
        FechaRealizada = fechaRealizada;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getTareaID() {
        return TareaID;
    }

    public void setTareaID(int tareaID) {
        TareaID = tareaID;
    }

    public int getProductoHasVersionID() {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(int productoHasVersionID) {
        ProductoHasVersionID = productoHasVersionID;
    }

    public String getProspectoHasEjecutivoID() {
        return ProspectoHasEjecutivoID;
    }

    public void setProspectoHasEjecutivoID(String prospectoHasEjecutivoID) {
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
    }

    public String getComentarioProspectoID() {
        return ComentarioProspectoID;
    }

    public void setComentarioProspectoID(String comentarioProspectoID) {
        ComentarioProspectoID = comentarioProspectoID;
    }

    public Tarea getTarea() {
        return Tarea;
    }

    public void setTarea(Tarea tarea) {
        Tarea = tarea;
    }

    public ProductoHasVersion getProductoHasVersion() {
        return ProductoHasVersion;
    }

    public void setProductoHasVersion(ProductoHasVersion productoHasVersion) {
        ProductoHasVersion = productoHasVersion;
    }

    public ProspectoHasEjecutivoRedox getProspectoHasEjecutivo() {
        return ProspectoHasEjecutivo;
    }

    public void setProspectoHasEjecutivo(ProspectoHasEjecutivoRedox prospectoHasEjecutivo) {
        ProspectoHasEjecutivo = prospectoHasEjecutivo;
    }

    /**
     * 0 signals that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the scalars first and the nested objects last, each nested one through its own
     * writeToParcel; any change in count or order must be made in the Parcel constructor as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CitaID);
        dest.writeString(Fecha);
        dest.writeString(FechaCreacion);
        dest.writeString(FechaCancelada);
        dest.writeString(FechaRealizada);
        dest.writeInt(Status);
        dest.writeInt(TareaID);
        dest.writeInt(ProductoHasVersionID);
        dest.writeString(ProspectoHasEjecutivoID);
        dest.writeString(ComentarioProspectoID);
        // A Prospecto is written here and also inside ComentarioProspecto and
        // ProspectoHasEjecutivo, and a Parcel keeps no object identity, so after reading they are
        // separate copies even if they were one instance before.
        dest.writeParcelable(Tarea, flags);
        dest.writeParcelable(ProductoHasVersion, flags);
        dest.writeParcelable(ProspectoHasEjecutivo, flags);
        dest.writeParcelable(ComentarioProspecto, flags);
        dest.writeParcelable(Prospecto, flags);
    }
}
