// Stand-in for the tamir7 "contacts" library, written for this project because no package
// registry serves it. Only what the app calls is here; queries run for real against the
// device's ContactsContract provider through the context's ContentResolver.
package com.github.tamir7.contacts;

import android.content.Context;

/** Entry point: remembers the application context and hands out queries over it. */
public final class Contacts {

    private static Context context;

    private Contacts() {
    }

    /** Must be called once before {@link #getQuery()}. */
    public static void initialize(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("context is null");
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /** A new, empty query over the device's contacts. */
    public static Query getQuery() {
        if (context == null) {
            throw new IllegalStateException("Contacts.initialize(context) was not called");
        }
        return new Query(context);
    }
}
