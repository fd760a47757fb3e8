package com.lanvivan.crm_android.Models.Prospects.ProspectTags;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A tag to attach to a prospect. It is the body of createTag, a row of the CreateTag table (the
 * field names are the column names, so they must stay as they are) and a fragment argument.
 * id is the local key: 0 lets the table assign one on insert.
 */
public class CreateTag implements Parcelable {

    private int id;
    private String tagID;
    private String tagName;
    private String tagValue;
    private String colorID;
    private String prospectoID;
    private String colorValue;

    public CreateTag() {}

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CreateTag(Parcel in) {
        this.id = in.readInt();
        this.tagID = in.readString();
        this.tagName = in.readString();
        this.tagValue = in.readString();
        this.colorID = in.readString();
        this.prospectoID = in.readString();
        this.colorValue = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getColorID() {
        return colorID;
    }

    public void setColorID(String colorID) {
        this.colorID = colorID;
    }

    public String getProspectoID() {
        return prospectoID;
    }

    public void setProspectoID(String prospectoID) {
        this.prospectoID = prospectoID;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public static final Creator<CreateTag> CREATOR = new Creator<CreateTag>() {
        @Override
        public CreateTag createFromParcel(Parcel source) {
            return new CreateTag(source);
        }

        @Override
        public CreateTag[] newArray(int size) {
            return new CreateTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor above.
        dest.writeInt(this.id);
        dest.writeString(this.tagID);
        dest.writeString(this.tagName);
        dest.writeString(this.tagValue);
        dest.writeString(this.colorID);
        dest.writeString(this.prospectoID);
        dest.writeString(this.colorValue);
    }

    /**
     * Two tags are equal when every field is equal, so a copy read back from a parcel or from the
     * table matches the original in list lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateTag other = (CreateTag) o;
        return id == other.id
                && Objects.equals(tagID, other.tagID)
                && Objects.equals(tagName, other.tagName)
                && Objects.equals(tagValue, other.tagValue)
                && Objects.equals(colorID, other.colorID)
                && Objects.equals(prospectoID, other.prospectoID)
                && Objects.equals(colorValue, other.colorValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, tagID, tagName, tagValue, colorID, prospectoID, colorValue);
    }
}
