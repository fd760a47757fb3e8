/*
 * Holds one activity record: two integer identifiers, a name, a description, an icon, a company
 * identifier kept as text, and an enabled flag. Values enter either all at once through the
 * seven-argument constructor or one at a time through the setters after the empty constructor.
 * They are read back through matching getters, and no method checks or transforms them.
 */
package com.lanvivan.crm_android.Models.Activities;

public class ActivitiesResponse {

    private int id;
    private int TareaID;
    private String Nombre;
    private String Descripcion;
    private String Icono;
    private String CompanyID;
    /**
     * Starts as false when the empty constructor is used and no setter is called.
     */
    private boolean Habilitado;

    public ActivitiesResponse(int id, int tareaID, String nombre, String descripcion, String icono, String companyID, boolean habilitado) {
        this.id = id;
        TareaID = tareaID;
        Nombre = nombre;
        Descripcion = descripcion;
        Icono = icono;
        CompanyID = companyID;
        Habilitado = habilitado;
    }

    /**
     * Leaves every field at its Java default: 0 for the two integers, null for the four strings,
     * and false for the flag.
     */
    public ActivitiesResponse() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTareaID() {
        return TareaID;
    }

    public void setTareaID(int tareaID) {
        TareaID = tareaID;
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

    public String getIcono() {
        return Icono;
    }

    public void setIcono(String icono) {
        Icono = icono;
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
}
