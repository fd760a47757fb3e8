/*
 * Describes one quotation for a prospect. It holds the identifiers and number, dates, version,
 * discount and total, body and notes, closing and invoicing status with their dates and file URLs,
 * the contact, the list of concept lines and an optional parent quotation. It is a plain holder:
 * Total, Descuento and DaysUntilExpire are stored as given and never recomputed from the concept
 * lines or the dates. Nested objects, the concept list included, are held by reference.
 */
package com.lanvivan.crm_android.Models.Quotations;

import java.util.List;

public class QuotationModel
{
    private String CotizacionMembresiaID;
    private String ProspectoID;
    /**
     * The parent quotation's ID is kept separately from the nested CotizacionPadre, and nothing
     * here keeps the two consistent.
     */
    private String CotizacionPadreID;
    /**
     * Every date in this class is a raw string, and no parsing or comparison of them happens here.
     */
    private String FechaCotizacion;
    private double Descuento;
    private int Version;
    /**
     * The selection flag is an int rather than a boolean, as are Cerrada and Facturada. A no-arg
     * instance holds 0, and the class accepts any int.
     */
    private int IsSelected;
    private String FechaExpiracion;
    private String Cuerpo;
    private String Notas;
    /**
     * The closing state is an int, with its date in FechaCierre and its file location in
     * URLArchivoCierre. Setting one does not update the others.
     */
    private int Cerrada;
    private String FechaCierre;
    private String URLArchivoCierre;
    /**
     * The invoicing state is an int, paired with FechaFacturada, URLArchivoFacturada and
     * NumeroFactura, which are likewise independent fields.
     */
    private int Facturada;
    private String FechaFacturada;
    private String URLArchivoFacturada;
    private String NumeroFactura;
    private String ContactoID;
    private String NumeroCotizacion;
    /**
     * The total is a double stored as received, not summed from Conceptos. With two concept lines
     * of 100.0 each, the field still holds whatever was set, not 200.0.
     */
    private double Total;
    /**
     * This field has the same type as the class, so a parent quotation can nest its own parent in
     * turn, to any depth.
     */
    private QuotationModel CotizacionPadre;
    /**
     * The concept lines may be null on a no-arg instance. The getter hands back this same list, so
     * edits made through it change this object.
     */
    private List<QuotationConceptModel> Conceptos;
    private QuotationContactModel Contacto;
    private String FechaCreacion;
    /**
     * Days left before expiry, as a double that allows fractional values such as 2.5. It is set
     * directly and not derived from FechaExpiracion here.
     */
    private double DaysUntilExpire;


    /**
     * Leaves every reference null and every number 0, so getConceptos() returns null until a list
     * is set.
     */
    public QuotationModel()
    {
    }

    /**
     * Assigns all twenty-five arguments to fields in declaration order. Many neighbouring
     * parameters share the String or int type, so the compiler cannot catch two of them passed in
     * swapped positions.
     */
    public QuotationModel(String cotizacionMembresiaID, String prospectoID, String cotizacionPadreID, String fechaCotizacion, double descuento, int version, int isSelected, String fechaExpiracion, String cuerpo, String notas, int cerrada, String fechaCierre, String URLArchivoCierre, int facturada, String fechaFacturada, String URLArchivoFacturada, String numeroFactura, String contactoID, String numeroCotizacion, double total, QuotationModel cotizacionPadre, List<QuotationConceptModel> conceptos, QuotationContactModel contacto, String fechaCreacion, double daysUntilExpire)
    {
        CotizacionMembresiaID = cotizacionMembresiaID;
        ProspectoID = prospectoID;
        CotizacionPadreID = cotizacionPadreID;
        FechaCotizacion = fechaCotizacion;
        Descuento = descuento;
        Version = version;
        IsSelected = isSelected;
        FechaExpiracion = fechaExpiracion;
        Cuerpo = cuerpo;
        Notas = notas;
        Cerrada = cerrada;
        FechaCierre = fechaCierre;
        this.URLArchivoCierre = URLArchivoCierre;
        Facturada = facturada;
        FechaFacturada = fechaFacturada;
        this.URLArchivoFacturada = URLArchivoFacturada;
        NumeroFactura = numeroFactura;
        ContactoID = contactoID;
        NumeroCotizacion = numeroCotizacion;
        Total = total;
        CotizacionPadre = cotizacionPadre;
        Conceptos = conceptos;
        Contacto = contacto;
        FechaCreacion = fechaCreacion;
        DaysUntilExpire = daysUntilExpire;
    }

    public String getCotizacionMembresiaID() {
        return CotizacionMembresiaID;
    }

    public void setCotizacionMembresiaID(String cotizacionMembresiaID) {
        CotizacionMembresiaID = cotizacionMembresiaID;
    }

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }

    public String getCotizacionPadreID() {
        return CotizacionPadreID;
    }

    public void setCotizacionPadreID(String cotizacionPadreID) {
        CotizacionPadreID = cotizacionPadreID;
    }

    public String getFechaCotizacion() {
        return FechaCotizacion;
    }

    public void setFechaCotizacion(String fechaCotizacion) {
        FechaCotizacion = fechaCotizacion;
    }

    public double getDescuento() {
        return Descuento;
    }

    public void setDescuento(double descuento) {
        Descuento = descuento;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public int getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(int isSelected) {
        IsSelected = isSelected;
    }

    public String getFechaExpiracion() {
        return FechaExpiracion;
    }

    public void setFechaExpiracion(String fechaExpiracion) {
        FechaExpiracion = fechaExpiracion;
    }

    public String getCuerpo() {
        return Cuerpo;
    }

    public void setCuerpo(String cuerpo) {
        Cuerpo = cuerpo;
    }

    public String getNotas() {
        return Notas;
    }

    public void setNotas(String notas) {
        Notas = notas;
    }

    public int getCerrada() {
        return Cerrada;
    }

    public void setCerrada(int cerrada) {
        Cerrada = cerrada;
    }

    public String getFechaCierre() {
        return FechaCierre;
    }

    public void setFechaCierre(String fechaCierre) {
        FechaCierre = fechaCierre;
    }

    public String getURLArchivoCierre() {
        return URLArchivoCierre;
    }

    public void setURLArchivoCierre(String URLArchivoCierre) {
        this.URLArchivoCierre = URLArchivoCierre;
    }

    public int getFacturada() {
        return Facturada;
    }

    public void setFacturada(int facturada) {
        Facturada = facturada;
    }

    public String getFechaFacturada() {
        return FechaFacturada;
    }

    public void setFechaFacturada(String fechaFacturada) {
        FechaFacturada = fechaFacturada;
    }

    public String getURLArchivoFacturada() {
        return URLArchivoFacturada;
    }

    public void setURLArchivoFacturada(String URLArchivoFacturada) {
        this.URLArchivoFacturada = URLArchivoFacturada;
    }

    public String getNumeroFactura() {
        return NumeroFactura;
    }

    public void setNumeroFactura(String numeroFactura) {
        NumeroFactura = numeroFactura;
    }

    public String getContactoID() {
        return ContactoID;
    }

    public void setContactoID(String contactoID) {
        ContactoID = contactoID;
    }

    public String getNumeroCotizacion() {
        return NumeroCotizacion;
    }

    public void setNumeroCotizacion(String numeroCotizacion) {
        NumeroCotizacion = numeroCotizacion;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public com.lanvivan.crm_android.Models.Quotations.QuotationModel getCotizacionPadre() {
        return CotizacionPadre;
    }

    public void setCotizacionPadre(com.lanvivan.crm_android.Models.Quotations.QuotationModel cotizacionPadre) {
        CotizacionPadre = cotizacionPadre;
    }

    public List<QuotationConceptModel> getConceptos() {
        return Conceptos;
    }

    public void setConceptos(List<QuotationConceptModel> conceptos) {
        Conceptos = conceptos;
    }

    public QuotationContactModel getContacto() {
        return Contacto;
    }

    public void setContacto(QuotationContactModel contacto) {
        Contacto = contacto;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public double getDaysUntilExpire() {
        return DaysUntilExpire;
    }

    public void setDaysUntilExpire(double daysUntilExpire) {
        DaysUntilExpire = daysUntilExpire;
    }
}
