/*
 * Pairs a prospect ID and RazonSocial with an extra int id. They are set by the three-argument
 * constructor or by setters, and the empty constructor leaves id at 0 and both strings null.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class CompanyNameModel {
  private int id;
  private String ProspectoID;
  private String RazonSocial;

  /**
   * Order is id, then prospect ID, then RazonSocial. The two String arguments can be swapped
   * without a compile error.
   */
  public CompanyNameModel(int id, String prospectoID, String razonSocial) {
    this.id = id;
    ProspectoID = prospectoID;
    RazonSocial = razonSocial;
  }

  public CompanyNameModel() {
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getProspectoID() {
    return ProspectoID;
  }

  public void setProspectoID(String prospectoID) {
    ProspectoID = prospectoID;
  }

  public String getRazonSocial() {
    return RazonSocial;
  }

  public void setRazonSocial(String razonSocial) {
    RazonSocial = razonSocial;
  }
}
