package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.wafflecopter.multicontactpicker.ContactResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsJobsTest {

    /** A contact as the picker hands it back (parcelled, as it crosses from the picker activity). */
    private static ContactResult picked(String id, String name, String number) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeInt(0);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeStringList(new ArrayList<>());
        parcel.writeStringList(List.of(number));
        parcel.setDataPosition(0);
        ContactResult contact = ContactResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return contact;
    }

    @Test
    public void pickedFavouriteContactsShowInTheQuickStripAndAreStored() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        HostContactsProvider.install(new String[]{"11", "Ann Lee", "5550101"}, new String[]{"12", "Bob Roe", "5550102"});
        LauncherHost.installApp("com.example.phone", "Phone");
        Home home = LauncherHost.start().get();

        // The strip's add tile opens the contact picker.
        home.contactRecycler.getChildAt(home.contactRecycler.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(1122, picker.requestCode);

        ArrayList<ContactResult> selection = new ArrayList<>(List.of(
                picked("11", "Ann Lee", "5550101"), picked("12", "Bob Roe", "5550102")));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", selection));
        LauncherHost.settle();

        List<String> strip = LauncherHost.labels(home.contactRecycler);
        assertTrue(strip.toString(), strip.containsAll(List.of("Ann Lee", "Bob Roe")));
        List<String> stored = new ArrayList<>();
        for (Object contact : LauncherDataStore.readFavContact(home).sefavcontact) {
            stored.add(((ContactContainer) contact).getDisplayName() + " " + ((ContactContainer) contact).getPhoneNumbers());
        }
        assertEquals(List.of("Ann Lee 5550101", "Bob Roe 5550102"), stored);
    }
}
