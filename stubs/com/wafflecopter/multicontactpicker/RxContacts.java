/*
 * Runs three queries on the calling thread: contacts, then phone numbers, then e-mail addresses.
 * The second and third are joined onto the first by contact ID through an insertion-ordered map,
 * so the case-insensitive name order of the first query is kept. A number or address whose contact
 * the first query did not return is dropped.
 */
package com.wafflecopter.multicontactpicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for MultiContactPicker's RxContacts: reads the contacts, with their phone numbers and
 * e-mail addresses, from the Contacts provider (on the calling thread).
 */
public final class RxContacts {
    private RxContacts() {
    }

    /** Contacts sorted by name; with phoneOnly, only those that have a phone number. */
    static ArrayList<ContactResult> load(ContentResolver resolver, boolean phoneOnly) {
        Map<String, ContactResult> byId = new LinkedHashMap<>();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
                        ContactsContract.Contacts.STARRED, ContactsContract.Contacts.PHOTO_URI,
                        ContactsContract.Contacts.PHOTO_THUMBNAIL_URI},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " COLLATE NOCASE");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ContactResult contact = new ContactResult();
                    contact.contactId = cursor.getString(0);
                    contact.displayName = cursor.getString(1);
                    contact.starred = cursor.getInt(2) != 0;
                    contact.photo = cursor.isNull(3) ? null : Uri.parse(cursor.getString(3));
                    contact.thumbnail = cursor.isNull(4) ? null : Uri.parse(cursor.getString(4));
                    byId.put(contact.contactId, contact);
                }
            } finally {
                cursor.close();
            }
        }
        cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ContactResult contact = byId.get(cursor.getString(0));
                    if (contact != null && !cursor.isNull(1)) {
                        contact.phoneNumbers.add(new PhoneNumber(cursor.getString(1)));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ContactResult contact = byId.get(cursor.getString(0));
                    if (contact != null && !cursor.isNull(1)) {
                        contact.emails.add(cursor.getString(1));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        ArrayList<ContactResult> contacts = new ArrayList<>();
        for (ContactResult contact : byId.values()) {
            // With phoneOnly, a contact whose only phone rows had a null number is left out as
            // well.
            if (!phoneOnly || !contact.phoneNumbers.isEmpty()) {
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** Stand-in for RxContacts.PhoneNumber: one phone number of a contact. */
    public static final class PhoneNumber {
        private final String number;

        PhoneNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }
}
