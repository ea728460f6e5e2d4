/*
 * Loads contacts off the main thread and hands them to Home's search fragment. If the contacts
 * permission is missing, it asks Home to request it and delivers an empty list instead.
 */
package app.drararen;

import android.os.AsyncTask;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class ContactsLoadTask extends AsyncTask<Void, Void, Void> {

    final Home home;

    List<ContactInfo> contacts = new LinkedList<ContactInfo>();

    @Override
    protected Void doInBackground(Void... params) {
        if (isCancelled()) {
            Log.e("see", "do in: cancel");
            return null;
        }
        // Clearing first means a run without permission delivers an empty list rather than earlier
        // results.
        contacts.clear();
        if (!home.hasPermission(android.Manifest.permission.READ_CONTACTS, home)) {
            home.requestContactsPermission();
        } else {
            contacts = home.loadContacts();
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Cancelled runs skip delivery, so the search fragment keeps whatever it had.
        if (!isCancelled()) {
            home.searchFragment.setContacts(contacts);
        }
    }

    public ContactsLoadTask(Home home) {
        this.home = home;
    }
}
