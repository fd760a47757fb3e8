// Stand-in for the tomash "android contacts" contactgetter library, written for this project
// because no package registry serves it. Only what the app calls is here; contacts are read
// from and saved to the device address book through ContactsContract.
package com.tomash.androidcontacts.contactgetter.main.contactsGetter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.Email;
import com.tomash.androidcontacts.contactgetter.entity.Organization;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's contacts from ContactsContract.Data: structured name, phones, emails,
 * organization and note, grouped by contact id.
 */
public class ContactsGetterBuilder {

    private static final String[] MIME_TYPES = {
            CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            CommonDataKinds.Note.CONTENT_ITEM_TYPE
    };

    private final Context context;

    public ContactsGetterBuilder(Context context) {
        this.context = context;
    }

    /** Reads every field this stand-in knows (name, phones, emails, organization, note). */
    public ContactsGetterBuilder allFields() {
        return this;
    }

    /**
     * The device's contacts ordered by id, with their rows in insertion order. A provider that
     * answers with no cursor gives an empty list.
     */
    public List<ContactData> buildList() {
        Map<Long, ContactData> byId = new LinkedHashMap<>();
        StringBuilder selection = new StringBuilder(ContactsContract.Data.MIMETYPE + " IN (");
        for (int i = 0; i < MIME_TYPES.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(")");
        String[] projection = {
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA2,
                ContactsContract.Data.DATA4
        };
        Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
                selection.toString(), MIME_TYPES,
                ContactsContract.Data.CONTACT_ID + " ASC, " + ContactsContract.Data._ID + " ASC");
        if (c == null) {
            return new ArrayList<>();
        }
        try {
            int idCol = c.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID);
            int mimeCol = c.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE);
            int data1Col = c.getColumnIndexOrThrow(ContactsContract.Data.DATA1);
            int data2Col = c.getColumnIndexOrThrow(ContactsContract.Data.DATA2);
            int data4Col = c.getColumnIndexOrThrow(ContactsContract.Data.DATA4);
            while (c.moveToNext()) {
                long id = c.getLong(idCol);
                ContactData contact = byId.get(id);
                if (contact == null) {
                    contact = new ContactData().setContactId((int) id);
                    byId.put(id, contact);
                }
                String mime = c.getString(mimeCol);
                String data1 = c.getString(data1Col);
                int type = c.isNull(data2Col) ? 0 : c.getInt(data2Col);
                if (data1 == null || mime == null) {
                    continue;
                }
                switch (mime) {
                    case CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE:
                        contact.setCompositeName(data1);
                        break;
                    case CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                        contact.getPhoneList().add(new PhoneNumber(context, data1, type));
                        break;
                    case CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                        contact.getEmailList().add(new Email(context, data1, type));
                        break;
                    case CommonDataKinds.Organization.CONTENT_ITEM_TYPE:
                        contact.setOrganization(new Organization(data1, c.getString(data4Col)));
                        break;
                    case CommonDataKinds.Note.CONTENT_ITEM_TYPE:
                        contact.setNote(data1);
                        break;
                    default:
                        break;
                }
            }
        } finally {
            c.close();
        }
        return new ArrayList<>(byId.values());
    }
}
