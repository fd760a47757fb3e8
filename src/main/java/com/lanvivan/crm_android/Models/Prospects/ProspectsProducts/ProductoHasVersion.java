/*
 * Represents one version of a product, with its name, description, price and the Producto it
 * belongs to, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same five fields in the same order: the int ID, two strings,
 * the double price, then the nested Producto. CREATOR rebuilds instances from that stream by
 * calling the Parcel constructor.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectsProducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvivan.crm_android.Models.Prospects.Producto;

public class ProductoHasVersion implements Parcelable
{
    private int ProductoHasVersionID;
    private String NombreVersion;
    private String Descripcion;
    private double Precio;
    /**
     * The nested product must itself be Parcelable, because it is written with writeParcelable and
     * read with readParcelable.
     */
    private Producto Producto;

    public ProductoHasVersion(int productoHasVersionID, String nombreVersion, String descripcion, double precio, Producto producto)
    {
        ProductoHasVersionID = productoHasVersionID;
        NombreVersion = nombreVersion;
        Descripcion = descripcion;
        Precio = precio;
        Producto = producto;
    }

    public ProductoHasVersion()
    {
    }

    public int getProductoHasVersionID()
    {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(int productoHasVersionID)
    {
        ProductoHasVersionID = productoHasVersionID;
    }

    public String getNombreVersion()
    {
        return NombreVersion;
    }

    public void setNombreVersion(String nombreVersion)
    {
        NombreVersion = nombreVersion;
    }

    public String getDescripcion()
    {
        return Descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        Descripcion = descripcion;
    }

    public double getPrecio()
    {
        return Precio;
    }

    public void setPrecio(double precio)
    {
        Precio = precio;
    }

    public com.lanvivan.crm_android.Models.Prospects.Producto getProducto()
    {
        return Producto;
    }

    public void setProducto(Producto producto)
    {
        Producto = producto;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side alone
     * would misassign every value after the change.
     */
    protected ProductoHasVersion(Parcel in)
    {
        ProductoHasVersionID = in.readInt();
        NombreVersion = in.readString();
        Descripcion = in.readString();
        Precio = in.readDouble();
        // The class loader of Producto is passed so the nested object's CREATOR can be found. A
        // null written by writeParcelable comes back as null.
        Producto = in.readParcelable(Producto.class.getClassLoader());
    }


    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(ProductoHasVersionID);
        dest.writeString(NombreVersion);
        dest.writeString(Descripcion);
        dest.writeDouble(Precio);
        dest.writeParcelable(Producto, flags);
    }

    public static final Creator<ProductoHasVersion> CREATOR = new Creator<ProductoHasVersion>()
    {
        @Override
        public ProductoHasVersion createFromParcel(Parcel in)
        {
            return new ProductoHasVersion(in);
        }

        @Override
        public ProductoHasVersion[] newArray(int size)
        {
            return new ProductoHasVersion[size];
        }
    };
}
