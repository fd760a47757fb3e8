/*
 * Carries a contact identifier followed by the same nine values CreateContactRequest holds: name,
 * surnames, email, phone, interests, department number, company identifier, extra information and
 * job title. Everything is plain storage with getters and setters, and no value is checked or
 * derived.
 */
package com.lanvivan.crm_android.Models.Contacto;

public class UpdateContactRequest {

    /**
     * The only field absent from CreateContactRequest; it comes first both in declaration order
     * and in the ten-argument constructor, and it is null after the empty constructor.
     */
    private String ContactoID;
    private String Nombre;
    private String Apellidos;
    private String Correo;
    private String Telefono;
    private String Intereses;
    /**
     * Primitive int, so an unset department reads as 0.
     */
    private int DepartamentoID;
    private String CompanyID;
    private String InformacionAdicional;
    private String Cargo;

    public UpdateContactRequest() { }

    /**
     * Takes the identifier first, then the nine values in declaration order.
     */
    public UpdateContactRequest(String contactoID, String nombre, String apellidos, String correo, String telefono, String intereses, int departamentoID, String companyID, String informacionAdicional, String cargo) {
        ContactoID = contactoID;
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

}
