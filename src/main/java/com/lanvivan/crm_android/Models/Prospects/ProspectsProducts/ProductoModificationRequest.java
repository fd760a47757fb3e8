/*
 * Bundles the three values of a request about one product version for one prospect: the version's
 * int ID, the prospect's string ID and a Habilitar flag.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectsProducts;

public class ProductoModificationRequest
{
    private int ProductoHasVersionID;
    private String ProspectoID;
    /**
     * Defaults to false under the no-arg constructor. A request built that way carries false
     * unless setHabilitar(true) is called.
     */
    private boolean Habilitar;

    public ProductoModificationRequest()
    {
    }

    public ProductoModificationRequest(int productoHasVersionID, String prospectoID, boolean habilitar)
    {
        ProductoHasVersionID = productoHasVersionID;
        ProspectoID = prospectoID;
        Habilitar = habilitar;
    }

    public int getProductoHasVersionID() {
        return ProductoHasVersionID;
    }

    public void setProductoHasVersionID(int productoHasVersionID) {
        ProductoHasVersionID = productoHasVersionID;
    }

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }

    public boolean isHabilitar() {
        return Habilitar;
    }

    public void setHabilitar(boolean habilitar) {
        Habilitar = habilitar;
    }
}
