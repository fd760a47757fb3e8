/*
 * Holds one contact's data in fifteen private fields, read and written through paired getters and
 * setters with no validation or derived values. An object starts either empty, through the
 * no-argument constructor, or filled through the thirteen-argument constructor. PhoneCallingCodeID
 * and CallingCode are left out of that constructor, so they stay at 0 and null until their setters
 * run.
 */
package com.lanvivan.crm_android.Models.Contacto;

public class ccoContact {

  /**
   * PhoneCallingCodeID and CountryCallingCodeID are separate int fields. The constructor sets only
   * CountryCallingCodeID, so this one reads 0 unless setPhoneCallingCodeID is called.
   */
  private int     PhoneCallingCodeID;
  private String  CallingCode;
  private String  Apellidos;
  private String  Cargo;
  private String  CompanyID;
  private String  ContactoID;
  private String  Correo;
  private int CountryCallingCodeID;
  /**
   * Boxed Integer, unlike the other ID fields, so it can hold null where the int fields fall back
   * to 0. Unboxing a null from getDepartamentoID into an int throws NullPointerException.
   */
  private Integer     DepartamentoID;
  private String  InformacionAdicional;
  private String  Intereses;
  private String  Nombre;
  private String  Telefono;
  private String  TelefonoCelular;
  private int     TipoCelularID;

  public ccoContact() {
  }

  /**
   * Assigns each argument straight to its field, with no checks. Several neighbouring parameters
   * share a type, such as telefono and telefonoCelular or the int pair, so passing them in the
   * wrong order still compiles and silently stores values in the wrong fields.
   */
  public ccoContact(String apellidos, String cargo, String companyID,
                    String contactoID, String correo,
                    int countryCallingCodeID, Integer departamentoID,
                    String informacionAdicional, String intereses, String nombre,
                    String telefono, String telefonoCelular, int tipoCelularID) {
    Apellidos = apellidos;
    Cargo = cargo;
    CompanyID = companyID;
    ContactoID = contactoID;
    Correo = correo;
    CountryCallingCodeID = countryCallingCodeID;
    DepartamentoID = departamentoID;
    InformacionAdicional = informacionAdicional;
    Intereses = intereses;
    Nombre = nombre;
    Telefono = telefono;
    TelefonoCelular = telefonoCelular;
    TipoCelularID = tipoCelularID;
  }

  public int getPhoneCallingCodeID() {
    return PhoneCallingCodeID;
  }

  public void setPhoneCallingCodeID(int phoneCallingCodeID) {
    PhoneCallingCodeID = phoneCallingCodeID;
  }

  public String getCallingCode() {
    return CallingCode;
  }

  public void setCallingCode(String callingCode) {
    CallingCode = callingCode;
  }

  public String getApellidos() {
    return Apellidos;
  }

  public void setApellidos(String apellidos) {
    Apellidos = apellidos;
  }

  public String getCargo() {
    return Cargo;
  }

  public void setCargo(String cargo) {
    Cargo = cargo;
  }

  public String getCompanyID() {
    return CompanyID;
  }

  public void setCompanyID(String companyID) {
    CompanyID = companyID;
  }

  public String getContactoID() {
    return ContactoID;
  }

  public void setContactoID(String contactoID) {
    ContactoID = contactoID;
  }

  public String getCorreo() {
    return Correo;
  }

  public void setCorreo(String correo) {
    Correo = correo;
  }

  public int getCountryCallingCodeID() {
    return CountryCallingCodeID;
  }

  public void setCountryCallingCodeID(int countryCallingCodeID) {
    CountryCallingCodeID = countryCallingCodeID;
  }

  /**
   * May return null, either from the empty constructor or from a null argument, so callers needing
   * an int must check first.
   */
  public Integer getDepartamentoID() {
    return DepartamentoID;
  }

  public void setDepartamentoID(Integer departamentoID) {
    DepartamentoID = departamentoID;
  }

  public String getInformacionAdicional() {
    return InformacionAdicional;
  }

  public void setInformacionAdicional(String informacionAdicional) {
    InformacionAdicional = informacionAdicional;
  }

  public String getIntereses() {
    return Intereses;
  }

  public void setIntereses(String intereses) {
    Intereses = intereses;
  }

  public String getNombre() {
    return Nombre;
  }

  public void setNombre(String nombre) {
    Nombre = nombre;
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

  public int getTipoCelularID() {
    return TipoCelularID;
  }

  public void setTipoCelularID(int tipoCelularID) {
    TipoCelularID = tipoCelularID;
  }
}
