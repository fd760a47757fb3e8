/*
 * Holds one assignment of a user to a prospect, with the nested Usuario, and moves it between
 * Android components as a Parcel. writeToParcel emits the seven fields in a fixed order, and the
 * protected Parcel constructor reads them back in exactly that order. The framework reaches that
 * constructor through CREATOR. The getters and setters only read or replace the field each one
 * names, with no checks.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class ProspectoHasEjecutivos implements Parcelable {
    //region Properties
    private String ProspectoHasEjecutivoID;
    private int UsuarioID;
    private String ProspectoID;
    private boolean isPrincipal;
    private boolean UpdateMode;
    private String Prospecto;
    private com.lanvivan.crm_android.Models.Prospects.Usuario Usuario;
    //endregion


    //region Builder
    public ProspectoHasEjecutivos(){}


    public ProspectoHasEjecutivos(String prospectoHasEjecutivoID, int usuarioID, String prospectoID,
                                  boolean isPrincipal, boolean updateMode, String prospecto,
                                  com.lanvivan.crm_android.Models.Prospects.Usuario usuario) {
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
        UsuarioID = usuarioID;
        ProspectoID = prospectoID;
        this.isPrincipal = isPrincipal;
        UpdateMode = updateMode;
        Prospecto = prospecto;
        Usuario = usuario;
    }

    /**
     * Each read must line up with the matching write in writeToParcel. Adding, dropping or
     * reordering a field on only one side shifts every later read and garbles the object.
     */
    protected ProspectoHasEjecutivos(Parcel in) {
        ProspectoHasEjecutivoID = in.readString();
        UsuarioID = in.readInt();
        ProspectoID = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads back as true. For example,
        // isPrincipal true is written as 1, and 1 != 0 gives true again.
        isPrincipal = in.readByte() != 0;
        UpdateMode = in.readByte() != 0;
        Prospecto = in.readString();
        // The class loader is needed because writeParcelable records the concrete class name and
        // readParcelable must load that class. A Usuario written as null comes back null.
        Usuario = in.readParcelable(com.lanvivan.crm_android.Models.Prospects.Usuario.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires a public static field named exactly CREATOR, so renaming it
     * breaks unparcelling.
     */
    public static final Creator<ProspectoHasEjecutivos> CREATOR = new Creator<ProspectoHasEjecutivos>() {
        @Override
        public ProspectoHasEjecutivos createFromParcel(Parcel in) {
            return new ProspectoHasEjecutivos(in);
        }

        @Override
        public ProspectoHasEjecutivos[] newArray(int size) {
            // Hands the framework an array of nulls of the requested size, which it then fills
            // when a whole array is unparcelled.
            return new ProspectoHasEjecutivos[size];
        }
    };
    //endregion


    //region Getter & Setter
    public String getProspectoHasEjecutivoID() {
        return ProspectoHasEjecutivoID;
    }

    public void setProspectoHasEjecutivoID(String prospectoHasEjecutivoID) {
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
    }

    public int getUsuarioID() {
        return UsuarioID;
    }

    public void setUsuarioID(int usuarioID) {
        UsuarioID = usuarioID;
    }

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }

    public boolean isPrincipal() {
        return isPrincipal;
    }

    public void setPrincipal(boolean principal) {
        isPrincipal = principal;
    }

    public boolean isUpdateMode() {
        return UpdateMode;
    }

    public void setUpdateMode(boolean updateMode) {
        UpdateMode = updateMode;
    }

    public String getProspecto() {
        return Prospecto;
    }

    public void setProspecto(String prospecto) {
        Prospecto = prospecto;
    }

    public com.lanvivan.crm_android.Models.Prospects.Usuario getUsuario() {
        return Usuario;
    }

    public void setUsuario(com.lanvivan.crm_android.Models.Prospects.Usuario usuario) {
        Usuario = usuario;
    }
    //endregion


    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProspectoHasEjecutivoID);
        dest.writeInt(UsuarioID);
        dest.writeString(ProspectoID);
        dest.writeByte((byte) (isPrincipal ? 1 : 0));
        dest.writeByte((byte) (UpdateMode ? 1 : 0));
        dest.writeString(Prospecto);
        // The nested user is written last, so the constructor must read it last. flags are passed
        // on to the Usuario's own writeToParcel.
        dest.writeParcelable(Usuario, flags);
    }
}
