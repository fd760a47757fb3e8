/*
 * Pairs comment text with a comment ID, both strings. They are set together by the two-argument
 * constructor or separately by setters.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class CommentUpdateModel {

  private String Descripcion;
  private String ComentarioProspectoID;

  public CommentUpdateModel() {
  }

  /**
   * Description comes first and the ID second. Both are String, so swapped arguments compile and
   * go unnoticed.
   */
  public CommentUpdateModel(String descripcion, String comentarioProspectoID) {
    Descripcion = descripcion;
    ComentarioProspectoID = comentarioProspectoID;
  }

  public String getDescripcion() {
    return Descripcion;
  }

  public void setDescripcion(String descripcion) {
    Descripcion = descripcion;
  }

  public String getComentarioProspectoID() {
    return ComentarioProspectoID;
  }

  public void setComentarioProspectoID(String comentarioProspectoID) {
    ComentarioProspectoID = comentarioProspectoID;
  }
}
