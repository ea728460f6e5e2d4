/*
 * Holds one widget provider's info, with a preview bitmap and a checked flag that are both left
 * unset at construction.
 */
package app.drararen;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;

class WidgetEntry {
	AppWidgetProviderInfo providerInfo;
	Bitmap preview;
	boolean checked;

	public WidgetEntry(WidgetListAdapter widgetListAdapter,
			AppWidgetProviderInfo info) {
		providerInfo = info;
	}

}
