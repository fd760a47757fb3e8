/*
 * Holds one tag entry for a prospect: its ids, a value string, a deleted flag, creation details
 * and the nested Tag object, changed through plain getters and setters. As a Parcelable, it writes
 * these in a fixed order in writeToParcel, and the protected Parcel constructor reads them back in
 * that same order. ProspectDetailAlterData rebuilds its tag list through this class's CREATOR.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.Tag;

public class ProspectHasTags implements Parcelable {

    private String PHT_ID;

    private String PHT_PROSPECT_ID;

    private String PHT_TAG_ID;

    private String PHT_VALUE;

    private boolean PHT_DELETED;

    private String PHT_CREATED;

    /**
     * Boxed so it can be null, and parcelled behind a presence byte, unlike the plain boolean
     * PHT_DELETED, which goes out as 0 or 1.
     */
    private Integer PHT_CREATED_BY;

    private Tag Tag;

    /**
     * Leaves all strings, PHT_CREATED_BY and Tag null, and PHT_DELETED false.
     */
    public ProspectHasTags(){

    }

    public String getPHT_ID() {
        return PHT_ID;
    }

    public void setPHT_ID(String PHT_ID) {
        this.PHT_ID = PHT_ID;
    }

    public String getPHT_PROSPECT_ID() {
        return PHT_PROSPECT_ID;
    }

    public void setPHT_PROSPECT_ID(String PHT_PROSPECT_ID) {
        this.PHT_PROSPECT_ID = PHT_PROSPECT_ID;
    }

    public String getPHT_TAG_ID() {
        return PHT_TAG_ID;
    }

    public void setPHT_TAG_ID(String PHT_TAG_ID) {
        this.PHT_TAG_ID = PHT_TAG_ID;
    }

    public String getPHT_VALUE() {
        return PHT_VALUE;
    }

    public void setPHT_VALUE(String PHT_VALUE) {
        this.PHT_VALUE = PHT_VALUE;
    }

    public boolean isPHT_DELETED() {
        return PHT_DELETED;
    }

    public void setPHT_DELETED(boolean PHT_DELETED) {
        this.PHT_DELETED = PHT_DELETED;
    }

    public String getPHT_CREATED() {
        return PHT_CREATED;
    }

    public void setPHT_CREATED(String PHT_CREATED) {
        this.PHT_CREATED = PHT_CREATED;
    }

    public Integer getPHT_CREATED_BY() {
        return PHT_CREATED_BY;
    }

    public void setPHT_CREATED_BY(Integer PHT_CREATED_BY) {
        this.PHT_CREATED_BY = PHT_CREATED_BY;
    }

    public Tag getTag() {
        return Tag;
    }

    public void setTag(Tag tag) {
        Tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read values in this exact sequence, since the parcel holds
        // no field names.
        dest.writeString(this.PHT_ID);
        dest.writeString(this.PHT_PROSPECT_ID);
        dest.writeString(this.PHT_TAG_ID);
        dest.writeString(this.PHT_VALUE);
        dest.writeByte(this.PHT_DELETED ? (byte) 1 : (byte) 0);
        dest.writeString(this.PHT_CREATED);
        // Null writes only byte 0; a value such as 7 writes byte 1 and then 7, and the reader
        // checks the byte before reading an int.
        if (this.PHT_CREATED_BY == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.PHT_CREATED_BY);
        }
        // Written last with its class name, and may be null.
        dest.writeParcelable(this.Tag, flags);
    }

    protected ProspectHasTags(Parcel in) {
        this.PHT_ID = in.readString();
        this.PHT_PROSPECT_ID = in.readString();
        this.PHT_TAG_ID = in.readString();
        this.PHT_VALUE = in.readString();
        this.PHT_DELETED = in.readByte() != 0;
        this.PHT_CREATED = in.readString();
        if (in.readByte() == 0) {
            this.PHT_CREATED_BY = null;
        } else {
            this.PHT_CREATED_BY = in.readInt();
        }
        // Tag here is a class literal, so it names the class even though a field is also called
        // Tag.
        this.Tag = in.readParcelable(Tag.class.getClassLoader());
    }

    public static final Creator<ProspectHasTags> CREATOR = new Creator<ProspectHasTags>() {
        @Override
        public ProspectHasTags createFromParcel(Parcel source) {
            return new ProspectHasTags(source);
        }

        @Override
        public ProspectHasTags[] newArray(int size) {
            return new ProspectHasTags[size];
        }
    };
}
