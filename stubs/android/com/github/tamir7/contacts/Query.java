// Stand-in for the tamir7 "contacts" library, written for this project because no package
// registry serves it. Filters run for real over ContactsContract.Data through the
// ContentResolver; every condition must hold for a contact to be returned.
package com.github.tamir7.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** A query over the device's contacts, built with where-clauses and run by {@link #find()}. */
public final class Query {

    private static final class Condition {
        final Contact.Field field;
        final String value;
        final boolean contains;

        Condition(Contact.Field field, String value, boolean contains) {
            this.field = field;
            this.value = value;
            this.contains = contains;
        }
    }

    private final Context context;
    private final List<Condition> conditions = new ArrayList<>();

    Query(Context context) {
        this.context = context;
    }

    /** Keeps contacts whose field equals value exactly. */
    public Query whereEqualTo(Contact.Field field, Object value) {
        conditions.add(new Condition(field, String.valueOf(value), false));
        return this;
    }

    /** Keeps contacts whose field contains value anywhere. */
    public Query whereContains(Contact.Field field, Object value) {
        conditions.add(new Condition(field, String.valueOf(value), true));
        return this;
    }

    /**
     * Runs the query. Contacts come back ordered by id; with no condition every contact that has
     * data rows is returned. A provider that answers with no cursor gives an empty list.
     */
    public List<Contact> find() {
        ContentResolver resolver = context.getContentResolver();
        Set<Long> ids = null;
        if (conditions.isEmpty()) {
            ids = contactIds(resolver, null, null);
        }
        for (Condition c : conditions) {
            Set<Long> matched = contactIds(resolver, selectionFor(c), argsFor(c));
            if (ids == null) {
                ids = matched;
            } else {
                ids.retainAll(matched);
            }
            if (ids.isEmpty()) {
                break;
            }
        }
        List<Contact> result = new ArrayList<>();
        for (Long id : new TreeSet<>(ids)) {
            result.add(new Contact(id));
        }
        return result;
    }

    private static String selectionFor(Condition c) {
        String op = c.contains ? " LIKE ? ESCAPE '\\'" : " = ?";
        switch (c.field) {
            case CompanyName:
                return ContactsContract.Data.MIMETYPE + " = ? AND " + Organization.COMPANY + op;
            case DisplayName:
            default:
                return ContactsContract.Data.DISPLAY_NAME + op;
        }
    }

    private static String[] argsFor(Condition c) {
        String value = c.contains ? "%" + escapeLike(c.value) + "%" : c.value;
        if (c.field == Contact.Field.CompanyName) {
            return new String[]{Organization.CONTENT_ITEM_TYPE, value};
        }
        return new String[]{value};
    }

    private static String escapeLike(String s) {
        return s.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    private static Set<Long> contactIds(ContentResolver resolver, String selection, String[] args) {
        Set<Long> ids = new LinkedHashSet<>();
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID}, selection, args, null);
        if (cursor == null) {
            return ids;
        }
        try {
            int col = cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID);
            while (cursor.moveToNext()) {
                if (!cursor.isNull(col)) {
                    ids.add(cursor.getLong(col));
                }
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
