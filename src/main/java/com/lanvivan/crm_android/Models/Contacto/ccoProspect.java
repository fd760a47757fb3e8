/*
 * Pairs a prospect identifier with its RazonSocial text. Both are strings that start as null with
 * the empty constructor, or are set together by the two-argument one.
 */
package com.lanvivan.crm_android.Models.Contacto;

public class ccoProspect {

    public ccoProspect() {
    }

    private String ProspectoID;

    private String RazonSocial;

    /**
     * Takes the ID first, then RazonSocial. Both are String, so swapped arguments compile without
     * error.
     */
    public ccoProspect(String prospectoID, String razonSocial) {
        ProspectoID = prospectoID;
        RazonSocial = razonSocial;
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
