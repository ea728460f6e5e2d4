package app.drararen;

import java.util.Comparator;

class UnitNameComparator
    implements Comparator
{

    @Override
    public int compare(Object dest, Object src)
    {
        AppWidgetGroup unit1 = (AppWidgetGroup)dest;
        AppWidgetGroup unit2 = (AppWidgetGroup)src;
        // Labels compare ignoring case. A null label on either side always returns -1.
        if(unit1.label == null || unit2.label == null)
            return -1;
        else
            return unit1.label.compareToIgnoreCase(unit2.label);
    }

    UnitNameComparator(WidgetGroupLoader unitList)
    {
    }
}
