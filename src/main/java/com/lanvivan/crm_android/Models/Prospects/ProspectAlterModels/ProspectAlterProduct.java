/*
 * Holds three strings, a double and two ints, and implements Parcelable. writeToParcel and the
 * protected Parcel constructor move the six fields in one shared order: the three strings, then
 * the double, then the two ints.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Objeto que guarda los datos de un producto de un prospecto
 */
public class ProspectAlterProduct implements Parcelable {
    private String ProspectoHasProductoID;
    private String Nombre;
    private String FechaCreacion;
    /**
     * Stored as a double, so a value such as 0.1 is kept as its nearest binary approximation;
     * writeDouble and readDouble carry those exact bits, so a round trip does not change the
     * value.
     */
    private double Precio;
    private int ProductoHasVersionID;
    private int ProductoID;

    /**
     * Leaves the strings null, Precio at 0.0 and both ints at 0.
     */
    public ProspectAlterProduct(){}

    /**
     * Copies the six arguments without checks; productoHasVersionID and productoID are adjacent
     * ints, so swapping them compiles and goes unnoticed.
     */
    public ProspectAlterProduct(String prospectoHasProductoID, String nombre, String fechaCreacion, double precio, int productoHasVersionID, int productoID){
        this.ProspectoHasProductoID = prospectoHasProductoID;
        this.Nombre = nombre;
        this.FechaCreacion = fechaCreacion;
        this.Precio = precio;
        this.ProductoHasVersionID = productoHasVersionID;
        this.ProductoID = productoID;
    }

    //Do-Parcelable

    public static final Creator<ProspectAlterProduct> CREATOR = new Creator<ProspectAlterProduct>() {
        @Override
        public ProspectAlterProduct createFromParcel(Parcel source) {
            // Called by the framework to rebuild an instance from a Parcel filled by
            // writeToParcel.
            return new ProspectAlterProduct(source);
        }

        @Override
        public ProspectAlterProduct[] newArray(int size) {
            return new ProspectAlterProduct[size];
        }
    };

    protected ProspectAlterProduct(Parcel external){
        this.ProspectoHasProductoID = external.readString();
        this.Nombre = external.readString();
        this.FechaCreacion = external.readString();
        // The double sits between the strings and the ints; reading it at another position, or
        // with readInt, would misread it and every value after it.
        this.Precio = external.readDouble();
        this.ProductoHasVersionID = external.readInt();
        this.ProductoID = external.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProspectoHasProductoID);
        dest.writeString(this.Nombre);
        dest.writeString(this.FechaCreacion);
        dest.writeDouble(this.Precio);
        dest.writeInt(this.ProductoHasVersionID);
        dest.writeInt(this.ProductoID);
    }

    //Getter & Setter
    public String getProspectoHasProductoID() {
        return ProspectoHasProductoID;
    }

    public void setProspectoHasProductoID(String prospectoHasProductoID) {
        ProspectoHasProductoID = prospectoHasProductoID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public double getPrecio() {
        return Precio;
    }

    public void setPrecio(double precio) {
        Precio = precio;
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
}
