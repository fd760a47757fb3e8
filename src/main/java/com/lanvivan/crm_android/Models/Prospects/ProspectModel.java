/*
 * Holds one prospect record and moves it between Android components through a Parcel. The Parcel
 * constructor and writeToParcel handle the same fields in the same order, so the field sequence
 * they share is the wire format. If a field is added, moved or removed in one of them, every later
 * read lands on the wrong value. Nullable Integer fields are written with a leading presence byte.
 * Nested Parcelable objects and typed lists are delegated to their own CREATORs. Getters and
 * setters read and replace the fields directly, with no validation or copying.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvivan.crm_android.Models.User.CompanyBranchModel;

import java.util.List;

/**
 * Mutable bean whose state is fully defined by its fields, so two instances built from the same
 * Parcel bytes start out equal field by field.
 */
public class ProspectModel implements Parcelable {
    /**
     * Identity, name and address data are kept as strings exactly as given; nothing here trims,
     * validates or formats them.
     */
    private String ProspectoID , Tratamiento , Nombre , Apellidos , RazonSocial, RFC, Calle;
    private String Colonia, NumeroInterior, NumeroExterior, Ciudad, Estado,CodigoPostal;
    /**
     * Primitive ints cannot be null, so an instance made with the no-arg constructor reports 0 for
     * each of these until a setter is called.
     */
    private int CanalID, CountryID, TipoPersona, TipoTelefono, Habilitado, CatalogoSectorID;
    private int ClasificacionProspectoID ;
    private String Email, NombreContacto, EstatusProcesoID, ApellidosContacto, TipoCelularID;
    private String Telefono, FechaRegistro, FechaContacto, FechaGestionOportunidad, FechaPresentacionOferta ;
    private String FechaCierreOferta, FechaFacturado, Birthday, TelefonoCelular, Cargo, NombreCompleto, DireccionCompleta;
    private String CompanyID, Company, CallingCode, TipoCelular ;
    private String PRO_PHONE_EXTENSION;
    /**
     * Stored in the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean IsClient;
    /**
     * Boxed so it can be null; this is why the Parcel code writes a presence byte ahead of the
     * value.
     */
    private Integer DepartamentoID;
    /**
     * Nested Parcelable objects; any of them may be null, and readParcelable then returns null on
     * the way back in.
     */
    private Country Country ;
    private CountryCallingCode CountryCallingCode;
    private CountryCallingCode PhoneCallingCode;
    private EstatusProceso EstatusProceso;
    private CompanyBranchModel Sucursal;
    private Departamento Departamento ;
    /**
     * Nullable like DepartamentoID, unlike PhoneCallingCodeID, which is a plain int and always has
     * a value.
     */
    private Integer CountryCallingCodeID;
    /**
     * These relation lists are written as typed lists, so a null list comes back as null rather
     * than as an empty list.
     */
    private List<ProspectoHasEjecutivos> ProspectoHasEjecutivos;
    private List<ProspectoHasProductos> ProspectoHasProductos;
    private List<ProspectHasTags> ProspectHasTags;
    private String OtroNombreDepartamento;
    private int NumeroCotizaciones;
    private int PhoneCallingCodeID;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. No
     * field names are stored in the Parcel, only positions, so the two methods must stay in step.
     */
    protected ProspectModel(Parcel in) {
        ProspectoID = in.readString();
        Tratamiento = in.readString();
        Nombre = in.readString();
        Apellidos = in.readString();
        RazonSocial = in.readString();
        RFC = in.readString();
        Calle = in.readString();
        Colonia = in.readString();
        NumeroInterior = in.readString();
        CanalID = in.readInt();
        NumeroExterior = in.readString();
        Ciudad = in.readString();
        Estado = in.readString();
        CountryID = in.readInt();
        CodigoPostal = in.readString();
        TipoPersona = in.readInt();
        Email = in.readString();
        NombreContacto = in.readString();
        ApellidosContacto = in.readString();
        Telefono = in.readString();
        TipoTelefono = in.readInt();
        Habilitado = in.readInt();
        CatalogoSectorID = in.readInt();
        ClasificacionProspectoID = in.readInt();
        EstatusProcesoID = in.readString();
        FechaRegistro = in.readString();
        FechaContacto = in.readString();
        FechaGestionOportunidad = in.readString();
        FechaPresentacionOferta = in.readString();
        FechaCierreOferta = in.readString();
        FechaFacturado = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel emits.
        IsClient = in.readByte() != 0;
        Birthday = in.readString();
        TelefonoCelular = in.readString();
        TipoCelularID = in.readString();
        Cargo = in.readString();
        // A presence byte of 0 means DepartamentoID was null and no int follows. For example, a
        // stored value of 7 arrives as byte 1 followed by int 7.
        if (in.readByte() == 0) {
            DepartamentoID = null;
        } else {
            DepartamentoID = in.readInt();
        }
        PRO_PHONE_EXTENSION = in.readString();
        NombreCompleto = in.readString();
        DireccionCompleta = in.readString();
        CompanyID = in.readString();
        // The class loader is passed so that Parcelable types from the app itself can be found
        // when the parcel is unmarshalled.
        Sucursal = in.readParcelable(CompanyBranchModel.class.getClassLoader());
        Company = in.readString();
        Country = in.readParcelable(Country.class.getClassLoader());
        CountryCallingCode = in.readParcelable(CountryCallingCode.class.getClassLoader());
        // Same presence-byte scheme as DepartamentoID: byte 0 gives null, and byte 1 is followed
        // by the int.
        if (in.readByte() == 0) {
            CountryCallingCodeID = null;
        } else {
            CountryCallingCodeID = in.readInt();
        }
        CallingCode = in.readString();
        EstatusProceso = in.readParcelable(com.lanvivan.crm_android.Models.Prospects.EstatusProceso.class.getClassLoader());
        TipoCelular = in.readString();
        Departamento = in.readParcelable(com.lanvivan.crm_android.Models.Prospects.Departamento.class.getClassLoader());
        // createTypedArrayList returns null when the writer recorded a null list, and otherwise
        // builds a new ArrayList through each element type's CREATOR.
        ProspectoHasEjecutivos = in.createTypedArrayList(com.lanvivan.crm_android.Models.Prospects.ProspectoHasEjecutivos.CREATOR);
        ProspectoHasProductos = in.createTypedArrayList(com.lanvivan.crm_android.Models.Prospects.ProspectoHasProductos.CREATOR);
        // Read with no presence byte, because the field is a primitive and was always written.
        PhoneCallingCodeID = in.readInt();
        PhoneCallingCode = in.readParcelable(CountryCallingCode.class.getClassLoader());
        OtroNombreDepartamento = in.readString();
        NumeroCotizaciones = in.readInt();
        // Last value in the layout; anything appended to writeToParcel must also be read after
        // this line.
        ProspectHasTags = in.createTypedArrayList(com.lanvivan.crm_android.Models.Prospects.ProspectHasTags.CREATOR);
    }



    /**
     * Writes every field in the fixed order that the Parcel constructor reads. The flags argument
     * is passed unchanged to each nested writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProspectoID);
        dest.writeString(Tratamiento);
        dest.writeString(Nombre);
        dest.writeString(Apellidos);
        dest.writeString(RazonSocial);
        dest.writeString(RFC);
        dest.writeString(Calle);
        dest.writeString(Colonia);
        dest.writeString(NumeroInterior);
        dest.writeInt(CanalID);
        dest.writeString(NumeroExterior);
        dest.writeString(Ciudad);
        dest.writeString(Estado);
        dest.writeInt(CountryID);
        dest.writeString(CodigoPostal);
        dest.writeInt(TipoPersona);
        dest.writeString(Email);
        dest.writeString(NombreContacto);
        dest.writeString(ApellidosContacto);
        dest.writeString(Telefono);
        dest.writeInt(TipoTelefono);
        dest.writeInt(Habilitado);
        dest.writeInt(CatalogoSectorID);
        dest.writeInt(ClasificacionProspectoID);
        dest.writeString(EstatusProcesoID);
        dest.writeString(FechaRegistro);
        dest.writeString(FechaContacto);
        dest.writeString(FechaGestionOportunidad);
        dest.writeString(FechaPresentacionOferta);
        dest.writeString(FechaCierreOferta);
        dest.writeString(FechaFacturado);
        // A boolean is encoded as a byte, 1 or 0, and the reader turns it back with a non-zero
        // test.
        dest.writeByte((byte) (IsClient ? 1 : 0));
        dest.writeString(Birthday);
        dest.writeString(TelefonoCelular);
        dest.writeString(TipoCelularID);
        dest.writeString(Cargo);
        // Writing only the marker byte when the value is null keeps the reader in sync. Skipping
        // the marker would shift every later field.
        if (DepartamentoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(DepartamentoID);
        }
        dest.writeString(PRO_PHONE_EXTENSION);
        dest.writeString(NombreCompleto);
        dest.writeString(DireccionCompleta);
        dest.writeString(CompanyID);
        // writeParcelable accepts null and records it so readParcelable can return null, which
        // means nested objects do not need a guard here.
        dest.writeParcelable(Sucursal, flags);
        dest.writeString(Company);
        dest.writeParcelable(Country, flags);
        dest.writeParcelable(CountryCallingCode, flags);
        // Mirrors the constructor's check: byte 0 means null, and byte 1 is followed by the int
        // value.
        if (CountryCallingCodeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(CountryCallingCodeID);
        }
        dest.writeString(CallingCode);
        dest.writeParcelable(EstatusProceso, flags);
        dest.writeString(TipoCelular);
        dest.writeParcelable(Departamento, flags);
        // writeTypedList writes a -1 length for a null list; otherwise it writes the size and then
        // each element through its own writeToParcel.
        dest.writeTypedList(ProspectoHasEjecutivos);
        dest.writeTypedList(ProspectoHasProductos);
        // Written before PhoneCallingCode, matching the order in which the constructor reads them.
        dest.writeInt(PhoneCallingCodeID);
        dest.writeParcelable(PhoneCallingCode, flags);
        dest.writeString(OtroNombreDepartamento);
        dest.writeInt(NumeroCotizaciones);
        // Final entry of the layout, paired with the last read in the constructor.
        dest.writeTypedList(ProspectHasTags);
    }

    /**
     * Returns 0 because no field holds a file descriptor or any other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this through reflection to rebuild instances; it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<ProspectModel> CREATOR = new Creator<ProspectModel>() {
        @Override
        public ProspectModel createFromParcel(Parcel in) {
            return new ProspectModel(in);
        }

        @Override
        public ProspectModel[] newArray(int size) {
            return new ProspectModel[size];
        }
    };

    public CountryCallingCode getPhoneCallingCode() {
        return PhoneCallingCode;
    }

    public void setPhoneCallingCode(CountryCallingCode phoneCallingCode) {
        PhoneCallingCode = phoneCallingCode;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this model.
     */
    public List<ProspectHasTags> getProspectHasTags() {
        return ProspectHasTags;
    }

    public void setProspectHasTags(List<ProspectHasTags> prospectHasTags) {
        ProspectHasTags = prospectHasTags;
    }

    /**
     * Needed by code that builds an empty instance and then fills it with setters. Until then
     * every reference is null, every int is 0 and IsClient is false.
     */
    public ProspectModel() {

    }

    public CompanyBranchModel getSucursal() {
        return Sucursal;
    }

    public void setSucursal(CompanyBranchModel sucursal) {
        Sucursal = sucursal;
    }

    public int getNumeroCotizaciones() {
        return NumeroCotizaciones;
    }

    public void setNumeroCotizaciones(int numeroCotizaciones) {
        NumeroCotizaciones = numeroCotizaciones;
    }

    public String getOtroNombreDepartamento() {
        return OtroNombreDepartamento;
    }

    public void setOtroNombreDepartamento(String otroNombreDepartamento) {
        OtroNombreDepartamento = otroNombreDepartamento;
    }

    /**
     * May return null; auto-unboxing the result into an int would throw NullPointerException.
     */
    public Integer getCountryCallingCodeID() {
        return CountryCallingCodeID;
    }

    public void setCountryCallingCodeID(Integer countryCallingCodeID) {
        CountryCallingCodeID = countryCallingCodeID;
    }



    public String getPRO_PHONE_EXTENSION() {
        return PRO_PHONE_EXTENSION;
    }

    public void setPRO_PHONE_EXTENSION(String PRO_PHONE_EXTENSION) {
        this.PRO_PHONE_EXTENSION = PRO_PHONE_EXTENSION;
    }

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }

    public String getTratamiento() {
        return Tratamiento;
    }

    public void setTratamiento(String tratamiento) {
        Tratamiento = tratamiento;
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

    public int getCanalID() {
        return CanalID;
    }

    public void setCanalID(int canalID) {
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

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public String getCodigoPostal() {
        return CodigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        CodigoPostal = codigoPostal;
    }

    public int getTipoPersona() {
        return TipoPersona;
    }

    public void setTipoPersona(int tipoPersona) {
        TipoPersona = tipoPersona;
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

    public String getTelefono() {
        return Telefono;
    }

    public void setTelefono(String telefono) {
        Telefono = telefono;
    }

    public int getTipoTelefono() {
        return TipoTelefono;
    }

    public void setTipoTelefono(int tipoTelefono) {
        TipoTelefono = tipoTelefono;
    }

    public int getHabilitado() {
        return Habilitado;
    }

    public void setHabilitado(int habilitado) {
        Habilitado = habilitado;
    }

    public int getCatalogoSectorID() {
        return CatalogoSectorID;
    }

    public void setCatalogoSectorID(int catalogoSectorID) {
        CatalogoSectorID = catalogoSectorID;
    }

    public int getClasificacionProspectoID() {
        return ClasificacionProspectoID;
    }

    public void setClasificacionProspectoID(int clasificacionProspectoID) {
        ClasificacionProspectoID = clasificacionProspectoID;
    }

    public String getEstatusProcesoID() {
        return EstatusProcesoID;
    }

    public void setEstatusProcesoID(String estatusProcesoID) {
        EstatusProcesoID = estatusProcesoID;
    }

    public String getFechaRegistro() {
        return FechaRegistro;
    }

    public void setFechaRegistro(String fechaRegistro) {
        FechaRegistro = fechaRegistro;
    }

    public String getFechaContacto() {
        return FechaContacto;
    }

    public void setFechaContacto(String fechaContacto) {
        FechaContacto = fechaContacto;
    }

    public String getFechaGestionOportunidad() {
        return FechaGestionOportunidad;
    }

    public void setFechaGestionOportunidad(String fechaGestionOportunidad) {
        FechaGestionOportunidad = fechaGestionOportunidad;
    }

    public String getFechaPresentacionOferta() {
        return FechaPresentacionOferta;
    }

    public void setFechaPresentacionOferta(String fechaPresentacionOferta) {
        FechaPresentacionOferta = fechaPresentacionOferta;
    }

    public String getFechaCierreOferta() {
        return FechaCierreOferta;
    }

    public void setFechaCierreOferta(String fechaCierreOferta) {
        FechaCierreOferta = fechaCierreOferta;
    }

    public String getFechaFacturado() {
        return FechaFacturado;
    }

    public void setFechaFacturado(String fechaFacturado) {
        FechaFacturado = fechaFacturado;
    }

    /**
     * The boolean accessor pair is named isClient and setClient instead of following the field
     * name IsClient.
     */
    public boolean isClient() {
        return IsClient;
    }

    public void setClient(boolean client) {
        IsClient = client;
    }

    public String getBirthday() { return Birthday; }

    public void setBirthday(String birthday) { Birthday = birthday; }

    public String getTelefonoCelular() {
        return TelefonoCelular;
    }

    public void setTelefonoCelular(String telefonoCelular) {
        TelefonoCelular = telefonoCelular;
    }

    public String getCallingCode() {
        return CallingCode;
    }

    public void setCallingCode(String callingCode) {
        CallingCode = callingCode;
    }

    public String getTipoCelularID() {
        return TipoCelularID;
    }

    public void setTipoCelularID(String tipoCelularID) {
        TipoCelularID = tipoCelularID;
    }

    public String getCargo() {
        return Cargo;
    }

    public void setCargo(String cargo) {
        Cargo = cargo;
    }

    /**
     * Nullable as well; compare with null before using it as an int.
     */
    public Integer getDepartamentoID() {
        return DepartamentoID;
    }
    public void setDepartamentoID(Integer departamentoID) {
        this.DepartamentoID = departamentoID;
    }

    public String getNombreCompleto() {
        return NombreCompleto;
    }

    public void setNombreCompleto(String nombreCompleto) {
        NombreCompleto = nombreCompleto;
    }

    public String getDireccionCompleta() {
        return DireccionCompleta;
    }

    public void setDireccionCompleta(String direccionCompleta) {
        DireccionCompleta = direccionCompleta;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public Country getCountry() {
        return Country;
    }

    public void setCountry(Country country) {
        Country = country;
    }

    public CountryCallingCode getCountryCallingCode() {
        return CountryCallingCode;
    }

    public void setCountryCallingCode(CountryCallingCode countryCallingCode) {
        CountryCallingCode = countryCallingCode;
    }

    public EstatusProceso getEstatusProceso() {
        return EstatusProceso;
    }

    public void setEstatusProceso(EstatusProceso estatusProceso) {
        EstatusProceso = estatusProceso;
    }

    public String getTipoCelular() {
        return TipoCelular;
    }

    public void setTipoCelular(String tipoCelular) {
        TipoCelular = tipoCelular;
    }

    public Departamento getDepartamento() {
        return Departamento;
    }

    public void setDepartamento(Departamento departamento) {
        Departamento = departamento;
    }

    /**
     * Returns the stored list, not a copy, so callers share it with this model.
     */
    public List<ProspectoHasEjecutivos> getProspectoHasEjecutivos() {
        return ProspectoHasEjecutivos;
    }

    public void setProspectoHasEjecutivos(List<ProspectoHasEjecutivos> prospectoHasEjecutivos) {
        ProspectoHasEjecutivos = prospectoHasEjecutivos;
    }

    /**
     * Same sharing rule as the other relation lists: the returned reference is the field itself.
     */
    public List<ProspectoHasProductos> getProspectoHasProductos() {
        return ProspectoHasProductos;
    }

    public void setProspectoHasProductos(List<ProspectoHasProductos> prospectoHasProductos) {
        ProspectoHasProductos = prospectoHasProductos;
    }

    /**
     * Returns 0 when no value has been set or read from a Parcel, because the field is a
     * primitive.
     */
    public int getPhoneCallingCodeID() {
        return PhoneCallingCodeID;
    }

    public void setPhoneCallingCodeID(int phoneCallingCodeID) {
        PhoneCallingCodeID = phoneCallingCodeID;
    }

}
