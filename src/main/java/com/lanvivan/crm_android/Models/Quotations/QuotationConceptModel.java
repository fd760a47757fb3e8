/*
 * Holds one line of a quotation: a description, unit price, quantity and discount, the IDs of the
 * line itself and of the owning quotation, and the product version it refers to. That version is
 * kept both as an int ID and as a nested object. The class only stores values and computes no line
 * total from price, quantity and discount.
 */
package com.lanvivan.crm_android.Models.Quotations;

import com.lanvivan.crm_android.Models.Prospects.ProductoHasVersion;

public class QuotationConceptModel
{
    private String ConceptoMembresiaID;
    private String Descripcion;
    private double PrecioUnitario;
    /**
     * Quantity is a double, so fractional amounts such as 1.5 can be stored.
     */
    private double Cantidad;
    private double Descuento;
    private String CotizacionMembresiaID;
    private int ProductoHasVersionID;
    private ProductoHasVersion ProductoHasVersion;

    public String getConceptoMembresiaID() {
        return ConceptoMembresiaID;
    }

    public void setConceptoMembresiaID(String conceptoMembresiaID) {
        ConceptoMembresiaID = conceptoMembresiaID;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public double getPrecioUnitario() {
        return PrecioUnitario;
    }

    public void setPrecioUnitario(double precioUnitario) {
        PrecioUnitario = precioUnitario;
    }

    public double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(double cantidad) {
        Cantidad = cantidad;
    }

    public double getDescuento() {
        return Descuento;
    }

    public void setDescuento(double descuento) {
        Descuento = descuento;
    }

    public String getCotizacionMembresiaID() {
        return CotizacionMembresiaID;
    }

    public void setCotizacionMembresiaID(String cotizacionMembresiaID) {
        CotizacionMembresiaID = cotizacionMembresiaID;
    }

    public int getProductoHasVersionID() {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(int productoHasVersionID) {
        ProductoHasVersionID = productoHasVersionID;
    }

    public com.lanvivan.crm_android.Models.Prospects.ProductoHasVersion getProductoHasVersion() {
        return ProductoHasVersion;
    }

    public void setProductoHasVersion(com.lanvivan.crm_android.Models.Prospects.ProductoHasVersion productoHasVersion) {
        ProductoHasVersion = productoHasVersion;
    }
}
