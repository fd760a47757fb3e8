/*
 * Carries one comment record (its ID, Descripcion, ProspectoID, UsuarioID and two Fecha strings)
 * together with nested Prospecto and UsuarioRedox objects, and flattens it into a Parcel.
 * AppointmentModel embeds it through writeParcelable, so it is written inside the appointment's
 * stream and rebuilt through CREATOR when the appointment is read.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAppointments;

import android.os.Parcel;
import android.os.Parcelable;

public class ComentarioProspecto implements Parcelable {
    private String ComentarioProspectoID;
    private String Descripcion;
    /**
     * ProspectoID and the nested Prospecto are held separately; Prospecto carries no ID field, so
     * nothing here ties the two together.
     */
    private String ProspectoID;
    /**
     * An int in this class but a String ID in ProspectoID; the matching UsuarioRedox.UsuarioID is
     * also an int and is likewise never synced with this field.
     */
    private int UsuarioID;
    private String FechaCreacion;
    private String FechaModificacion;
    private Prospecto Prospecto;
    private UsuarioRedox Usuario;

    /**
     * Read order must mirror writeToParcel: six scalar fields, then the nested Prospecto, then
     * Usuario. Any field added to one side has to go at the same position on the other.
     */
    protected ComentarioProspecto(Parcel in) {
        ComentarioProspectoID = in.readString();
        Descripcion = in.readString();
        ProspectoID = in.readString();
        UsuarioID = in.readInt();
        FechaCreacion = in.readString();
        FechaModificacion = in.readString();
        Prospecto = in.readParcelable(Prospecto.class.getClassLoader());
        Usuario = in.readParcelable(UsuarioRedox.class.getClassLoader());
    }

    /**
     * Found by name when ComentarioProspecto is unparceled on its own or nested inside
     * AppointmentModel.
     */
    public static final Creator<ComentarioProspecto> CREATOR = new Creator<ComentarioProspecto>() {
        @Override
        public ComentarioProspecto createFromParcel(Parcel in) {
            return new ComentarioProspecto(in);
        }

        // Returns an array of nulls of the requested length for typed-array unparceling.
        @Override
        public ComentarioProspecto[] newArray(int size) {
            return new ComentarioProspecto[size];
        }
    };

    public String getComentarioProspectoID() {
        return ComentarioProspectoID;
    }

    public void setComentarioProspectoID(String comentarioProspectoID) {
        ComentarioProspectoID = comentarioProspectoID;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }

    public int getUsuarioID() {
        return UsuarioID;
    }

    public void setUsuarioID(int usuarioID) {
        UsuarioID = usuarioID;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public String getFechaModificacion() {
        return FechaModificacion;
    }

    public void setFechaModificacion(String fechaModificacion) {
        FechaModificacion = fechaModificacion;
    }

    public Prospecto getProspecto() {
        return Prospecto;
    }

    public void setProspecto(Prospecto prospecto) {
        Prospecto = prospecto;
    }

    public UsuarioRedox getUsuario() {
        return Usuario;
    }

    public void setUsuario(UsuarioRedox usuario) {
        Usuario = usuario;
    }

    /**
     * Leaves every reference null and UsuarioID 0; writeToParcel handles that state because
     * writeString and writeParcelable accept null.
     */
    public ComentarioProspecto() {
    }

    /**
     * Keeps the passed Prospecto and UsuarioRedox references as they are, so later changes to
     * those objects are visible through the getters.
     */
    public ComentarioProspecto(String comentarioProspectoID, String descripcion, String prospectoID, int usuarioID, String fechaCreacion, String fechaModificacion, com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.Prospecto prospecto, com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.UsuarioRedox usuario) {
        ComentarioProspectoID = comentarioProspectoID;
        Descripcion = descripcion;
        ProspectoID = prospectoID;
        UsuarioID = usuarioID;
        FechaCreacion = fechaCreacion;
        FechaModificacion = fechaModificacion;
        Prospecto = prospecto;
        Usuario = usuario;
    }

    /**
     * 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ComentarioProspectoID);
        dest.writeString(Descripcion);
        dest.writeString(ProspectoID);
        dest.writeInt(UsuarioID);
        dest.writeString(FechaCreacion);
        dest.writeString(FechaModificacion);
        // Both nested objects may be null; the reading side then gets null back at the same
        // position.
        dest.writeParcelable(Prospecto, flags);
        dest.writeParcelable(Usuario, flags);
    }


}
