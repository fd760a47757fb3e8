/*
 * Holds a department record with an extra integer id alongside the department number and name.
 * Unlike ContactDepartament it is not Parcelable, and its fields are only stored and returned
 * through the constructors, getters and setters.
 */
package com.lanvivan.crm_android.Models.Contacto;

public class ContactDepartmentModel {

    private int id;
    private int DepartamentoID;
    private String Nombre;

    public ContactDepartmentModel() {

    }

    public ContactDepartmentModel(int id, int departamentoID, String nombre) {
        this.id = id;
        DepartamentoID = departamentoID;
        Nombre = nombre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDepartamentoID() {
        return DepartamentoID;
    }

    public void setDepartamentoID(int departamentoID) {
        DepartamentoID = departamentoID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

}
