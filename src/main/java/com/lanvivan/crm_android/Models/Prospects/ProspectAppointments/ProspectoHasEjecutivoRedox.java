/*
 * Links one prospect to one user by their two IDs, with two boolean flags and nested Prospecto and
 * UsuarioRedox objects, and parcels the whole link. The booleans go through the Parcel as single
 * bytes, and the nested objects go through their own writeToParcel. AppointmentModel embeds one
 * instance as its ProspectoHasEjecutivo.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAppointments;

import android.os.Parcel;
import android.os.Parcelable;

public class ProspectoHasEjecutivoRedox implements Parcelable {
    private String ProspectoHasEjecutivoID;
    private int UsuarioID;
    private String ProspectoID;
    /**
     * Exposed as isPrincipal() and setPrincipal(); the getter shares the field's name.
     */
    private boolean isPrincipal;
    /**
     * Parceled along with the data, so a receiving component sees the sender's value of this flag.
     */
    private boolean UpdateMode;
    private Prospecto Prospecto;
    private UsuarioRedox Usuario;

    /**
     * Order is string, int, string, two flag bytes, then the nested Prospecto and UsuarioRedox,
     * exactly as writeToParcel writes them.
     */
    protected ProspectoHasEjecutivoRedox(Parcel in) {
        ProspectoHasEjecutivoID = in.readString();
        UsuarioID = in.readInt();
        ProspectoID = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0; for example
        // isPrincipal true is written as 1 and read back as 1 != 0, which is true.
        isPrincipal = in.readByte() != 0;
        UpdateMode = in.readByte() != 0;
        Prospecto = in.readParcelable(Prospecto.class.getClassLoader());
        Usuario = in.readParcelable(UsuarioRedox.class.getClassLoader());
    }

    /**
     * Found by name when this link is unparceled directly or from inside AppointmentModel.
     */
    public static final Creator<ProspectoHasEjecutivoRedox> CREATOR = new Creator<ProspectoHasEjecutivoRedox>() {
        @Override
        public ProspectoHasEjecutivoRedox createFromParcel(Parcel in) {
            return new ProspectoHasEjecutivoRedox(in);
        }

        @Override
        public ProspectoHasEjecutivoRedox[] newArray(int size) {
            return new ProspectoHasEjecutivoRedox[size];
        }
    };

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

    public Prospecto getProspecto() {
        return Prospecto;
    }

    public void setProspecto(Prospecto prospecto) {
        Prospecto = prospecto;
    }

    public UsuarioRedox getUsuario() {
        return Usuario;
    }

    public void setUsuario(UsuarioRedox usuario) {
        Usuario = usuario;
    }

    /**
     * Leaves both flags false, UsuarioID 0 and references null; writeToParcel then writes two 0
     * bytes and two null markers.
     */
    public ProspectoHasEjecutivoRedox() {
    }

    /**
     * Only isPrincipal needs this., because the parameter has the same name as the field; every
     * other parameter differs from its field in case.
     */
    public ProspectoHasEjecutivoRedox(String prospectoHasEjecutivoID, int usuarioID, String prospectoID, boolean isPrincipal, boolean updateMode, com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.Prospecto prospecto, com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.UsuarioRedox usuario) {
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
        UsuarioID = usuarioID;
        ProspectoID = prospectoID;
        this.isPrincipal = isPrincipal;
        UpdateMode = updateMode;
        Prospecto = prospecto;
        Usuario = usuario;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two booleans as bytes (1 or 0) and then the nested objects; each step must keep
     * the position the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProspectoHasEjecutivoID);
        dest.writeInt(UsuarioID);
        dest.writeString(ProspectoID);
        dest.writeByte((byte) (isPrincipal ? 1 : 0));
        dest.writeByte((byte) (UpdateMode ? 1 : 0));
        dest.writeParcelable(Prospecto, flags);
        dest.writeParcelable(Usuario, flags);
    }
}
