/*
 * Holds the prospect attached to a contact: an identifier, name, surnames, a company name and a
 * person-type number. It implements Parcelable so ContactoModel can nest it. writeToParcel emits
 * four strings and then the int, and the Parcel constructor reads them in that same order. CREATOR
 * is how Android rebuilds it, both on its own and when ContactoModel calls readParcelable.
 */
package com.lanvivan.crm_android.Models.Contacto;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactoProspectoModel implements Parcelable {

    private String ProspectoID;
    private String Nombre;
    private String Apellidos;
    private String RazonSocial;
    /**
     * Stays 0 when the object is built with the empty constructor.
     */
    private int TipoPersona;

    public ContactoProspectoModel() {

    }

    public ContactoProspectoModel(String prospectoID, String nombre, String apellidos, String razonSocial, int tipoPersona) {
        ProspectoID = prospectoID;
        Nombre = nombre;
        Apellidos = apellidos;
        RazonSocial = razonSocial;
        TipoPersona = tipoPersona;
    }

    /**
     * Reads four strings and then the int; this sequence must stay aligned with writeToParcel.
     */
    protected ContactoProspectoModel(Parcel in) {
        ProspectoID = in.readString();
        Nombre = in.readString();
        Apellidos = in.readString();
        RazonSocial = in.readString();
        TipoPersona = in.readInt();
    }

    public static final Creator<ContactoProspectoModel> CREATOR = new Creator<ContactoProspectoModel>() {
        @Override
        public ContactoProspectoModel createFromParcel(Parcel in) {
            return new ContactoProspectoModel(in);
        }

        @Override
        public ContactoProspectoModel[] newArray(int size) {
            return new ContactoProspectoModel[size];
        }
    };

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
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
     * Returns 0, as no file descriptors are part of the written data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProspectoID);
        dest.writeString(Nombre);
        dest.writeString(Apellidos);
        dest.writeString(RazonSocial);
        dest.writeInt(TipoPersona);
    }
}
