/*
 * Holds a department number and name, and implements Parcelable so it can be written into an
 * Android Parcel and rebuilt, which ContactoModel relies on for its nested Departamento. The int
 * is written before the string, and the Parcel constructor reads them in that same order. CREATOR
 * is the static hook Android calls to create single instances and arrays.
 */
package com.lanvivan.crm_android.Models.Contacto;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactDepartament implements Parcelable {

    private int DepartamentoID;
    private String Nombre;

    public ContactDepartament() {

    }

    public ContactDepartament(int departamentoID, String nombre) {
        DepartamentoID = departamentoID;
        Nombre = nombre;
    }

    /**
     * Read order mirrors writeToParcel, number first and name second; changing one side without
     * the other corrupts every value after it.
     */
    protected ContactDepartament(Parcel in) {
        DepartamentoID = in.readInt();
        Nombre = in.readString();
    }

    public static final Creator<ContactDepartament> CREATOR = new Creator<ContactDepartament>() {
        @Override
        public ContactDepartament createFromParcel(Parcel in) {
            return new ContactDepartament(in);
        }

        @Override
        public ContactDepartament[] newArray(int size) {
            return new ContactDepartament[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DepartamentoID);
        dest.writeString(Nombre);
    }
}
