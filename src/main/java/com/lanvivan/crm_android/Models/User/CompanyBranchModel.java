/*
 * Holds one company branch record (IDs, name, description, default and deleted flags, creation and
 * update stamps with user ids) and lets it move between Android components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them. Changing
 * either method means changing the other in the same way, or values land in the wrong fields. The
 * getters and setters expose each field directly, with no checks.
 */
package com.lanvivan.crm_android.Models.User;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyBranchModel implements Parcelable {

    private int localid;
    private String SucursalID,
                   Nombre,
                   Description;

    private boolean Default,
                    Deleted;

    private String CompanyID,
                   SUC_CREATED;

    private int   SUC_CREATED_BY;
    private String SUC_UPDATED;
    private int SUC_UPDATED_BY;

    public CompanyBranchModel() {
    }

    /**
     * Called only through CREATOR. It consumes the Parcel in the same sequence writeToParcel
     * produced it, so a Parcel written by any other class cannot be read here.
     */
    protected CompanyBranchModel(Parcel in) {
        localid = in.readInt();
        SucursalID = in.readString();
        Nombre = in.readString();
        Description = in.readString();
        // The flags come back from single bytes, so any nonzero byte reads as true.
        Default = in.readByte() != 0;
        Deleted = in.readByte() != 0;
        CompanyID = in.readString();
        SUC_CREATED = in.readString();
        SUC_CREATED_BY = in.readInt();
        SUC_UPDATED = in.readString();
        SUC_UPDATED_BY = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: int, three strings, two flag bytes, two strings, int,
        // string, int. A new field needs its write and its read at the same position in both
        // methods.
        dest.writeInt(localid);
        dest.writeString(SucursalID);
        dest.writeString(Nombre);
        dest.writeString(Description);
        // Parcel has no boolean write here, so each flag becomes one byte: 1 for true and 0 for
        // false. The constructor's readByte() != 0 turns it back into a boolean.
        dest.writeByte((byte) (Default ? 1 : 0));
        dest.writeByte((byte) (Deleted ? 1 : 0));
        dest.writeString(CompanyID);
        dest.writeString(SUC_CREATED);
        dest.writeInt(SUC_CREATED_BY);
        dest.writeString(SUC_UPDATED);
        dest.writeInt(SUC_UPDATED_BY);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by its public static name CREATOR when it unparcels the class.
     * newArray lets typed arrays of this model be sent as extras.
     */
    public static final Creator<CompanyBranchModel> CREATOR = new Creator<CompanyBranchModel>() {
        @Override
        public CompanyBranchModel createFromParcel(Parcel in) {
            return new CompanyBranchModel(in);
        }

        @Override
        public CompanyBranchModel[] newArray(int size) {
            return new CompanyBranchModel[size];
        }
    };

    public int getLocalid() {
        return localid;
    }

    public void setLocalid(int localid) {
        this.localid = localid;
    }

    public String getSucursalID() {
        return SucursalID;
    }

    public void setSucursalID(String sucursalID) {
        SucursalID = sucursalID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isDefault() {
        return Default;
    }

    public void setDefault(boolean aDefault) {
        Default = aDefault;
    }

    public boolean isDeleted() {
        return Deleted;
    }

    public void setDeleted(boolean deleted) {
        Deleted = deleted;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getSUC_CREATED() {
        return SUC_CREATED;
    }

    public void setSUC_CREATED(String SUC_CREATED) {
        this.SUC_CREATED = SUC_CREATED;
    }

    public int getSUC_CREATED_BY() {
        return SUC_CREATED_BY;
    }

    public void setSUC_CREATED_BY(int SUC_CREATED_BY) {
        this.SUC_CREATED_BY = SUC_CREATED_BY;
    }

    public String getSUC_UPDATED() {
        return SUC_UPDATED;
    }

    public void setSUC_UPDATED(String SUC_UPDATED) {
        this.SUC_UPDATED = SUC_UPDATED;
    }

    public int getSUC_UPDATED_BY() {
        return SUC_UPDATED_BY;
    }

    public void setSUC_UPDATED_BY(int SUC_UPDATED_BY) {
        this.SUC_UPDATED_BY = SUC_UPDATED_BY;
    }
}
