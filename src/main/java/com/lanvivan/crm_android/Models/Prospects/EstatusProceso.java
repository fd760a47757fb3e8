/*
 * A process status record with an ID, a name, a description, a process label and an int order,
 * carried between Android components as a Parcelable. The Parcel constructor, reached through
 * CREATOR, is its only constructor, and it shares one field order with writeToParcel.
 */
package com.lanvivan.crm_android.Models.Prospects;

import android.os.Parcel;
import android.os.Parcelable;

public class EstatusProceso implements Parcelable {
    private int EstatusProcesoID;
    private String Nombre;
    private String Descripcion;
    private String Proceso;
    private int Orden;

    /**
     * The parcel order is ID, Proceso, Nombre, Descripcion, Orden, which differs from the field
     * declarations; only agreement with writeToParcel matters, so reorder both or neither.
     */
    protected EstatusProceso(Parcel in) {
        EstatusProcesoID = in.readInt();
        Proceso = in.readString();
        Nombre = in.readString();
        Descripcion = in.readString();
        Orden = in.readInt();
    }

    public static final Creator<EstatusProceso> CREATOR = new Creator<EstatusProceso>() {
        @Override
        public EstatusProceso createFromParcel(Parcel in) {
            return new EstatusProceso(in);
        }

        @Override
        public EstatusProceso[] newArray(int size) {
            return new EstatusProceso[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(EstatusProcesoID);
        dest.writeString(Proceso);
        dest.writeString(Nombre);
        dest.writeString(Descripcion);
        dest.writeInt(Orden);

    }

    /**
     * Boxes the int field into an Integer; the setter unboxes, so passing null to
     * setEstatusProcesoID throws NullPointerException.
     */
    public Integer getEstatusProcesoID() {
        return EstatusProcesoID;
    }

    public void setEstatusProcesoID(Integer estatusProcesoID) {
        EstatusProcesoID = estatusProcesoID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getProceso() {
        return Proceso;
    }

    public void setProceso(String proceso) {
        Proceso = proceso;
    }

    public int getOrden() {
        return Orden;
    }

    public void setOrden(int orden) {
        Orden = orden;
    }
}
