/*
 * Carries comment text and a prospect ID, set by the two-argument constructor or by setters. It
 * also has a WhatsApp response flag that only its setter changes.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class CommentRequest {
  private String Descripcion;
  private String ProspectoID;
  /**
   * Neither constructor sets this flag, so it stays false unless setWhatsAppResponseMessage(true)
   * is called.
   */
  private boolean isWhatsAppResponseMessage;

  /**
   * Description comes before the prospect ID. Both are String, so a swap compiles.
   */
  public CommentRequest(String descripcion, String prospectoID) {
    Descripcion = descripcion;
    ProspectoID = prospectoID;
  }

  public CommentRequest() {
  }

  public boolean isWhatsAppResponseMessage() {
    return isWhatsAppResponseMessage;
  }

  public void setWhatsAppResponseMessage(boolean whatsAppResponseMessage) {
    isWhatsAppResponseMessage = whatsAppResponseMessage;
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
}
