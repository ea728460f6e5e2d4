/*
 * Drives Home's recent-photos and recent-videos pages from a fake media store under Robolectric.
 * Each test grants storage read permission, fills the store through HostMediaProvider, starts Home
 * and reads a page's labels from its RecyclerView. It then refills the store, sends a content
 * change for the images or video URI and settles before reading again.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecentMediaJobsTest {

    /**
     * Runs both before and after, so a test neither starts with nor leaves behind statics another
     * test set.
     */
    @Before
    @After
    public void freshProcess() {
        LauncherHost.resetStatics();
    }

    @Test
    public void recentPhotosPageListsTheNewestImagesFirstAndTakesInNewOnes() {
        // Granted before Home starts, so the permission already holds when Home is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // In the expected page the last path given here comes first, so a later argument counts as
        // a newer photo.
        HostMediaProvider.install("/sdcard/DCIM/Camera/beach.jpg", "/sdcard/Pictures/Screenshots/shot.png");
        LauncherHost.installApp("com.example.phone", "Phone");
        Home home = LauncherHost.start().get();

        List<String> page = LauncherHost.labels(home.mediaModel.recyclerView);
        // Newest first, each with its folder's name.
        assertEquals(List.of("Screenshots", "/sdcard/Pictures/Screenshots/shot.png",
                "Camera", "/sdcard/DCIM/Camera/beach.jpg"), page);

        // A new photo is taken: the media store tells its observers, and the page puts it first.
        HostMediaProvider.install("/sdcard/DCIM/Camera/beach.jpg", "/sdcard/Pictures/Screenshots/shot.png",
                "/sdcard/DCIM/Camera/dog.jpg");
        // Only observers of the images URI hear this change; settle runs before the page is read
        // again.
        home.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        LauncherHost.settle();
        page = LauncherHost.labels(home.mediaModel.recyclerView);
        assertEquals(List.of("Camera", "/sdcard/DCIM/Camera/dog.jpg", "Screenshots", "/sdcard/Pictures/Screenshots/shot.png",
                "Camera", "/sdcard/DCIM/Camera/beach.jpg"), page);
    }

    @Test
    public void pagesThatStartedEmptyTakeInTheFirstPhotoAndVideo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Called with no paths, both stores start empty, so both pages start with no items.
        HostMediaProvider.install();
        HostMediaProvider.installVideos();
        LauncherHost.installApp("com.example.phone", "Phone");
        Home home = LauncherHost.start().get();
        assertEquals(List.of(), LauncherHost.labels(home.mediaModel.recyclerView));

        HostMediaProvider.install("/sdcard/DCIM/Camera/dog.jpg");
        HostMediaProvider.installVideos("/sdcard/DCIM/Camera/cat.mp4");
        // Each URI gets its own change, one for the photo page and one for the video page; settle
        // runs twice before either page is read.
        home.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        home.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        LauncherHost.settle();
        LauncherHost.settle();
        assertEquals(List.of("Camera", "/sdcard/DCIM/Camera/dog.jpg"), LauncherHost.labels(home.mediaModel.recyclerView));
        // The video entry also carries its length; the single video here shows 00:01:00.
        assertEquals(List.of("Camera", "/sdcard/DCIM/Camera/cat.mp4", "00:01:00"), LauncherHost.labels(home.gridAdapter.recyclerView));
    }

    @Test
    public void recentVideosPageListsTheNewestVideosFirstAndTakesInNewOnes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Going by the expected lengths, a video's length follows its place in the list given:
        // first 00:01:00, second 00:02:00, and the third, added later, 00:03:00.
        HostMediaProvider.installVideos("/sdcard/Movies/trip.mp4", "/sdcard/DCIM/Camera/party.mp4");
        LauncherHost.installApp("com.example.phone", "Phone");
        Home home = LauncherHost.start().get();

        List<String> page = LauncherHost.labels(home.gridAdapter.recyclerView);
        // Newest first, each with its folder's name and its length.
        assertEquals(List.of("Camera", "/sdcard/DCIM/Camera/party.mp4", "00:02:00",
                "Movies", "/sdcard/Movies/trip.mp4", "00:01:00"), page);

        // A new video is recorded: the media store tells its observers, and the page puts it first.
        HostMediaProvider.installVideos("/sdcard/Movies/trip.mp4", "/sdcard/DCIM/Camera/party.mp4",
                "/sdcard/DCIM/Camera/cat.mp4");
        // Only the video URI is notified, and settle runs twice before the page is read.
        home.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        LauncherHost.settle();
        LauncherHost.settle();
        page = LauncherHost.labels(home.gridAdapter.recyclerView);
        assertEquals(List.of("Camera", "/sdcard/DCIM/Camera/cat.mp4", "00:03:00",
                "Camera", "/sdcard/DCIM/Camera/party.mp4", "00:02:00",
                "Movies", "/sdcard/Movies/trip.mp4", "00:01:00"), page);
    }
}
