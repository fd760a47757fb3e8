package com.lanvivan.crm_android.Models.Prospects;

/**
 * Plain holder with no Parcelable support, unlike the other models here, so it cannot go into an
 * Intent or Bundle as it stands.
 */
public class SectorEmpresa {
    //region Properties
    private String Nombre;
    private String TipoCotizacion;
    private int SectorEmpresaID;
    //endregion


    //region Getter & Setter
    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getTipoCotizacion() {
        return TipoCotizacion;
    }

    public void setTipoCotizacion(String tipoCotizacion) {
        TipoCotizacion = tipoCotizacion;
    }

    public int getSectorEmpresaID() {
        return SectorEmpresaID;
    }

    public void setSectorEmpresaID(int sectorEmpresaID) {
        SectorEmpresaID = sectorEmpresaID;
    }
    //endregion

    //region Builder
    public SectorEmpresa(){}

    /**
     * Takes the ID last, after nombre and tipoCotizacion.
     */
    public SectorEmpresa(String nombre, String tipoCotizacion, int sectorEmpresaID) {
        Nombre = nombre;
        TipoCotizacion = tipoCotizacion;
        SectorEmpresaID = sectorEmpresaID;
    }
    //endregion
}
