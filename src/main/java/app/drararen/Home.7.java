package app.drararen;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AdView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

public class Home extends AppCompatActivity
		implements ItemDropCallback, com.android.billingclient.api.o, ItemActionListener, Dismissable, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController,
		HomeActionCallbacks, ShortcutCallback, DragHandler, WidgetLayoutHelper, HomeItemListener, SharedPreferences.OnSharedPreferenceChangeListener,
		LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions{

	public ViewPager homePager;
	public DockPage dockPage;
	public AdView adView;
	RecyclerView dockRecycler;
	HomePagerAdapter4 categoryAdapter;
	public RecyclerView appRecycler;
	public RecentAppsAdapter adapterHolder;
	SharedPreferences prefs;
	LauncherWidgetHost widgetHost;
	FrameLayout overlayFrame;
	static int screenWidth, screenHeight;
	static boolean isPanelExpanded;
	static boolean isSearchOpen;
	LinearLayout bottomBar2, linear3;
	public LinearLayout containerLayout;
	Point screenSize;
	public List appList;
	Map badgeCache;
	public ArrayList pageLayouts;
	com.android.billingclient.api.e_2 billingClient;
	public HomeController homeController;

	/**
	 * Category ids 0 to 5 map to communication, tools, entertainment, internet, personlization and
	 * games, in that order. Entries are matched by getApplable(). When readCategories returns null
	 * nothing is stored and only the popups are dismissed.
	 */
	void moveToCategory(ItemContainer extraApp, int categoryId){


		SerializableCategories sc= LauncherDataStore.readCategories(getApplicationContext());
		if(sc!=null) {
			if (getCategoryIndex(extraApp.getApplable()) != null) {
				int currentIndex = getCategoryIndex(extraApp.getApplable());
				// Nothing is written when the app is already in the target category, but the
				// popups are still dismissed below.
				if (currentIndex != categoryId) {
					// take the app out of the category it is in now
					switch (currentIndex) {
						case 0:
							// Walks backwards so that removing an entry does not shift the entries
							// still to be visited. Every case-insensitive match is removed, not
							// just the first.
							for (int t = sc.communication.size() - 1; t >= 0; t--) {

								if (((String) sc.communication.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.communication.remove(t);
								}
							}
							break;
						case 1:
							for (int t = sc.tools.size() - 1; t >= 0; t--) {

								if (((String) sc.tools.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.tools.remove(t);
								}
							}
							break;
						case 2:
							for (int t = sc.entertainment.size() - 1; t >= 0; t--) {

								if (((String) sc.entertainment.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.entertainment.remove(t);
								}
							}
							break;
						case 3:
							for (int t = sc.internet.size() - 1; t >= 0; t--) {

								if (((String) sc.internet.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.internet.remove(t);
								}
							}
							break;
						case 4:
							for (int t = sc.personlization.size() - 1; t >= 0; t--) {

								if (((String) sc.personlization.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.personlization.remove(t);
								}
							}
							break;
						case 5:
							for (int t = sc.games.size() - 1; t >= 0; t--) {

								if (((String) sc.games.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.games.remove(t);
								}
							}
							break;
					}


					switch (categoryId) {


						case 0:

							sc.communication.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Communication", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 1:
							sc.tools.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Tools", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 2:
							sc.entertainment.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Entertainment", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 3:
							sc.internet.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Internet", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 4:
							sc.personlization.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Personalization", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 5:
							sc.games.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Games", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;



						// For an id outside 0 to 5 the app has already been taken out of its old
						// category, so writing here leaves it in none.
						default:

							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;
					}
				}

			}
			else {


				switch (categoryId) {


					case 0:

						sc.communication.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Communication", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 1:
						sc.tools.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Tools", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 2:
						sc.entertainment.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Entertainment", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 3:
						sc.internet.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Internet", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 4:
						sc.personlization.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Personalization", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 5:
						sc.games.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Games", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					default:

						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;
				}
			}
		}

		dismissAllPopups();
	}


	@Override
	public void onItemSelected(ItemContainer e, View v) {
		// Both static flags are set before the launch attempt, whatever its outcome.
		isPanelExpanded = false;
		isSearchOpen = true;

		// A true result from lockAppIfNeeded means the launch is skipped here.
		if (!lockAppIfNeeded(e, v)) {
			ComponentName componentName = new ComponentName(e.getPackagename(), e.getAppname());

			try {
				if (android.os.Build.VERSION.SDK_INT >= 21) {
					LauncherApps l = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
					Bundle opt = null;
					Rect source = null;
					if (android.os.Build.VERSION.SDK_INT >= 23) {
						View sourceView = v.findViewById(R.id.img_icon_hori);
						if (sourceView != null) {
							source = getViewRect(sourceView);
							opt = ActivityOptions.makeClipRevealAnimation(sourceView, 0, 0, sourceView.getMeasuredWidth(), sourceView.getMeasuredHeight()).toBundle();
						}
					}
					// Launching through LauncherApps passes the item's user handle, so the
					// activity starts for that user. On API 23 and up, when the icon view is
					// found, its rect and a clip-reveal animation from that view are passed;
					// otherwise both stay null.
					l.startMainActivity(componentName, e.getUserHandle(getApplicationContext()).toUserHandle(), source, opt);
				} else {

					Intent li = new Intent(Intent.ACTION_MAIN);

					li.addCategory(Intent.CATEGORY_LAUNCHER);

					li.setComponent(componentName);
					li.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
							Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

					if (android.os.Build.VERSION.SDK_INT >= 18) {
						li.setSourceBounds(getViewRect(v));
					}
					startActivity(li);
				}
			} catch (ActivityNotFoundException ex) {
			} catch (NullPointerException exe) {
			} catch (SecurityException exec) {
			}
		}

		// Runs on every path, whether the app was locked, launched, or failed to launch.
		removeItem(e);
	}

	@Override
	public void onItemDropped(ItemContainer e, final View et, final int pos, final View anchorView) {


		// A popup is built only for items with a package name. Its anchor rect is the dropped
		// view's bounds in screen coordinates.
		if( e.getPackagename() !=null){

			int[] location = new int[2];
			et.getLocationOnScreen(location);
			int startposx = location[0];
			int startposy = location[1];
			int endx = (location[0]) + et.getWidth();
			int endy = (location[1]) + et.getHeight();
			Rect rect = new Rect(startposx, startposy, endx, endy);


			View popupView = View.inflate(getApplicationContext(), R.layout.popup_w_l_widget, null);

			e.loadIconInto((ImageView) popupView.findViewById(R.id.icon_pp));
			ImageView rem=(ImageView) popupView.findViewById(R.id.remove);
			rem.setVisibility(View.VISIBLE);
			rem.setOnClickListener(new RemoveFavoriteClickListener(this,e,pos));

			popupView.findViewById(R.id.hide_application).setVisibility(View.GONE);
			popupView.findViewById(R.id.edit_cat).setVisibility(View.GONE);
			popupView.findViewById(R.id.information).setOnClickListener(new AppDetailsClickListener3(this, e));

			popupView.findViewById(R.id.uninstall).setOnClickListener(new DeleteAppClickListener(this,e));

			LayoutUtils.bindPopup( e,popupView);


			hide(popupView,anchorView, rect, 1, -2, -2);



		}


	}

	/**
	 * The host id is freed and the view removed before the stored entries are touched. The same
	 * widget id is then removed from both the widget store and the quick-widget store, and each
	 * store is written after every match.
	 */
	public void removeWidget(LongPressWidgetHostView widgetView, ViewGroup parent, int appWidgetId, String widgetId) {
		widgetHost.deleteAppWidgetId(appWidgetId);
		parent.removeView(widgetView);
		SerialWidget widget = LauncherDataStore.readWidget(this);
		int q = 0;
		if (widget != null) {
			for (int t = 0; t < widget.widgetSetteds.size(); t++) {
				if (((WidgetSetted) widget.widgetSetteds.get(t)).id.equalsIgnoreCase(widgetId)) {
					ArrayList widgetSetteds = widget.widgetSetteds;
					widgetSetteds.remove(widgetSetteds.get(t));
					LauncherDataStore.writeWidget(widget, this);
				}
			}
		}
		SerialWidgetQuick quick = LauncherDataStore.readQuickWidget(this);
		if (quick != null) {
			for (; q < quick.widgetSetteds.size(); q++) {
				if (((WidgetSetted) quick.widgetSetteds.get(q)).id.equalsIgnoreCase(widgetId)) {
					ArrayList widgetSetteds = quick.widgetSetteds;
					widgetSetteds.remove(widgetSetteds.get(q));
					LauncherDataStore.writeQuickWidget(quick, getApplicationContext());
				}
			}
		}
	}

	@Override
	public void onNotificationPosted(AppUserKey key, NotificationKey notificationKey, boolean filteredOut) {
		BadgeInfo badgeInfo = (BadgeInfo) badgeCache.get(key);
		boolean refreshBadge;
		if (badgeInfo == null) {
			// A filtered-out notification for an app with no entry creates nothing.
			if (!filteredOut) {
				BadgeInfo newBadgeInfo = new BadgeInfo(key);
				newBadgeInfo.addNotificationKey(notificationKey);
				badgeCache.put(key, newBadgeInfo);
				refreshBadge = true;
			} else {
				refreshBadge = false;
			}
		} else {
			// The add or remove result decides whether the badge needs a refresh. An entry whose
			// key set becomes empty is dropped, so the cache never holds empty badges.
			refreshBadge = filteredOut ? badgeInfo.removeNotificationKey(notificationKey) : badgeInfo.addNotificationKey(notificationKey);
			if (badgeInfo.getNotificationKeys().size() == 0) {
				badgeCache.remove(key);
			}
		}
		// Called even when refreshBadge is false, with a set of just this key.
		updateBadges(LayoutUtils.singletonSet(key), refreshBadge);
	}

	@Override
	public void a(com.android.billingclient.api.l billingResult, List purchases) {
		// response codes: 0 ok, 1 cancelled, 7 already owned
		if (billingResult.a() == 0 && purchases != null) {
			for (com.android.billingclient.api.n purchase : (List<com.android.billingclient.api.n>) purchases) {
				handlePurchase(purchase);
			}
		} else {
			String message;
			// Only code 1 with no purchase list, and code 7, reach the user. Any other failure
			// returns silently.
			if (billingResult.a() == 1) {
				message = "Purchase failed " + billingResult.a();
			} else {
				if (billingResult.a() != 7) {
					return;
				}
				// When b() is false, connectBilling() runs and this callback returns with no
				// toast, so the restore is not done on this call.
				if (!billingClient.b()) {
					connectBilling();
					return;
				}
				com.android.billingclient.api.m owned = billingClient.a("inapp");
				if (owned.a() == null) {
					return;
				}
				// Every purchase from owned.a() goes through handlePurchase before the restore
				// toast.
				for (com.android.billingclient.api.n purchase : (List<com.android.billingclient.api.n>) owned.a()) {
					handlePurchase(purchase);
				}
				message = "successfully Restored";
			}
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void addDockApp(String pack, final String activity, final int posx, final Rect rect, final Drawable icon, final String name, final int appa, final int appb, int appx, int appy, final int pos, String iconString, String stUid, final String uid, final ItemContainer itemContainer) {

		// Inclusive bounds: posx or pos equal to the column count is still accepted.
		if(posx <=PrefsReader.getDockColumnCount(getApplicationContext(),prefs) || pos<=PrefsReader.getDockColumnCount(getApplicationContext(),prefs)){

			Animation animationShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_down);
			Animation animationHide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_up);
			// The view is 14dp narrower than its cell and shifted right by 7dp, which centres it.
			// For a 200 px cell at 2x density it is 172 px wide at rect.left + 14.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width() - LayoutUtils.dpToPx(14.0F, getApplicationContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
			// A fresh id for each call, handed to the drag listener.
			final String uno = UUID.randomUUID().toString();
			params.leftMargin = rect.left + LayoutUtils.dpToPx(7.0F, getApplicationContext());
			params.topMargin = 0;

			final RelativeLayout tv = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.app_horizontal, null);

			ImageView im = tv.findViewById(R.id.img_icon_hori);
			TextView txt = tv.findViewById(R.id.tv_icon_hori);

			Log.e("refresh_dock", "AdddockHome: " + stUid);

			itemContainer.setAppUID(stUid);
			itemContainer.loadIconInto(im);

			txt.setText(itemContainer.getApplable());



			if(PrefsReader.isDockLabelEnabled(getApplicationContext(), prefs)){
				tv.findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
			}
			else{
				tv.findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
			}

			im.getLayoutParams().width = LayoutUtils.dockIconWidth(getApplicationContext(), prefs);
			im.getLayoutParams().height = LayoutUtils.dockIconHeight(getApplicationContext(), prefs);
			int padding_in_dp = LayoutUtils.dpToPx(1);

			im.setPadding(padding_in_dp, padding_in_dp, padding_in_dp, padding_in_dp);


			im.requestLayout();

			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,LayoutUtils.dockFontSize(getApplicationContext(),prefs));
			// Color.parseColor throws IllegalArgumentException if the stored colour string does
			// not parse.
			txt.setTextColor(Color.parseColor(PrefsReader.getDockFontColor(getApplicationContext(),prefs)));

			itemContainer.applyBadge(getApplicationContext(),im);

			itemContainer.setCat(0);


			tv.setTag(itemContainer);
			tv.setOnTouchListener(new TouchAnimationListener3(this, animationShow, animationHide));

			tv.setOnLongClickListener(new AppDragLongClickListener(this, itemContainer, uno));

			tv.setOnClickListener(new RecentAppClickListener2(this, itemContainer));

			dockPage.addView(tv, params);


			// Posted so the height update runs after this view has been added.
			dockPage.post(new HeightUpdateTask(this));
			YoYo.with(com.daimajia.androidanimations.library.Techniques.ZoomIn).duration(100L).playOn(tv);
		}
	}

	@Override
	public void onCategoriesLoaded(ArrayList dockApp) {
		loadCategories(dockApp);
	}

	public void layoutPages(ArrayList dockApp, int dockWidth) {
		SerialDockApps get = LauncherDataStore.readDockApps(getApplicationContext());
		SerialFolderDock dockFolder= LauncherDataStore.readDockFolder(this);
		int columnWidth;
		dockPage.removeAllViews();

		int columnCount= PrefsReader.getDockColumnCount(this,prefs);
		int rowCount=1;
		// With dockWidth 1000 and 5 columns each column is 200 wide, starting at 0, 200, 400, 600
		// and 800. The dock has a single row, and bottom stays 0.
		columnWidth = dockWidth / columnCount;
		int[] columnpo = new int[columnCount];


		Rect[][] ro = new Rect[rowCount][columnCount];

		for (int t = 0; t < columnCount; t++) {
			columnpo[t] = (int) (((double) dockWidth * (double) t) / (double) columnCount);

		}

		for (int f = 0; f < rowCount; f++) {
			for (int r = 0; r < columnCount; r++) {
				if (ro[f][r] == null) {
					ro[f][r] = new Rect();
					ro[f][r].left = columnpo[r];
					ro[f][r].top = 0;
					ro[f][r].right = columnpo[r] + columnWidth;
				} else {
					ro[f][r].left = columnpo[r];
					ro[f][r].top = 0;
					ro[f][r].right = columnpo[r] + columnWidth;
				}

			}
		}
		// Saved dock apps take precedence over the dockApp argument. Only items whose column is
		// below the current column count are placed, at most columnCount of them, so items saved
		// under a larger column count are left out.
		if (get != null) {
			int t = 0;
			for (int r = 0; r < get.seHomePageApp.size(); r++) {
				if (t < columnCount) {
					if (((ItemContainer) get.seHomePageApp.get(r)).column < columnCount) {
						((ItemContainer) get.seHomePageApp.get(r)).serializeTo(((ItemContainer) get.seHomePageApp.get(r)).column, ro[0][((ItemContainer) get.seHomePageApp.get(r)).column], this);
						t++;
					}
				}

			}
			restoreDockApps(dockPage, getApplicationContext());
		}
		else{
			// Without saved apps, the first columnCount entries of dockApp fill the columns in
			// order.
			for (int h = 0; h < columnCount; h++) {
				if(h<dockApp.size())
					addDockItem(ro[0][h], (ItemContainer) dockApp.get(h), h);
			}
		}

		// Folders are placed whether or not saved apps were found.
		if (dockFolder!= null){

			for (int r = 0; r < dockFolder.seHomePagefolder.size(); r++) {
				((FolderSerDock) dockFolder.seHomePagefolder.get(r)).placeFolder(this, dockPage, dockWidth, r, prefs);
			}
		}

	}

	public void applyBadges(Map badgeMap, Set keys, Context context) {
		ArrayList layouts = pageLayouts;
		if (layouts != null) {
			int size = layouts.size();
			for (int p = 0; p < size; p++) {
				for (int c = 0; c < ((PageLayout2) pageLayouts.get(p)).getChildCount(); c++) {
					View child = ((PageLayout2) pageLayouts.get(p)).getChildAt(c);
					// Only children tagged with an ItemContainer take badges. The key built from
					// the tag is checked against keys, while the badge itself is looked up with
					// AppUserKey.fromItem using the passed context.
					if (child != null && child.getTag() != null && child.getTag() instanceof ItemContainer) {
						ItemContainer tag = (ItemContainer) child.getTag();
						AppUserKey key = new AppUserKey(null, null);
						key.updateFrom(tag, getApplicationContext());
						if (keys.contains(key)) {
							tag.setBadgeInfo((BadgeInfo) badgeMap.get(AppUserKey.fromItem(tag, context)));
							tag.applyBadge(getApplicationContext(), child.findViewById(R.id.img_icon_hori));
						}
					}
				}
			}
		}
	}

	public void updateIconBadges(Set keys) {
		Log.e("NotificationListener", "updateIconBadges: ");
		// run() is called directly, so the badge update happens on the calling thread.
		new BadgeUpdateTask(this, keys).run();
	}

	public void cancelTimer(Timer timer) {
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onSliding(boolean sliding) {
		Log.e("ssllss", "sliding: " + sliding);
	}

	// returns {row, column} of the desktop cell that contains the point
	public int[] computeCellPosition(int pointX, int pointY, SharedPreferences prefs, int viewHeight, int viewWidth) {
		int[] coords = new int[2];

		int rowCount = PrefsReader.getDesktopRowCount(getApplicationContext(), prefs);
		int columnCount = PrefsReader.getDesktopColumnCount(getApplicationContext(), prefs);
		int[] positionX = new int[columnCount];
		int[] positionY = new int[rowCount];

		// Cell width and height are rounded up by one pixel, and each rectangle adds one more, so
		// neighbouring cells overlap. With viewWidth 1080 and 4 columns the width is 271, the
		// column starts are 0, 270, 540 and 810, and column 0 spans 0 to 272, so x = 270 falls in
		// both column 0 and column 1.
		int columnWidth = (viewWidth / columnCount) + 1;
		int rowHeight = (viewHeight / rowCount) + 1;
		Rect[][] ro = new Rect[rowCount][columnCount];

		for (int l = 0; l < columnCount; l++) {
			positionX[l] = (int) (((double) l / (double) columnCount) * viewWidth);
		}

		for (int kl = 0; kl < rowCount; kl++) {
			positionY[kl] = (int) (((double) kl / (double) rowCount) * viewHeight);
		}

		for (int f = 0; f < rowCount; f++) {
			for (int r = 0; r < columnCount; r++) {
				if (ro[f][r] == null) {

					ro[f][r] = new Rect(positionX[r], positionY[f], positionX[r] + columnWidth + 1, positionY[f] + rowHeight + 1);
				} else {


					ro[f][r].left = positionX[r];
					ro[f][r].top = positionY[f];
					ro[f][r].right = positionX[r] + columnWidth + 1;
					ro[f][r].bottom = positionY[f] + rowHeight + 1;

				}

			}
		}

		for (int f = 0; f < rowCount; f++) {
			for (int r = 0; r < columnCount; r++) {
				if (ro[f][r].contains(pointX, pointY)) {
					coords[0] = f;
					coords[1] = r;
					// This break leaves only the inner loop, so the scan goes on and the last
					// matching cell wins; in the example above x = 270 resolves to column 1. A
					// point outside every cell returns {0, 0}.
					break;

				}

			}
		}

		return coords;
	}


	@Override
	public int[] cellCoordinates(Rect destHitRect, int page) {
		// look up the cell under the centre of the hit rect
		int[] coords = computeCellPosition(destHitRect.width() / 2 + destHitRect.left, destHitRect.height() / 2 + destHitRect.top, prefs, ((ViewGroup) homePager.findViewWithTag("View" + page)).getMeasuredHeight(), ((ViewGroup) homePager.findViewWithTag("View" + page)).getMeasuredWidth());
		return coords;
	}

}
