/*
 * Describes one channel with two int identifiers, id and CanalID, plus a name and a description.
 * The four-argument constructor sets all of them, while the empty one leaves the ints at 0 and the
 * strings null.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class Canal {
  /**
   * id and CanalID are separate values, so setting one never changes the other.
   */
  private int id;
  private int CanalID;
  private String NombreCanal;
  private String Descripcion;

  public int getCanalID() {
    return CanalID;
  }

  public void setCanalID(int canalID) {
    CanalID = canalID;
  }

  /**
   * Takes id before canalID. Both are int, so swapping them compiles unnoticed.
   */
  public Canal(int id, int canalID, String nombreCanal, String descripcion) {
    this.id = id;
    CanalID = canalID;
    NombreCanal = nombreCanal;
    Descripcion = descripcion;
  }

  public Canal() {
  }

  public String getNombreCanal() {
    return NombreCanal;
  }

  public void setNombreCanal(String nombreCanal) {
    NombreCanal = nombreCanal;
  }

  public String getDescripcion() {
    return Descripcion;
  }

  public void setDescripcion(String descripcion) {
    Descripcion = descripcion;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }
}
