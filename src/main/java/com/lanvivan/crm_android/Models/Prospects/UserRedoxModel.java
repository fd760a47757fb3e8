/*
 * A short user record that Gson fills from JSON through the annotated fields and that Android
 * passes between components as a Parcelable. Beyond the seven JSON fields it keeps a local
 * isSelected flag, which is read and set through its own accessors. writeToParcel writes all eight
 * values, and the protected Parcel constructor, called through CREATOR, reads them back in the
 * same order. Because the state survives parcelling, a screen can hand a list of these users to
 * another screen along with which ones are selected.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRedoxModel implements Parcelable {
    //region Properties
    @Expose
    @SerializedName("UsuarioID")
    private int UsuarioID;
    @Expose
    @SerializedName("Nombre")
    private String Nombre;
    @Expose
    @SerializedName("ApellidoPaterno")
    private String ApellidoPaterno;
    @Expose
    @SerializedName("ApellidoMaterno")
    private String ApellidoMaterno;
    @Expose
    @SerializedName("Email")
    private String Email;
    @Expose
    @SerializedName("NombreCompleto")
    private String NombreCompleto;
    @Expose
    @SerializedName("CompanyID")
    private String CompanyID;

    private boolean isSelected;
    //endregion

    //region Parcelability
    protected UserRedoxModel(Parcel in) {
        UsuarioID = in.readInt();
        Nombre = in.readString();
        ApellidoPaterno = in.readString();
        ApellidoMaterno = in.readString();
        Email = in.readString();
        NombreCompleto = in.readString();
        CompanyID = in.readString();
        // Any nonzero byte reads back as true. Selected is written as 1 and unselected as 0.
        isSelected = in.readByte() != 0;
    }

    /**
     * The Parcelable framework looks up this public static CREATOR to rebuild instances and
     * arrays.
     */
    public static final Creator<UserRedoxModel> CREATOR = new Creator<UserRedoxModel>() {
        @Override
        public UserRedoxModel createFromParcel(Parcel in) {
            return new UserRedoxModel(in);
        }

        @Override
        public UserRedoxModel[] newArray(int size) {
            return new UserRedoxModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UsuarioID);
        dest.writeString(Nombre);
        dest.writeString(ApellidoPaterno);
        dest.writeString(ApellidoMaterno);
        dest.writeString(Email);
        dest.writeString(NombreCompleto);
        dest.writeString(CompanyID);
        // Written last, so the constructor reads it last. This is what lets the selection state
        // survive a trip through an Intent or Bundle.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
    //endregion

    //region Selection
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    //endregion

    //region Builder
    public UserRedoxModel(){}

    /**
     * Assigns all eight fields as given, including the selection flag, with no checks.
     */
    public UserRedoxModel(int usuarioID, String nombre, String apellidoPaterno,
                          String apellidoMaterno, String email, String nombreCompleto,
                          String companyID, boolean selected) {
        UsuarioID = usuarioID;
        Nombre = nombre;
        ApellidoPaterno = apellidoPaterno;
        ApellidoMaterno = apellidoMaterno;
        Email = email;
        NombreCompleto = nombreCompleto;
        CompanyID = companyID;
        isSelected = selected;
    }
    //endregion

    //region Getter & Setter
    public int getUsuarioID() {
        return UsuarioID;
    }

    public void setUsuarioID(int usuarioID) {
        UsuarioID = usuarioID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getApellidoPaterno() {
        return ApellidoPaterno;
    }

    public void setApellidoPaterno(String apellidoPaterno) {
        ApellidoPaterno = apellidoPaterno;
    }

    public String getApellidoMaterno() {
        return ApellidoMaterno;
    }

    public void setApellidoMaterno(String apellidoMaterno) {
        ApellidoMaterno = apellidoMaterno;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getNombreCompleto() {
        return NombreCompleto;
    }

    public void setNombreCompleto(String nombreCompleto) {
        NombreCompleto = nombreCompleto;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
    //endregion
}
