/*
 * Lets the user reorder home screen pages by dragging them in the pages overview, and keeps the
 * stored page numbers in step. onMove swaps the two positions in both the overview list and the
 * home adapter's page list. It then rereads the stored home apps, folders and widgets, and walks
 * every page child, setting each matching record's page number to that page's new index. Swiping
 * is accepted but does nothing; the allowed directions are the ones passed to the constructor.
 */
package app.drararen;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

class DragSortCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Adapter whose home field gives access to both page lists and the stored layout copies.
     */
    final HomePagerAdapter home;

    /**
     * i and i2 are the drag and swipe direction flags handed to SimpleCallback.
     */
    DragSortCallback(HomePagerAdapter home, int i, int i2) {
        super(i, i2);
        this.home = home;
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    // Swaps the two pages and stores the new page numbers of their apps, folders and widgets
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int sourcePosition = source.getAdapterPosition();
        int targetPosition = target.getAdapterPosition();
        // Both lists are swapped together so that index i names the same page in each; the loop
        // below relies on the order of homeAdapter.pages.
        Collections.swap(this.home.home.pagesAdapter.items, sourcePosition, targetPosition);
        Collections.swap(this.home.home.homeAdapter.pages, sourcePosition, targetPosition);
        this.home.home.pagesAdapter.moveItem(sourcePosition, targetPosition);
        this.home.home.homeAdapter.notifyDataSetChanged();
        // Reread here: the copies read when the home page was built miss what was stored since.
        this.home.home.serialHomePage = LauncherDataStore.readHomePage(this.home.home);
        this.home.home.serialFolder = LauncherDataStore.readFolder(this.home.home);
        this.home.home.serialWidget = LauncherDataStore.readWidget(this.home.home);
        // Example: after pages 0 and 1 are swapped, apps on the view now at index 1 get pagenum 1,
        // whatever they held before.
        for (int i = 0; i < this.home.home.homeAdapter.pages.size(); i++) {
            int childCount = ((HomeScreenPageLayout) this.home.home.homeAdapter.pages.get(i)).getChildCount();
            for (int j = 0; j < childCount; j++) {
                int k;
                if ((((HomeScreenPageLayout) this.home.home.homeAdapter.pages.get(i)).getChildAt(j).getTag() instanceof ItemContainer) && this.home.home.serialHomePage != null) {
                    // Records are matched by app UID, case-insensitively, and every record with
                    // that UID is updated. The whole home page store is written once per app
                    // child.
                    for (k = 0; k < this.home.home.serialHomePage.seHomePageApp.size(); k++) {
                        if (((Apps) this.home.home.serialHomePage.seHomePageApp.get(k)).appUID.equalsIgnoreCase(((ItemContainer) ((HomeScreenPageLayout) this.home.home.homeAdapter.pages.get(i)).getChildAt(j).getTag()).getAppUID())) {
                            ((Apps) this.home.home.serialHomePage.seHomePageApp.get(k)).pagenum = i;
                        }
                    }
                    LauncherDataStore.writeHomePage(this.home.home.serialHomePage, this.home.home);
                }
                // Folders are matched by the folderId of the child's FolderView tag, and the
                // folder store is written once per folder child.
                if ((((HomeScreenPageLayout) this.home.home.homeAdapter.pages.get(i)).getChildAt(j).getTag() instanceof FolderView) && this.home.home.serialFolder != null) {
                    for (k = 0; k < this.home.home.serialFolder.seHomePagefolder.size(); k++) {
                        if (((FolderSerData) this.home.home.serialFolder.seHomePagefolder.get(k)).id.equalsIgnoreCase(((FolderView) ((HomeScreenPageLayout) this.home.home.homeAdapter.pages.get(i)).getChildAt(j).getTag()).folderId)) {
                            ((FolderSerData) this.home.home.serialFolder.seHomePagefolder.get(k)).pageNum = i;
                        }
                    }
                    LauncherDataStore.writeFolder(this.home.home.serialFolder, this.home.home);
                }
                // Widgets are found by the child view's class rather than its tag. A record is
                // updated when its widgetHostId equals the pageNum field read from the child's
                // tag.
                if ((((HomeScreenPageLayout) this.home.home.homeAdapter.pages.get(i)).getChildAt(j) instanceof LongPressWidgetHostView) && this.home.home.serialWidget != null) {
                    Log.e("host", "refreshSerialization: yes");
                    for (k = 0; k < this.home.home.serialWidget.widgetSetteds.size(); k++) {
                        if (((WidgetSetted) this.home.home.serialWidget.widgetSetteds.get(k)).widgetHostId == ((LongPressWidgetHostView) ((HomeScreenPageLayout) this.home.home.homeAdapter.pages.get(i)).getChildAt(j).getTag()).pageNum) {
                            ((WidgetSetted) this.home.home.serialWidget.widgetSetteds.get(k)).pageNum = i;
                        } else {
                            Log.e("host", "refreshSerialization: id not match");
                        }
                    }
                    LauncherDataStore.writeWidget(this.home.home.serialWidget, this.home.home);
                }
            }
        }
        Log.e("callBack", "onMoving ");
        // Returning false tells ItemTouchHelper the move was not done, so onMoved is not called;
        // the swaps above have already taken effect.
        return false;
    }

    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return super.getMovementFlags(recyclerView, viewHolder);
    }
}
