/*
 * Flat record of one product version, as listed inside ProductoAllResponse. It keeps the parent
 * product only as an int ProductoID plus a CompleteName string, not as a nested object. Unlike
 * ProductoHasVersion it is not Parcelable, so it cannot be written to a Parcel as it stands.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectsProducts;

public class ProductoHasVersiones
{
    private int ProductoHasVersionID;
    private String NombreVersion;
    private String Descripcion;
    /**
     * The price is a double with no currency or rounding applied, so sums of prices can show
     * binary fractions: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Precio;
    private int ProductoID;
    private String CompleteName;

    /**
     * Leaves the ints and the price at 0 and the strings null until setters fill them.
     */
    public ProductoHasVersiones()
    {
    }

    public ProductoHasVersiones(int productoHasVersionID, String nombreVersion, String descripcion, double precio, int productoID, String completeName)
    {
        ProductoHasVersionID = productoHasVersionID;
        NombreVersion = nombreVersion;
        Descripcion = descripcion;
        Precio = precio;
        ProductoID = productoID;
        CompleteName = completeName;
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
}
