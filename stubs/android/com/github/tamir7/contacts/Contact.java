// Stand-in for the tamir7 "contacts" library, written for this project because no package
// registry serves it. A device contact found by a Query over ContactsContract.
package com.github.tamir7.contacts;

/** One aggregate contact of the device (a row of ContactsContract.Contacts). */
public final class Contact {

    /** The fields a Query can filter on. */
    public enum Field {
        /** The contact's display name (ContactsContract.Data.DISPLAY_NAME). */
        DisplayName,
        /** The company of one of the contact's Organization rows. */
        CompanyName
    }

    private final long id;

    Contact(long id) {
        this.id = id;
    }

    /** The ContactsContract.Contacts._ID of this contact. */
    public long getId() {
        return id;
    }
}
