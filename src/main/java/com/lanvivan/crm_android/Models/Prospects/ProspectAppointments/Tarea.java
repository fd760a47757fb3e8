/*
 * Holds one Tarea record (an int TareaID plus Nombre, Descripcion, Icono and CompanyID strings)
 * and parcels it as one int followed by four strings. AppointmentModel embeds it next to its own
 * TareaID, and the two values are set independently.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAppointments;

import android.os.Parcel;
import android.os.Parcelable;

public class Tarea implements Parcelable {
    private int TareaID;
    private String Nombre;
    private String Descripcion;
    private String Icono;
    private String CompanyID;

    /**
     * Reads the int first, then the four strings, matching writeToParcel; this is a different
     * order from AppointmentModel, which writes its strings before its ints.
     */
    protected Tarea(Parcel in) {
        TareaID = in.readInt();
        Nombre = in.readString();
        Descripcion = in.readString();
        Icono = in.readString();
        CompanyID = in.readString();
    }

    /**
     * Used by AppointmentModel's readParcelable call to rebuild the nested Tarea.
     */
    public static final Creator<Tarea> CREATOR = new Creator<Tarea>() {
        @Override
        public Tarea createFromParcel(Parcel in) {
            return new Tarea(in);
        }

        @Override
        public Tarea[] newArray(int size) {
            return new Tarea[size];
        }
    };

    public int getTareaID() {
        return TareaID;
    }

    public void setTareaID(int tareaID) {
        TareaID = tareaID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getIcono() {
        return Icono;
    }

    public void setIcono(String icono) {
        Icono = icono;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    /**
     * Leaves TareaID 0 and the strings null; writeString accepts the nulls when it is parceled.
     */
    public Tarea() {
    }

    public Tarea(int tareaID, String nombre, String descripcion, String icono, String companyID) {
        TareaID = tareaID;
        Nombre = nombre;
        Descripcion = descripcion;
        Icono = icono;
        CompanyID = companyID;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TareaID);
        dest.writeString(Nombre);
        dest.writeString(Descripcion);
        dest.writeString(Icono);
        dest.writeString(CompanyID);
    }
}
