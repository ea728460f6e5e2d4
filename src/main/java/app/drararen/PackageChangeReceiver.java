/*
 * Keeps the launcher in step with package installs and removals. Both actions start a background
 * reload of the installed-apps list. A removal that is not part of an update also purges the
 * package from favourites, the saved dock, recents, hidden apps, stored home-page items and
 * folders, and the live dock and page views. The dock is then rebuilt from storage. Package names
 * are compared case-insensitively, and any exception stops the remaining cleanup and is only
 * printed.
 */
package app.drararen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import art.amt.drararen.appcollections.InstalledAppsLoader;

import java.lang.ref.WeakReference;

public class PackageChangeReceiver extends BroadcastReceiver {

    /**
     * Home activity whose adapters, lists and views this receiver edits directly.
     */
    final Home home;

    public PackageChangeReceiver(Home home) {
        super();
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are read once and used only for the replacing flag.
        Bundle bundle = intent.getExtras();
        try {
            // The guard requires an action and a data URI with a scheme-specific part, which for
            // package broadcasts is the package name. Example: package:com.example yields
            // com.example.
            if (intent.getAction() != null && intent.getData() != null && intent.getData().getSchemeSpecificPart() != null && intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                Log.e("onRec", "Added");
                // The loader gets the application context, held only through a weak reference.
                InstalledAppsLoader installedAppsLoader = new InstalledAppsLoader(new WeakReference<>(home.getApplicationContext()));
                installedAppsLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            if (intent.getAction() != null && intent.getData() != null && intent.getData().getSchemeSpecificPart() != null && intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                InstalledAppsLoader installedAppsLoader = new InstalledAppsLoader(new WeakReference<>(home.getApplicationContext()));
                installedAppsLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // A REPLACING extra that is true marks an update, where the package comes straight
                // back, so saved placements are kept. A plain removal, or a missing extra, purges
                // the package.
                if (bundle == null || !bundle.containsKey("android.intent.extra.REPLACING") || !bundle.getBoolean("android.intent.extra.REPLACING")) {
                    // All stores are read before any edit; each may be null when nothing was
                    // saved.
                    SerialDockApps serializableData = LauncherDataStore.readDockApps(home.getApplicationContext());
                    SerialFolderDock serialFolder = LauncherDataStore.readDockFolder(home.getApplicationContext());
                    SerialHomePage homePage = LauncherDataStore.readHomePage(home.getApplicationContext());
                    SerialFolder serialFolderPage1 = LauncherDataStore.readFolder(home.getApplicationContext());
                    SerializeHideApp hidePackage = LauncherDataStore.readHideApps(home.getApplicationContext());
                    // The saved page count bounds the page loops below, and pageLayouts must hold
                    // at least that many entries.
                    int totaDesktoPage = PrefsReader.getDesktopPageCount(context, home.prefs);
                    if (home.favAdapter != null) {
                        // Loops run backward, so removing index i never shifts an element that has
                        // not been visited yet.
                        for (int i = home.favAdapter.items.size() - 1; i >= 0; i--) {
                            // Items without a package name are skipped, so the comparison below
                            // cannot hit null.
                            if (((ItemContainer) home.favAdapter.items.get(i)).getPackagename() != null) {
                                if (((ItemContainer) home.favAdapter.items.get(i)).getPackagename().equalsIgnoreCase(intent.getData().getSchemeSpecificPart())) {
                                    home.favAdapter.items.remove(home.favAdapter.items.get(i));
                                    home.favAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    if (serializableData != null) {
                        for (int i = serializableData.seHomePageApp.size() - 1; i >= 0; i--) {
                            // The broadcast's package is the receiver of equalsIgnoreCase here,
                            // and a null argument returns false, so entries without a package
                            // never match.
                            if (intent.getData().getSchemeSpecificPart().equalsIgnoreCase(((ItemContainer) serializableData.seHomePageApp.get(i)).getPackagename())) {
                                ((ItemContainer) serializableData.seHomePageApp.get(i)).deleteIconFile();
                                serializableData.seHomePageApp.remove(i);
                                LauncherDataStore.writeDockApps(serializableData, home.getApplicationContext());
                            }
                        }
                    }
                    // Runs only once the app drawer recycler has an adapter. Matching entries from
                    // appList are removed by object from the recent adapter's items.
                    if (home.appsRecycler.getAdapter() != null) {
                        for (int i = home.appList.size() - 1; i >= 0; i--) {
                            if (((ItemContainer) home.appList.get(i)).getPackagename().equalsIgnoreCase(intent.getData().getSchemeSpecificPart())) {
                                home.recentAdapter.items.remove(home.appList.get(i));
                                home.recentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    SerialRecentApp serialRecentApp = LauncherDataStore.readRecentApp(home.getApplicationContext());
                    if (serialRecentApp != null) {
                        for (int i = serialRecentApp.seRecentApp.size() - 1; i >= 0; i--) {
                            // Here the stored packagename is the receiver, so a null value throws
                            // and ends the cleanup through the catch below.
                            if (serialRecentApp.seRecentApp.get(i).packagename.equalsIgnoreCase(intent.getData().getSchemeSpecificPart())) {
                                serialRecentApp.seRecentApp.get(i).deleteIcon();
                                serialRecentApp.seRecentApp.remove(serialRecentApp.seRecentApp.get(i));
                                LauncherDataStore.writeRecentApp(serialRecentApp, home.getApplicationContext());
                            }
                        }
                    }
                    if (hidePackage != null) {
                        for (int i = hidePackage.sehideApp.size() - 1; i >= 0; i--) {
                            // Hidden-app entries are dropped without any icon cleanup, and the
                            // store is rewritten after each match.
                            if (intent.getData().getSchemeSpecificPart().equalsIgnoreCase(((ItemContainer) hidePackage.sehideApp.get(i)).getPackagename())) {
                                hidePackage.sehideApp.remove(i);
                                LauncherDataStore.writeHideApps(hidePackage, home.getApplicationContext());
                            }
                        }
                    }
                    // For each page index below the count, the whole list is scanned for entries
                    // on that page. Example: with a count of 3, an entry with pagenum 5 is never
                    // matched.
                    for (int j = 0; j < totaDesktoPage; j++) {
                        if (homePage != null) {
                            Log.e("homepage", "in ");
                            for (int i = homePage.seHomePageApp.size() - 1; i >= 0; i--) {
                                if (homePage.seHomePageApp.get(i).pagenum == j) {
                                    if (intent.getData().getSchemeSpecificPart().equalsIgnoreCase(homePage.seHomePageApp.get(i).packagename)) {
                                        homePage.seHomePageApp.get(i).deleteIcon();
                                        homePage.seHomePageApp.remove(i);
                                        LauncherDataStore.writeHomePage(homePage, home.getApplicationContext());
                                    }
                                }
                            }
                        }
                    }
                    // Removes live dock icons whose tag is an app item for this package. Children
                    // tagged as folders are handled by a later loop.
                    for (int i = home.dockPage.getChildCount() - 1; i >= 0; i--) {
                        if (home.dockPage.getChildAt(i).getTag() instanceof ItemContainer && ((ItemContainer) home.dockPage.getChildAt(i).getTag()).getPackagename().equalsIgnoreCase(intent.getData().getSchemeSpecificPart())) {
                            home.dockPage.removeView(home.dockPage.getChildAt(i));
                        }
                    }
                    // Same removal for each page's layout, from the last page down, with children
                    // checked from the end.
                    for (int i = totaDesktoPage - 1; i >= 0; i--) {
                        for (int j = ((ViewGroup) home.pageLayouts.get(i)).getChildCount() - 1; j >= 0; j--) {
                            if (((ViewGroup) home.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ItemContainer && ((ItemContainer) ((ViewGroup) home.pageLayouts.get(i)).getChildAt(j).getTag()).getPackagename().equalsIgnoreCase(intent.getData().getSchemeSpecificPart())) {
                                ((ViewGroup) home.pageLayouts.get(i)).removeView(((ViewGroup) home.pageLayouts.get(i)).getChildAt(j));
                            }
                        }
                    }
                    if (serialFolder != null) {
                        Log.e("fold", "in folder ");
                        // Every dock folder's contents are scanned. Each match has its icon
                        // deleted and is removed, and the whole dock-folder store is written after
                        // each match.
                        for (int i = serialFolder.seHomePagefolder.size() - 1; i >= 0; i--) {
                            for (int k = ((FolderSerDock) serialFolder.seHomePagefolder.get(i)).foldarData.size() - 1; k >= 0; k--) {
                                if (intent.getData().getSchemeSpecificPart().equalsIgnoreCase(((Apps) ((FolderSerDock) serialFolder.seHomePagefolder.get(i)).foldarData.get(k)).packagename)) {
                                    ((Apps) ((FolderSerDock) serialFolder.seHomePagefolder.get(i)).foldarData.get(k)).deleteIcon();
                                    ((FolderSerDock) serialFolder.seHomePagefolder.get(i)).foldarData.remove(k);
                                    LauncherDataStore.writeDockFolder(serialFolder, home.getApplicationContext());
                                }
                            }
                        }
                    }
                    // Live dock folders lose at most one matching item per pass, and the grid is
                    // rebuilt with the folder's current single setting.
                    for (int i = home.dockPage.getChildCount() - 1; i >= 0; i--) {
                        if (home.dockPage.getChildAt(i).getTag() instanceof FolderView) {
                            FolderView folderView = (FolderView) home.dockPage.getChildAt(i).getTag();
                            for (ItemContainer itemContainer2 : folderView.items) {
                                if (itemContainer2.getPackagename().equalsIgnoreCase(intent.getData().getSchemeSpecificPart())) {
                                    folderView.items.remove(itemContainer2);
                                    if (folderView.folderAdapter != null) {
                                        folderView.folderAdapter.notifyDataSetChanged();
                                    }
                                    folderView.rebuildGrid(folderView.single);
                                    // the list was changed, so the iteration cannot go on
                                    break;
                                }
                            }
                        }
                    }

                    // Stored page folders are filtered by pageNum for each page index, so only
                    // folders on pages below the count are cleaned.
                    for (int i = totaDesktoPage - 1; i >= 0; i--) {
                        if (serialFolderPage1 != null) {
                            Log.e("fold", "in folder ");
                            for (int j = serialFolderPage1.seHomePagefolder.size() - 1; j >= 0; j--) {
                                Log.e("fold", "folder p " + serialFolderPage1.seHomePagefolder.get(j).pageNum);
                                if (serialFolderPage1.seHomePagefolder.get(j).pageNum == i) {
                                    for (int k = serialFolderPage1.seHomePagefolder.get(j).foldarData.size() - 1; k >= 0; k--) {
                                        if (intent.getData().getSchemeSpecificPart().equalsIgnoreCase(((Apps) serialFolderPage1.seHomePagefolder.get(j).foldarData.get(k)).packagename)) {
                                            ((Apps) serialFolderPage1.seHomePagefolder.get(j).foldarData.get(k)).deleteIcon();
                                            serialFolderPage1.seHomePagefolder.get(j).foldarData.remove(k);
                                            LauncherDataStore.writeFolder(serialFolderPage1, home.getApplicationContext());
                                        }
                                    }

                                }
                            }
                        } else {
                            // Logged once per page when no page-folder store exists.
                            Log.e("fold", "null ");
                        }
                    }
                    // Live folders on each page are handled the same way as the dock folders
                    // above.
                    for (int i = totaDesktoPage - 1; i >= 0; i--) {
                        for (int j = ((ViewGroup) home.pageLayouts.get(i)).getChildCount() - 1; j >= 0; j--) {
                            if (((ViewGroup) home.pageLayouts.get(i)).getChildAt(j).getTag() instanceof FolderView) {
                                FolderView folderView = (FolderView) ((ViewGroup) home.pageLayouts.get(i)).getChildAt(j).getTag();
                                for (ItemContainer itemContainer2 : folderView.items) {
                                    if (itemContainer2.getPackagename().equalsIgnoreCase(intent.getData().getSchemeSpecificPart())) {
                                        folderView.items.remove(itemContainer2);
                                        if (folderView.folderAdapter != null) {
                                            folderView.folderAdapter.notifyDataSetChanged();
                                        }
                                        folderView.rebuildGrid(folderView.single);
                                        // the list was changed, so the iteration cannot go on
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Rebuilds the dock from the stores just written, so the dock shows the purged
                    // state.
                    home.restoreDockApps(home.dockPage, home.getApplicationContext());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Requests a collection after every broadcast, including ones that matched neither action;
        // the VM may ignore it.
        System.gc();
    }
}
