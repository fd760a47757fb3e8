/*
 * Links a prospect to a product version, with display text, and sends it through an Android
 * Parcel. writeToParcel writes two string IDs, then the int version ID, then the full name and the
 * prospect text. The protected Parcel constructor, called through CREATOR, reads those five values
 * back in the same sequence. The remaining accessors simply get or set single fields.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class ProspectoHasProductos implements Parcelable {

    //region Properties
    private String ProspectoHasProductoID;
    private String ProspectoID;
    private int ProductoHasVersionID;
    private String FullName;
    private String Prospecto;

    private ProductoHasVersion ProductoHasVersion;
    //endregion

    //region Parcelability
    protected ProspectoHasProductos(Parcel in) {
        ProspectoHasProductoID = in.readString();
        ProspectoID = in.readString();
        ProductoHasVersionID = in.readInt();
        FullName = in.readString();
        Prospecto = in.readString();
    }

    /**
     * The public static CREATOR is what the Parcelable framework looks up to rebuild single
     * instances and arrays of this class.
     */
    public static final Creator<ProspectoHasProductos> CREATOR = new Creator<ProspectoHasProductos>() {
        @Override
        public ProspectoHasProductos createFromParcel(Parcel in) {
            return new ProspectoHasProductos(in);
        }

        @Override
        public ProspectoHasProductos[] newArray(int size) {
            return new ProspectoHasProductos[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProspectoHasProductoID);
        dest.writeString(ProspectoID);
        // The int sits between the string values, so the readInt in the constructor must stay at
        // this same position.
        dest.writeInt(ProductoHasVersionID);
        dest.writeString(FullName);
        dest.writeString(Prospecto);
    }
    //endregion


    //region Getter & Setter
    public String getProspectoHasProductoID() {
        return ProspectoHasProductoID;
    }

    public void setProspectoHasProductoID(String prospectoHasProductoID) {
        ProspectoHasProductoID = prospectoHasProductoID;
    }

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }

    public int getProductoHasVersionID() {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(int productoHasVersionID) {
        ProductoHasVersionID = productoHasVersionID;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getProspecto() {
        return Prospecto;
    }

    public void setProspecto(String prospecto) {
        Prospecto = prospecto;
    }
    //endregion


    public ProductoHasVersion getProductoHasVersion() {
        return ProductoHasVersion;
    }

    /**
     * Only this setter and the matching getter touch the nested version object.
     */
    public void setProductoHasVersion(ProductoHasVersion productoHasVersion) {
        ProductoHasVersion = productoHasVersion;
    }
}
