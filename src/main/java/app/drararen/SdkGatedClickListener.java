/*
 * Starts the given shortcut entry through the ShortcutHelper instance for the adapter's context
 * when clicked.
 */
package app.drararen;

import android.os.Build;
import android.view.View;

final class SdkGatedClickListener implements View.OnClickListener {
    final ShortcutAdapter owner;
    final ShortcutEntry shortcut;

    SdkGatedClickListener(ShortcutAdapter owner, ShortcutEntry shortcut) {
        this.owner = owner;
        this.shortcut = shortcut;
    }

    @Override
    public final void onClick(View v) {
        // App shortcuts need API 25
        if (Build.VERSION.SDK_INT >= 25) {
            // Below API 25 this call is skipped and the click has no effect.
            ShortcutHelper.getInstance(owner.context).startShortcut(this.shortcut);
        }
    }
}
