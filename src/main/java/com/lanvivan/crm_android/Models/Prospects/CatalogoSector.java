/*
 * One sector catalogue entry with an int id, a boxed CatalogoSectorID, a name and an isSelected
 * flag. They are set together by the four-argument constructor or one at a time.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class CatalogoSector
{
  private int id;
  /**
   * Integer rather than int, so it can be null. Unboxing a null into an int throws
   * NullPointerException.
   */
  private Integer CatalogoSectorID;
  private String Nombre;
  /**
   * Plain mutable state with no link to the other fields. The empty constructor leaves it false.
   */
  private boolean isSelected;

  public CatalogoSector() {
  }

  public CatalogoSector(int id, Integer catalogoSectorID, String nombre, boolean isSelected) {
    this.id = id;
    CatalogoSectorID = catalogoSectorID;
    Nombre = nombre;
    this.isSelected = isSelected;
  }

  public Integer getCatalogoSectorID() {
    return CatalogoSectorID;
  }

  public void setCatalogoSectorID(Integer catalogoSectorID) {
    CatalogoSectorID = catalogoSectorID;
  }

  public String getNombre() {
    return Nombre;
  }

  public void setNombre(String nombre) {
    Nombre = nombre;
  }


  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
