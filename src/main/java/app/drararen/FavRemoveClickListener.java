/*
 * When clicked, removes one contact from the favourites. It closes popups first, then deletes
 * every stored favourite whose contact id matches, ignoring case, and writes the list back.
 * Finally it drops the row at the captured position from the home contact adapter.
 */
package app.drararen;

import android.view.View;

class FavRemoveClickListener implements View.OnClickListener {
    final ContactActionHandler host;
    final ContactContainer container;
    final int position;

    FavRemoveClickListener(ContactActionHandler outerInstance, ContactContainer contacts, int position) {
        this.host = outerInstance;
        this.container = contacts;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LayoutUtils.dismissPopups();
        SerializedFavContact data = LauncherDataStore.readFavContact(host.home.getApplicationContext());
        if (data != null) {
            // Walking from the end lets an entry be removed without shifting the indices still to
            // be visited.
            for (int i = data.sefavcontact.size() - 1; i >= 0; i--) {
                if (((ContactContainer) data.sefavcontact.get(i)).getContactId().equalsIgnoreCase(container.getContactId())) {
                    try {
                        data.sefavcontact.remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            LauncherDataStore.writeFavContact(data, host.home.getApplicationContext());
        }
        // Runs even when nothing was stored, and relies on the position taken at construction
        // still naming the same row.
        host.home.contactAdapter.contacts.remove(position);
        host.home.contactAdapter.notifyItemRemoved(position);
    }
}
