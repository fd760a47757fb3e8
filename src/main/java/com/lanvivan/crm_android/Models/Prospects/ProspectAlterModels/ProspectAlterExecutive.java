/*
 * Holds one int, four strings and one boolean, and implements Parcelable so the record can be
 * written to and rebuilt from a Parcel. writeToParcel and the protected Parcel constructor share
 * one field order, and the boolean travels as a single byte.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Objeto que guarda los datos de un ejecutivo de un prospecto
 */
public class ProspectAlterExecutive implements Parcelable {
    private int UsuarioID;
    private String Nombre;
    private String Apellidos;
    private String FechaCreacion;
    private boolean IsPrincipal;
    private String Email;

    public ProspectAlterExecutive(){}

    /**
     * The parameter names equal the field names, so the this. prefix is what makes each assignment
     * reach the field; without it, each parameter would be assigned to itself.
     */
    public ProspectAlterExecutive(int UsuarioID, String Nombre, String Apellidos, String FechaCreacion, boolean IsPrincipal, String Email){
        this.UsuarioID = UsuarioID;
        this.Nombre = Nombre;
        this.Apellidos = Apellidos;
        this.FechaCreacion = FechaCreacion;
        this.IsPrincipal = IsPrincipal;
        this.Email = Email;
    }

    public String getEmail(){
        return this.Email;
    }

    public void setEmail(String Email){this.Email = Email;}

    //Do-Parcelable

    public static final Creator<ProspectAlterExecutive> CREATOR = new Creator<ProspectAlterExecutive>() {
        @Override
        public ProspectAlterExecutive createFromParcel(Parcel source) {
            // Called through CREATOR to rebuild an instance from data that writeToParcel produced.
            return new ProspectAlterExecutive(source);
        }

        @Override
        public ProspectAlterExecutive[] newArray(int size) {
            return new ProspectAlterExecutive[size];
        }
    };

    protected ProspectAlterExecutive(Parcel external){
        this.UsuarioID = external.readInt();
        this.Nombre = external.readString();
        this.Apellidos = external.readString();
        this.FechaCreacion = external.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 for true and 0 for false, so
        // a round trip keeps the value.
        this.IsPrincipal = external.readByte() != 0;
        // Email comes after the boolean byte on both sides; reordering only one side would make
        // Email read from the wrong position.
        this.Email = external.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UsuarioID);
        dest.writeString(this.Nombre);
        dest.writeString(this.Apellidos);
        dest.writeString(this.FechaCreacion);
        dest.writeByte((byte) (this.IsPrincipal ? 1 : 0));
        dest.writeString(this.Email);
    }

    //Getter & Setter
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

    public String getApellidos() {
        return Apellidos;
    }

    public void setApellidos(String apellidos) {
        Apellidos = apellidos;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public boolean isPrincipal() {
        return IsPrincipal;
    }

    public void setPrincipal(boolean principal) {
        IsPrincipal = principal;
    }
}
