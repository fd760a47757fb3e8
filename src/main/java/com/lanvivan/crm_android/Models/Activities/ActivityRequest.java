/*
 * Collects the values for one activity entry: a text identifier, a date kept as text, a numeric
 * status and task number, a prospect identifier, an optional product version, notes, an optional
 * user and a prospect-executive link. Fields are plain storage with getters and setters and no
 * validation.
 */
package com.lanvivan.crm_android.Models.Activities;

public class ActivityRequest {
    private String CitaID;
    private String Fecha;
    private int Status;
    private int TareaID;
    private String ProspectoID;
    /**
     * Boxed Integer so it can be absent: it stays null unless given, whereas the int fields fall
     * back to 0.
     */
    private Integer ProductoHasVersionID;
    private String Observaciones;
    /**
     * Not set by the eight-argument constructor, so it stays null until setUsuarioID is called.
     */
    private Integer UsuarioID;
    private String ProspectoHasEjecutivoID;

    public String getProspectoHasEjecutivoID() {
        return ProspectoHasEjecutivoID;
    }

    public void setProspectoHasEjecutivoID(String prospectoHasEjecutivoID) {
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
    }

    public Integer getUsuarioID() {
        return UsuarioID;
    }

    public void setUsuarioID(Integer usuarioID) {
        UsuarioID = usuarioID;
    }

    /**
     * Fills every field except UsuarioID; the arguments follow the field declaration order with
     * that one skipped, so the prospect-executive link comes last.
     */
    public ActivityRequest(String citaID, String fecha, int status, int tareaID, String prospectoID, Integer productoHasVersionID, String observaciones, String prospectoHasEjecutivoID) {
        CitaID = citaID;
        Fecha = fecha;
        Status = status;
        TareaID = tareaID;
        ProspectoID = prospectoID;
        ProductoHasVersionID = productoHasVersionID;
        Observaciones = observaciones;
        ProspectoHasEjecutivoID = prospectoHasEjecutivoID;
    }

    /**
     * Leaves the two int fields at 0 and every object field, including both Integer ones, null.
     */
    public ActivityRequest() {

    }

    public String getCitaID() {
        return CitaID;
    }

    public void setCitaID(String citaID) {
        CitaID = citaID;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getTareaID() {
        return TareaID;
    }

    public void setTareaID(int tareaID) {
        TareaID = tareaID;
    }

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }

    public Integer getProductoHasVersionID() {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(Integer productoHasVersionID) {
        ProductoHasVersionID = productoHasVersionID;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String observaciones) {
        Observaciones = observaciones;
    }
}
