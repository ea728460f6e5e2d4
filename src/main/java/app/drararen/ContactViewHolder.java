/*
 * Row holder for a contact result in SearchResultAdapter: the call button opens the dialer, the
 * info area opens the contact card, and the message icon opens an SMS chooser, each using the row
 * item's note as the phone number. The whole row scales down while pressed and consumes long
 * presses. All actions start activities through the adapter host's context.
 */
package app.drararen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;


class ContactViewHolder extends ViewHolder
        implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {
    TextView nameView;
    TextView numberView;
    ImageView photoView;
    final SearchResultAdapter owner;
    public ContactViewHolder(SearchResultAdapter adapter, View view) {
        super(view);

        this.owner = adapter;
        nameView = (TextView) view.findViewById(R.id.contactname);
        photoView = (ImageView) view.findViewById(R.id.contactphoto);
        numberView = (TextView) view.findViewById(R.id.contact_num);

        // Only these three children get click handling; the row itself gets touch and long-click
        // handling.
        view.findViewById(R.id.contact_info).setOnClickListener(this);
        view.findViewById(R.id.message_view).setOnClickListener(this);
        view.findViewById(R.id.call_button).setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION (-1) means the row is being removed or not yet bound, so there is no item to
        // act on.
        if (getAdapterPosition() == -1) {
            return;
        }
        Cursor phoneCursor = null;
        switch (view.getId()) {
            case R.id.call_button:
                Home.isPanelExpanded = false;
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                phoneIntent.setData(Uri.parse(GridMath.newBuilder("tel:").append((owner.items.get(getAdapterPosition())).note).toString()));

                // Without CALL_PHONE granted, the dialer is not opened on this tap: a rationale
                // dialog or a direct request with code 2020 is shown, and the user must tap again
                // after granting.
                if (ContextCompat.checkSelfPermission(owner.host.context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) owner.host.context,
                            "android.permission.CALL_PHONE")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(owner.host.context);
                        alert.setCancelable(true);
                        alert.setTitle("Permission necessary");
                        alert.setMessage("External storage permission is necessary");
                        alert.setPositiveButton(android.R.string.yes, new CallPermissionClickListener(this));
                        alert.create().show();
                    } else {
                        ActivityCompat.requestPermissions((Activity)
                                        owner.host.context,
                                new String[]{"android.permission.CALL_PHONE"}, 2020);
                        return;
                    }
                } else {
                    owner.host.context.startActivity(phoneIntent);
                }
                break;
            case R.id.contact_info:
                Home.isPanelExpanded = false;
                Home.isSearchOpen = true;
                try {
                    // Looks up contacts whose phone matches the note, asking only for the
                    // contact_id column.
                    phoneCursor = owner.host.context.getContentResolver().query(
                            Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                                    Uri.encode(owner.items.get(getAdapterPosition()).note)),
                            new String[]{"contact_id"}, null, null, null);

                    if (phoneCursor != null) {
                        if (phoneCursor.moveToNext()) {
                            // Only the first matching contact is opened even when several share
                            // the number.
                            Long contactId = (Long) phoneCursor.getLong(0);
                            try {
                                Intent contactIntent = new Intent("android.intent.action.VIEW");
                                contactIntent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                                        String.valueOf(contactId)));
                                contactIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                owner.host.context.startActivity(contactIntent);
                            } catch (ActivityNotFoundException e) {
                            }
                            // A missing contacts app is ignored; break leaves the switch, and
                            // finally still closes the cursor.
                            break;
                        }
                    }
                    // No cursor or no match: return without opening anything; the finally block
                    // closes any cursor on every path out of the try.
                    return;
                } catch (Exception e2) {
                    // Any lookup failure, such as a denied contacts read, is printed and the click
                    // ends.
                    e2.printStackTrace();
                    return;
                } finally {
                    if (phoneCursor != null) {
                        phoneCursor.close();
                    }
                }


            case R.id.message_view:
                Home.isPanelExpanded = false;
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(GridMath.newBuilder("smsto:")
                        .append((owner.items.get(this.getAdapterPosition())).note).toString()));
                // The chooser has an empty title and lists apps that handle smsto: URIs.
                owner.host.context.startActivity(Intent.createChooser(intent, ""));
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Long presses are consumed so they trigger nothing else.
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Scale down on ACTION_DOWN, back up on ACTION_UP or ACTION_CANCEL; returning false
            // lets the click still fire.
            case 0:
                view.startAnimation(owner.host.scaleDownAnimation);
                break;
            case 1:
                view.startAnimation(owner.host.scaleUpAnimation);
                break;
            case 3:
                view.startAnimation(owner.host.scaleUpAnimation);
                break;
        }
        return false;
    }
}
