/*
 * A language entry with an int ID, a code and a name, passed between Android components as a
 * Parcelable; the Parcel constructor, reached through CREATOR, is its only constructor.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class Idioma implements Parcelable {

    private int IdiomaID;
    private String Codigo;
    private String Nombre;

    public int getIdiomaID() {
        return IdiomaID;
    }

    public void setIdiomaID(int idiomaID) {
        IdiomaID = idiomaID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigoVersion) {
        Codigo = codigoVersion;
    }

    /**
     * Reads ID, then Nombre, then Codigo, the reverse of the Codigo-then-Nombre field declarations
     * but matching writeToParcel; swapping only one side would put the name into Codigo and the
     * code into Nombre.
     */
    protected Idioma(Parcel in) {
        IdiomaID = in.readInt();
        Nombre = in.readString();
        Codigo = in.readString();
    }

    public static final Creator<Idioma> CREATOR = new Creator<Idioma>() {
        @Override
        public Idioma createFromParcel(Parcel in) {
            return new Idioma(in);
        }

        @Override
        public Idioma[] newArray(int size) {
            return new Idioma[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(IdiomaID);
        dest.writeString(Nombre);
        dest.writeString(Codigo);
    }
}
