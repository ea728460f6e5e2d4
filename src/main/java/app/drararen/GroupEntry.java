/*
 * Groups notifications under one key and keeps count equal to the sum of its entries' counts,
 * updating it on each add, count change and removal. A set info object makes needsRefresh report
 * true for a matching key.
 */
package app.drararen;

import java.util.ArrayList;
import java.util.List;

public class GroupEntry {
    private int count;
    private NotificationKey key;
    /**
     * Entries are matched through AppNotification.equals via indexOf, so adding an equal
     * notification updates the stored one in place.
     */
    private List entries;
    private NotificationItem info;

    public boolean needsRefresh(GroupEntry other) {
        // Same key, and a changed count or info to show. Counts are capped at 999 before
        // comparing, so 1200 and 1500 count as unchanged.
        return this.key.equals(other.key) && (Math.min(this.count, 999) != Math.min(other.count, 999) || this.hasInfo());
    }

    public GroupEntry(NotificationKey key) {
        this.key = key;
        this.entries = new ArrayList();
    }

    public List getEntries() {
        return this.entries;
    }

    public void setInfo(NotificationItem info) {
        this.info = info;
    }

    public boolean addEntry(AppNotification notification) {
        int index = this.entries.indexOf(notification);
        AppNotification existing = index == -1 ? null : (AppNotification) this.entries.get(index);
        if (existing != null) {
            // An equal count is reported as no change by returning false.
            if (existing.count == notification.count) {
                return false;
            } else {
                // The total moves by the difference; for example, a total of 10 with the entry
                // going from 3 to 5 becomes 12.
                this.count -= existing.count;
                this.count += notification.count;
                existing.count = notification.count;
                return true;
            }
        } else {
            boolean added = this.entries.add(notification);
            if (added) {
                this.count += notification.count;
            }

            return added;
        }
    }

    public boolean hasInfo() {
        return this.info != null;
    }

    public boolean removeEntry(AppNotification notification) {
        int index = this.entries.indexOf(notification);
        boolean removed = index != -1;
        if (removed) {
            // The removed entry's own stored count is subtracted, not the argument's count.
            this.count -= ((AppNotification) this.entries.remove(index)).count;
        }

        return removed;
    }
}
