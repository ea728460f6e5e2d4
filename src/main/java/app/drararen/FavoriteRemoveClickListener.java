/*
 * Removes one favorite contact when its remove popup is tapped: it drops every stored entry with
 * the same contact id, saves the list, then removes the row from the home contact adapter.
 */
package app.drararen;

import android.view.View;

class FavoriteRemoveClickListener implements View.OnClickListener {
    final ContactContainer container;
    final int position;
    final ContactActionHandler handler;

    FavoriteRemoveClickListener(final ContactActionHandler handler, final ContactContainer container, final int position) {

        this.handler = handler;
        this.container = container;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LayoutUtils.dismissPopups();
        final SerializedFavContact favContact = LauncherDataStore.readFavContact(this.handler.home.getApplicationContext());
        if (favContact != null) {
            // Walking backwards lets remove(i) run without shifting the indices still to be
            // visited.
            for (int i = favContact.sefavcontact.size() - 1; i >= 0; --i) {
                // Ids are compared ignoring case, so stored copies that differ only in letter case
                // are all removed.
                if (((ContactContainer) favContact.sefavcontact.get(i)).getContactId().equalsIgnoreCase(this.container.getContactId())) {
                    try {
                        favContact.sefavcontact.remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            LauncherDataStore.writeFavContact(favContact, this.handler.home.getApplicationContext());
        }

        // The adapter row is removed at the position captured when the popup opened, whether or
        // not storage held a match.
        this.handler.home.contactAdapter.contacts.remove(this.position);
        this.handler.home.contactAdapter.notifyItemRemoved(this.position);
    }
}
