/*
 * Carries four strings: a new and an old device token, a platform name and an OS version. The
 * class has only the implicit no-argument constructor, so every value goes in through a setter.
 * Nothing checks or fills the fields, so any that is not set stays null.
 */
package com.lanvivan.crm_android.Models.FirebaseModels;

public class NotificationsSubscribeRequest {

    /**
     * NewDeviceToken and OldDeviceToken are independent. Setting one never changes the other, so
     * the caller must fill each one.
     */
    private String NewDeviceToken;
    private String OldDeviceToken;
    private String Plataforma;
    private String VersionOS;

    public String getNewDeviceToken() {
        return NewDeviceToken;
    }

    public void setNewDeviceToken(String newDeviceToken) {
        NewDeviceToken = newDeviceToken;
    }

    public String getPlataforma() {
        return Plataforma;
    }

    public void setPlataforma(String plataforma) {
        Plataforma = plataforma;
    }

    public String getVersionOS() {
        return VersionOS;
    }

    public void setVersionOS(String versionOS) {
        VersionOS = versionOS;
    }

    public String getOldDeviceToken() {
        return OldDeviceToken;
    }

    public void setOldDeviceToken(String oldDeviceToken) {
        OldDeviceToken = oldDeviceToken;
    }
}
