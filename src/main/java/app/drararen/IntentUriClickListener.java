/*
 * Launches the activity described by a stored intent URI when clicked.
 */
package app.drararen;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class IntentUriClickListener implements View.OnClickListener {

    String intentUri;
    Context context;

    public IntentUriClickListener(Context context, String intentUri){
        this.context = context;
        this.intentUri = intentUri;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = Intent.parseUri(intentUri, 0);
            if(intent != null){
                // setFlags replaces any flags parsed from the URI with NEW_TASK, which a
                // non-activity context needs. Parse or launch failures are only printed, so the
                // click then does nothing.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
