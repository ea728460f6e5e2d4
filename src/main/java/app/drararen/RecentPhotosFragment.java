/*
 * Shows the newest photos from the external image store, at most six, in a two-column grid. Once
 * the activity is created it starts RecentItemsLoadTask and registers HomeChangeObserver on image
 * changes; onDestroyView cancels the task if still running and unregisters the observer.
 * loadRecentPhotos returns only photos newer than the one shown first, updatePhotos puts such
 * photos at the top while trimming to six, and reloadPhotos refills a list with the newest six.
 * Every query runs against the context saved in onAttach.
 */
package app.drararen;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class RecentPhotosFragment extends androidx.fragment.app.Fragment  {

    public RecyclerView recyclerView;
    public View rootView;
    RecentPhotoAdapter adapter;
    Context context;
    private HomeChangeObserver photoObserver;
    private RecentItemsLoadTask loadTask;

    /**
     * Each new item goes in at index k, so new photos keep their order ahead of the old ones, and
     * the last item is dropped whenever the list exceeds six: six shown plus two new leaves the
     * two new and the first four old. Needs the adapter to be set.
     */
    public void updatePhotos(ArrayList arrayList){

        if (arrayList!=null){
            for (int k=0;k<arrayList.size();k++){
            adapter.items.add(k, (RecentPhotoContainer) arrayList.get(k));
          if (adapter.items.size()>6){
              adapter.items.remove(adapter.items.size()-1);
              Log.e("remover", "UpdateAllNewPhoto:");
            }
        }
            recyclerView.setLayoutManager(new RecentPhotosGridLayoutManager(this, context,2));
            adapter.notifyDataSetChanged();
        }


    }


 /**
  * Reads up to six photos, newest first, stopping at the path the adapter shows first, so only
  * unseen photos come back.
  */
 final ArrayList loadRecentPhotos (){
     ArrayList tempArray = new ArrayList();
     Cursor imageCursor = null;
     Log.e("update", "new ph " );



     String[] proj = {
             MediaStore.MediaColumns.TITLE,
             MediaStore.MediaColumns.DATA,
             MediaStore.MediaColumns.DISPLAY_NAME,
             MediaStore.MediaColumns._ID
     };   // File name and path

     try {
         // Sorted by date added ascending, so the last row is the newest.
         imageCursor = context.getContentResolver().query (
                 MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                 proj,
                 MediaStore.MediaColumns.DISPLAY_NAME+"!=0",
                 null,
                 MediaStore.Images.Media.DATE_ADDED +" COLLATE LOCALIZED ASC");
         if(imageCursor!=null) {
             // walk back from the newest photo, stopping at the one already shown first
             imageCursor.moveToLast();
             int loadcount = 6;
             // With fewer than six rows the cursor runs before the first one, the next read
             // throws, and the catch returns what was gathered; an empty result set ends the same
             // way with an empty list.
             while (loadcount>0){
                 String name  = imageCursor.getString(0);
                 String photopath  = imageCursor.getString(1);
                 long id =imageCursor.getLong(3);
                 Uri uri= ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                 imageCursor.moveToPrevious();

                 // Compares only when the adapter already shows at least one photo.
                 if (adapter!=null&&!adapter.items.isEmpty()&&((RecentPhotoContainer) adapter.items.get(0)).getPhotopath().equalsIgnoreCase(photopath)){
                     break;
                 }
                 String folder = new File(photopath).getParent();
                 // The folder name is the parent directory's last segment:
                 // /storage/DCIM/Camera/a.jpg gives Camera.
                 String folderName = folder.substring(folder.lastIndexOf(File.separator)+1);


                 tempArray.add(new RecentPhotoContainer(context,photopath,folderName,uri));
                 loadcount-=1;
             }
         }}catch (Exception e){Log.e("TAGS", e.toString());}
     catch (Throwable e){e.printStackTrace();}
     finally {
         // Closed in finally so the cursor is released even when a read throws.
         if (imageCursor!=null)
             imageCursor.close();
     }
     return  tempArray;
     }
    /**
     * Returns the DATA column of the first row behind the URI, or null when there is no row or the
     * query throws IllegalStateException.
     */
    private String getPhotoPath(Context context, Uri contentUri) {
        String filePath = null;

        try {Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }} catch (IllegalStateException e){
        }

        return filePath;
    }
    /**
     * Same query and walk as loadRecentPhotos but with no stop at known photos: the given list is
     * emptied and refilled with up to six newest photos.
     */
    void reloadPhotos(ArrayList arrayList) {
        if (arrayList!=null){
            arrayList.clear();
        }
        Cursor imageCursor = null;




        String[] proj = {
                MediaStore.MediaColumns.TITLE,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Images.Media._ID,
        };   // File name and path
        try {
            imageCursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    proj,
                    MediaStore.Images.Media.DISPLAY_NAME+"!=0",
                    null,
                    MediaStore.MediaColumns.DATE_ADDED +" COLLATE LOCALIZED ASC");
            if (imageCursor != null) {
                imageCursor.moveToLast();

                int loadcount = 6;
                while (loadcount > 0) {
                    String name = imageCursor.getString(0);
                    String photopath = imageCursor.getString(1);
                    long id = imageCursor.getLong(3);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    imageCursor.moveToPrevious();

                    String folder = new File(photopath).getParent();
                    String folderName = folder.substring(folder.lastIndexOf(File.separator) + 1);
                    arrayList.add(new RecentPhotoContainer(context, photopath, folderName, uri));
                    loadcount -= 1;
                }
            }
        } catch (Exception e) {
            Log.e("rb", e.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (imageCursor != null)
                imageCursor.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a load still pending or running is cancelled; true allows interrupting its thread.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        // Pairs with the registration in onActivityCreated.
        context.getContentResolver().unregisterContentObserver(photoObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("update", "onResume " );
        if (adapter!=null){
            // Returns to the newest photo at the head of the list.
            recyclerView.scrollToPosition(0);}

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.recent_photo, container, false);
        Log.e("create", "Recent_photos:  createview" );

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the queries and layout managers, which run after attach.
        this.context = context;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("create", "Recent_photos: onActivity created " );
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_recent_photo);
        Log.e("update", "activitycreated " );

        recyclerView.setLayoutManager(new RecentPhotosGridLayoutManager(this, context,2));
       loadTask = new RecentItemsLoadTask(this,null);
        loadTask.execute(new Void[0]);


        // The Handler is bound to the current thread's looper, here the main thread, so change
        // callbacks arrive there.
        photoObserver = new HomeChangeObserver(this, new Handler());
        // true also reports changes to any URI beneath the images URI, such as a single image row.
        getContext().getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                photoObserver);

    }
}
