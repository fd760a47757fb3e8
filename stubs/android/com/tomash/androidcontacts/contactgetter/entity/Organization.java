// Stand-in for the tomash "android contacts" contactgetter library, written for this project
// because no package registry serves it. Only what the app calls is here; contacts are read
// from and saved to the device address book through ContactsContract.
package com.tomash.androidcontacts.contactgetter.entity;

/** A contact's company (ContactsContract Organization COMPANY) and job title (TITLE). */
public class Organization {

    private final String name;
    private final String title;

    public Organization(String name, String title) {
        this.name = name == null ? "" : name;
        this.title = title == null ? "" : title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
