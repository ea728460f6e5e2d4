/*
 * Click handler that starts a prepared intent in a fresh task kept out of recents, and passes any
 * launch failure to the holder's failure handling.
 */
package app.drararen;

import android.content.Intent;
import android.view.View;

class FallbackLaunchClickListener implements View.OnClickListener {
    final LaunchFallbackHolder host;
    final Intent intent;

    FallbackLaunchClickListener(LaunchFallbackHolder host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        try {
            // setFlags replaces any flags already on the intent; CLEAR_TASK only acts together
            // with NEW_TASK.
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.host.context.startActivity(this.intent);
        } catch (Exception ignored) {
            host.handleLaunchFailure(host.context);
        }
    }
}
