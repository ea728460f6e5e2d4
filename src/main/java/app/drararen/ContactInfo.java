/*
 * Holds one contact's kind, name, organization and note, plus an optional map from email type
 * codes to addresses. toString renders that map using the platform's localized email type labels.
 */
package app.drararen;

import android.content.res.Resources;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;

public class ContactInfo {
    public SparseArray emails;
    public int kind;
    public String name;
    public String organization;
    public String note;
    public Resources resources;

    /**
     * Entries are joined with ", " only between items. Example: two emails give "name", a newline
     * and tab, then "emails: label1: addr1, label2: addr2".
     */
    public String toString() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(this.name);
        if (this.emails != null) {
            sb.append("\n\temails: ");
            for (int i = 0; i < this.emails.size(); i++) {
                int type = this.emails.keyAt(i);
                sb.append(ContactsContract.CommonDataKinds.Email.getTypeLabel(this.resources, type, "")).append(": ").append((CharSequence) this.emails.valueAt(i));
                if (i + 1 < this.emails.size()) {
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only kind, name, resources, organization and note are stored here; emails stays null unless
     * assigned from outside, and then toString prints just the name.
     */
    public ContactInfo(int kind, String name, Resources resources, String organization, String phoneTypes, String residences, String note) {
        this.kind = kind;
        this.name = name;
        this.resources = resources;
        this.organization = organization;
        this.note = note;
    }
}
