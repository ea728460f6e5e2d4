/*
 * Fragment that lists the newest videos from the external video store. onAttach stores the
 * context, onCreateView inflates the layout, and onActivityCreated finds the RecyclerView, starts
 * a RecentVideoLoadTask and registers an observer on the store. onDestroyView cancels an
 * unfinished task and unregisters that observer. loadRecentVideos and scanVideos both read the
 * store newest first and build up to six RecentVideoContainer entries, each with a mini thumbnail,
 * a folder name, a formatted duration and a content URI. loadRecentVideos also stops at the video
 * already at the top of the adapter, so it returns only videos newer than that one.
 */
package app.drararen;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class RecentVideosFragment extends androidx.fragment.app.Fragment {

    View rootView;
    public RecentVideoAdapter adapter;
    static boolean loadEnabled = true;
    private RecentVideoLoadTask loadTask;
    RecyclerView recyclerView;
    private RecentVideoObserver contentObserver;
    Context context;

    public RecentVideosFragment() {
    }

    /**
     * The query sorts by date added ascending, so walking back from the last row yields the newest
     * video first; i counts the remaining slots down from 6. Any exception is logged, and the
     * entries collected so far are returned. That includes running past the first row when fewer
     * videos exist, a null thumbnail, and a non-numeric duration.
     */
    final ArrayList loadRecentVideos() {
        int i = 6;
        ArrayList<RecentVideoContainer> recentVideoArray = new ArrayList<RecentVideoContainer>();
        Uri videoPath;
        String photopath;
        String videotitle, myArtist, videoDuration;

        Bitmap thumbnail = null, scaledThumb;
        String videoSize;
        ArrayList<String> photopathlist = new ArrayList<String>();

        String[] proj = { MediaStore.MediaColumns.TITLE,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.MediaColumns._ID};
        String selection = MediaStore.Video.Media.DISPLAY_NAME+" != 0";
        String sortOrder = MediaStore.Video.Media.DATE_ADDED +" COLLATE LOCALIZED ASC";
        Cursor cursor = null;
        try {
            videoPath = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = context.getContentResolver().query(videoPath, proj, selection, null,sortOrder);
            if (cursor != null) {
                cursor.moveToLast();
                while (i > 0) {
                    videotitle = cursor.getString(0); // get video title
                    myArtist = cursor.getString(1); // get artist name
                    photopath = cursor.getString(2); // get video path
                    videoSize = cursor.getString(3); // get display name
                    videoDuration = cursor.getString(4);
                    long vid = cursor.getLong(5);
                    Uri videouri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,vid);
                    // The cursor moves back before the stop check, so the next pass reads the next
                    // older row.
                    cursor.moveToPrevious();
                    // Stop once the newest already shown video is reached
                    if ((adapter != null || recyclerView.getAdapter() != null) && !adapter.items.isEmpty() && ((RecentVideoContainer) adapter.items.get(0)).getPhotopath().equalsIgnoreCase(photopath)) {
                        break;
                    }
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inDither = false;
                    bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    thumbnail = MediaStore.Video.Thumbnails.getThumbnail(getContext().getContentResolver(), vid, MediaStore.Video.Thumbnails.MINI_KIND, bitmapOptions);

                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    // Converts 200 dp to pixels for the current density; at density 2.0 that gives
                    // 400.
                    int dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, metrics);

                    File file = new File(photopath);
                    String folder = file.getParent();
                    // The folder is the last segment of the parent directory, so
                    // /sdcard/Movies/Trip/clip.mp4 gives Trip.
                    String imageFolder = folder.substring(folder.lastIndexOf(File.separator) + 1);



                    scaledThumb = Bitmap.createScaledBitmap(thumbnail, dimensionInDp, dimensionInDp, true);
                    // The stored duration string is parsed as milliseconds before formatting.
                    RecentVideoContainer videos = new RecentVideoContainer(photopath, thumbnail, imageFolder, formatDuration(Long.parseLong(videoDuration)), videouri, vid);
                    recentVideoArray.add(videos);
                    i = i - 1;
                }
            }
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        } finally {
            // Runs on every path, including after an exception, so the cursor is always closed
            // once it has been opened.
            if (cursor != null) {
                cursor.close();
            }
        }

        return recentVideoArray;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, discarding the milliseconds and whole
     * days. For example, 3,723,500 ms gives 01:02:03, and 90,000,000 ms (25 hours) gives 01:00:00.
     */
    private static String formatDuration(long duration) {
        long millis = duration % 1000L;
        duration /= 1000L;
        long seconds = duration % 60L;
        duration /= 60L;
        long minutes = duration % 60L;
        duration /= 60L;
        long hours = duration % 24L;
        return String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
    }


    /**
     * Returns the _data column of the first row for the given content URI. It returns null when
     * the query gives no cursor or no rows, or throws IllegalStateException.
     */
    String queryFilePath(Context context, Uri contentUri) {
        String path = null;
        try {
            Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
                cursor.close();
            }
        } catch (IllegalStateException ignore) {
        }
        return path;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) interrupts a running load and keeps AsyncTask from delivering its result
        // after the view is gone.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        // Removes the observer registered in onActivityCreated, so store changes no longer reach
        // this fragment.
        context.getContentResolver().unregisterContentObserver(this.contentObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls only once an adapter has been set, returning the list to its first position.
        if (adapter != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.recent_video, container, false);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The queries and observer registration use this stored context, and they rely on onAttach
        // running before onActivityCreated.
        this.context = context;
    }

    @Override //bind data to view
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("create","Recent_videos: onActivity created ");
        recyclerView = rootView.findViewById(R.id.recycle_recent_video);

        recyclerView.setLayoutManager(new SafeGridLayoutManager(this, context, 2));
        Home home = (Home) getActivity();
        loadTask = new RecentVideoLoadTask(this, null);
        loadTask.execute();
        // The Handler is created on the thread running onActivityCreated, so onChange is delivered
        // there. Passing true also reports changes to individual video URIs below the collection
        // URI.
        contentObserver = new RecentVideoObserver(this,new Handler());
        context.getContentResolver().
                registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true ,contentObserver);

    }

    /**
     * Runs the same query and backward walk as loadRecentVideos, but without the stop check, so it
     * appends up to six of the newest videos to the caller's list. On an exception it logs the
     * error and keeps the entries already added.
     */
    void scanVideos(ArrayList<RecentVideoContainer>recentVideoArray) {
        Log.e("Loading", "scanformp4");
        int i = 6;
        Uri videoPath;
        String photopath;
        String videotitle, myArtist, videoDuration;

        Bitmap thumbnail = null, scaledThumb;

        ArrayList<String> photopathlist = new ArrayList<String>();

        String[] proj = { MediaStore.MediaColumns.TITLE,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.MediaColumns._ID};
        String selection = MediaStore.Video.Media.DISPLAY_NAME+" != 0";
        String sortOrder = MediaStore.Video.Media.DATE_ADDED +" COLLATE LOCALIZED ASC";
        Cursor cursor = null;
        try {
            videoPath = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = context.getContentResolver().query(videoPath, proj, selection, null,sortOrder);
            if (cursor != null) {
                cursor.moveToLast();
                while (i > 0) {
                    videotitle = cursor.getString(0); // get video title
                    myArtist = cursor.getString(1); // get artist name
                    photopath = cursor.getString(2); // get video path
                    String videocd = cursor.getString(3); // get display name
                    videoDuration = cursor.getString(4);
                    long vid = cursor.getLong(5);
                    Uri videouri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,vid);
                    cursor.moveToPrevious();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDither = false;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                        thumbnail = MediaStore.Video.Thumbnails.getThumbnail(getContext().getContentResolver(),
                                vid, MediaStore.Video.Thumbnails.MINI_KIND, options);
                        File file = new File(photopath);
                        String folder = file.getParent();
                        String imageFolder = folder.substring(folder.lastIndexOf(File.separator) + 1);
                        scaledThumb = Bitmap.createScaledBitmap(thumbnail, 140, 100, true);
                        RecentVideoContainer videos = new RecentVideoContainer(photopath, thumbnail, imageFolder, formatDuration(Long.parseLong(videoDuration)), videouri, vid);
                        recentVideoArray.add(videos);
                        i = i - 1;

                }
            }
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}
