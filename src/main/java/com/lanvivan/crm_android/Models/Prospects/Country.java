/*
 * Describes a country with an int id, an int CountryID, a name, two- and three-letter codes and a
 * calling-codes string, plus two boolean flags. It implements Parcelable: writeToParcel writes the
 * six data fields in a fixed order, and CREATOR calls the Parcel constructor, which reads them
 * back in that same order.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class Country
    implements Parcelable
{
  private int id;
  private int CountryID;
  private String CountryName;
  private String TwoCharCountryCode;
  private String ThreeCharCountryCode;
  private String CallingCodes;
  /**
   * isSelected and filtered are not written to the Parcel. A Country rebuilt from one has both
   * reset to false.
   */
  private boolean isSelected;
  private boolean filtered;

  /**
   * Reads two ints, then four strings, exactly as writeToParcel writes them. Adding a field on one
   * side only would shift every later value.
   */
  protected Country(Parcel in) {
    id = in.readInt();
    CountryID = in.readInt();
    CountryName = in.readString();
    TwoCharCountryCode = in.readString();
    ThreeCharCountryCode = in.readString();
    CallingCodes = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(CountryID);
    dest.writeString(CountryName);
    dest.writeString(TwoCharCountryCode);
    dest.writeString(ThreeCharCountryCode);
    dest.writeString(CallingCodes);
  }

  @Override
  public int describeContents() {
    // Returns 0 since nothing written is a file descriptor.
    return 0;
  }

  /**
   * Must stay a public static field named CREATOR for Android to rebuild Country objects,
   * including the one nested inside Company.
   */
  public static final Creator<Country> CREATOR = new Creator<Country>() {
    @Override
    public Country createFromParcel(Parcel in) {
      return new Country(in);
    }

    @Override
    public Country[] newArray(int size) {
      return new Country[size];
    }
  };

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  /**
   * Takes id before countryID, both int, so a swap compiles. This constructor also leaves
   * isSelected and filtered false.
   */
  public Country(int id, int countryID, String countryName, String twoCharCountryCode, String threeCharCountryCode, String callingCodes) {
    this.id = id;
    CountryID = countryID;
    CountryName = countryName;
    TwoCharCountryCode = twoCharCountryCode;
    ThreeCharCountryCode = threeCharCountryCode;
    CallingCodes = callingCodes;
  }

  public Country() {  }

  public int getCountryID() {
    return CountryID;
  }

  public void setCountryID(int countryID) {
    CountryID = countryID;
  }

  public String getCallingCodes() {
    return CallingCodes;
  }

  public void setCallingCodes(String callingCodes) {
    CallingCodes = callingCodes;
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

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public boolean isFiltered() {
    return filtered;
  }

  public void setFiltered(boolean filtered) {
    this.filtered = filtered;
  }
}
