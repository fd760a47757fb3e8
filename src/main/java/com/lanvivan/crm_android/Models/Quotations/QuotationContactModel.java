/*
 * Describes a contact attached to a quotation: name and surnames, email, phone numbers, position,
 * department, company, country, additional notes, and creation and update audit data. All sixteen
 * fields are plain values set by the full constructor or by setters. Nothing validates or formats
 * them.
 */
package com.lanvivan.crm_android.Models.Quotations;

public class QuotationContactModel  {

    /**
     * The contact identifier is a string. The department, phone type, country and audit user IDs
     * are ints that default to 0 when unset.
     */
    private String ContactoID;
    private String Nombre;
    private String Apellidos;
    private String Correo;
    /**
     * Phone numbers are strings, so leading zeros and symbols such as '+' survive unchanged. A
     * number like 0055 stays 0055 rather than becoming 55.
     */
    private String Telefono;
    private int DepartamentoID;
    private String CompanyID;
    private String InformacionAdicional;
    private String Cargo;
    private String TelefonoCelular;
    /**
     * Int code for the mobile phone type. No mapping of its values appears in this class, and an
     * instance built with the no-arg constructor holds 0.
     */
    private int TipoCelularID;
    private int CountryID;
    /**
     * Creation and update timestamps are raw strings, and no date parsing or time zone handling
     * happens in this class.
     */
    private String FechaCreacion;
    /**
     * The creator and updater are stored as int IDs, independent of the string ContactoID and
     * CompanyID.
     */
    private int CreadoPorID;
    private String FechaActualizacion;
    private int ActualizadoPorID;

    /**
     * Leaves the strings null and the ints at 0, to be filled through setters.
     */
    public QuotationContactModel()
    {
    }

    /**
     * Copies all sixteen arguments into the fields in declaration order. The parameter list mixes
     * String and int positions, so two arguments of the same type passed in swapped positions will
     * still compile.
     */
    public QuotationContactModel(String contactoID, String nombre, String apellidos, String correo, String telefono, int departamentoID, String companyID, String informacionAdicional, String cargo, String telefonoCelular, int tipoCelularID, int countryID, String fechaCreacion, int creadoPorID, String fechaActualizacion, int actualizadoPorID)
    {
        ContactoID = contactoID;
        Nombre = nombre;
        Apellidos = apellidos;
        Correo = correo;
        Telefono = telefono;
        DepartamentoID = departamentoID;
        CompanyID = companyID;
        InformacionAdicional = informacionAdicional;
        Cargo = cargo;
        TelefonoCelular = telefonoCelular;
        TipoCelularID = tipoCelularID;
        CountryID = countryID;
        FechaCreacion = fechaCreacion;
        CreadoPorID = creadoPorID;
        FechaActualizacion = fechaActualizacion;
        ActualizadoPorID = actualizadoPorID;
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

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public int getCreadoPorID() {
        return CreadoPorID;
    }

    public void setCreadoPorID(int creadoPorID) {
        CreadoPorID = creadoPorID;
    }

    public String getFechaActualizacion() {
        return FechaActualizacion;
    }

    public void setFechaActualizacion(String fechaActualizacion) {
        FechaActualizacion = fechaActualizacion;
    }

    public int getActualizadoPorID() {
        return ActualizadoPorID;
    }

    public void setActualizadoPorID(int actualizadoPorID) {
        ActualizadoPorID = actualizadoPorID;
    }
}
