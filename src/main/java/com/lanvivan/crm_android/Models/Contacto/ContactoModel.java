/*
 * Holds one contact with its personal and phone details, department and cell type numbers, an
 * owning prospect, a creation date kept as text, a quote count, and two extra values, syncState
 * and executiveCompany. It implements Parcelable: writeToParcel flattens 24 values in a fixed
 * order, and the Parcel constructor reads them back in that order. The nested ContactCellType,
 * ContactDepartament and ContactoProspectoModel objects go through their own writeToParcel and
 * CREATOR. The Gson annotation on CallingCode ties that field to a differently named JSON key.
 */
package com.lanvivan.crm_android.Models.Contacto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactoModel implements Parcelable {

    /**
     * Integer id kept apart from ContactoID, which is text; both are written to and read from the
     * Parcel.
     */
    private int id;
    private String ContactoID;
    private String Nombre;
    private String Apellidos;
    private String Correo;
    private String Telefono;
    private String Intereses;
    private int DepartamentoID;
    private String CompanyID;
    private String InformacionAdicional;
    private String Cargo;
    private String TelefonoCelular;
    /**
     * Numeric cell type, while TipoCelular holds the nested object; the two are stored
     * independently and no code here keeps them in agreement.
     */
    private int TipoCelularID;
    private int CountryCallingCodeID;
    private int PhoneCallingCodeID;
    /**
     * Gson reads and writes this field under the JSON key CallingCodes, not CallingCode, so
     * renaming the Java field does not change the key.
     */
    @SerializedName("CallingCodes")
    private String CallingCode;
    private String FechaCreacion;
    private String ProspectoID;
    private int NumeroCotizaciones;

    public int getNumeroCotizaciones() {
        return NumeroCotizaciones;
    }

    public void setNumeroCotizaciones(int numeroCotizaciones) {
        NumeroCotizaciones = numeroCotizaciones;
    }

    /**
     * These nested objects sit beside their plain id fields (TipoCelularID, DepartamentoID,
     * ProspectoID); setting one never updates the other.
     */
    private ContactCellType TipoCelular;
    private ContactDepartament Departamento;
    private ContactoProspectoModel Prospecto;

    /**
     * Set only through their setters or the Parcel constructor, and written last in writeToParcel;
     * any new field must be added at the same position in both writeToParcel and the Parcel
     * constructor.
     */
    private int syncState;
    private String executiveCompany;

    public int getPhoneCallingCodeID() {
        return PhoneCallingCodeID;
    }

    public void setPhoneCallingCodeID(int phoneCallingCodeID) {
        PhoneCallingCodeID = phoneCallingCodeID;
    }

    public String getExecutiveCompany() {
        return executiveCompany;
    }

    public void setExecutiveCompany(String executiveCompany) {
        this.executiveCompany = executiveCompany;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    /**
     * Leaves every int at 0 and every string and nested object null until setters run.
     */
    public ContactoModel() {

    }

    /**
     * Rebuilds the object from the exact sequence writeToParcel produced: nineteen scalar values,
     * then the three nested Parcelables, then syncState and executiveCompany. Each nested read
     * passes that class's own class loader so Android can find its CREATOR. Reordering or dropping
     * one read shifts every later value onto the wrong field.
     */
    protected ContactoModel(Parcel in) {
        id = in.readInt();
        ContactoID = in.readString();
        Nombre = in.readString();
        Apellidos = in.readString();
        Correo = in.readString();
        Telefono = in.readString();
        Intereses = in.readString();
        DepartamentoID = in.readInt();
        CompanyID = in.readString();
        InformacionAdicional = in.readString();
        Cargo = in.readString();
        TelefonoCelular = in.readString();
        TipoCelularID = in.readInt();
        CountryCallingCodeID = in.readInt();
        PhoneCallingCodeID = in.readInt();
        CallingCode = in.readString();
        FechaCreacion = in.readString();
        ProspectoID = in.readString();
        NumeroCotizaciones = in.readInt();
        TipoCelular = in.readParcelable(ContactCellType.class.getClassLoader());
        Departamento = in.readParcelable(ContactDepartament.class.getClassLoader());
        Prospecto = in.readParcelable(ContactoProspectoModel.class.getClassLoader());
        syncState = in.readInt();
        executiveCompany = in.readString();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; a type mismatch, such as
     * writeString on one side against readInt on the other, would break decoding for that field
     * and every later one. The flags argument is passed through to each nested object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(ContactoID);
        dest.writeString(Nombre);
        dest.writeString(Apellidos);
        dest.writeString(Correo);
        dest.writeString(Telefono);
        dest.writeString(Intereses);
        dest.writeInt(DepartamentoID);
        dest.writeString(CompanyID);
        dest.writeString(InformacionAdicional);
        dest.writeString(Cargo);
        dest.writeString(TelefonoCelular);
        dest.writeInt(TipoCelularID);
        dest.writeInt(CountryCallingCodeID);
        dest.writeInt(PhoneCallingCodeID);
        dest.writeString(CallingCode);
        dest.writeString(FechaCreacion);
        dest.writeString(ProspectoID);
        dest.writeInt(NumeroCotizaciones);
        // writeParcelable records each nested object's class name before calling its
        // writeToParcel, which is why the reading side needs a class loader.
        dest.writeParcelable(TipoCelular, flags);
        dest.writeParcelable(Departamento, flags);
        dest.writeParcelable(Prospecto, flags);
        dest.writeInt(syncState);
        dest.writeString(executiveCompany);
    }

    /**
     * Android looks up this static field by name to recreate ContactoModel from a Parcel or to
     * allocate typed arrays; removing or renaming it breaks unparceling.
     */
    public static final Creator<ContactoModel> CREATOR = new Creator<ContactoModel>() {
        @Override
        public ContactoModel createFromParcel(Parcel in) {
            return new ContactoModel(in);
        }

        @Override
        public ContactoModel[] newArray(int size) {
            return new ContactoModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContactoID() {
        return ContactoID;
    }

    public void setContactoID(String contactoID) {
        ContactoID = contactoID;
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

    public String getCorreo() {
        return Correo;
    }

    public void setCorreo(String correo) {
        Correo = correo;
    }

    public String getTelefono() {
        return Telefono;
    }

    public void setTelefono(String telefono) {
        Telefono = telefono;
    }

    public String getIntereses() {
        return Intereses;
    }

    public void setIntereses(String intereses) {
        Intereses = intereses;
    }

    public int getDepartamentoID() {
        return DepartamentoID;
    }

    public void setDepartamentoID(int departamentoID) {
        DepartamentoID = departamentoID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getInformacionAdicional() {
        return InformacionAdicional;
    }

    public void setInformacionAdicional(String informacionAdicional) {
        InformacionAdicional = informacionAdicional;
    }

    public String getCargo() {
        return Cargo;
    }

    public void setCargo(String cargo) {
        Cargo = cargo;
    }

    public String getTelefonoCelular() {
        return TelefonoCelular;
    }

    public void setTelefonoCelular(String telefonoCelular) {
        TelefonoCelular = telefonoCelular;
    }

    public int getTipoCelularID() {
        return TipoCelularID;
    }

    public void setTipoCelularID(int tipoCelularID) {
        TipoCelularID = tipoCelularID;
    }

    public int getCountryCallingCodeID() {
        return CountryCallingCodeID;
    }

    public void setCountryCallingCodeID(int countryCallingCodeID) {
        CountryCallingCodeID = countryCallingCodeID;
    }

    public String getCallingCode() {
        return CallingCode;
    }

    public void setCallingCode(String callingCode) {
        CallingCode = callingCode;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }

    public ContactCellType getTipoCelular() {
        return TipoCelular;
    }

    public void setTipoCelular(ContactCellType tipoCelular) {
        TipoCelular = tipoCelular;
    }

    public ContactDepartament getDepartamento() {
        return Departamento;
    }

    public void setDepartamento(ContactDepartament departamento) {
        Departamento = departamento;
    }

    public ContactoProspectoModel getProspecto() {
        return Prospecto;
    }

    public void setProspecto(ContactoProspectoModel prospecto) {
        Prospecto = prospecto;
    }

    /**
     * Returns 0 since the object writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets only the name and phone; every other field keeps its default, so ContactoID, CompanyID
     * and the nested objects are null and the numeric ids are 0.
     */
    public ContactoModel(String nombre, String telefono) {
        Nombre = nombre;
        Telefono = telefono;

    }
}
