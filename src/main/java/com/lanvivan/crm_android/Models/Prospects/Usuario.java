/*
 * A full user profile: identity and contact text, language and company, who created or updated it,
 * and lists of related users. All of it moves between Android components as a Parcelable.
 * writeToParcel walks the 24 fields in one fixed order and the protected Parcel constructor reads
 * them in the same order, with CREATOR as the entry point. Parcelling recurses through the nested
 * records: each nested Usuario, and each element of the two lists, is written and read by these
 * same two methods. Nested Idioma and Company objects use their own Parcelable code. Apart from
 * the parcel code, the methods are plain accessors that store and return references without
 * checks.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Usuario implements Parcelable {
    //region Properties
    private int UsuarioID;
    private String Nombre;
    private String ApellidoPaterno;
    private String ApellidoMaterno;
    private String Email;
    private String Tipo;
    private String IdiomaID;
    private String Habilitado;
    private String ProfileImage;
    private String NombreCompleto;
    private String CompanyID;
    /**
     * A field named like its type: Idioma, Company and Usuario here are both field names and class
     * names.
     */
    private Idioma Idioma;
    /**
     * Holds another Usuario, so a user's updater, and that updater's own updater, are parcelled as
     * nested levels beneath it.
     */
    private Usuario ActualizadoPor;
    private Company Company;
    private Usuario CreadoPor;
    /**
     * Lists of further users. When parcelled, each element is written in full, including its own
     * nested users and lists.
     */
    private List<Usuario> WereCreated;
    private List<Usuario> WereUpdated;
    private String BlobProfileImage;
    private String DashboardCoordinates;
    /**
     * Kept as text here, unlike the boolean isPrincipal in ProspectoHasEjecutivos, and parcelled
     * with writeString.
     */
    private String IsPrincipal;
    private String USU_CREATED;
    private String USU_CREATED_BY;
    private String USU_UPDATED;
    private String USU_UPDATED_BY;

    //endregion

    //region Builder
    public Usuario(){}
    //endregion

    //region Getter & Setter
    public int getUsuarioID() {
        return UsuarioID;
    }

    public void setUsuarioID(int usuarioID) {
        UsuarioID = usuarioID;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getIdiomaID() {
        return IdiomaID;
    }

    public void setIdiomaID(String idiomaID) {
        IdiomaID = idiomaID;
    }

    public String getHabilitado() {
        return Habilitado;
    }

    public void setHabilitado(String habilitado) {
        Habilitado = habilitado;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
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

    public com.lanvivan.crm_android.Models.Prospects.Idioma getIdioma() {
        return Idioma;
    }

    public void setIdioma(com.lanvivan.crm_android.Models.Prospects.Idioma idioma) {
        Idioma = idioma;
    }

    public Usuario getActualizadoPor() {
        return ActualizadoPor;
    }

    public void setActualizadoPor(Usuario actualizadoPor) {
        ActualizadoPor = actualizadoPor;
    }

    public com.lanvivan.crm_android.Models.Prospects.Company getCompany() {
        return Company;
    }

    public void setCompany(com.lanvivan.crm_android.Models.Prospects.Company company) {
        Company = company;
    }

    public Usuario getCreadoPor() {
        return CreadoPor;
    }

    public void setCreadoPor(Usuario creadoPor) {
        CreadoPor = creadoPor;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this user's state.
     */
    public List<Usuario> getWereCreated() {
        return WereCreated;
    }

    public void setWereCreated(List<Usuario> wereCreated) {
        WereCreated = wereCreated;
    }

    public List<Usuario> getWereUpdated() {
        return WereUpdated;
    }

    public void setWereUpdated(List<Usuario> wereUpdated) {
        WereUpdated = wereUpdated;
    }

    public String getBlobProfileImage() {
        return BlobProfileImage;
    }

    public void setBlobProfileImage(String blobProfileImage) {
        BlobProfileImage = blobProfileImage;
    }

    public String getDashboardCoordinates() {
        return DashboardCoordinates;
    }

    public void setDashboardCoordinates(String dashboardCoordinates) {
        DashboardCoordinates = dashboardCoordinates;
    }

    public String getIsPrincipal() {
        return IsPrincipal;
    }

    public void setIsPrincipal(String isPrincipal) {
        IsPrincipal = isPrincipal;
    }

    public String getUSU_CREATED() {
        return USU_CREATED;
    }

    public void setUSU_CREATED(String USU_CREATED) {
        this.USU_CREATED = USU_CREATED;
    }

    public String getUSU_CREATED_BY() {
        return USU_CREATED_BY;
    }

    public void setUSU_CREATED_BY(String USU_CREATED_BY) {
        this.USU_CREATED_BY = USU_CREATED_BY;
    }

    public String getUSU_UPDATED() {
        return USU_UPDATED;
    }

    public void setUSU_UPDATED(String USU_UPDATED) {
        this.USU_UPDATED = USU_UPDATED;
    }

    public String getUSU_UPDATED_BY() {
        return USU_UPDATED_BY;
    }

    public void setUSU_UPDATED_BY(String USU_UPDATED_BY) {
        this.USU_UPDATED_BY = USU_UPDATED_BY;
    }
    //endregion

    //region Parcelable Implementation
    public Usuario(int usuarioID, String nombre, String apellidoPaterno, String apellidoMaterno,
                   String email, String tipo, String idiomaID, String habilitado,
                   String profileImage, String nombreCompleto, String companyID,
                   com.lanvivan.crm_android.Models.Prospects.Idioma idioma,
                   Usuario actualizadoPor,
                   com.lanvivan.crm_android.Models.Prospects.Company company,
                   Usuario creadoPor, List<Usuario> wereCreated,
                   List<Usuario> wereUpdated, String blobProfileImage,
                   String dashboardCoordinates, String isPrincipal, String USU_CREATED, String USU_CREATED_BY, String USU_UPDATED, String USU_UPDATED_BY) {
        // Assigns each of the 24 parameters to the matching field. Lists and nested objects are
        // stored by reference, so the caller and this user share them.
        this.UsuarioID = usuarioID;
        this.Nombre = nombre;
        this.ApellidoPaterno = apellidoPaterno;
        this.ApellidoMaterno = apellidoMaterno;
        this.Email = email;
        this.Tipo = tipo;
        this.IdiomaID = idiomaID;
        this.Habilitado = habilitado;
        this.ProfileImage = profileImage;
        this.NombreCompleto = nombreCompleto;
        this.CompanyID = companyID;
        this.Idioma = idioma;
        this.ActualizadoPor = actualizadoPor;
        this.Company = company;
        this.CreadoPor = creadoPor;
        this.WereCreated = wereCreated;
        this.WereUpdated = wereUpdated;
        this.BlobProfileImage = blobProfileImage;
        this.DashboardCoordinates = dashboardCoordinates;
        this.IsPrincipal = isPrincipal;
        this.USU_CREATED = USU_CREATED;
        this.USU_CREATED_BY = USU_CREATED_BY;
        this.USU_UPDATED = USU_UPDATED;
        this.USU_UPDATED_BY = USU_UPDATED_BY;
    }

    /**
     * Reads in writeToParcel's order: the int ID and ten strings, then four nested objects, then
     * the two lists, then seven strings. Any mismatch with the writer shifts every later value.
     */
    protected Usuario(Parcel in) {
        UsuarioID = in.readInt();
        Nombre = in.readString();
        ApellidoPaterno = in.readString();
        ApellidoMaterno = in.readString();
        Email = in.readString();
        Tipo = in.readString();
        IdiomaID = in.readString();
        Habilitado = in.readString();
        ProfileImage = in.readString();
        NombreCompleto = in.readString();
        CompanyID = in.readString();
        // readParcelable uses the class name recorded by writeParcelable and loads it with this
        // loader. A null written there comes back as null.
        Idioma = in.readParcelable(Idioma.class.getClassLoader());
        // Rebuilding a nested Usuario goes through its CREATOR back into this constructor, so a
        // user whose CreadoPor has its own CreadoPor is read three levels deep.
        ActualizadoPor = in.readParcelable(Usuario.class.getClassLoader());
        Company = in.readParcelable(Company.class.getClassLoader());
        CreadoPor = in.readParcelable(Usuario.class.getClassLoader());
        // Each element is rebuilt with Usuario.CREATOR, because writeTypedList stores no class
        // names. A list written as null returns null, and an empty list returns an empty
        // ArrayList.
        WereCreated = in.createTypedArrayList(Usuario.CREATOR);
        WereUpdated = in.createTypedArrayList(Usuario.CREATOR);
        BlobProfileImage = in.readString();
        DashboardCoordinates = in.readString();
        IsPrincipal = in.readString();
        USU_CREATED = in.readString();
        USU_CREATED_BY = in.readString();
        USU_UPDATED = in.readString();
        USU_UPDATED_BY = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor depends on. Any field added here
        // must be read at the same position there.
        dest.writeInt(UsuarioID);
        dest.writeString(Nombre);
        dest.writeString(ApellidoPaterno);
        dest.writeString(ApellidoMaterno);
        dest.writeString(Email);
        dest.writeString(Tipo);
        dest.writeString(IdiomaID);
        dest.writeString(Habilitado);
        dest.writeString(ProfileImage);
        dest.writeString(NombreCompleto);
        dest.writeString(CompanyID);
        // writeParcelable records the class name before the object's data, or a null marker when
        // the field is null.
        dest.writeParcelable(Idioma, flags);
        dest.writeParcelable(ActualizadoPor, flags);
        dest.writeParcelable(Company, flags);
        dest.writeParcelable(CreadoPor, flags);
        // Writes the element count and then each user in list order, so order is preserved. A null
        // list is written as a length of -1, which the reader turns back into null.
        dest.writeTypedList(WereCreated);
        dest.writeTypedList(WereUpdated);
        dest.writeString(BlobProfileImage);
        dest.writeString(DashboardCoordinates);
        dest.writeString(IsPrincipal);
        dest.writeString(USU_CREATED);
        dest.writeString(USU_CREATED_BY);
        dest.writeString(USU_UPDATED);
        dest.writeString(USU_UPDATED_BY);
    }


    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The public static CREATOR is also passed directly to createTypedArrayList above to rebuild
     * the user lists.
     */
    public static final Creator<Usuario> CREATOR = new Creator<Usuario>() {
        @Override
        public Usuario createFromParcel(Parcel in) {
            return new Usuario(in);
        }

        @Override
        public Usuario[] newArray(int size) {
            return new Usuario[size];
        }
    };

    //endregion
}
