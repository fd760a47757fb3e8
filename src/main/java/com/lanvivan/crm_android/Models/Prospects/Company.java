/*
 * Holds a company record: nested Country and SectorEmpresa objects plus fifteen string fields
 * covering identity, address, a user limit, time zone and logo. It implements Android's Parcelable
 * so it can pass through a Parcel. writeToParcel flattens the object field by field, and CREATOR
 * rebuilds it by calling the protected Parcel constructor, which reads in the same order. Outside
 * that path, fields are reached through plain getters and setters with no validation.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class Company implements Parcelable {
    /**
     * The nested Country is itself Parcelable. Its isSelected and filtered flags are not parceled,
     * so a copy rebuilt from a Parcel comes back with both false.
     */
    private Country Country;
    private SectorEmpresa SectorEmpresa;
    private String CompanyID;
    /**
     * SectorEmpresaID and CountryID are strings kept apart from the nested SectorEmpresa and
     * Country objects. Setting one never updates the other, and Country's own CountryID is an int
     * rather than a String.
     */
    private String SectorEmpresaID;
    private String NombreComercial;
    private String RazonSocial;
    private String Calle;
    private String NumeroExterior;
    private String NumeroInterior;
    private String Colonia;
    private String Ciudad;
    private String Estado;
    private String CountryID;
    /**
     * Stored as text, so any numeric use needs the caller to parse it and handle null.
     */
    private String LimiteUsuarios;
    private String TimeZone;
    private String Logo;
    private String BlobLogo;


    /**
     * Reads must follow writeToParcel's order exactly: Country and SectorEmpresa first, then the
     * fifteen strings. A new field has to go at the same position in both methods, or every later
     * value shifts by one.
     */
    protected Company(Parcel in) {
        // readParcelable needs a class loader that can find the stored class. Passing Country's
        // own loader lets it recreate that type. A null written by writeParcelable comes back as
        // null.
        Country = in.readParcelable(Country.class.getClassLoader());
        SectorEmpresa = in.readParcelable(SectorEmpresa.class.getClassLoader());
        // readString returns null where a null string was written, so unset fields survive the
        // round trip as null.
        CompanyID = in.readString();
        SectorEmpresaID = in.readString();
        NombreComercial = in.readString();
        RazonSocial = in.readString();
        Calle = in.readString();
        NumeroExterior = in.readString();
        NumeroInterior = in.readString();
        Colonia = in.readString();
        Ciudad = in.readString();
        Estado = in.readString();
        CountryID = in.readString();
        LimiteUsuarios = in.readString();
        TimeZone = in.readString();
        Logo = in.readString();
        BlobLogo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class before its contents, so the matching
        // readParcelable knows what to rebuild. A null value is written as a marker rather than
        // failing.
        dest.writeParcelable(Country, flags);
        dest.writeParcelable(SectorEmpresa, flags);
        // writeString keeps null distinct from an empty string, so an unset field still reads back
        // as null.
        dest.writeString(CompanyID);
        dest.writeString(SectorEmpresaID);
        dest.writeString(NombreComercial);
        dest.writeString(RazonSocial);
        dest.writeString(Calle);
        dest.writeString(NumeroExterior);
        dest.writeString(NumeroInterior);
        dest.writeString(Colonia);
        dest.writeString(Ciudad);
        dest.writeString(Estado);
        dest.writeString(CountryID);
        dest.writeString(LimiteUsuarios);
        dest.writeString(TimeZone);
        dest.writeString(Logo);
        dest.writeString(BlobLogo);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, the only content flag
        // Parcelable defines.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when reading a Company from a
     * Parcel. Renaming it or making it non-static breaks unparceling.
     */
    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new Company[size];
        }
    };

    public com.lanvivan.crm_android.Models.Prospects.Country getCountry() {
        return Country;
    }

    public void setCountry(com.lanvivan.crm_android.Models.Prospects.Country country) {
        Country = country;
    }

    public com.lanvivan.crm_android.Models.Prospects.SectorEmpresa getSectorEmpresa() {
        return SectorEmpresa;
    }

    public void setSectorEmpresa(com.lanvivan.crm_android.Models.Prospects.SectorEmpresa sectorEmpresa) {
        SectorEmpresa = sectorEmpresa;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getSectorEmpresaID() {
        return SectorEmpresaID;
    }

    public void setSectorEmpresaID(String sectorEmpresaID) {
        SectorEmpresaID = sectorEmpresaID;
    }

    public String getNombreComercial() {
        return NombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        NombreComercial = nombreComercial;
    }

    public String getRazonSocial() {
        return RazonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        RazonSocial = razonSocial;
    }

    public String getCalle() {
        return Calle;
    }

    public void setCalle(String calle) {
        Calle = calle;
    }

    public String getNumeroExterior() {
        return NumeroExterior;
    }

    public void setNumeroExterior(String numeroExterior) {
        NumeroExterior = numeroExterior;
    }

    public String getNumeroInterior() {
        return NumeroInterior;
    }

    public void setNumeroInterior(String numeroInterior) {
        NumeroInterior = numeroInterior;
    }

    public String getColonia() {
        return Colonia;
    }

    public void setColonia(String colonia) {
        Colonia = colonia;
    }

    public String getCiudad() {
        return Ciudad;
    }

    public void setCiudad(String ciudad) {
        Ciudad = ciudad;
    }

    public String getEstado() {
        return Estado;
    }

    public void setEstado(String estado) {
        Estado = estado;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getLimiteUsuarios() {
        return LimiteUsuarios;
    }

    public void setLimiteUsuarios(String limiteUsuarios) {
        LimiteUsuarios = limiteUsuarios;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getBlobLogo() {
        return BlobLogo;
    }

    public void setBlobLogo(String blobLogo) {
        BlobLogo = blobLogo;
    }
}
