/*
 * Holds two strings, MandatoryUpdate and LastUpdate, reached through underscore-named accessors
 * that do not match the field names. Both stay null until set, and nothing here compares or parses
 * them.
 */
package com.lanvivan.crm_android.Models.Login;

public class VersionNames {
    private String MandatoryUpdate;
    private String LastUpdate;

    public VersionNames() {
    }

    public String getMandatory_update() {
        return MandatoryUpdate;
    }

    public void setMandatory_update(String mandatory_update) {
        this.MandatoryUpdate = mandatory_update;
    }

    public String getLast_update() {
        return LastUpdate;
    }

    public void setLast_update(String last_update) {
        this.LastUpdate = last_update;
    }
}
