/*
 * Holds an int and two strings and implements Parcelable, so Tag can write and read it as a nested
 * object inside its own Parcel.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Objeto que guarda los datos del color de una etiqueta.
 */
public class TagColor implements Parcelable{

    private int id;
    /**
     * id and TCL_ID are independent fields, one an int and one a string, and nothing here keeps
     * them equal.
     */
    private String TCL_ID;
    private String TCL_COLOR;

    public TagColor(){}

    /**
     * Reads the int first and then the two strings, the same order writeToParcel uses; a mismatch
     * would misread every field.
     */
    protected TagColor(Parcel external){
        this.id = external.readInt();
        this.TCL_ID = external.readString();
        this.TCL_COLOR = external.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTCL_ID() {
        return TCL_ID;
    }

    public void setTCL_ID(String TCL_ID) {
        this.TCL_ID = TCL_ID;
    }

    public String getTCL_COLOR() {
        return TCL_COLOR;
    }

    public void setTCL_COLOR(String TCL_COLOR) {
        this.TCL_COLOR = TCL_COLOR;
    }

    public static final Creator<TagColor> CREATOR = new Creator<TagColor>() {
        @Override
        public TagColor createFromParcel(Parcel source) {
            return new TagColor(source);
        }

        @Override
        public TagColor[] newArray(int size) {
            return new TagColor[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.TCL_ID);
        dest.writeString(this.TCL_COLOR);
    }
}
