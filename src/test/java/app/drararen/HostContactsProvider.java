package app.drararen;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The phone's contacts provider (a host stand-in: Robolectric has none). It holds the contacts
 * given to install(), each with one phone number, and answers the queries the launcher makes:
 * the Contactables list (phone rows) and the phone-number filter (the contact id).
 */
public class HostContactsProvider extends ContentProvider {
    private static String[][] contacts = new String[0][];

    /** Registers the provider with the given {id, name, number} contacts. */
    static void install(String[]... rows) {
        contacts = rows;
        Robolectric.setupContentProvider(HostContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        boolean filter = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI.toString());
        for (String[] contact : contacts) {
            if (filter && !contact[2].equals(uri.getLastPathSegment())) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "contact_id": row[i] = Long.parseLong(contact[0]); break;
                    case "display_name": row[i] = contact[1]; break;
                    case "data1": row[i] = contact[2]; break;
                    case "mimetype": row[i] = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE; break;
                    case "data2": row[i] = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
