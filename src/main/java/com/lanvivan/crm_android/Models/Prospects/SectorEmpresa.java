/*
 * Describes a company sector by a name, a quote-type text and a numeric ID. It writes these three
 * values to a Parcel, and the protected Parcel constructor, called through CREATOR, reads them
 * back in the same order.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable like the other models here, so a Company carries its sector into Intents and
 * Bundles.
 */
public class SectorEmpresa implements Parcelable {
    //region Properties
    private String Nombre;
    private String TipoCotizacion;
    private int SectorEmpresaID;
    //endregion


    //region Getter & Setter
    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getTipoCotizacion() {
        return TipoCotizacion;
    }

    public void setTipoCotizacion(String tipoCotizacion) {
        TipoCotizacion = tipoCotizacion;
    }

    public int getSectorEmpresaID() {
        return SectorEmpresaID;
    }

    public void setSectorEmpresaID(int sectorEmpresaID) {
        SectorEmpresaID = sectorEmpresaID;
    }
    //endregion

    //region Builder
    public SectorEmpresa(){}

    /**
     * Reads the two strings, then the int, mirroring writeToParcel exactly; swapping any two calls
     * misaligns the data.
     */
    protected SectorEmpresa(Parcel in) {
        Nombre = in.readString();
        TipoCotizacion = in.readString();
        SectorEmpresaID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Nombre);
        dest.writeString(TipoCotizacion);
        dest.writeInt(SectorEmpresaID);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The framework finds this public static field by the name CREATOR, so renaming it breaks
     * unparcelling.
     */
    public static final Creator<SectorEmpresa> CREATOR = new Creator<SectorEmpresa>() {
        @Override
        public SectorEmpresa createFromParcel(Parcel in) {
            return new SectorEmpresa(in);
        }

        @Override
        public SectorEmpresa[] newArray(int size) {
            return new SectorEmpresa[size];
        }
    };

    /**
     * Sets all three fields directly, with no checks on null strings or on the ID.
     */
    public SectorEmpresa(String nombre, String tipoCotizacion, int sectorEmpresaID) {
        Nombre = nombre;
        TipoCotizacion = tipoCotizacion;
        SectorEmpresaID = sectorEmpresaID;
    }
    //endregion
}
