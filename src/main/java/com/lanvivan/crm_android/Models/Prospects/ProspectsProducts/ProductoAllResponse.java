/*
 * Describes one product: its identifier, descriptive text fields, owning company, an enabled flag,
 * the list of its versions and a selection flag. The class only stores values and checks or
 * derives none of them. The versions list is held by reference, exactly as passed in.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectsProducts;

import java.util.List;

public class ProductoAllResponse
{
    /**
     * Each ProductoHasVersiones carries its own ProductoID, but nothing here ties those IDs to
     * this object's ProductoID. The list is null on an instance built with the no-arg constructor.
     */
    private List<ProductoHasVersiones> ProductoHasVersiones;
    private int ProductoID;
    private String Nombre;
    private String Descripcion;
    private String Tipo;
    private String SKU;
    private String Linea;
    private String Marca;
    private String Modelo;
    private String CompanyID;
    private boolean Habilitado;
    /**
     * The getter is isSelected() and the setter is setSelected(), so selection can be toggled
     * without touching the product data.
     */
    private boolean isSelected;

    /**
     * Leaves every field at its Java default (null, 0 or false), so an instance can be filled
     * later through the setters.
     */
    public ProductoAllResponse()
    {
    }

    /**
     * Assigns all twelve fields directly, in parameter order. The list argument is stored, not
     * copied.
     */
    public ProductoAllResponse(List<ProductoHasVersiones> productoHasVersiones, int productoID, String nombre, String descripcion, String tipo, String SKU, String linea, String marca, String modelo, String companyID, boolean habilitado, boolean isSelected)
    {
        ProductoHasVersiones = productoHasVersiones;
        ProductoID = productoID;
        Nombre = nombre;
        Descripcion = descripcion;
        Tipo = tipo;
        this.SKU = SKU;
        Linea = linea;
        Marca = marca;
        Modelo = modelo;
        CompanyID = companyID;
        Habilitado = habilitado;
        this.isSelected = isSelected;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's versions.
     */
    public List<ProductoHasVersiones> getProductoHasVersiones() {
        return ProductoHasVersiones;
    }

    public void setProductoHasVersiones(List<ProductoHasVersiones> productoHasVersiones) {
        ProductoHasVersiones = productoHasVersiones;
    }

    public int getProductoID() {
        return ProductoID;
    }

    public void setProductoID(int productoID) {
        ProductoID = productoID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getLinea() {
        return Linea;
    }

    public void setLinea(String linea) {
        Linea = linea;
    }

    public String getMarca() {
        return Marca;
    }

    public void setMarca(String marca) {
        Marca = marca;
    }

    public String getModelo() {
        return Modelo;
    }

    public void setModelo(String modelo) {
        Modelo = modelo;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public boolean isHabilitado() {
        return Habilitado;
    }

    public void setHabilitado(boolean habilitado) {
        Habilitado = habilitado;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
