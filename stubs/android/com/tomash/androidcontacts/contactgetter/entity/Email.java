// Stand-in for the tomash "android contacts" contactgetter library, written for this project
// because no package registry serves it. Only what the app calls is here; contacts are read
// from and saved to the device address book through ContactsContract.
package com.tomash.androidcontacts.contactgetter.entity;

import android.content.Context;

/** An email address with its ContactsContract Email TYPE_* constant. */
public class Email {

    private final String mainData;
    private final int type;

    /** The context is accepted as the app passes it; the address and type are all that is kept. */
    public Email(Context context, String address, int type) {
        this.mainData = address == null ? "" : address;
        this.type = type;
    }

    /** The address as written. */
    public String getMainData() {
        return mainData;
    }

    public int getType() {
        return type;
    }
}
