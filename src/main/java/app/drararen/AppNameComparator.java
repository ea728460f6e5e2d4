/*
 * Orders ContactInfo entries by name, ignoring case by comparing upper-cased copies of both names;
 * the Home argument is not kept.
 */
package app.drararen;

import java.util.Comparator;

class AppNameComparator implements Comparator {
    AppNameComparator(Home home) {
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return ((ContactInfo) arg0).name.toUpperCase().compareTo(((ContactInfo) arg1).name.toUpperCase());
    }
}
