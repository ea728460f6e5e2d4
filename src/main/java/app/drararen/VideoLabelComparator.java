/*
 * Orders WidgetEntry objects by provider label, ignoring case. The constructor argument is not
 * stored.
 */
package app.drararen;

import java.util.Comparator;

class VideoLabelComparator implements Comparator {

    public int compare(Object obj, Object obj2) {
        return ((WidgetEntry) obj).providerInfo.label.compareToIgnoreCase(((WidgetEntry) obj2).providerInfo.label);
    }

    VideoLabelComparator(WidgetGroupLoader widgetGroupLoader) {
    }
}
