/*
 * Carries only the string ID of a prospect to delete; the no-argument constructor leaves it null
 * until setProspectoID is called.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class DeleteProspectRequest {

    public DeleteProspectRequest(){}
    private String ProspectoID;

    public String getProspectoID() {
        return ProspectoID;
    }

    public void setProspectoID(String prospectoID) {
        ProspectoID = prospectoID;
    }
}
