/*
 * A plain, non-Parcelable holder pairing an id with a ClasificacionProspectoID and a name; the
 * no-argument constructor leaves both ints at 0 and the name null.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class InterestLevelModel {
    private int id;
    private int ClasificacionProspectoID;
    private String Nombre;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public InterestLevelModel(){}

    /**
     * Sets id and ClasificacionProspectoID separately; nothing here keeps the two equal.
     */
    public InterestLevelModel(int id, int classificationId, String name) {
        this.id = id;
        this.ClasificacionProspectoID = classificationId;
        this.Nombre = name;
    }

    public int getClasificacionProspectoID() {
        return ClasificacionProspectoID;
    }
    public void setClasificacionProspectoID(int clasificacionProspectoID) {
        this.ClasificacionProspectoID = clasificacionProspectoID;
    }
    public String getNombre() {
        return Nombre;
    }
    public void setNombre(String nombre) {
        this.Nombre = nombre;
    }
}
