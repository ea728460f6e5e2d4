/*
 * Handles actions on contact items of the home screen. pickContact either opens the system contact
 * card for a stored contact, found again by its phone number, or, when the item has no contact id,
 * opens a multi-contact picker for result code 1122, asking for READ_CONTACTS first if it is
 * missing. showRemovePopup shows a remove popup beside a stored contact, laid out one of two ways
 * depending on which half of the screen the item sits in. Both methods work on shared state in
 * Home: its static flags, its favorite names and its contact adapter.
 */
package app.drararen;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.wafflecopter.multicontactpicker.LimitColumn;
import com.wafflecopter.multicontactpicker.MultiContactPicker;

class ContactActionHandler implements ItemActionHandler {
    final Home home;

    ContactActionHandler(Home home) {
        this.home = home;
    }

    public void pickContact(ContactContainer container, View view) {
        // These static flags are set before either branch runs, so they change even when the
        // lookup or the picker fails.
        Home.isPanelExpanded = false;
        Home.isSearchOpen = true;
        if (container.getContactId() != null) {
            try {
                // The contact is found again by phone number rather than by its stored id; the
                // filter URI matches rows whose number fits the encoded string.
                Uri lookupUri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(container.getPhoneNumbers()));
                String[] projection = new String[]{"contact_id"};
                Cursor cursor = view.getContext().getContentResolver().query(lookupUri, projection, (String)null, (String[])null, (String)null);
                try {
                // Only the first matching row is used; with no match nothing is opened.
                if (cursor != null && cursor.moveToNext()) {
                    Long contactId = cursor.getLong(0);

                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // Appending the numeric id to Contacts.CONTENT_URI gives a contact URI,
                        // which the VIEW action opens as the contact card.
                        intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId)));
                        // Intent.FLAG_ACTIVITY_NEW_TASK, since view.getContext() may
                        // not be an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // If no app handles the contact URI, the tap is dropped without any
                        // message.
                        ;
                    }

                }
                } finally {
                    // The finally block closes the cursor whether or not the intent was started or
                    // threw.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                // Any other failure in the query or the launch is only logged.
                e.printStackTrace();
            }
        } else if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Current favorites are preselected only when there are some and the adapter does not
            // hold exactly one contact; otherwise the picker starts empty and is limited to the
            // phone column. For example, 3 favorite names with 4 listed contacts take the first
            // branch, while 3 names with 1 listed contact take the second. A search icon color of
            // -1 is the packed ARGB value for opaque white.
            if (this.home.favoriteNames != null && this.home.favoriteNames.length > 0 && this.home.contactAdapter.contacts.size() != 1) {
                (new MultiContactPicker.Builder(this.home)).hideScrollbar(false).showTrack(true).searchIconColor(Integer.valueOf(-1)).setChoiceMode(0).handleColor(ContextCompat.getColor(this.home.getApplicationContext(), R.color.colorPrimary)).bubbleColor(ContextCompat.getColor(this.home.getApplicationContext(), R.color.colorPrimary)).bubbleTextColor(-1).setTitleText("Select Contacts").setSelectedContacts(this.home.favoriteNames).setLoadingType(1).limitToColumn(LimitColumn.NONE).setActivityAnimations(Integer.valueOf(android.R.anim.fade_in), Integer.valueOf(android.R.anim.fade_out), Integer.valueOf(android.R.anim.fade_in), Integer.valueOf(android.R.anim.fade_out)).showPickerForResult(1122);
            } else {
                (new MultiContactPicker.Builder(this.home)).hideScrollbar(false).showTrack(true).searchIconColor(Integer.valueOf(-1)).setChoiceMode(0).handleColor(ContextCompat.getColor(this.home.getApplicationContext(), R.color.colorPrimary)).bubbleColor(ContextCompat.getColor(this.home.getApplicationContext(), R.color.colorPrimary)).bubbleTextColor(-1).setTitleText("Select Contacts").setLoadingType(1).limitToColumn(LimitColumn.PHONE).setActivityAnimations(Integer.valueOf(android.R.anim.fade_in), Integer.valueOf(android.R.anim.fade_out), Integer.valueOf(android.R.anim.fade_in), Integer.valueOf(android.R.anim.fade_out)).showPickerForResult(1122);
            }
        } else {
            // Without READ_CONTACTS, neither picker opens and Home asks for the permission
            // instead.
            this.home.requestContactsPermission();
        }

    }

    public void showRemovePopup(final ContactContainer contactContainer, final View view, final int position) {
        // Items without a contact id get no popup.
        if (contactContainer.getContactId() != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The anchor rectangle is in screen coordinates, the same space as Home.screenHeight
            // used below.
            Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            // Anchors in the top half use mode 1 and lower ones use mode 2. For example, with
            // screenHeight 2000, an item at top 900 is upper, and one at top 1000 is lower because
            // 1000 < 1000 is false.
            if (anchorRect.top < Home.screenHeight / 2) {
                View popupView = View.inflate(this.home.getApplicationContext(), R.layout.remove_clock, (ViewGroup)null);
                popupView.setOnClickListener(new FavRemoveClickListener(this, contactContainer, position));
                this.home.showPopupWindow(popupView, view, anchorRect, 1, -2, -2);
            } else {
                View lowerPopupView = View.inflate(this.home.getApplicationContext(), R.layout.remove_clock, (ViewGroup)null);
                lowerPopupView.setOnClickListener(new FavoriteRemoveClickListener(this, contactContainer, position));
                this.home.showPopupWindow(lowerPopupView, view, anchorRect, 2, -2, -2);
            }
        }

    }
}
