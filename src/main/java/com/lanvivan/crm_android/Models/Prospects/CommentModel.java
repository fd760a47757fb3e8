/*
 * Holds one prospect comment: its ID, its text and the prospect ID. The author appears both as a
 * numeric UsuarioID and as a nested UserRedoxModel. It also has creation and modification times
 * and a CreadoPorApp value. Only an empty constructor exists, so every field starts null, or 0 for
 * UsuarioID, until a setter fills it.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class CommentModel {
  private String ComentarioProspectoID;
  private String Descripcion;
  private String ProspectoID;
  /**
   * Usuario and UsuarioID are stored independently. Setting one does not update the other, so they
   * can disagree.
   */
  private UserRedoxModel Usuario;
  private int UsuarioID;
  /**
   * Both dates stay as strings, and nothing in this class parses or compares them.
   */
  private String FechaCreacion;
  private String FechaModificacion;
  /**
   * A String rather than a boolean, so any text is accepted as it is.
   */
  private String CreadoPorApp;


  public UserRedoxModel getUsuario() {
    return Usuario;
  }

  public void setUsuario(UserRedoxModel usuario) {
    Usuario = usuario;
  }

  public CommentModel() {
  }

  public String getComentarioProspectoID() {
    return ComentarioProspectoID;
  }

  public void setComentarioProspectoID(String comentarioProspectoID) {
    ComentarioProspectoID = comentarioProspectoID;
  }

  public String getDescripcion() {
    return Descripcion;
  }

  public void setDescripcion(String descripcion) {
    Descripcion = descripcion;
  }

  public String getProspectoID() {
    return ProspectoID;
  }

  public void setProspectoID(String prospectoID) {
    ProspectoID = prospectoID;
  }

  public int getUsuarioID() {
    return UsuarioID;
  }

  public void setUsuarioID(int usuarioID) {
    UsuarioID = usuarioID;
  }

  public String getFechaCreacion() {
    return FechaCreacion;
  }

  public void setFechaCreacion(String fechaCreacion) {
    FechaCreacion = fechaCreacion;
  }

  public String getFechaModificacion() {
    return FechaModificacion;
  }

  public void setFechaModificacion(String fechaModificacion) {
    FechaModificacion = fechaModificacion;
  }

  public String getCreadoPorApp() {
    return CreadoPorApp;
  }

  public void setCreadoPorApp(String creadoPorApp) {
    CreadoPorApp = creadoPorApp;
  }
}
