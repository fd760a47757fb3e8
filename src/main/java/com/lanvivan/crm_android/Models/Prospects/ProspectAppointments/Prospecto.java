/*
 * Holds the display fields of a prospect (Tratamiento, Nombre, Apellidos, RazonSocial and an int
 * TipoPersona) and parcels them as four strings followed by one int. It has no ID and no nested
 * objects. AppointmentModel, ComentarioProspecto and ProspectoHasEjecutivoRedox each embed it, so
 * one prospect can come back from a Parcel as several independent copies.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAppointments;

import android.os.Parcel;
import android.os.Parcelable;

public class Prospecto implements Parcelable {
    private String Tratamiento;
    private String Nombre;
    private String Apellidos;
    private String RazonSocial;
    /**
     * A raw int with no range check here; the no-argument constructor leaves it 0.
     */
    private int TipoPersona;

    public Prospecto() {
    }

    public Prospecto(String tratamiento, String nombre, String apellidos, String razonSocial, int tipoPersona) {
        Tratamiento = tratamiento;
        Nombre = nombre;
        Apellidos = apellidos;
        RazonSocial = razonSocial;
        TipoPersona = tipoPersona;
    }

    /**
     * Order must match writeToParcel; swapping the Nombre and Apellidos reads would load each into
     * the other without any error.
     */
    protected Prospecto(Parcel in) {
        Tratamiento = in.readString();
        Nombre = in.readString();
        Apellidos = in.readString();
        RazonSocial = in.readString();
        TipoPersona = in.readInt();
    }

    /**
     * Used by readParcelable in the classes that embed Prospecto to rebuild each copy.
     */
    public static final Creator<Prospecto> CREATOR = new Creator<Prospecto>() {
        @Override
        public Prospecto createFromParcel(Parcel in) {
            return new Prospecto(in);
        }

        @Override
        public Prospecto[] newArray(int size) {
            return new Prospecto[size];
        }
    };

    public String getTratamiento() {
        return Tratamiento;
    }

    public void setTratamiento(String tratamiento) {
        Tratamiento = tratamiento;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getApellidos() {
        return Apellidos;
    }

    public void setApellidos(String apellidos) {
        Apellidos = apellidos;
    }

    public String getRazonSocial() {
        return RazonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        RazonSocial = razonSocial;
    }

    public int getTipoPersona() {
        return TipoPersona;
    }

    public void setTipoPersona(int tipoPersona) {
        TipoPersona = tipoPersona;
    }

    /**
     * 0 because only strings and an int are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Tratamiento);
        dest.writeString(Nombre);
        dest.writeString(Apellidos);
        dest.writeString(RazonSocial);
        dest.writeInt(TipoPersona);
    }
}
