/*
 * Carries a single text identifier, set through the constructor or the setter; the empty
 * constructor leaves it null.
 */
package com.lanvivan.crm_android.Models.Activities;

public class ActivityDeleteRequest {

    private String CitaID;

    public ActivityDeleteRequest() { }

    public ActivityDeleteRequest(String citaID) {
        CitaID = citaID;
    }

    public String getCitaID() {
        return CitaID;
    }

    public void setCitaID(String citaID) {
        CitaID = citaID;
    }

}
