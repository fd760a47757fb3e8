/*
 * Holds a cell type number and name, and implements Parcelable so it can travel inside an Android
 * Parcel, including nested in ContactoModel. writeToParcel writes the int and then the string, and
 * the Parcel constructor reads them back in that same order. CREATOR is the static entry point
 * Android uses to rebuild instances and typed arrays.
 */
package com.lanvivan.crm_android.Models.Contacto;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactCellType implements Parcelable {

    private int TipoCelularID;
    private String Nombre;

    public ContactCellType() {

    }

    public ContactCellType(int tipoCelularID, String nombre) {
        TipoCelularID = tipoCelularID;
        Nombre = nombre;
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping the two reads would misread
     * the stream.
     */
    protected ContactCellType(Parcel in) {
        TipoCelularID = in.readInt();
        Nombre = in.readString();
    }

    public static final Creator<ContactCellType> CREATOR = new Creator<ContactCellType>() {
        @Override
        public ContactCellType createFromParcel(Parcel in) {
            return new ContactCellType(in);
        }

        @Override
        public ContactCellType[] newArray(int size) {
            return new ContactCellType[size];
        }
    };

    public int getTipoCelularID() {
        return TipoCelularID;
    }

    public void setTipoCelularID(int tipoCelularID) {
        TipoCelularID = tipoCelularID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TipoCelularID);
        dest.writeString(Nombre);
    }
}
