/*
 * Holds one contact's display name, phone numbers string, contact id, email list, starred flag,
 * and photo and thumbnail URIs. The URIs are stored as strings so the object can be serialized,
 * and only the id, name, phone numbers and thumbnail have getters.
 */
package app.drararen;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactContainer implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 7116649343753209327L;

    private String mThumbnail;
    private String mDisplayName;
    private String mPhoneNumbers;
    private String mPhoto;
    private String mContactID;
    /**
     * The default list is replaced by the constructor argument as given; serialization succeeds
     * only if that list is itself serializable.
     */
    private List mEmails = new ArrayList();
    private boolean mStarred;

    public ContactContainer(String displayName, Uri photo, Uri thumbnail, boolean starred, List<String> emails, String phoneNumbers, String contactID) {
        mDisplayName = displayName;
        mPhoneNumbers = phoneNumbers;
        mEmails = emails;
        // A null URI leaves its string field null.
        if (photo != null) {
            mPhoto = photo.toString();
        }
        if (thumbnail != null) {
            mThumbnail = thumbnail.toString();
        }
        mContactID = contactID;
        mStarred = starred;
    }

    public String getContactId() {
        return mContactID;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public Uri getThumbnail() {
        // Parses the stored string back into a Uri and returns null when no thumbnail was given.
        return mThumbnail != null ? Uri.parse(mThumbnail) : null;
    }

}
