/*
 * Carries the same prospect-to-user link shape as ProspectoHasEjecutivos, but nests a
 * UserRedoxModel instead of a Usuario and has no update flag or prospect text. writeToParcel
 * writes the five fields in a fixed order, ending with the nested user. The protected Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. The accessors
 * simply get or replace individual fields.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRedoxModelContainerModel implements Parcelable {
    //region Properties
    private String ProspectoHasEjecutivoID;
    private int UsuarioID;
    private String ProspectoID;
    private boolean isPrincipal;
    private UserRedoxModel Usuario;
    //endregion

    //region Parcelability
    protected UserRedoxModelContainerModel(Parcel in) {
        ProspectoHasEjecutivoID = in.readString();
        UsuarioID = in.readInt();
        ProspectoID = in.readString();
        // Booleans are stored as a byte, and any nonzero value reads back as true, matching the 1
        // or 0 written below.
        isPrincipal = in.readByte() != 0;
        // The class loader lets readParcelable load the UserRedoxModel class named in the parcel.
        // A user written as null is read back as null.
        Usuario = in.readParcelable(UserRedoxModel.class.getClassLoader());
    }

    /**
     * Must be public, static and named CREATOR for the framework to rebuild instances or arrays.
     */
    public static final Creator<UserRedoxModelContainerModel> CREATOR = new Creator<UserRedoxModelContainerModel>() {
        @Override
        public UserRedoxModelContainerModel createFromParcel(Parcel in) {
            return new UserRedoxModelContainerModel(in);
        }

        @Override
        public UserRedoxModelContainerModel[] newArray(int size) {
            return new UserRedoxModelContainerModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProspectoHasEjecutivoID);
        dest.writeInt(UsuarioID);
        dest.writeString(ProspectoID);
        dest.writeByte((byte) (isPrincipal ? 1 : 0));
        // The nested user is written last, and flags are passed through to its own writeToParcel.
        dest.writeParcelable(Usuario, flags);
    }
    //endregion

    //region Builder
    public UserRedoxModelContainerModel(){}

    /**
     * Stores the given UserRedoxModel reference itself, so the caller and this object share one
     * instance.
     */
    public UserRedoxModelContainerModel(String prospectoHasEjecutivoID, int usuarioID,
                                        String prospectoID, boolean principal, UserRedoxModel usuario) {
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
        UsuarioID = usuarioID;
        ProspectoID = prospectoID;
        isPrincipal = principal;
        Usuario = usuario;
    }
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

    public UserRedoxModel getUsuario() {
        return Usuario;
    }

    public void setUsuario(UserRedoxModel usuario) {
        Usuario = usuario;
    }
    //endregion
}
