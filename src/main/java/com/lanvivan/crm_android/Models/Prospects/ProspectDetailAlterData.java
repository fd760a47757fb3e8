/*
 * Holds the full detail of one prospect: flat fields for name, tax and address parts, contact
 * data, status and milestone date strings, and country and phone codes, plus nested objects and
 * lists for branch, status, department, executives, products, appointments, quotations, contacts
 * and tags. Getters and setters read and replace fields directly, with no validation and no
 * derived values. The Parcelable part lets an instance move between Android components.
 * writeToParcel writes field values in one fixed sequence, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in exactly that sequence. Nested objects and lists are
 * handed to their own CREATORs.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvivan.crm_android.Models.Contacto.ContactCellType;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterAppointment;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterContact;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterExecutive;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterProduct;
import com.lanvivan.crm_android.Models.Quotations.QuotationModel;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;

import java.util.List;

public class ProspectDetailAlterData implements Parcelable {

    private String ProspectoID;
    private String Tratamiento;
    private String Nombre;
    private String Apellidos;
    private String RazonSocial;
    private String RFC;
    private String Calle;
    private String Colonia;
    private String NumeroInterior;
    /**
     * CanalID, CountryID, TipoPersona and the other int fields cannot be null. A field that was
     * never set reads as 0, and that 0 is what gets parcelled.
     */
    private int CanalID;
    private String NumeroExterior;
    private String Ciudad;
    private String Estado;
    private int CountryID;
    private String CodigoPostal;
    private int TipoPersona;
    private String Email;
    private String NombreContacto;
    private String ApellidosContacto;
    private String Telefono;
    private int TipoTelefono;
    private int Habilitado;
    private int CatalogoSectorID;
    private int ClasificacionProspectoID;
    /**
     * EstatusProcesoID, DepartamentoID, TipoCelularID, CountryID and CountryCallingCodeID each sit
     * beside a nested object of the matching kind. Each ID and its object are stored and parcelled
     * separately, so setting one never updates the other.
     */
    private String EstatusProcesoID;
    /**
     * FechaRegistro and the milestone dates after it are plain strings, so nothing here parses
     * them, checks their format or orders them.
     */
    private String FechaRegistro;
    private String FechaContacto;
    private String FechaGestionOportunidad;
    private String FechaPresentacionOferta;
    private String FechaCierreOferta;
    private String FechaFacturado;
    /**
     * Exposed as isClient/setClient rather than isIsClient, and parcelled as a single byte.
     */
    private boolean IsClient;
    private String Birthday;
    private String TelefonoCelular;
    private String CallingCode;
    private String TipoCelularID;
    /**
     * Boxed Integer, unlike the int IDs, so it can be null to mean no value; writeToParcel keeps
     * that null with a leading presence byte.
     */
    private Integer CountryCallingCodeID;
    private String Cargo;
    private String DepartamentoID;

    private String PRO_PHONE_EXTENSION;

    /**
     * NombreCompleto and DireccionCompleta are stored values, not computed here. Changing Nombre,
     * Apellidos or the address parts leaves them as they were.
     */
    private String NombreCompleto;

    private String DireccionCompleta;

    private String CompanyID;

    private String Company;

    /**
     * Country, CountryCallingCode and Departamento share their field names with their types. In a
     * type position like this one the name still means the class, so no qualification is needed.
     */
    private Country Country;

    private CountryCallingCode CountryCallingCode;

    /**
     * The branch object is declared here but is the first value written to and read from the
     * parcel.
     */
    private CompanyBranchModel Sucursal;

    private com.lanvivan.crm_android.Models.Prospects.EstatusProceso EstatusProceso;

    private com.lanvivan.crm_android.Models.Contacto.ContactCellType TipoCelular;

    private Departamento Departamento;

    /**
     * ProspectoHasEjecutivos/ProspectoHasProductos and Ejecutivos/Productos are separate lists
     * held side by side. No method here keeps one pair in step with the other.
     */
    private List<ProspectoHasEjecutivos> ProspectoHasEjecutivos;

    private List<ProspectoHasProductos> ProspectoHasProductos;

    private List<ProspectAlterExecutive> Ejecutivos;

    private List<ProspectAlterProduct> Productos;

    private List<ProspectAlterAppointment> Citas;

    /**
     * Plain int, so unlike CountryCallingCodeID it has no null state; it is 0 when unset.
     */
    private int PhoneCallingCodeID;

    private String OtroNombreDepartamento;

    private List<QuotationModel> CotizacionesMembresia;

    private List<ProspectAlterContact> Contactos;

    private List<ProspectHasTags> ProspectHasTags;

    /**
     * Returns the stored list reference itself, so adding or removing through it changes this
     * object. It is null until set, or after reading a parcel that held a null list.
     */
    public List<com.lanvivan.crm_android.Models.Prospects.ProspectHasTags> getProspectHasTags() {
        return ProspectHasTags;
    }

    public void setProspectHasTags(List<com.lanvivan.crm_android.Models.Prospects.ProspectHasTags> prospectHasTags) {
        ProspectHasTags = prospectHasTags;
    }

    public String getOtroNombreDepartamento() {
        return OtroNombreDepartamento;
    }

    public void setOtroNombreDepartamento(String otroNombreDepartamento) {
        OtroNombreDepartamento = otroNombreDepartamento;
    }

    public int getPhoneCallingCodeID() {
        return PhoneCallingCodeID;
    }

    public void setPhoneCallingCodeID(int phoneCallingCodeID) {
        PhoneCallingCodeID = phoneCallingCodeID;
    }

    /**
     * Leaves every reference field null, every int 0 and IsClient false; callers fill it through
     * the setters.
     */
    public ProspectDetailAlterData(){}

    public CompanyBranchModel getSucursal() {
        return Sucursal;
    }

    public void setSucursal(CompanyBranchModel sucursal) {
        Sucursal = sucursal;
    }

    /**
     * May return null, and unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getCountryCallingCodeID() {
        return CountryCallingCodeID;
    }

    public void setCountryCallingCodeID(Integer countryCallingCodeID) {
        CountryCallingCodeID = countryCallingCodeID;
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

    public boolean isClient() {
        return IsClient;
    }

    public void setClient(boolean client) {
        IsClient = client;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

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

    public String getDepartamentoID() {
        return DepartamentoID;
    }

    public void setDepartamentoID(String departamentoID) {
        DepartamentoID = departamentoID;
    }

    public String getPRO_PHONE_EXTENSION() {
        return PRO_PHONE_EXTENSION;
    }

    public void setPRO_PHONE_EXTENSION(String PRO_PHONE_EXTENSION) {
        this.PRO_PHONE_EXTENSION = PRO_PHONE_EXTENSION;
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

    public com.lanvivan.crm_android.Models.Prospects.EstatusProceso getEstatusProceso() {
        return EstatusProceso;
    }

    public void setEstatusProceso(com.lanvivan.crm_android.Models.Prospects.EstatusProceso estatusProceso) {
        EstatusProceso = estatusProceso;
    }

    public com.lanvivan.crm_android.Models.Contacto.ContactCellType getTipoCelular() {
        return TipoCelular;
    }

    public void setTipoCelular(com.lanvivan.crm_android.Models.Contacto.ContactCellType tipoCelular) {
        TipoCelular = tipoCelular;
    }

    public Departamento getDepartamento() {
        return Departamento;
    }

    public void setDepartamento(Departamento departamento) {
        Departamento = departamento;
    }

    public List<com.lanvivan.crm_android.Models.Prospects.ProspectoHasEjecutivos> getProspectoHasEjecutivos() {
        return ProspectoHasEjecutivos;
    }

    public void setProspectoHasEjecutivos(List<com.lanvivan.crm_android.Models.Prospects.ProspectoHasEjecutivos> prospectoHasEjecutivos) {
        ProspectoHasEjecutivos = prospectoHasEjecutivos;
    }

    public List<com.lanvivan.crm_android.Models.Prospects.ProspectoHasProductos> getProspectoHasProductos() {
        return ProspectoHasProductos;
    }

    public void setProspectoHasProductos(List<com.lanvivan.crm_android.Models.Prospects.ProspectoHasProductos> prospectoHasProductos) {
        ProspectoHasProductos = prospectoHasProductos;
    }

    public List<QuotationModel> getCotizacionesMembresia() {
        return CotizacionesMembresia;
    }

    public void setCotizacionesMembresia(List<QuotationModel> cotizacionesMembresia) {
        CotizacionesMembresia = cotizacionesMembresia;
    }

    public List<ProspectAlterContact> getContactos() {
        return Contactos;
    }

    public void setContactos(List<ProspectAlterContact> contactos) {
        Contactos = contactos;
    }

    public List<ProspectAlterExecutive> getEjecutivos() {
        return Ejecutivos;
    }

    public void setEjecutivos(List<ProspectAlterExecutive> ejecutivos) {
        Ejecutivos = ejecutivos;
    }

    public List<ProspectAlterProduct> getProductos() {
        return Productos;
    }

    public void setProductos(List<ProspectAlterProduct> productos) {
        Productos = productos;
    }

    public List<ProspectAlterAppointment> getCitas() {
        return Citas;
    }

    public void setCitas(List<ProspectAlterAppointment> citas) {
        Citas = citas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first, ahead of ProspectoID, matching the first read in the Parcel constructor.
        dest.writeParcelable(this.Sucursal, flags);
        dest.writeString(this.ProspectoID);
        dest.writeString(this.Tratamiento);
        dest.writeString(this.Nombre);
        dest.writeString(this.Apellidos);
        dest.writeString(this.RazonSocial);
        dest.writeString(this.RFC);
        dest.writeString(this.Calle);
        dest.writeString(this.Colonia);
        dest.writeString(this.NumeroInterior);
        dest.writeInt(this.CanalID);
        dest.writeString(this.NumeroExterior);
        dest.writeString(this.Ciudad);
        dest.writeString(this.Estado);
        dest.writeInt(this.CountryID);
        dest.writeString(this.CodigoPostal);
        dest.writeInt(this.TipoPersona);
        dest.writeString(this.Email);
        dest.writeString(this.NombreContacto);
        dest.writeString(this.ApellidosContacto);
        dest.writeString(this.Telefono);
        dest.writeInt(this.TipoTelefono);
        dest.writeInt(this.Habilitado);
        dest.writeInt(this.CatalogoSectorID);
        dest.writeInt(this.ClasificacionProspectoID);
        dest.writeString(this.EstatusProcesoID);
        dest.writeString(this.FechaRegistro);
        dest.writeString(this.FechaContacto);
        dest.writeString(this.FechaGestionOportunidad);
        dest.writeString(this.FechaPresentacionOferta);
        dest.writeString(this.FechaCierreOferta);
        dest.writeString(this.FechaFacturado);
        // The flag goes out as byte 1 or 0 and is read back as nonzero-means-true.
        dest.writeByte(this.IsClient ? (byte) 1 : (byte) 0);
        dest.writeString(this.Birthday);
        dest.writeString(this.TelefonoCelular);
        dest.writeString(this.CallingCode);
        dest.writeString(this.TipoCelularID);
        // A presence byte comes before the value so that null survives the trip. Null writes just
        // 0, while 52 writes 1 and then the int 52; the reader checks that byte before reading any
        // int.
        if (this.CountryCallingCodeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.CountryCallingCodeID);
        }
        dest.writeString(this.Cargo);
        dest.writeString(this.DepartamentoID);
        dest.writeString(this.PRO_PHONE_EXTENSION);
        dest.writeString(this.NombreCompleto);
        dest.writeString(this.DireccionCompleta);
        dest.writeString(this.CompanyID);
        dest.writeString(this.Company);
        // writeParcelable records the object's class name before its contents and accepts null,
        // which the matching readParcelable returns as null. The flags pass down to the nested
        // writer.
        dest.writeParcelable(this.Country, flags);
        dest.writeParcelable(this.CountryCallingCode, flags);
        dest.writeParcelable(this.EstatusProceso, flags);
        dest.writeParcelable(this.TipoCelular, flags);
        dest.writeParcelable(this.Departamento, flags);
        // writeTypedList writes a count and then each element without its class name, so the
        // reader must name the element CREATOR itself. A null list writes -1 and reads back as
        // null.
        dest.writeTypedList(this.ProspectoHasEjecutivos);
        dest.writeTypedList(this.ProspectoHasProductos);
        dest.writeTypedList(this.Ejecutivos);
        dest.writeTypedList(this.Productos);
        dest.writeTypedList(this.Citas);
        // Comes after the five lists, so its read must also follow the five createTypedArrayList
        // calls.
        dest.writeInt(this.PhoneCallingCodeID);
        dest.writeString(this.OtroNombreDepartamento);
        // Last value written; the constructor's final read matches it.
        dest.writeTypedList(this.ProspectHasTags);
    }

    /**
     * Called through CREATOR. Each read mirrors one write in writeToParcel, in the same order and
     * with the same type.
     */
    protected ProspectDetailAlterData(Parcel in) {
        // The class loader lets readParcelable load the class whose name was written ahead of the
        // object.
        this.Sucursal = in.readParcelable(CompanyBranchModel.class.getClassLoader());
        this.ProspectoID = in.readString();
        this.Tratamiento = in.readString();
        this.Nombre = in.readString();
        this.Apellidos = in.readString();
        this.RazonSocial = in.readString();
        this.RFC = in.readString();
        this.Calle = in.readString();
        this.Colonia = in.readString();
        this.NumeroInterior = in.readString();
        // Read as an int between strings, exactly where writeToParcel wrote CanalID. A readString
        // in its place would shift every later value.
        this.CanalID = in.readInt();
        this.NumeroExterior = in.readString();
        this.Ciudad = in.readString();
        this.Estado = in.readString();
        this.CountryID = in.readInt();
        this.CodigoPostal = in.readString();
        this.TipoPersona = in.readInt();
        this.Email = in.readString();
        this.NombreContacto = in.readString();
        this.ApellidosContacto = in.readString();
        this.Telefono = in.readString();
        this.TipoTelefono = in.readInt();
        this.Habilitado = in.readInt();
        this.CatalogoSectorID = in.readInt();
        this.ClasificacionProspectoID = in.readInt();
        this.EstatusProcesoID = in.readString();
        this.FechaRegistro = in.readString();
        this.FechaContacto = in.readString();
        this.FechaGestionOportunidad = in.readString();
        this.FechaPresentacionOferta = in.readString();
        this.FechaCierreOferta = in.readString();
        this.FechaFacturado = in.readString();
        // Any nonzero byte counts as true, matching the 1 written for true.
        this.IsClient = in.readByte() != 0;
        this.Birthday = in.readString();
        this.TelefonoCelular = in.readString();
        this.CallingCode = in.readString();
        this.TipoCelularID = in.readString();
        // 0 is the marker written for null, so no int follows it.
        if (in.readByte() == 0) {
            this.CountryCallingCodeID = null;
        } else {
            this.CountryCallingCodeID = in.readInt();
        }
        this.Cargo = in.readString();
        this.DepartamentoID = in.readString();
        this.PRO_PHONE_EXTENSION = in.readString();
        this.NombreCompleto = in.readString();
        this.DireccionCompleta = in.readString();
        this.CompanyID = in.readString();
        this.Company = in.readString();
        // Nested objects are read in the order they were written: Country, CountryCallingCode,
        // EstatusProceso, TipoCelular, Departamento.
        this.Country = in.readParcelable(Country.class.getClassLoader());
        this.CountryCallingCode = in.readParcelable(CountryCallingCode.class.getClassLoader());
        this.EstatusProceso = in.readParcelable(EstatusProceso.class.getClassLoader());
        this.TipoCelular = in.readParcelable(ContactCellType.class.getClassLoader());
        this.Departamento = in.readParcelable(Departamento.class.getClassLoader());
        // Fully qualified because a bare ProspectoHasEjecutivos here would name the List field,
        // which has no CREATOR, rather than the class.
        this.ProspectoHasEjecutivos = in.createTypedArrayList(com.lanvivan.crm_android.Models.Prospects.ProspectoHasEjecutivos.CREATOR);
        this.ProspectoHasProductos = in.createTypedArrayList(com.lanvivan.crm_android.Models.Prospects.ProspectoHasProductos.CREATOR);
        this.Ejecutivos = in.createTypedArrayList(ProspectAlterExecutive.CREATOR);
        this.Productos = in.createTypedArrayList(ProspectAlterProduct.CREATOR);
        this.Citas = in.createTypedArrayList(ProspectAlterAppointment.CREATOR);
        this.PhoneCallingCodeID = in.readInt();
        this.OtroNombreDepartamento = in.readString();
        // Qualified for the same reason: the field ProspectHasTags would hide the class of that
        // name.
        this.ProspectHasTags = in.createTypedArrayList(com.lanvivan.crm_android.Models.Prospects.ProspectHasTags.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ProspectDetailAlterData> CREATOR = new Creator<ProspectDetailAlterData>() {
        @Override
        public ProspectDetailAlterData createFromParcel(Parcel source) {
            return new ProspectDetailAlterData(source);
        }

        @Override
        public ProspectDetailAlterData[] newArray(int size) {
            return new ProspectDetailAlterData[size];
        }
    };
}
