/*
 * Holds only the text identifier of one contact, supplied by the constructor or the setter, and
 * null after the empty constructor.
 */
package com.lanvivan.crm_android.Models.Contacto;

public class DeleteContactRequest {

    private String ContactoID;

    public DeleteContactRequest() { }

    public DeleteContactRequest(String contactoID) {
        ContactoID = contactoID;
    }

    public String getContactoID() {
        return ContactoID;
    }

    public void setContactoID(String contactoID) {
        ContactoID = contactoID;
    }

}
