/*
 * Opens a chooser to compose a feedback email from the about fragment.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class SendMailClickListener implements View.OnClickListener {
    final aboutfragment fragment;

    SendMailClickListener(aboutfragment aboutfragment1) {
        this.fragment = aboutfragment1;

    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI matches only apps that handle mailto links.
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:feedback@mail.example" + ""));
        try {
            fragment.startActivity(Intent.createChooser(email, "Send mail"));
        } catch (ActivityNotFoundException e) {
            // A launch failure is reported with a short toast instead of crashing the fragment.
            Toast.makeText(fragment.getActivity(), "There are no email app installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
