// Stand-in for the tomash "android contacts" contactgetter library, written for this project
// because no package registry serves it. Only what the app calls is here; contacts are read
// from and saved to the device address book through ContactsContract.
package com.tomash.androidcontacts.contactgetter.entity;

import android.content.Context;

/** A phone number with its ContactsContract Phone TYPE_* constant. */
public class PhoneNumber {

    private final String mainData;
    private final int type;

    /** The context is accepted as the app passes it; the number and type are all that is kept. */
    public PhoneNumber(Context context, String number, int type) {
        this.mainData = number == null ? "" : number;
        this.type = type;
    }

    /** The number as written. */
    public String getMainData() {
        return mainData;
    }

    public int getType() {
        return type;
    }
}
