// Stand-in for the tomash "android contacts" contactgetter library, written for this project
// because no package registry serves it. Only what the app calls is here; contacts are read
// from and saved to the device address book through ContactsContract.
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.ArrayList;
import java.util.List;

/** One contact: name, organization, note, phone numbers and emails. Never holds nulls. */
public class ContactData {

    private int contactId;
    private String compositeName = "";
    private Organization organization = new Organization("", "");
    private String note = "";
    private List<PhoneNumber> phoneList = new ArrayList<>();
    private List<Email> emailList = new ArrayList<>();

    /** The device contact id (ContactsContract.Contacts._ID); 0 for a contact not read back. */
    public int getContactId() {
        return contactId;
    }

    public ContactData setContactId(int contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getCompositeName() {
        return compositeName;
    }

    public ContactData setCompositeName(String compositeName) {
        this.compositeName = compositeName == null ? "" : compositeName;
        return this;
    }

    public Organization getOrganization() {
        return organization;
    }

    public ContactData setOrganization(Organization organization) {
        this.organization = organization == null ? new Organization("", "") : organization;
        return this;
    }

    public String getNote() {
        return note;
    }

    public ContactData setNote(String note) {
        this.note = note == null ? "" : note;
        return this;
    }

    public List<PhoneNumber> getPhoneList() {
        return phoneList;
    }

    public ContactData setPhoneList(List<PhoneNumber> phoneList) {
        this.phoneList = phoneList == null ? new ArrayList<>() : phoneList;
        return this;
    }

    public List<Email> getEmailList() {
        return emailList;
    }

    public ContactData setEmailList(List<Email> emailList) {
        this.emailList = emailList == null ? new ArrayList<>() : emailList;
        return this;
    }
}
