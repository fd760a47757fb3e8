/*
 * Holds one user record as an int UsuarioID and eleven strings, and parcels it with the int first
 * and the strings in declaration order. ComentarioProspecto and ProspectoHasEjecutivoRedox each
 * embed one, so the same user can arrive as separate copies inside a single parceled appointment.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAppointments;

import android.os.Parcel;
import android.os.Parcelable;

public class UsuarioRedox implements Parcelable {
    /**
     * Kept apart from the UsuarioID ints in ComentarioProspecto and ProspectoHasEjecutivoRedox;
     * nothing here keeps them equal.
     */
    private int UsuarioID;
    private String Nombre;
    private String ApellidoPaterno;
    private String ApellidoMaterno;
    private String Email;
    private String Tipo;
    private String IdiomaID;
    /**
     * A String, not a boolean, so it is written with writeString and a null value survives the
     * round trip.
     */
    private String Habilitado;
    private String ProfileImage;
    /**
     * Stored on its own; nothing in this class builds it from Nombre, ApellidoPaterno or
     * ApellidoMaterno, so setting those leaves it unchanged.
     */
    private String NombreCompleto;
    private String CompanyID;
    private String Idioma;

    /**
     * Reads one int, then eleven strings in the same order writeToParcel writes them. Because the
     * strings are consecutive, two transposed reads, such as Email and Tipo, fail silently and
     * load each value into the other field.
     */
    protected UsuarioRedox(Parcel in) {
        UsuarioID = in.readInt();
        Nombre = in.readString();
        ApellidoPaterno = in.readString();
        ApellidoMaterno = in.readString();
        Email = in.readString();
        Tipo = in.readString();
        IdiomaID = in.readString();
        Habilitado = in.readString();
        ProfileImage = in.readString();
        NombreCompleto = in.readString();
        CompanyID = in.readString();
        Idioma = in.readString();
    }

    /**
     * Used by readParcelable in ComentarioProspecto and ProspectoHasEjecutivoRedox to rebuild the
     * nested user.
     */
    public static final Creator<UsuarioRedox> CREATOR = new Creator<UsuarioRedox>() {
        @Override
        public UsuarioRedox createFromParcel(Parcel in) {
            return new UsuarioRedox(in);
        }

        // Returns an array of nulls of the requested size.
        @Override
        public UsuarioRedox[] newArray(int size) {
            return new UsuarioRedox[size];
        }
    };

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

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getIdiomaID() {
        return IdiomaID;
    }

    public void setIdiomaID(String idiomaID) {
        IdiomaID = idiomaID;
    }

    public String getHabilitado() {
        return Habilitado;
    }

    public void setHabilitado(String habilitado) {
        Habilitado = habilitado;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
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

    public String getIdioma() {
        return Idioma;
    }

    public void setIdioma(String idioma) {
        Idioma = idioma;
    }

    /**
     * Leaves UsuarioID 0 and all eleven strings null; the instance can still be parceled.
     */
    public UsuarioRedox() {
    }

    /**
     * Assigns each argument directly, with no check or derivation, so NombreCompleto is whatever
     * the caller passes.
     */
    public UsuarioRedox(int usuarioID, String nombre, String apellidoPaterno, String apellidoMaterno, String email, String tipo, String idiomaID, String habilitado, String profileImage, String nombreCompleto, String companyID, String idioma) {
        UsuarioID = usuarioID;
        Nombre = nombre;
        ApellidoPaterno = apellidoPaterno;
        ApellidoMaterno = apellidoMaterno;
        Email = email;
        Tipo = tipo;
        IdiomaID = idiomaID;
        Habilitado = habilitado;
        ProfileImage = profileImage;
        NombreCompleto = nombreCompleto;
        CompanyID = companyID;
        Idioma = idioma;
    }

    /**
     * 0 because only an int and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes UsuarioID first and then the eleven strings; any added field must be placed at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UsuarioID);
        dest.writeString(Nombre);
        dest.writeString(ApellidoPaterno);
        dest.writeString(ApellidoMaterno);
        dest.writeString(Email);
        dest.writeString(Tipo);
        dest.writeString(IdiomaID);
        dest.writeString(Habilitado);
        dest.writeString(ProfileImage);
        dest.writeString(NombreCompleto);
        dest.writeString(CompanyID);
        dest.writeString(Idioma);
    }
}
