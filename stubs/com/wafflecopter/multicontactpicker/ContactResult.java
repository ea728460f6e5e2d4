package com.wafflecopter.multicontactpicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MultiContactPicker's ContactResult: one picked contact, as the picker returns it. */
public class ContactResult implements Parcelable {
    String contactId;
    String displayName;
    boolean starred;
    Uri photo;
    Uri thumbnail;
    final List<String> emails = new ArrayList<>();
    final List<RxContacts.PhoneNumber> phoneNumbers = new ArrayList<>();

    ContactResult() {
    }

    public String getContactID() {
        return contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getEmails() {
        return emails;
    }

    public List<RxContacts.PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public Uri getPhoto() {
        return photo;
    }

    public Uri getThumbnail() {
        return thumbnail;
    }

    public boolean isStarred() {
        return starred;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
        dest.writeString(displayName);
        dest.writeInt(starred ? 1 : 0);
        dest.writeString(photo == null ? null : photo.toString());
        dest.writeString(thumbnail == null ? null : thumbnail.toString());
        dest.writeStringList(emails);
        // Only the number text of each phone entry is written, so createFromParcel rebuilds each
        // PhoneNumber from its number alone. The library parcels whole PhoneNumber objects, type
        // label included.
        List<String> numbers = new ArrayList<>();
        for (RxContacts.PhoneNumber phoneNumber : phoneNumbers) {
            numbers.add(phoneNumber.getNumber());
        }
        dest.writeStringList(numbers);
    }

    public static final Creator<ContactResult> CREATOR = new Creator<ContactResult>() {
        @Override
        public ContactResult createFromParcel(Parcel source) {
            ContactResult contact = new ContactResult();
            contact.contactId = source.readString();
            contact.displayName = source.readString();
            contact.starred = source.readInt() != 0;
            String photo = source.readString();
            contact.photo = photo == null ? null : Uri.parse(photo);
            String thumbnail = source.readString();
            contact.thumbnail = thumbnail == null ? null : Uri.parse(thumbnail);
            source.readStringList(contact.emails);
            List<String> numbers = new ArrayList<>();
            source.readStringList(numbers);
            for (String number : numbers) {
                contact.phoneNumbers.add(new RxContacts.PhoneNumber(number));
            }
            return contact;
        }

        @Override
        public ContactResult[] newArray(int size) {
            return new ContactResult[size];
        }
    };
}
