/*
 * Wraps one VersionNames value in the AppAndroid field. It is exposed as getAndroid and
 * setAndroid, names that differ from the field's.
 */
package com.lanvivan.crm_android.Models.Login;

public class VersionControlModel {
    private VersionNames AppAndroid;

    public VersionNames getAndroid() {
        return AppAndroid;
    }

    public void setAndroid(VersionNames android) {
        this.AppAndroid = android;
    }
}
