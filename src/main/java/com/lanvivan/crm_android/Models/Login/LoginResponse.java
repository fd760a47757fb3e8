/*
 * Holds a login reply as plain strings for Gson. By default Gson uses each field's exact,
 * case-sensitive name as its JSON key. The exceptions are issued and expires, which the
 * SerializedName annotations bind to the keys ".issued" and ".expires". Token, timing, user,
 * company and permission values all stay as unparsed strings, and only the no-argument constructor
 * exists.
 */
package com.lanvivan.crm_android.Models.Login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

  private String UsuarioID;
  private String Updateds;
  /**
   * These lower-case, underscore names match their JSON keys exactly. Renaming one without adding
   * a SerializedName annotation would leave it null after parsing.
   */
  private String access_token, token_type, expires_in, refresh_token, userName;

  public String getUsuarioID() {
    return UsuarioID;
  }

  public void setUsuarioID(String usuarioID) {
    UsuarioID = usuarioID;
  }

  public String getUpdateds() {
    return Updateds;
  }

  public void setUpdateds(String updateds) {
    Updateds = updateds;
  }

  /**
   * DateFormat and CountryID are declared further down. In Java, where a field is declared does
   * not affect its use here.
   */
  public String getDateFormat() {
    return DateFormat;
  }

  public void setDateFormat(String dateFormat) {
    DateFormat = dateFormat;
  }

  public String getCountryID() {
    return CountryID;
  }

  public void setCountryID(String countryID) {
    CountryID = countryID;
  }

  /**
   * Kept as raw text. Nothing in this class applies it as a date pattern.
   */
  private String DateFormat;
  private String CountryID;
  private String Nombre, ApellidoPaterno, ApellidoMaterno, NombreCompleto;
  private String CompanyID, ProfileImage;
  /**
   * Gson fills this from the key ".issued". The annotation is needed because a Java field name
   * cannot start with a dot.
   */
  @SerializedName(".issued")
  private String issued;
  /**
   * Bound to ".expires", which is a different key and a different field from expires_in. Both are
   * kept as unparsed strings.
   */
  @SerializedName(".expires")
  private String expires;
  private String SectorEmpresa;
  private String TipoUsuario;
  /**
   * Permisos and TipoUsuario are single strings. Nothing here splits or interprets them.
   */
  private String Permisos;

  public String getTipoUsuario() {
    return TipoUsuario;
  }

  public void setTipoUsuario(String tipoUsuario) {
    TipoUsuario = tipoUsuario;
  }

  public String getPermisos() {
    return Permisos;
  }

  public void setPermisos(String permisos) {
    Permisos = permisos;
  }

  public String getAccess_token() {
    return access_token;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public String getToken_type() {
    return token_type;
  }

  public void setToken_type(String token_type) {
    this.token_type = token_type;
  }

  /**
   * Returns the String as received, so a caller wanting a number must parse it and handle null.
   */
  public String getExpires_in() {
    return expires_in;
  }

  public void setExpires_in(String expires_in) {
    this.expires_in = expires_in;
  }

  public String getRefresh_token() {
    return refresh_token;
  }

  public void setRefresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getNombre() {
    return Nombre;
  }

  public void setNombre(String nombre) {
    Nombre = nombre;
  }

  public String getApellidoPaterno() {
    return ApellidoPaterno;
  }

  public void setApellidoPaterno(String apellidoPaterno) {
    ApellidoPaterno = apellidoPaterno;
  }

  public String getApellidoMaterno() {
    return ApellidoMaterno;
  }

  public void setApellidoMaterno(String apellidoMaterno) {
    ApellidoMaterno = apellidoMaterno;
  }

  public String getNombreCompleto() {
    return NombreCompleto;
  }

  public void setNombreCompleto(String nombreCompleto) {
    NombreCompleto = nombreCompleto;
  }

  public String getCompanyID() {
    return CompanyID;
  }

  public void setCompanyID(String companyID) {
    CompanyID = companyID;
  }

  public String getProfileImage() {
    return ProfileImage;
  }

  public void setProfileImage(String profileImage) {
    ProfileImage = profileImage;
  }

  public String getIssued() {
    return issued;
  }

  public void setIssued(String issued) {
    this.issued = issued;
  }

  public String getExpires() {
    return expires;
  }

  public void setExpires(String expires) {
    this.expires = expires;
  }

  public LoginResponse() {
  }

  public String getSectorEmpresa() {
    return SectorEmpresa;
  }

  public void setSectorEmpresa(String sectorEmpresa) {
    SectorEmpresa = sectorEmpresa;
  }
}
