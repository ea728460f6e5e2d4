package app.drararen;

import android.annotation.TargetApi;
import android.content.pm.ShortcutInfo;

/**
 * One app shortcut (API 25+) as listed in the app popup.
 */
@TargetApi(25)
class ShortcutEntry {
    final ShortcutInfo info;

    ShortcutEntry(ShortcutInfo info) {
        this.info = info;
    }

    /**
     * The short label, or the long one when the app gave no short label.
     */
    CharSequence getLabel() {
        CharSequence label = this.info.getShortLabel();
        if (label == null || label.length() == 0) {
            label = this.info.getLongLabel();
        }
        return label;
    }
}
