/*
 * Bundles an int user ID, a string prospect ID and two boolean flags. They are set either all at
 * once by the four-argument constructor or one at a time by setters.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class AddExecutivesRequest {
  /**
   * An int, so an unset value reads as 0, while an unset ProspectoID reads as null.
   */
  private int UsuarioID;
  private String ProspectoID;
  /**
   * The getter for this field is isPrincipal() and its setter is setPrincipal. With the empty
   * constructor, both flags default to false.
   */
  private boolean isPrincipal;
  private boolean UpdateMode;

  public AddExecutivesRequest() {
  }

  /**
   * The two boolean arguments are adjacent, so swapping isPrincipal and updateMode compiles and
   * sets the wrong flag.
   */
  public AddExecutivesRequest(int usuarioID, String prospectoID, boolean isPrincipal, boolean updateMode) {
    UsuarioID = usuarioID;
    ProspectoID = prospectoID;
    this.isPrincipal = isPrincipal;
    UpdateMode = updateMode;
  }

  public int getUsuarioID() {
    return UsuarioID;
  }

  public void setUsuarioID(int usuarioID) {
    UsuarioID = usuarioID;
  }

  public String getProspectoID() {
    return ProspectoID;
  }

  public void setProspectoID(String prospectoID) {
    ProspectoID = prospectoID;
  }

  public boolean isPrincipal() {
    return isPrincipal;
  }

  public void setPrincipal(boolean principal) {
    isPrincipal = principal;
  }

  public boolean isUpdateMode() {
    return UpdateMode;
  }

  public void setUpdateMode(boolean updateMode) {
    UpdateMode = updateMode;
  }
}
