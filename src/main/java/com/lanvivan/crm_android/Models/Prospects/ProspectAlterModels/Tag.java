/*
 * Holds nine strings, a deleted flag and a nested TagColor, with setters only and no constructor
 * that takes fields. Its Parcelable support writes the strings and the flag in field order and
 * then the TagColor as a nested Parcelable, and the protected Parcel constructor reads them back
 * the same way. Passing a Tag therefore also passes its color object.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Objeto que guarda los datos de una etiqueta.
 */
public class Tag implements Parcelable{

    private String TAG_ID;
    private String TAG_NAME;
    /**
     * This string and the TagColor object are separate fields; setting one does not update the
     * other.
     */
    private String TAG_COLOR_ID;
    private String TAG_COMPANY_ID;
    private String TAG_TYPE;
    private boolean TAG_DELETED;
    private String TAG_CREATED;
    private String TAG_CREATED_BY;
    private String TAG_UPDATED;
    private String TAG_UPDATED_BY;
    /**
     * Stays null until setTagColor is called; writeParcelable records the null and readParcelable
     * returns null, so a Tag with no color survives a round trip.
     */
    private TagColor TagColor;


    /**
     * A new Tag has null strings, TAG_DELETED set to false and no TagColor; every value must come
     * from a setter.
     */
    public Tag(){}

    public String getTAG_ID() {
        return TAG_ID;
    }

    public void setTAG_ID(String TAG_ID) {
        this.TAG_ID = TAG_ID;
    }

    public String getTAG_NAME() {
        return TAG_NAME;
    }

    public void setTAG_NAME(String TAG_NAME) {
        this.TAG_NAME = TAG_NAME;
    }

    public String getTAG_COLOR_ID() {
        return TAG_COLOR_ID;
    }

    public void setTAG_COLOR_ID(String TAG_COLOR_ID) {
        this.TAG_COLOR_ID = TAG_COLOR_ID;
    }

    public String getTAG_COMPANY_ID() {
        return TAG_COMPANY_ID;
    }

    public void setTAG_COMPANY_ID(String TAG_COMPANY_ID) {
        this.TAG_COMPANY_ID = TAG_COMPANY_ID;
    }

    public String getTAG_TYPE() {
        return TAG_TYPE;
    }

    public void setTAG_TYPE(String TAG_TYPE) {
        this.TAG_TYPE = TAG_TYPE;
    }

    public boolean isTAG_DELETED() {
        return TAG_DELETED;
    }

    public void setTAG_DELETED(boolean TAG_DELETED) {
        this.TAG_DELETED = TAG_DELETED;
    }

    public String getTAG_CREATED() {
        return TAG_CREATED;
    }

    public void setTAG_CREATED(String TAG_CREATED) {
        this.TAG_CREATED = TAG_CREATED;
    }

    public String getTAG_CREATED_BY() {
        return TAG_CREATED_BY;
    }

    public void setTAG_CREATED_BY(String TAG_CREATED_BY) {
        this.TAG_CREATED_BY = TAG_CREATED_BY;
    }

    public String getTAG_UPDATED() {
        return TAG_UPDATED;
    }

    public void setTAG_UPDATED(String TAG_UPDATED) {
        this.TAG_UPDATED = TAG_UPDATED;
    }

    public String getTAG_UPDATED_BY() {
        return TAG_UPDATED_BY;
    }

    public void setTAG_UPDATED_BY(String TAG_UPDATED_BY) {
        this.TAG_UPDATED_BY = TAG_UPDATED_BY;
    }

    public TagColor getTagColor() {
        return TagColor;
    }

    public void setTagColor(TagColor tagColor){
        this.TagColor = tagColor;
    }

    //Do-Parcelable

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    protected Tag(Parcel external){
        this.TAG_ID = external.readString();
        this.TAG_NAME = external.readString();
        this.TAG_COLOR_ID = external.readString();
        this.TAG_COMPANY_ID = external.readString();
        this.TAG_TYPE = external.readString();
        // Any nonzero byte reads as true, and the writer emits only 1 or 0.
        this.TAG_DELETED = external.readByte() != 0;
        this.TAG_CREATED = external.readString();
        this.TAG_CREATED_BY = external.readString();
        this.TAG_UPDATED = external.readString();
        this.TAG_UPDATED_BY = external.readString();
        // readParcelable needs a class loader to find the class named in the Parcel, and
        // TagColor's own loader lets it rebuild the object through TagColor's CREATOR. This read
        // must stay last to match writeParcelable at the end of writeToParcel.
        this.TagColor = external.readParcelable(TagColor.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TAG_ID);
        dest.writeString(this.TAG_NAME);
        dest.writeString(this.TAG_COLOR_ID);
        dest.writeString(this.TAG_COMPANY_ID);
        dest.writeString(this.TAG_TYPE);
        dest.writeByte((byte) (this.TAG_DELETED ? 1 : 0));
        dest.writeString(this.TAG_CREATED);
        dest.writeString(this.TAG_CREATED_BY);
        dest.writeString(this.TAG_UPDATED);
        dest.writeString(this.TAG_UPDATED_BY);
        // writeParcelable stores the class name before TagColor's own data, which tells the reader
        // which CREATOR to use; the flags pass through unchanged.
        dest.writeParcelable(this.TagColor, flags);
    }
}
