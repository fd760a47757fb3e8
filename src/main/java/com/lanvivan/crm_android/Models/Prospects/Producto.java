/*
 * A product record with text attributes, an enabled flag and a list of its versions, which Android
 * can pass between components as a Parcelable. writeToParcel writes the scalar fields in
 * declaration order, then the version list through writeTypedList, which calls each
 * ProductoHasVersion's own writeToParcel, and finally the flag as one byte. The Parcel
 * constructor, reached through CREATOR, reads the same sequence back and rebuilds the list with
 * ProductoHasVersion.CREATOR. Because each version in turn parcels its own Producto, writing one
 * product writes the whole nested graph.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Producto implements Parcelable {
    public Producto() {
    }
    /**
     * Stores the given version list itself rather than a copy, so the caller and this object share
     * it.
     */
    public Producto(int productoID, String nombre, String descripcion, String tipo, String SKU, String linea, String marca, String modelo, String icono, String companyID, List<ProductoHasVersion> productoHasVersiones, boolean habilitado) {
        ProductoID = productoID;
        Nombre = nombre;
        Descripcion = descripcion;
        Tipo = tipo;
        this.SKU = SKU;
        Linea = linea;
        Marca = marca;
        Modelo = modelo;
        Icono = icono;
        CompanyID = companyID;
        ProductoHasVersiones = productoHasVersiones;
        Habilitado = habilitado;
    }

    private int ProductoID;
    private String Nombre;
    private String Descripcion;
    private String Tipo;
    private String SKU;
    private String Linea;
    private String Marca;
    private String Modelo;
    private String Icono;
    private String CompanyID;
    private List<ProductoHasVersion> ProductoHasVersiones;
    private boolean Habilitado;

    public int getProductoID() {
        return ProductoID;
    }
    public void setProductoID(int productoID) {
        ProductoID = productoID;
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
    public String getTipo() {
        return Tipo;
    }
    public void setTipo(String tipo) {
        Tipo = tipo;
    }
    public String getSKU() {
        return SKU;
    }
    public void setSKU(String SKU) {
        this.SKU = SKU;
    }
    public String getLinea() {
        return Linea;
    }
    public void setLinea(String linea) {
        Linea = linea;
    }
    public String getMarca() {
        return Marca;
    }
    public void setMarca(String marca) {
        Marca = marca;
    }
    public String getModelo() {
        return Modelo;
    }
    public void setModelo(String modelo) {
        Modelo = modelo;
    }
    public String getIcono() {
        return Icono;
    }
    public void setIcono(String icono) {
        this.Icono = icono;
    }
    public String getCompanyID() {
        return CompanyID;
    }
    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
    public List<ProductoHasVersion> getProductoHasVersiones() {
        return ProductoHasVersiones;
    }
    public void setProductoHasVersiones(List<ProductoHasVersion> productoHasVersiones) {
        ProductoHasVersiones = productoHasVersiones;
    }
    public boolean isHabilitado() {
        return Habilitado;
    }
    public void setHabilitado(boolean habilitado) {
        Habilitado = habilitado;
    }

    protected Producto(Parcel in) {
        ProductoID = in.readInt();
        Nombre = in.readString();
        Descripcion = in.readString();
        Tipo = in.readString();
        SKU = in.readString();
        Linea = in.readString();
        Marca = in.readString();
        Modelo = in.readString();
        Icono = in.readString();
        CompanyID = in.readString();
        // Rebuilds a new ArrayList through ProductoHasVersion.CREATOR; a list written as null
        // comes back null rather than empty.
        ProductoHasVersiones = in.createTypedArrayList(ProductoHasVersion.CREATOR);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        Habilitado = in.readByte() != 0;
    }

    public static final Creator<Producto> CREATOR = new Creator<Producto>() {
        @Override
        public Producto createFromParcel(Parcel in) {
            return new Producto(in);
        }

        @Override
        public Producto[] newArray(int size) {
            return new Producto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductoID);
        dest.writeString(Nombre);
        dest.writeString(Descripcion);
        dest.writeString(Tipo);
        dest.writeString(SKU);
        dest.writeString(Linea);
        dest.writeString(Marca);
        dest.writeString(Modelo);
        dest.writeString(Icono);
        dest.writeString(CompanyID);
        // Each version is written in full, including its own Producto, and nothing tracks objects
        // already written. The chain of products and versions reachable from here must therefore
        // end: a version whose Producto leads back to this one would be written again and again.
        dest.writeTypedList(ProductoHasVersiones);
        // The flag is sent as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (Habilitado ? 1 : 0));
    }
}
