package com.lanvivan.crm_android.Models.Login;

/**
 * Groups the three values of a password login. crmLogin takes them as separate form fields, so
 * this object is never serialized itself.
 */
public class LoginRequest {

    private String grant_type;
    private String username;
    private String password;

    public LoginRequest(String grant_type, String username, String password) {
        this.grant_type = grant_type;
        this.username = username;
        this.password = password;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
