package app.drararen;

import java.util.ArrayList;
import java.util.List;

/**
 * One app's widgets in the widget picker. The label stays null when the package cannot be found.
 */
class AppWidgetGroup {
    String label;
    String packageName;
    List<WidgetEntry> previews = new ArrayList<>();
}
