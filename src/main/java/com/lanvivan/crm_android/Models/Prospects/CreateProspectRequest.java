/*
 * Collects the values for creating one prospect in mutable fields with plain getters and setters
 * and no logic of its own. Nothing is checked, defaulted or converted, so each getter returns
 * exactly what was last set, or null if never set. Most IDs are carried as strings, while
 * DepartamentoID and CountryCallingCodeID are nullable Integer and PhoneCallingCodeID is a
 * primitive int. Tags holds a list of CreateTag objects by reference.
 */
package com.lanvivan.crm_android.Models.Prospects;

import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;

import java.util.List;

public class CreateProspectRequest {
    private String Tratamiento;
    private String TipoPersona;
    private String Nombre;
    private String Apellidos;
    private String RazonSocial;
    private String OtroNombreDepartamento;
    /**
     * Integer, so it stays null until set; an int from Departamento.getDepartamentoID autoboxes
     * when passed to setDepartamentoID.
     */
    private Integer DepartamentoID;
    private String PRO_PHONE_EXTENSION;
    private String RFC;
    private String Calle;
    private String Colonia;
    private String NumeroInterior;
    /**
     * CanalID, like CampaignID, CatalogoSectorID and SucursalID, is a String, so any numeric value
     * must be turned into text before it is set.
     */
    private String CanalID;
    private String NumeroExterior;
    private String Ciudad;
    private String Estado;
    /**
     * A String here, while CountryCallingCode keeps CountryID as an int, so a caller copying from
     * that model must convert it, for example 52 into "52".
     */
    private String CountryID;
    private String CodigoPostal;
    private String Email;
    private String NombreContacto;
    private String ApellidosContacto;
    private String TelefonoCelular;
    private String TipoTelefono;
    private String Telefono;
    /**
     * Nullable Integer, unlike PhoneCallingCodeID below, which is a primitive int and therefore
     * reads 0 when never set; a 0 there cannot be told apart from an explicit 0.
     */
    private Integer CountryCallingCodeID;
    private String ProspectoIDExterno;
    private String CampaignID;
    private String CatalogoSectorID;
    /**
     * A String, whereas InterestLevelModel stores ClasificacionProspectoID as an int; a caller
     * filling this from that model converts it, so 3 becomes "3".
     */
    private String ClasificacionProspectoID;
    private int PhoneCallingCodeID;
    /**
     * Held as a free-form String; no date format is parsed or enforced here.
     */
    private String Birthday;
    private String Cargo;
    private String SucursalID;
    /**
     * May stay null; setTags stores the caller's list itself, not a copy, so later changes to that
     * list show up through getTags.
     */
    private List<CreateTag> Tags;

    public List<CreateTag> getTags() {
        return Tags;
    }

    public void setTags(List<CreateTag> tags) {
        Tags = tags;
    }

    /**
     * getSucursal and setSucursal read and write the SucursalID field; the accessor names drop the
     * ID suffix that the field carries.
     */
    public String getSucursal() {
        return SucursalID;
    }

    public void setSucursal(String Sucursal) {
        this.SucursalID = Sucursal;
    }

    public String getOtroNombreDepartamento() {
        return OtroNombreDepartamento;
    }

    public void setOtroNombreDepartamento(String otroDepartamento) {
        this.OtroNombreDepartamento = otroDepartamento;
    }

    /**
     * Returns 0, not null, when setPhoneCallingCodeID was never called.
     */
    public int getPhoneCallingCodeID() {
        return PhoneCallingCodeID;
    }

    public void setPhoneCallingCodeID(int phoneCallingCodeID) {
        PhoneCallingCodeID = phoneCallingCodeID;
    }

    public String getCargo() {
        return Cargo;
    }

    public void setCargo(String cargo) {
        this.Cargo = cargo;
    }

    public Integer getDepartamentoID() {
        return DepartamentoID;
    }

    public void setDepartamentoID(Integer departamentoID) {
        this.DepartamentoID = departamentoID;
    }

    public String getPRO_PHONE_EXTENSION() {
        return PRO_PHONE_EXTENSION;
    }

    /**
     * The parameter shadows the field of the same name, which is why the assignment needs this.
     */
    public void setPRO_PHONE_EXTENSION(String PRO_PHONE_EXTENSION) {
        this.PRO_PHONE_EXTENSION = PRO_PHONE_EXTENSION;
    }

    public Integer getCountryCallingCodeID() {
        return CountryCallingCodeID;
    }

    public void setCountryCallingCodeID(Integer countryCallingCodeID) {
        this.CountryCallingCodeID = countryCallingCodeID;
    }

    public String getTelefonoCelular() {
        return TelefonoCelular;
    }

    public void setTelefonoCelular(String telefonoCelular) {
        this.TelefonoCelular = telefonoCelular;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        this.Birthday = birthday;
    }

    public String getTratamiento() {
        return Tratamiento;
    }

    public void setTratamiento(String tratamiento) {
        this.Tratamiento = tratamiento;
    }

    public String getTipoPersona() {
        return TipoPersona;
    }

    public void setTipoPersona(String tipoPersona) {
        this.TipoPersona = tipoPersona;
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

    public String getRazonSocial() {
        return RazonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        RazonSocial = razonSocial;
    }

    public String getRFC() {
        return RFC;
    }

    /**
     * As with PRO_PHONE_EXTENSION, this is required because the parameter shares the field's name.
     */
    public void setRFC(String RFC) {
        this.RFC = RFC;
    }

    public String getCalle() {
        return Calle;
    }

    public void setCalle(String calle) {
        Calle = calle;
    }

    public String getColonia() {
        return Colonia;
    }

    public void setColonia(String colonia) {
        Colonia = colonia;
    }

    public String getNumeroInterior() {
        return NumeroInterior;
    }

    public void setNumeroInterior(String numeroInterior) {
        NumeroInterior = numeroInterior;
    }

    public String getCanalID() {
        return CanalID;
    }

    public void setCanalID(String canalID) {
        this.CanalID = canalID;
    }

    public String getNumeroExterior() {
        return NumeroExterior;
    }

    public void setNumeroExterior(String numeroExterior) {
        NumeroExterior = numeroExterior;
    }

    public String getCiudad() {
        return Ciudad;
    }

    public void setCiudad(String ciudad) {
        Ciudad = ciudad;
    }

    public String getEstado() {
        return Estado;
    }

    public void setEstado(String estado) {
        Estado = estado;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getCodigoPostal() {
        return CodigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        CodigoPostal = codigoPostal;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getNombreContacto() {
        return NombreContacto;
    }

    public void setNombreContacto(String nombreContacto) {
        NombreContacto = nombreContacto;
    }

    public String getApellidosContacto() {
        return ApellidosContacto;
    }

    public void setApellidosContacto(String apellidosContacto) {
        ApellidosContacto = apellidosContacto;
    }

    public String getTipoTelefono() {
        return TipoTelefono;
    }

    public void setTipoTelefono(String tipoTelefono) {
        TipoTelefono = tipoTelefono;
    }

    public String getTelefono() {
        return Telefono;
    }

    public void setTelefono(String telefono) {
        Telefono = telefono;
    }

    public String getProspectoIDExterno() {
        return ProspectoIDExterno;
    }

    public void setProspectoIDExterno(String prospectoIDExterno) {
        ProspectoIDExterno = prospectoIDExterno;
    }

    public String getCampaignID() {
        return CampaignID;
    }

    public void setCampaignID(String campaignID) {
        CampaignID = campaignID;
    }

    public String getCatalogoSectorID() {
        return CatalogoSectorID;
    }

    public void setCatalogoSectorID(String catalogoSectorID) {
        CatalogoSectorID = catalogoSectorID;
    }

    public String getClasificacionProspectoID() {
        return ClasificacionProspectoID;
    }

    public void setClasificacionProspectoID(String clasificacionProspectoID) {
        ClasificacionProspectoID = clasificacionProspectoID;
    }
}
