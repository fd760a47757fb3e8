/*
 * Holds nine string values and three int values as a plain mutable bean, with getters that return
 * exactly what was set. It does not implement Parcelable, unlike the classes beside it, so it
 * cannot be written to a Parcel the way they are.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels;

/**
 * Objeto que guarda los datos de un contacto de un prospecto
 */
public class ProspectAlterContact {
    private String ContactoID;
    private String Nombre;
    private String Apellidos;
    private String Telefono;
    private String FechaCreacion;
    private String TelefonoCelular;
    private String CallingCodes;
    private String TelefonoCelularCompleto;
    private String Correo;
    /**
     * These three ints read as 0 until their setters run, and that 0 cannot be told apart from an
     * explicit zero.
     */
    private int PhoneCallingCodeID;
    private int CountryCallingCodeID;
    private int NumeroCotizaciones;

    public int getPhoneCallingCodeID() {
        return PhoneCallingCodeID;
    }

    public void setPhoneCallingCodeID(int phoneCallingCodeID) {
        PhoneCallingCodeID = phoneCallingCodeID;
    }

    public int getCountryCallingCodeID() {
        return CountryCallingCodeID;
    }

    public void setCountryCallingCodeID(int countryCallingCodeID) {
        CountryCallingCodeID = countryCallingCodeID;
    }

    public int getNumeroCotizaciones() {
        return NumeroCotizaciones;
    }

    public void setNumeroCotizaciones(int numeroCotizaciones) {
        NumeroCotizaciones = numeroCotizaciones;
    }
    /**
     * Leaves all nine strings null and all three ints 0.
     */
    public ProspectAlterContact(){

    }

    /**
     * Sets only the nine string fields; PhoneCallingCodeID, CountryCallingCodeID and
     * NumeroCotizaciones keep their value of 0.
     */
    public ProspectAlterContact(String contactoID, String nombre, String apellidos, String telefono, String fechaCreacion, String telefonoCelular, String callingCodes, String telefonoCelularCompleto, String correo){
        this.ContactoID = contactoID;
        this.Nombre = nombre;
        this.Apellidos = apellidos;
        this.Telefono = telefono;
        this.FechaCreacion = fechaCreacion;
        this.TelefonoCelular = telefonoCelular;
        this.CallingCodes = callingCodes;
        this.TelefonoCelularCompleto = telefonoCelularCompleto;
        this.Correo = correo;
    }

    public String getTelefono() {
        return Telefono;
    }

    public void setTelefono(String telefono) {
        Telefono = telefono;
    }

    public String getTelefonoCelular() {
        return TelefonoCelular;
    }

    public void setTelefonoCelular(String telefonoCelular) {
        TelefonoCelular = telefonoCelular;
    }

    public String getCallingCodes() {
        return CallingCodes;
    }

    public void setCallingCodes(String callingCodes) {
        CallingCodes = callingCodes;
    }

    /**
     * No method builds this value from CallingCodes and TelefonoCelular or keeps the three fields
     * in step, so whoever sets one must also set the others to match.
     */
    public String getTelefonoCelularCompleto() {
        return TelefonoCelularCompleto;
    }

    public void setTelefonoCelularCompleto(String telefonoCelularCompleto) {
        TelefonoCelularCompleto = telefonoCelularCompleto;
    }

    public String getCorreo() {
        return Correo;
    }

    public void setCorreo(String correo) {
        Correo = correo;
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

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }
}
