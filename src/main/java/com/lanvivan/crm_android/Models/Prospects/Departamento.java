/*
 * A department entry with an int ID and a name, passed between Android components as a Parcelable.
 * Its only declared constructor is the protected Parcel one, so there is no no-argument
 * constructor and instances are built from a Parcel through CREATOR, after which the setters can
 * change them.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class Departamento implements Parcelable {
    private int DepartamentoID;
    private String Nombre;

    /**
     * Reads the int ID first, then the name, mirroring writeToParcel; the two must change
     * together.
     */
    protected Departamento(Parcel in) {
        DepartamentoID = in.readInt();
        Nombre = in.readString();
    }

    public static final Creator<Departamento> CREATOR = new Creator<Departamento>() {
        @Override
        public Departamento createFromParcel(Parcel in) {
            return new Departamento(in);
        }

        @Override
        public Departamento[] newArray(int size) {
            return new Departamento[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DepartamentoID);
        dest.writeString(Nombre);
    }

    public int getDepartamentoID() {
        return DepartamentoID;
    }

    public void setDepartamentoID(int departamentoID) {
        DepartamentoID = departamentoID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }
}
