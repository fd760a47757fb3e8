/*
 * One version of a product with its own ID, version name, description, price, owning product ID,
 * full display name, a nested Producto and a selection flag, passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor, reached through CREATOR, move the eight
 * fields in one shared order. The nested Producto is written with writeParcelable and read back
 * through Producto's own CREATOR, which parcels that product's versions again.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductoHasVersion implements Parcelable {

    protected ProductoHasVersion(Parcel in) {
        ProductoHasVersionID = in.readInt();
        NombreVersion = in.readString();
        Descripcion = in.readString();
        Precio = in.readDouble();
        ProductoID = in.readInt();
        CompleteName = in.readString();
        // readParcelable needs a class loader that can find Producto; a null product written by
        // writeParcelable reads back as null.
        Producto = in.readParcelable(com.lanvivan.crm_android.Models.Prospects.Producto.class.getClassLoader());
        // Nonzero reads as true; the writer only sends 1 or 0.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ProductoHasVersion> CREATOR = new Creator<ProductoHasVersion>() {
        @Override
        public ProductoHasVersion createFromParcel(Parcel in) {
            return new ProductoHasVersion(in);
        }

        @Override
        public ProductoHasVersion[] newArray(int size) {
            return new ProductoHasVersion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductoHasVersionID);
        dest.writeString(NombreVersion);
        dest.writeString(Descripcion);
        dest.writeDouble(Precio);
        dest.writeInt(ProductoID);
        dest.writeString(CompleteName);
        dest.writeParcelable(Producto, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private int ProductoHasVersionID;
    private String NombreVersion;
    private String Descripcion;
    private double Precio;
    /**
     * Kept as a separate int next to the Producto object; nothing here keeps it equal to that
     * product's ProductoID.
     */
    private int ProductoID;
    private String CompleteName;
    private Producto Producto;
    /**
     * Travels through the parcel like every other field, so a selection made before passing the
     * object survives the trip.
     */
    private boolean isSelected;

    public ProductoHasVersion() {}
    /**
     * The parameter isSelected shadows the field, so the assignment needs this; the Producto and
     * its versions are stored by reference.
     */
    public ProductoHasVersion(int productoHasVersionID, String nombreVersion, String descripcion, double precio, int productoID, String completeName, com.lanvivan.crm_android.Models.Prospects.Producto producto, boolean isSelected) {
        ProductoHasVersionID = productoHasVersionID;
        NombreVersion = nombreVersion;
        Descripcion = descripcion;
        Precio = precio;
        ProductoID = productoID;
        CompleteName = completeName;
        Producto = producto;
        this.isSelected = isSelected;

    }

    public int getProductoHasVersionID() {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(int productoHasVersionID) {
        ProductoHasVersionID = productoHasVersionID;
    }

    public String getNombreVersion() {
        return NombreVersion;
    }

    public void setNombreVersion(String nombreVersion) {
        NombreVersion = nombreVersion;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public double getPrecio() {
        return Precio;
    }

    public void setPrecio(double precio) {
        Precio = precio;
    }

    public int getProductoID() {
        return ProductoID;
    }

    public void setProductoID(int productoID) {
        ProductoID = productoID;
    }

    public String getCompleteName() {
        return CompleteName;
    }

    public void setCompleteName(String completeName) {
        CompleteName = completeName;
    }

    public com.lanvivan.crm_android.Models.Prospects.Producto getProducto() {
        return Producto;
    }

    public void setProducto(com.lanvivan.crm_android.Models.Prospects.Producto producto) {
        Producto = producto;
    }
}
