/*
 * Holds fourteen values, nine strings and five ints, with no logic beyond storing them. It
 * implements Parcelable: writeToParcel writes the fields into a Parcel in one fixed order, and the
 * CREATOR rebuilds a copy through the protected Parcel constructor, which reads them back in that
 * same order. An instance is filled either by the fourteen-argument constructor or by the
 * no-argument constructor followed by setters.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels;

import android.os.Parcel;
import android.os.Parcelable;

public class ProspectAlterAppointment implements Parcelable {
    private String CitaID;
    private String Prospecto;
    private String Tarea;
    /**
     * Each int field stays 0 when the no-argument constructor is used and no setter runs, so a 0
     * read back cannot be told apart from a value that was set to 0.
     */
    private int TareaID;
    private String Ejecutivo;
    private String ProspectoHasEjecutivoID;
    /**
     * FechaCita is kept as a plain string; nothing here parses or checks its format.
     */
    private String FechaCita;
    private int Estatus;
    private String NombreEstatus;
    private int ProductoHasVersionID;
    private int ProductoID;
    private String NombreProducto;
    private String Comentario;
    private int UsuarioID;

    public int getUsuarioID(){
        return UsuarioID;
    }

    public void setUsuarioID(int UsuarioID){
        this.UsuarioID = UsuarioID;
    }

    /**
     * Leaves every string null and every int 0; writeToParcel still works in that state, because
     * writeString accepts null and readString returns null for it.
     */
    public ProspectAlterAppointment(){}

    /**
     * Stores each argument as given, with no null or range check; several neighbouring parameters
     * share a type, so swapped arguments compile without error.
     */
    public ProspectAlterAppointment(String citaID, String prospecto, String tarea, int tareaID, String ejecutivo, String prospectoHasEjecutivoID, String fechaCita, int estatus, String nombreEstatus, int productoHasVersionID, int productoID, String nombreProducto, String comentario, int usuarioID){
        this.CitaID = citaID;
        this.Prospecto = prospecto;
        this.Tarea = tarea;
        this.TareaID = tareaID;
        this.Ejecutivo = ejecutivo;
        this.ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
        this.FechaCita = fechaCita;
        this.Estatus = estatus;
        this.NombreEstatus = nombreEstatus;
        this.ProductoHasVersionID = productoHasVersionID;
        this.ProductoID = productoID;
        this.NombreProducto = nombreProducto;
        this.Comentario = comentario;
        this.UsuarioID = usuarioID;
    }

    //Do-Parcelable

    public static final Creator<ProspectAlterAppointment> CREATOR = new Creator<ProspectAlterAppointment>() {
        @Override
        public ProspectAlterAppointment createFromParcel(Parcel source) {
            // Android finds this public static final field by the name CREATOR when it unmarshals
            // an instance, and passes in the Parcel positioned at this object's data.
            return new ProspectAlterAppointment(source);
        }

        @Override
        public ProspectAlterAppointment[] newArray(int size) {
            // Lets the framework allocate a typed array when an array of these is read from a
            // Parcel; every slot starts null.
            return new ProspectAlterAppointment[size];
        }
    };

    /**
     * Reads the fields strictly in the order writeToParcel writes them, because a Parcel stores no
     * field names. If the two sequences drift apart, for example Estatus written before FechaCita,
     * every later value is read from the wrong bytes.
     */
    protected ProspectAlterAppointment(Parcel external){
        this.CitaID = external.readString();
        this.Prospecto = external.readString();
        this.Tarea = external.readString();
        this.TareaID = external.readInt();
        this.Ejecutivo = external.readString();
        this.ProspectoHasEjecutivoID = external.readString();
        this.FechaCita = external.readString();
        this.Estatus = external.readInt();
        this.NombreEstatus = external.readString();
        this.ProductoHasVersionID = external.readInt();
        this.ProductoID = external.readInt();
        this.NombreProducto = external.readString();
        this.Comentario = external.readString();
        this.UsuarioID = external.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format of the Parcel. Any field added, removed or moved here
        // must be changed at the same position in the Parcel constructor.
        dest.writeString(this.CitaID);
        dest.writeString(this.Prospecto);
        dest.writeString(this.Tarea);
        dest.writeInt(this.TareaID);
        dest.writeString(this.Ejecutivo);
        dest.writeString(this.ProspectoHasEjecutivoID);
        dest.writeString(this.FechaCita);
        dest.writeInt(this.Estatus);
        dest.writeString(this.NombreEstatus);
        dest.writeInt(this.ProductoHasVersionID);
        dest.writeInt(this.ProductoID);
        dest.writeString(this.NombreProducto);
        dest.writeString(this.Comentario);
        dest.writeInt(this.UsuarioID);
    }

    //Getter & Setter

    public int getTareaID() {
        return TareaID;
    }

    public void setTareaID(int tareaID) {
        TareaID = tareaID;
    }

    public String getProspectoHasEjecutivoID() {
        return ProspectoHasEjecutivoID;
    }

    public void setProspectoHasEjecutivoID(String prospectoHasEjecutivoID) {
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
    }

    public int getProductoHasVersionID() {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(int productoHasVersionID) {
        ProductoHasVersionID = productoHasVersionID;
    }

    public int getProductoID() {
        return ProductoID;
    }

    public void setProductoID(int productoID) {
        ProductoID = productoID;
    }

    public String getNombreProducto() {
        return NombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        NombreProducto = nombreProducto;
    }

    public String getComentario() {
        return Comentario;
    }

    public void setComentario(String comentario) {
        Comentario = comentario;
    }

    public String getCitaID() {
        return CitaID;
    }

    public void setCitaID(String citaID) {
        CitaID = citaID;
    }

    public String getProspecto() {
        return Prospecto;
    }

    public void setProspecto(String prospecto) {
        Prospecto = prospecto;
    }

    public String getTarea() {
        return Tarea;
    }

    public void setTarea(String tarea) {
        Tarea = tarea;
    }

    public String getEjecutivo() {
        return Ejecutivo;
    }

    public void setEjecutivo(String ejecutivo) {
        Ejecutivo = ejecutivo;
    }

    public String getFechaCita() {
        return FechaCita;
    }

    public void setFechaCita(String fechaCita) {
        FechaCita = fechaCita;
    }

    public int getEstatus() {
        return Estatus;
    }

    public void setEstatus(int estatus) {
        Estatus = estatus;
    }

    public String getNombreEstatus() {
        return NombreEstatus;
    }

    public void setNombreEstatus(String nombreEstatus) {
        NombreEstatus = nombreEstatus;
    }

}
