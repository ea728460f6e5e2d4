/*
 * Robolectric tests that drive the launcher's Home activity through its contact features. They
 * cover picking favourites into the quick strip and keeping them across a new process, the side
 * drawer's tabs, contact search results and their buttons, and the contacts permission flow. Each
 * test installs fake apps and, where needed, fake contacts through LauncherHost and
 * HostContactsProvider, then starts Home. It acts through real clicks or touch events and calls
 * LauncherHost.settle before reading views or stored data. freshProcess resets static state on
 * both sides of every test, so nothing carries from one test into the next.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wafflecopter.multicontactpicker.ContactResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsJobsTest {

    /**
     * Runs both before and after each test, so a failing test still leaves clean statics behind.
     */
    @Before
    @After
    public void freshProcess() {
        LauncherHost.resetStatics();
    }

    /** A contact as the picker hands it back (parcelled, as it crosses from the picker activity). */
    private static ContactResult picked(String id, String name, String number) {
        // The values must be written in the order ContactResult's CREATOR reads them back. One
        // field out of place would shift every later read.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeInt(0);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeStringList(new ArrayList<>());
        parcel.writeStringList(List.of(number));
        // Rewinds to the start so createFromParcel reads what was just written.
        parcel.setDataPosition(0);
        ContactResult contact = ContactResult.CREATOR.createFromParcel(parcel);
        // The parcel goes back to its pool only after the contact has been read from it.
        parcel.recycle();
        return contact;
    }

    @Test
    public void pickedFavouriteContactsShowInTheQuickStripAreStoredAndComeBackInANewProcess() {
        // Granted before Home starts, so the first start already shows the contacts strip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        HostContactsProvider.install(new String[]{"11", "Ann Lee", "5550101"}, new String[]{"12", "Bob Roe", "5550102"});
        LauncherHost.installApp("com.example.phone", "Phone");
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();

        // The strip's add tile opens the contact picker.
        home.contactRecycler.getChildAt(home.contactRecycler.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(picker);
        // The result below is routed back through this started request, so it reaches the same
        // handler Home uses for the picker.
        assertEquals(1122, picker.requestCode);

        ArrayList<ContactResult> selection = new ArrayList<>(List.of(
                picked("11", "Ann Lee", "5550101"), picked("12", "Bob Roe", "5550102")));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", selection));
        LauncherHost.settle();

        List<String> strip = LauncherHost.labels(home.contactRecycler);
        assertTrue(strip.toString(), strip.containsAll(List.of("Ann Lee", "Bob Roe")));
        List<String> stored = new ArrayList<>();
        // Favourites are stored in the order they were picked, name first and then number.
        for (Object contact : LauncherDataStore.readFavContact(home).sefavcontact) {
            stored.add(((ContactContainer) contact).getDisplayName() + " " + ((ContactContainer) contact).getPhoneNumbers());
        }
        assertEquals(List.of("Ann Lee 5550101", "Bob Roe 5550102"), stored);

        // A long press on a favourite offers to remove it; the remove button drops it from both.
        home.contactRecycler.getChildAt(0).performLongClick();
        // The whole content view of the popup is clicked, not a child button inside it.
        LayoutUtils.popupWindow.getContentView().performClick();
        LauncherHost.settle();
        strip = LauncherHost.labels(home.contactRecycler);
        assertTrue(strip.toString(), strip.contains("Bob Roe") && !strip.contains("Ann Lee"));
        assertEquals(1, LauncherDataStore.readFavContact(home).sefavcontact.size());

        // With the quick view's contacts on, a new launcher process (as after a reboot) starts and
        // shows the stored favourite in the side drawer and in the quick drawer. As on a phone, the
        // app list arrives after Home's first frame has built the side drawer's pages.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("quick_fav_contact_key", true).commit();
        // Destroying the activity and resetting statics stands for the process dying, so the next
        // start can only get favourites from the store.
        controller.pause().stop().destroy();
        LauncherHost.resetStatics();
        // The paused executor holds back the app-list AsyncTask, so Home's first frame builds the
        // side drawer's pages before the apps arrive.
        PausedExecutorService appListLoading = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(appListLoading);
        Home restarted = LauncherHost.start().get();
        // The override is removed before runAll, so any task queued while the held work runs uses
        // the normal executor.
        ShadowPausedAsyncTask.overrideExecutor(null);
        appListLoading.runAll();
        appListLoading.shutdown();
        LauncherHost.settle();
        // Only Bob Roe survived the removal, followed by the "+" add tile.
        assertEquals(List.of("Bob Roe", "+"), LauncherHost.labels(restarted.contactRecycler));
        assertEquals(List.of("Bob Roe", "+"), LauncherHost.labels(restarted.dockRecycler));
    }

    @Test
    public void eachSideDrawerTabShowsItsOwnPage() {
        LauncherHost.installApp("com.example.phone", "Phone");
        Home home = LauncherHost.start().get();
        // A swipe right from the left edge opens the side drawer.
        float y = home.drawerLayout.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The press starts at x=2, against the left edge, so the drawer treats the drag as an edge
        // swipe.
        home.drawerLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, y, 0));
        // Twenty moves of 40px carry the finger out to x=800, with event times rising along the
        // way.
        for (int x = 40; x <= 800; x += 40) {
            home.drawerLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        home.drawerLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 820, MotionEvent.ACTION_UP, 800, y, 0));
        // Sixty frames give the drawer's open animation time to finish before the check.
        LauncherHost.drawFrames(home, 60);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Its three tabs share the indicator's width; a tap on each shows that tab's page.
        View tabs = home.findViewById(R.id.ntb_vertical);
        // Visiting the tabs in reverse means every tap after the first picks a different tab from
        // the one just shown.
        for (int tab : new int[]{2, 1, 0}) {
            // Aims at the centre of a tab's third of the bar: with a 600px bar, tab 1 is hit at
            // 600*3/6 = 300.
            float x = tabs.getWidth() * (2 * tab + 1) / 6f;
            y = tabs.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            tabs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            tabs.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            LauncherHost.settle();
            assertEquals(tab, home.verticalTabsPager.getCurrentItem());
            // Tab taps move only verticalTabsPager; categoryPager stays on its first page.
            assertEquals(0, home.categoryPager.getCurrentItem());
        }
    }

    @Test
    public void searchFindsAContactByNameAndItsButtonsCallMessageAndOpenIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        HostContactsProvider.install(new String[]{"11", "Ann Lee", "5550101"}, new String[]{"12", "Bob Roe", "5550102"});
        LauncherHost.installApp("com.example.phone", "Phone");
        Home home = LauncherHost.start().get();

        // Page 0 of verticalPager holds the search fragment whose views are read below.
        home.verticalPager.setCurrentItem(0);
        LauncherHost.settle();
        // submit is false, so only the text-change path runs the search.
        home.searchView.setQuery("bo", false);
        LauncherHost.settle();

        RecyclerView results = home.searchFragment.rootView.findViewById(R.id.recy_contact);
        assertEquals(View.VISIBLE, home.searchFragment.rootView.findViewById(R.id.ser_contact_layout).getVisibility());
        // Only Bob Roe matches "bo", and his row shows both his name and his number.
        assertEquals(List.of("Bob Roe", "5550102"), LauncherHost.labels(results));
        View row = results.getChildAt(0);
        row.findViewById(R.id.call_button).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550102", call.getDataString());
        row.findViewById(R.id.message_view).performClick();
        // The started activity carries the SMS intent wrapped in EXTRA_INTENT, so the inner intent
        // is unwrapped here.
        Intent message = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:5550102", message.getDataString());
        row.findViewById(R.id.contact_info).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        // The info button opens the contact's own URI, built from its id 12.
        assertEquals(ContactsContract.Contacts.CONTENT_URI + "/12", card.getDataString());
    }

    @Test
    public void grantingTheContactsPermissionFromTheStripShowsTheStripAndLoadsSearchContacts() {
        HostContactsProvider.install(new String[]{"11", "Ann Lee", "5550101"});
        LauncherHost.installApp("com.example.phone", "Phone");
        Home home = LauncherHost.start().get();
        // Without the permission, the strip stays hidden and search shows its no-permission
        // notice.
        assertEquals(View.GONE, home.contactRecycler.getVisibility());
        assertEquals(View.VISIBLE, home.searchFragment.rootView.findViewById(R.id.no_permission_contact_serach).getVisibility());

        // bottomLayout4 is the strip's permission prompt, and Home requests with code 9000.
        home.bottomLayout4.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(9000, request.requestCode);
        assertTrue(List.of(request.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
        // The user denies it; the system now answers "show rationale", so the next tap explains
        // first, and the dialog's yes asks again.
        home.onRequestPermissionsResult(9000, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        // With a rationale due, the next tap shows a dialog first instead of asking at once.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        home.bottomLayout4.performClick();
        LauncherHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LauncherHost.settle();
        // A new request object shows that the dialog's positive button asked a second time.
        assertNotSame(request, shadowOf(home).getLastRequestedPermission());
        // The user allows it; the system hands the answer back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        home.onRequestPermissionsResult(9000, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        LauncherHost.settle();

        assertEquals(View.VISIBLE, home.contactRecycler.getVisibility());
        assertEquals(View.GONE, home.bottomLayout4.getVisibility());
        assertEquals(View.GONE, home.searchFragment.rootView.findViewById(R.id.no_permission_contact_serach).getVisibility());
        // One contact was installed, so search holds exactly one.
        assertEquals(1, home.searchFragment.contacts.size());
    }
}
