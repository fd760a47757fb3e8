/*
 * Collects the values of a prospect to be sent as an update, with plain getters and setters and no
 * further logic. Most identifiers and codes are kept as strings here, even where ProspectModel
 * holds them as ints. Only PhoneCallingCodeID is a primitive int. CountryCallingCodeID and
 * DepartamentoID are boxed so they can be left null. The class has no Parcel support and no
 * constructor beyond the default one.
 */
package com.lanvivan.crm_android.Models.Prospects;

/**
 * Every field starts as null except PhoneCallingCodeID, which starts as 0, until a setter assigns
 * it.
 */
public class ProspectUpdateRequest {
    public int getPhoneCallingCodeID() {
        return PhoneCallingCodeID;
    }

    public void setPhoneCallingCodeID(int phoneCallingCodeID) {
        PhoneCallingCodeID = phoneCallingCodeID;
    }

    /**
     * Declared after its accessors; Java allows fields to be declared anywhere in the class body,
     * so this causes no problem.
     */
    private int PhoneCallingCodeID;
    /**
     * Boxed so that an unset country calling code stays null instead of defaulting to 0.
     */
    private Integer CountryCallingCodeID;
    /**
     * This accessor pair reads and writes the SucursalID field, even though its name drops the ID
     * suffix.
     */
    public String getSucursal() {
        return SucursalID;
    }

    public void setSucursal(String sucursal) {
        SucursalID = sucursal;
    }

    /**
     * TipoPersona, CanalID, CountryID, CatalogoSectorID and ClasificacionProspectoID are ints in
     * ProspectModel but strings here. Copying between the two classes therefore needs a conversion
     * such as String.valueOf.
     */
    private String Tratamiento, TipoPersona, Nombre , Apellidos, RazonSocial, RFC, Calle, Colonia ;
    private String NumeroInterior, CanalID, NumeroExterior, Ciudad, Estado, CountryID, CodigoPostal ;
    private String Email, NombreContacto, ApellidosContacto, TipoTelefono, Telefono ;
    /**
     * ProspectoIDExterno and CampaignID have no matching field in ProspectModel.
     */
    private String ProspectoIDExterno, ProspectoID, CampaignID, CatalogoSectorID, ClasificacionProspectoID ;
    private String  TelefonoCelular, Birthday, SucursalID ;
    private String PRO_PHONE_EXTENSION, Cargo ;
    private String  OtroNombreDepartamento ;
    /**
     * Boxed, matching ProspectModel's DepartamentoID, so null and a real department id can be told
     * apart.
     */
    private Integer DepartamentoID ;

    public String getOtroNombreDepartamento() {
        return OtroNombreDepartamento;
    }

    public void setOtroNombreDepartamento(String otroNombreDepartamento) {
        OtroNombreDepartamento = otroNombreDepartamento;
    }

    public String getCargo() {
        return Cargo;
    }

    public void setCargo(String cargo) {
        Cargo = cargo;
    }

    /**
     * May return null; check before unboxing it into an int.
     */
    public Integer getDepartamentoID() {
        return DepartamentoID;
    }

    public void setDepartamentoID(Integer departamentoID) {
        DepartamentoID = departamentoID;
    }

    public String getTelefonoCelular() {
        return TelefonoCelular;
    }

    public void setTelefonoCelular(String telefonoCelular) {
        TelefonoCelular = telefonoCelular;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getPRO_PHONE_EXTENSION() {
        return PRO_PHONE_EXTENSION;
    }

    public void setPRO_PHONE_EXTENSION(String PRO_PHONE_EXTENSION) {
        this.PRO_PHONE_EXTENSION = PRO_PHONE_EXTENSION;
    }

    /**
     * Returns null when no country calling code was set.
     */
    public Integer getCountryCallingCodeID() {
        return CountryCallingCodeID;
    }

    public void setCountryCallingCodeID(Integer countryCallingCodeID) {
        CountryCallingCodeID = countryCallingCodeID;
    }

    public String getTratamiento() {
        return Tratamiento;
    }

    public void setTratamiento(String tratamiento) {
        Tratamiento = tratamiento;
    }

    public String getTipoPersona() {
        return TipoPersona;
    }

    public void setTipoPersona(String tipoPersona) {
        TipoPersona = tipoPersona;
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

    /**
     * Kept as text, so a caller holding ProspectModel's int CanalID must convert it before calling
     * the setter.
     */
    public String getCanalID() {
        return CanalID;
    }

    public void setCanalID(String canalID) {
        CanalID = canalID;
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

    /**
     * String counterpart of ProspectModel's int CountryID; for example, country id 52 is stored
     * here as "52".
     */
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

    /**
     * Kept as text, while ProspectModel keeps TipoTelefono as an int.
     */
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

    /**
     * Same string type as ProspectModel's ProspectoID, so the value can be copied across without
     * conversion.
     */
    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }
}
