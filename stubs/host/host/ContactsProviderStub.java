// Stand-in for the device's address book: the ContactsContract provider (authority
// com.android.contacts), which Robolectric does not have. A plain ContentProvider over an
// in-memory SQLite database, with only what the contact library stand-ins in stubs/android use:
// inserts of RawContacts and Data rows (applyBatch with back-references), queries of Data,
// RawContacts and Contacts with selection arguments, and deletes of a contact or raw contacts.
// Each raw contact is its own aggregate contact (contact_id = raw contact _id), and a Data row's
// display_name is the StructuredName of its raw contact.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsProviderStub extends ContentProvider {

    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int CONTACTS = 3;
    private static final int CONTACT = 4;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
        matcher.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " account_type TEXT, account_name TEXT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER NOT NULL, mimetype TEXT");
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i);
        }
        db.execSQL(data.append(")").toString());
        db.execSQL("CREATE VIEW data_view AS SELECT data.*, raw_contacts.contact_id AS contact_id,"
                + " (SELECT n.data1 FROM data n WHERE n.raw_contact_id = data.raw_contact_id AND n.mimetype = '"
                + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "' LIMIT 1) AS display_name"
                + " FROM data JOIN raw_contacts ON raw_contacts._id = data.raw_contact_id");
        db.execSQL("CREATE VIEW contacts_view AS SELECT DISTINCT contact_id AS _id, display_name FROM data_view");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case DATA:
                return db.query("data_view", projection, selection, selectionArgs, null, null, sortOrder);
            case RAW_CONTACTS:
                return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case CONTACTS:
                return db.query("contacts_view", projection, selection, selectionArgs, null, null, sortOrder);
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (matcher.match(uri)) {
            case RAW_CONTACTS: {
                long id = db.insert("raw_contacts", null, values);
                ContentValues contact = new ContentValues();
                contact.put("contact_id", id);
                db.update("raw_contacts", contact, "_id = ?", new String[]{String.valueOf(id)});
                return ContentUris.withAppendedId(uri, id);
            }
            case DATA:
                return ContentUris.withAppendedId(uri, db.insert("data", null, values));
            default:
                return null;
        }
    }

    /** A contact (contacts/#) or the raw contacts a selection picks, each with its Data rows. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where;
        String[] args;
        switch (matcher.match(uri)) {
            case CONTACT:
                where = "contact_id = ?";
                args = new String[]{uri.getLastPathSegment()};
                break;
            case RAW_CONTACTS:
                where = selection;
                args = selectionArgs;
                break;
            default:
                return 0;
        }
        db.beginTransaction();
        try {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts" + (where == null ? "" : " WHERE " + where) + ")", args);
            int n = db.delete("raw_contacts", where, args);
            db.setTransactionSuccessful();
            return n;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
