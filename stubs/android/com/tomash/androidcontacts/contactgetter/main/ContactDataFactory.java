// Stand-in for the tomash "android contacts" contactgetter library, written for this project
// because no package registry serves it. Only what the app calls is here; contacts are read
// from and saved to the device address book through ContactsContract.
package com.tomash.androidcontacts.contactgetter.main;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;

/** Makes new contacts to fill in and save. */
public final class ContactDataFactory {

    private ContactDataFactory() {
    }

    /** A contact with empty name, organization and note and no phones or emails. */
    public static ContactData createEmpty() {
        return new ContactData();
    }
}
