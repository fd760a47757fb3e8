// Stand-in for the tomash "android contacts" contactgetter library, written for this project
// because no package registry serves it. Only what the app calls is here; contacts are read
// from and saved to the device address book through ContactsContract.
package com.tomash.androidcontacts.contactgetter.main.contactsSaver;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.util.Log;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.Email;
import com.tomash.androidcontacts.contactgetter.entity.Organization;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Saves contacts as new local raw contacts: one ContentProviderOperation batch per group of
 * contacts, each contact a RawContacts insert followed by its StructuredName, Phone, Email,
 * Organization and Note rows. Empty fields get no row.
 */
public class ContactsSaverBuilder {

    private static final String TAG = "ContactsSaver";
    /** Contacts per applyBatch call, to keep each binder transaction small. */
    private static final int CONTACTS_PER_BATCH = 50;

    private final Context context;

    public ContactsSaverBuilder(Context context) {
        this.context = context;
    }

    public void saveContact(ContactData contact) {
        saveContactsList(Collections.singletonList(contact));
    }

    /** A batch that the provider refuses is logged and skipped; the remaining batches still run. */
    public void saveContactsList(List<ContactData> contacts) {
        if (contacts == null) {
            return;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        int inBatch = 0;
        for (ContactData contact : contacts) {
            if (contact == null) {
                continue;
            }
            addOperations(ops, contact);
            if (++inBatch == CONTACTS_PER_BATCH) {
                apply(ops);
                ops = new ArrayList<>();
                inBatch = 0;
            }
        }
        if (!ops.isEmpty()) {
            apply(ops);
        }
    }

    private void apply(ArrayList<ContentProviderOperation> ops) {
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            Log.e(TAG, "saving contacts failed", e);
        }
    }

    private static void addOperations(List<ContentProviderOperation> ops, ContactData contact) {
        int rawIndex = ops.size();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .withYieldAllowed(true)
                .build());

        String name = contact.getCompositeName();
        if (!name.trim().isEmpty()) {
            ops.add(data(rawIndex, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build());
        }
        for (PhoneNumber phone : contact.getPhoneList()) {
            if (phone == null || phone.getMainData().isEmpty()) {
                continue;
            }
            ops.add(data(rawIndex, CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Phone.NUMBER, phone.getMainData())
                    .withValue(CommonDataKinds.Phone.TYPE, phone.getType())
                    .build());
        }
        for (Email email : contact.getEmailList()) {
            if (email == null || email.getMainData().isEmpty()) {
                continue;
            }
            ops.add(data(rawIndex, CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Email.ADDRESS, email.getMainData())
                    .withValue(CommonDataKinds.Email.TYPE, email.getType())
                    .build());
        }
        Organization org = contact.getOrganization();
        if (!org.getName().isEmpty() || !org.getTitle().isEmpty()) {
            ContentProviderOperation.Builder b = data(rawIndex, CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Organization.COMPANY, org.getName())
                    .withValue(CommonDataKinds.Organization.TYPE, CommonDataKinds.Organization.TYPE_WORK);
            if (!org.getTitle().isEmpty()) {
                b.withValue(CommonDataKinds.Organization.TITLE, org.getTitle());
            }
            ops.add(b.build());
        }
        if (!contact.getNote().isEmpty()) {
            ops.add(data(rawIndex, CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Note.NOTE, contact.getNote())
                    .build());
        }
    }

    private static ContentProviderOperation.Builder data(int rawIndex, String mimeType) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawIndex)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }
}
