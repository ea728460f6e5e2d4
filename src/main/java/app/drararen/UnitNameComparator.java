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
        // Labels compare ignoring case. A null label sorts before any non-null label.
        if(unit1.label == null || unit2.label == null)
            return (unit1.label == null ? -1 : 0) + (unit2.label == null ? 1 : 0);
        else
            return unit1.label.compareToIgnoreCase(unit2.label);
    }

    UnitNameComparator(WidgetGroupLoader unitList)
    {
    }
}
