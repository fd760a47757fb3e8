/*
 * Carries a user photo as a Base64 text string together with its MIME type, through plain getters
 * and setters that do no validation.
 */
package com.lanvivan.crm_android.Models.User;

public class UploadUserPhotoRequest {

    private String Base64Image;

    private String MimeType;

    public String getBase64Image() {
        return Base64Image;
    }

    public void setBase64Image(String base64Image) {
        Base64Image = base64Image;
    }

    public String getMimeType() {
        return MimeType;
    }

    public void setMimeType(String mimeType) {
        MimeType = mimeType;
    }
}
