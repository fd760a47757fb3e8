/*
 * Groups nine contact values: name, surnames, email, phone, interests, a department number, a
 * company identifier, extra information and job title. Unlike UpdateContactRequest it holds no
 * contact identifier. Values are stored as given, with no checks.
 */
package com.lanvivan.crm_android.Models.Contacto;

public class CreateContactRequest {

    private String Nombre;
    private String Apellidos;
    private String Correo;
    private String Telefono;
    private String Intereses;
    /**
     * An int, so it reads as 0 rather than null when never set.
     */
    private int DepartamentoID;
    private String CompanyID;
    private String InformacionAdicional;
    private String Cargo;

    /**
     * Leaves all strings null and DepartamentoID at 0.
     */
    public CreateContactRequest() { }

    /**
     * Arguments follow the field declaration order one to one.
     */
    public CreateContactRequest(String nombre, String apellidos, String correo, String telefono, String intereses, int departamentoID, String companyID, String informacionAdicional, String cargo) {
        Nombre = nombre;
        Apellidos = apellidos;
        Correo = correo;
        Telefono = telefono;
        Intereses = intereses;
        DepartamentoID = departamentoID;
        CompanyID = companyID;
        InformacionAdicional = informacionAdicional;
        Cargo = cargo;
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

}
