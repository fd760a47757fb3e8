/*
 * A plain value object for one country: a numeric ID, a name, two- and three-character country
 * codes, and its calling codes held as one string. Android can pass it between components as a
 * Parcelable. writeToParcel flattens the five fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, and the getters and setters just
 * read and replace the fields.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryCallingCode implements Parcelable {
    private int CountryID;
    private String CountryName;
    private String TwoCharCountryCode;
    private String ThreeCharCountryCode;
    private String CallingCodes;

    /**
     * Leaves CountryID at 0 and every string null; those nulls survive a parcel round trip, since
     * writeString accepts null and readString returns it.
     */
    public CountryCallingCode(){}
    public CountryCallingCode(int id, String name, String twoCharCountryCode, String threeCharCountryCode, String callingCodes){
        CountryID = id;
        CountryName = name;
        TwoCharCountryCode = twoCharCountryCode;
        ThreeCharCountryCode = threeCharCountryCode;
        CallingCodes = callingCodes;
    }

    /**
     * Must read in exactly the order writeToParcel writes: one int, then name, two-char code,
     * three-char code and calling codes; reordering one side alone shifts every later string into
     * the wrong field.
     */
    protected CountryCallingCode(Parcel in) {
        CountryID = in.readInt();
        CountryName = in.readString();
        TwoCharCountryCode = in.readString();
        ThreeCharCountryCode = in.readString();
        CallingCodes = in.readString();
    }

    public static final Creator<CountryCallingCode> CREATOR = new Creator<CountryCallingCode>() {
        @Override
        public CountryCallingCode createFromParcel(Parcel in) {
            return new CountryCallingCode(in);
        }

        @Override
        public CountryCallingCode[] newArray(int size) {
            return new CountryCallingCode[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CountryID);
        dest.writeString(CountryName);
        dest.writeString(TwoCharCountryCode);
        dest.writeString(ThreeCharCountryCode);
        dest.writeString(CallingCodes);
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getTwoCharCountryCode() {
        return TwoCharCountryCode;
    }

    public void setTwoCharCountryCode(String twoCharCountryCode) {
        TwoCharCountryCode = twoCharCountryCode;
    }

    public String getThreeCharCountryCode() {
        return ThreeCharCountryCode;
    }

    public void setThreeCharCountryCode(String threeCharCountryCode) {
        ThreeCharCountryCode = threeCharCountryCode;
    }

    public String getCallingCodes() {
        return CallingCodes;
    }

    public void setCallingCodes(String callingCodes) {
        CallingCodes = callingCodes;
    }


}
