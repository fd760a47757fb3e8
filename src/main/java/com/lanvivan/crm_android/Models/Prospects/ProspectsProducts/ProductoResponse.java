/*
 * Links a prospect to one product version and makes the whole record Parcelable. It keeps both ID
 * fields, a FullName, the nested ProductoHasVersion and a selection flag. Serialization writes six
 * values in a fixed order (string, string, int, string, nested parcelable, byte), and the Parcel
 * constructor reads them back in that same order, so the two must change together. The nested
 * ProductoHasVersion goes through its own writeToParcel and CREATOR.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectsProducts;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductoResponse implements Parcelable
{
    private String ProspectoHasProductoID;
    private String ProspectoID;
    /**
     * This ID is stored separately from the nested ProductoHasVersion, and nothing here keeps it
     * equal to that object's getProductoHasVersionID().
     */
    private int ProductoHasVersionID;
    private String FullName;
    private ProductoHasVersion ProductoHasVersion;
    private boolean isSelected;

    public ProductoResponse(String prospectoHasProductoID, String prospectoID, int productoHasVersionID, String fullName, com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoHasVersion productoHasVersion, boolean isSelected)
    {
        ProspectoHasProductoID = prospectoHasProductoID;
        ProspectoID = prospectoID;
        ProductoHasVersionID = productoHasVersionID;
        FullName = fullName;
        ProductoHasVersion = productoHasVersion;
        this.isSelected = isSelected;
    }

    public ProductoResponse()
    {
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    public String getProspectoHasProductoID()
    {
        return ProspectoHasProductoID;
    }

    public void setProspectoHasProductoID(String prospectoHasProductoID)
    {
        ProspectoHasProductoID = prospectoHasProductoID;
    }

    public String getProspectoID()
    {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID)
    {
        ProspectoID = prospectoID;
    }

    public int getProductoHasVersionID()
    {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(int productoHasVersionID)
    {
        ProductoHasVersionID = productoHasVersionID;
    }

    public String getFullName()
    {
        return FullName;
    }

    public void setFullName(String fullName)
    {
        FullName = fullName;
    }

    public com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoHasVersion getProductoHasVersion()
    {
        return ProductoHasVersion;
    }

    public void setProductoHasVersion(com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoHasVersion productoHasVersion)
    {
        ProductoHasVersion = productoHasVersion;
    }

    protected ProductoResponse(Parcel in) {
        ProspectoHasProductoID = in.readString();
        ProspectoID = in.readString();
        ProductoHasVersionID = in.readInt();
        FullName = in.readString();
        // ProductoHasVersion's class loader is passed so its CREATOR can be located when the
        // nested object is rebuilt.
        ProductoHasVersion = in.readParcelable(ProductoHasVersion.class.getClassLoader());
        // Any nonzero byte reads as true. writeToParcel writes only 1 for true and 0 for false, so
        // a true flag round-trips as 1 and back to true.
        isSelected = in.readByte() != 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(ProspectoHasProductoID);
        dest.writeString(ProspectoID);
        dest.writeInt(ProductoHasVersionID);
        dest.writeString(FullName);
        // A null ProductoHasVersion is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(ProductoHasVersion, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<ProductoResponse> CREATOR = new Creator<ProductoResponse>()
    {
        @Override
        public ProductoResponse createFromParcel(Parcel in)
        {
            return new ProductoResponse(in);
        }

        @Override
        public ProductoResponse[] newArray(int size)
        {
            return new ProductoResponse[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}
