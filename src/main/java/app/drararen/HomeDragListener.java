/*
 * Handles drag events for a single-row dock grid. It tracks the finger over column cells,
 * highlights an empty drop cell, merges two apps into a new folder or adds an app to an existing
 * one, and otherwise moves the dragged view into a free cell. recalculateGrid splits the
 * container's measured width into equal columns using the dock column-count preference, and
 * findCellIndex and cellRectAt map touch points onto those rectangles. onDrag drives the work:
 * DRAG_STARTED builds the grid and records the start cell, DRAG_LOCATION updates hover state,
 * highlights and delayed timer tasks, and DROP changes the views and writes dock, folder and
 * home-page records through LauncherDataStore. DROP and DRAG_ENDED both end with syncAppsOrder,
 * and DRAG_ENDED removes the listener from the container.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;


import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Timer;
import java.util.UUID;

/**
 * One instance serves one drag: DROP and DRAG_ENDED null the controller and other per-drag state,
 * and DRAG_ENDED detaches it from the container.
 */
public class HomeDragListener implements View.OnDragListener {

	/**
	 * Last drag position in container pixels, updated on DRAG_STARTED and DRAG_LOCATION. DROP uses
	 * these values for targetCell rather than the drop event's own coordinates.
	 */
	int touchX;
	int touchY;
	View draggedView;
	/**
	 * Set by ACTION_DRAG_ENTERED and cleared by ACTION_DRAG_EXITED; DRAG_LOCATION does its hover
	 * and highlight work only while this is true.
	 */
	boolean dragInside = false;
	/**
	 * Inner icon layout of the hovered app that currently carries the rounded highlight border;
	 * cancelPendingActions removes that background again.
	 */
	public View highlightedView;
	/**
	 * Candidate empty cell under the finger. Non-dock drops derive dropRect from it, and pending
	 * views whose bounds overlap it are not put back.
	 */
	Rect highlightRect = new Rect();
	Rect boundsRect = new Rect();
	Paint whitePaint, blueBorderPaint,redBorderPaint;
	Rect clipRect = new Rect();
	/**
	 * True while the finger is inside a hovered item's inset hit box; on DROP it selects the
	 * folder path over normal placement.
	 */
	public boolean hovering = false;
	LayoutCallback controller;
	ViewGroup container;
	private View hoverView;
	/**
	 * When true, DRAG_LOCATION skips the hover and merge block entirely, and blankPermissionLeft
	 * also rejects empty cells that overlap folderHitRect.
	 */
	private boolean mergeEnabled = false;
	public View targetView;
	/**
	 * Holds at most one delayed task. Both schedule methods do nothing while it is non-null, so a
	 * second request is ignored until cancelPendingActions clears it.
	 */
	private Timer timer;
	/**
	 * Item-sized box centred horizontally on the finger with top 0; it is refreshed only when
	 * freeForm is false.
	 */
	Rect folderHitRect = new Rect();
	/**
	 * Set to "homepage" or "dock" from the dragged view's parent on DRAG_STARTED. Any other parent
	 * leaves " ", which the drop code handles like a dock drag.
	 */
	String dragSource = " ";

	Rect dropRect;
	/**
	 * Cell under the drag's start point. DROP falls back to it when the cell under the finger is
	 * already taken.
	 */
	Rect lastDropRect;
	/**
	 * Sized [1][columns] by recalculateGrid; the single row reflects the one-row dock.
	 */
	public Rect[][] cellRects;
	/**
	 * itemWidth and itemHeight keep the cell sizes passed to the constructor and size the hover
	 * boxes. The cellWidth and cellHeight fields are recomputed from the container instead.
	 */
	private int itemWidth;
	private int itemHeight;
	/**
	 * {row, column} found on DROP; only index 1 is persisted, because row is always written as 0.
	 */
	int[] targetCell;
	boolean freeForm = false;
	private float startY;
	private float startX;
	int cellWidth,cellHeight;
	/**
	 * Raw list of ViewBounds entries. DRAG_LOCATION puts each one back once its slot is clear, and
	 * DROP or DRAG_ENDED empties it.
	 */
	ArrayList pendingViews;
	/**
	 * Reassigned from the event's view at the start of every onDrag call. Helpers that read prefs
	 * or convert dp, such as cellRectAt, work only after that assignment.
	 */
	Context context;

	SharedPreferences prefs;

	/**
	 * On a drop with no hover target, true hands placement to controller.placeItem instead of
	 * laying out the view here.
	 */
	boolean dockMode;

	/**
	 * EdgePadding and topPadding only shape the initial rectangles. The constructor ends with
	 * callback.refresh() so the controller can update before the first drag event arrives.
	 */
	public HomeDragListener(LayoutCallback callback, int EdgePadding,
							int topPadding, boolean mergeEnabled, int cellWidth, int cellHeight,
							ViewGroup Container, boolean freeForm, boolean dockMode, Rect lastDropRect) {
		this.controller = callback;
		this.itemHeight = cellHeight;
		this.container = Container;
		this.freeForm = freeForm;
		this.dockMode = dockMode;
		this.itemWidth = cellWidth;

		this.mergeEnabled = mergeEnabled;

		whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE);
		whitePaint.setStyle(Paint.Style.STROKE);
		whitePaint.setStrokeWidth(1.0f);

		blueBorderPaint = new Paint();
		blueBorderPaint.setColor(Color.BLUE);
		blueBorderPaint.setStyle(Paint.Style.STROKE);
		blueBorderPaint.setStrokeWidth(5.0f);

		redBorderPaint = new Paint();
		redBorderPaint.setColor(Color.RED);
		redBorderPaint.setStyle(Paint.Style.STROKE);
		redBorderPaint.setStrokeWidth(5.0f);

		pendingViews = new ArrayList();

		boundsRect.left = EdgePadding;
		boundsRect.top = 0;
		// boundsRect uses the cellWidth and cellHeight parameters.
		boundsRect.right = cellWidth + EdgePadding;
		boundsRect.bottom = cellHeight + topPadding;

		highlightRect.left = EdgePadding;
		highlightRect.top = 0;
		// highlightRect reads the cellWidth and cellHeight fields, not the parameters; both fields
		// hold 0 until recalculateGrid runs.
		highlightRect.right = EdgePadding + this.cellWidth;
		highlightRect.bottom = topPadding + this.cellHeight;
		this.lastDropRect = lastDropRect;
		callback.refresh();
	}

	/**
	 * Reports whether some position to the left of rect, in whole cell-width steps, has no child.
	 * row and col hold the x and y that GridMath derives from rect, so the names do not mean grid
	 * indices.
	 */
	private Boolean blankPermissionLeft(Rect rect) {
		int row = GridMath.offsetByRectWidth(rect, 2, rect.left);
		int col = GridMath.offsetByRectHeight(rect, 2, rect.top);
		int freeSpace = GridMath.offsetByRectWidth(rect, 2,rect.left);
		ArrayList cellList = new ArrayList();

		// Counts how many cell-width steps fit in freeSpace. For example, 500 px with cellWidth
		// 217 gives 2, so two positions are tested; fewer than one step returns false straight
		// away.
		int cols = freeSpace / this.cellWidth;

		if (cols >= 1) {
			for (int i = 1; i < cols + 1; i++) {
				// Tests x minus i cell widths at the same y; the first empty position decides the
				// result.
				if (DockChildViewFinder.findChildByPosition(container,row - (this.cellWidth * i), col) == null) {
					if (!mergeEnabled) {
						return true;
					} else {
						// With merging enabled, an empty cell also has to lie clear of
						// folderHitRect, so the slot under the dragged item does not count as
						// free.
						if (!Rect.intersects(cellRectAt(row - (this.cellWidth * i), col), folderHitRect)) {
							return true;
						}
					}
				}

			}
		}
		return false;
	}

	/**
	 * Mirror of blankPermissionLeft that steps right and ignores folderHitRect. The step count
	 * comes from the gap between rect.right and the container's right edge.
	 */
	private Boolean blankPermissionRight(Rect rect) {
		int row = GridMath.offsetByRectWidth(rect, 2, rect.left);
		int col = GridMath.offsetByRectHeight(rect, 2, rect.top);
		int freeSpace = GridMath.offsetByRectWidth(rect, 2,container.getRight() - rect.right);
		int cols = freeSpace / this.cellWidth;
		android.util.Log.e("per", "blankPermissionRight: " + cols);
		if (cols >= 1) {
			for (int i = 1; i < cols + 1; i++) {
				if (DockChildViewFinder.findChildByPosition(container,row + (this.cellWidth * i), col) == null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Walks left from rect one cell width at a time and returns the grid rect of the last occupied
	 * position before the first empty one. It returns null when the first neighbour is already
	 * empty.
	 */
	private Rect findLeftCell(Rect rect) {
		int row = GridMath.offsetByRectWidth(rect, 2, rect.left);
		int col = GridMath.offsetByRectHeight(rect, 2, rect.top);
		// The expression simplifies to rect.right, so the step count depends on the cell's right
		// edge rather than on a gap.
		int freeSpace = GridMath.offsetByRectWidth(rect, 2, container.getRight()
				- (container.getRight() - rect.right));
		int cols = freeSpace / this.cellWidth;
		Rect cell = null;
		for (int i = 1; i < cols + 1; i++) {
			if (DockChildViewFinder.findChildByPosition(container,row - (this.cellWidth * i), col) != null) {
				cell = cellRectAt(row - (this.cellWidth * i), col);
			} else {
				return cell;
			}
		}
		return cell;
	}

	/**
	 * Mirror of findLeftCell that walks right, bounded by the space between rect.right and the
	 * container's right edge.
	 */
	private Rect findRightCell(Rect rect) {
		int row = GridMath.offsetByRectWidth(rect, 2, rect.left);
		int col = GridMath.offsetByRectHeight(rect, 2, rect.top);
		int freeSpace = GridMath.offsetByRectWidth(rect, 2,container.getRight() - rect.right);
		int cols = freeSpace / this.cellWidth;
		Rect cell = null;
		for (int i = 1; i < cols + 1; i++) {
			if (DockChildViewFinder.findChildByPosition(container,row + (this.cellWidth * i), col) != null) {
				cell = cellRectAt(row + (this.cellWidth * i), col);
			} else {
				return cell;
			}
		}
		return cell;
	}

	/**
	 * Persists a view's new dock column. x and y are the view's top-left, so half a cell is added
	 * to test its centre: with cellWidth 217, x=432 becomes 540, which lies in column 2
	 * (432..650).
	 */
	final void placeViewAt(final View view, final int x, final int y) {
		view.clearAnimation();
		SerialDockApps dockApps = LauncherDataStore.readDockApps(context);
		SerialFolderDock dockFolders = LauncherDataStore.readDockFolder(context);
		// Matches the stored app record by appUID, ignoring case; every matching record gets row 0
		// and the new column, and then the whole list is written back.
		if (dockApps != null && view.getTag() instanceof  ItemContainer){
			for (int i = 0; i < dockApps.seHomePageApp.size(); i++) {
				if (dockApps.seHomePageApp.get(i).appUID.equalsIgnoreCase(((ItemContainer) view.getTag()).getAppUID())) {
					int[] cellindex = findCellIndex(x + (this.cellWidth / 2),y + (this.cellHeight / 2));
					dockApps.seHomePageApp.get(i).row = 0;
					dockApps.seHomePageApp.get(i).column = cellindex[1];
				}}

			LauncherDataStore.writeDockApps(dockApps,context);
		}
		// The folder branch checks the view's type but reads the folder id from the view's tag.
		if (dockFolders != null && view instanceof FolderView) {
			Log.e("fold", "refreshSerialization: yes");
			for (int i = 0; i < dockFolders.seHomePagefolder.size(); i++) {
				if (dockFolders.seHomePagefolder.get(i).id.equalsIgnoreCase((((FolderView) view.getTag()).folderId))) {
					int[] cellindex = findCellIndex(x + (this.cellWidth / 2),
							y + (this.cellHeight / 2));
					dockFolders.seHomePagefolder.get(i).row = 0;
					dockFolders.seHomePagefolder.get(i).column = cellindex[1];
				} else {
					Log.e("fold", "refreshSerialization: id not match");
				}
			}

			LauncherDataStore.writeDockFolder(dockFolders, context);
		}

	}

	/**
	 * Rewrites the stored dock apps in pane child order. Each child with an ItemContainer tag is
	 * paired with a stored record of the same appUID, copied, and collected; stored records with
	 * no matching child are dropped.
	 */
	private void syncAppsOrder(ViewGroup pane, Context context) {
		SerialDockApps dockApps = LauncherDataStore.readDockApps(context);
		ArrayList<ItemContainer> serApps = new ArrayList<>();
		if (dockApps == null) {
			dockApps = new SerialDockApps();
		}
		for (int i = 0; i < pane.getChildCount(); i++) {
			View child = pane.getChildAt(i);
			// Searches from the end and breaks on the first hit, so if a UID is stored twice the
			// later record is the one kept.
			for (int j = dockApps.seHomePageApp.size() - 1; j >= 0; j--) {
				if (child.getTag() != null && child.getTag() instanceof  ItemContainer &&dockApps.seHomePageApp.get(j).appUID
					.equalsIgnoreCase(((ItemContainer) child.getTag()).getAppUID())) {
					ItemContainer copy = new ItemContainer();
					copy.setDrawable(dockApps.seHomePageApp.get(j).getIcon(context));
					copy.appname = dockApps.seHomePageApp.get(j).getAppname();
					copy.applable = dockApps.seHomePageApp.get(j).getApplable();
					copy.packagename = dockApps.seHomePageApp.get(j).getPackagename();
					// The stored x and width already hold the inset a drop applies: 7dp of margin
					// on each side of the cell.
					copy.x = dockApps.seHomePageApp.get(j).x;
					copy.y = 0;
					copy.width = dockApps.seHomePageApp.get(j).width;
					copy.height = dockApps.seHomePageApp.get(j).height;
					copy.row = 0;
					copy.column = dockApps.seHomePageApp.get(j).column;
					copy.appUID = dockApps.seHomePageApp.get(j).getAppUID();
					serApps.add(copy);
					break;
				}
			}
		}

		// The list is cleared only after serApps has been built from it, so the fresh copies are
		// not affected by the clear.
		if (dockApps.seHomePageApp == null) {
			dockApps.seHomePageApp = new ArrayList<>();
		}else {
			dockApps.seHomePageApp.clear();
		}
		dockApps.seHomePageApp.addAll(serApps);
		LauncherDataStore.writeDockApps(dockApps, context);
	}

	/**
	 * Schedules BlankRectTimerTask with the cell and direction code after 300 ms, and only when no
	 * timer is pending. java.util.Timer runs the task on its own background thread.
	 */
	private void scheduleFolderOpen(Rect cell, int i) {
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new BlankRectTimerTask(this, i, cell), 300L);
		}
	}

	/**
	 * Rebuilds cellRects from the container's current measured size, so it needs context and prefs
	 * set and the container already measured.
	 */
	public void recalculateGrid() {
		int col_count = PrefsReader.getDockColumnCount(context.getApplicationContext(),prefs);
		// The dock is a single row of cells.
		int row_count = 1;
		int width1 = container.getMeasuredWidth();
		Log.e("ractangle", "calculation: " + width1);
		int width = width1;
		int height = container.getMeasuredHeight();

		int[] cellX = new int[col_count];

		// With a width of 1080 and 5 columns: cellWidth = 216 + 1 = 217, and cellX = 0, 216, 432,
		// 648, 864.
		this.cellWidth = ((int) (width / (double) col_count) + 1);
		this.cellHeight = ((int) (height / (double) row_count) + 1);
		// A new array is allocated on every call, so rects returned earlier by cellRectAt keep
		// their old bounds.
		this.cellRects = ((Rect[][]) Array.newInstance(Rect.class, row_count, col_count));
		for (int i = 0; i < col_count; i++) {
			cellX[i] = ((int) (i * (double) width / col_count));
		}

		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				if (this.cellRects[i][j] == null) {
					Log.e("rectangle", "calculation: x " + cellX[j]
							+ "  y " + 0);
					// Each rect runs to cellX + cellWidth + 1, so neighbours overlap by 2 px:
					// x=217 lies in both cell 0 (0..218) and cell 1 (216..434), and the scans
					// below pick the lower index.
					this.cellRects[i][j] = new Rect(cellX[j], 0, cellX[j]
							+ this.cellWidth + 1, this.cellHeight + 1);
				} else {
					this.cellRects[i][j].left = cellX[j];
					this.cellRects[i][j].top = 0;
					this.cellRects[i][j].right = (cellX[j] + this.cellWidth + 1);
					this.cellRects[i][j].bottom = (this.cellHeight + 1);
				}
			}
		}
	}

	/**
	 * Same single-timer guard and 300 ms delay as scheduleFolderOpen, but the task is
	 * DelayedPostTask.
	 */
	public void scheduleAutoScroll(Rect cell, int direction) {
		if (this.timer == null) {
			Log.e("auto", "count down param m left");
			this.timer = new Timer();
			this.timer.schedule(new DelayedPostTask(this, direction, cell),300L);
		}
	}

	/**
	 * Recomputes the grid first, then returns {row, column} of the first cell containing the
	 * point. For example, x=1000 in the 5-column grid gives {0, 4}.
	 */
	public int[] findCellIndex(int x, int y) {
		recalculateGrid();
		int[] cell = new int[2];
		int row_count = 1;
		int col_count = PrefsReader.getDockColumnCount(context.getApplicationContext(),prefs);
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				if ((cellRects[i][j]).contains(x, y)) {
					cell[0] = i;
					cell[1] = j;
					// The break leaves only the inner loop; with one row that ends the search. A
					// point outside every cell returns {0, 0}, the default array contents.
					break;
				}
			}
		}
		return cell;
	}

	/**
	 * Uses cellRects as they stand without recomputing, so recalculateGrid must already have run
	 * for this drag.
	 */
	public Rect cellRectAt(int x, int y) {
		Rect rect = new Rect();
		int row_count = 1;
		int col_count = PrefsReader.getDockColumnCount(context.getApplicationContext(),prefs);
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				Log.e("what", "touching J:" + j + "I " + i + " l "
						+ this.cellRects[i][j].left + " t "
						+ this.cellRects[i][j].top + " r "
						+ this.cellRects[i][j].right + " b "
						+ this.cellRects[i][j].bottom);
				if ((this.cellRects[i][j]).contains(x, y)) {
					// Returns the grid's own Rect object, so a caller that changes it also changes
					// cellRects. A miss returns a new empty Rect.
					rect = this.cellRects[i][j];
					Log.e("whats", "touching J:" + j + " I " + i);
					break;
				}
			}
		}
		return rect;
	}

	/**
	 * A cancelled java.util.Timer cannot take new tasks, so timer is set to null and the next
	 * schedule call creates a fresh one.
	 */
	public void cancelPendingActions() {
		if (this.timer != null) {
			this.timer.cancel();
		}
		if (this.highlightedView != null) {
			this.highlightedView.setBackground(null);
		}
		this.timer = null;
	}

	/**
	 * The grid column width in pixels; it is 0 until recalculateGrid has run.
	 */
	public int getCellWidth() {
		return cellWidth;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onDrag(View view, DragEvent event) {
		this.context = view.getContext();
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.hyperspace_jump);

		// The local state is the view passed when the drag started; every branch below treats it
		// as non-null.
		draggedView = (View) event.getLocalState();
		Log.e("drggg", "onDrag: 0");
		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				recalculateGrid();
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				startY = event.getY();
				startX = event.getX();
				// Stores the start cell as the fallback target used by DROP.
				lastDropRect = cellRectAt(touchX, touchY);
				if (draggedView.getParent() instanceof HomeScreenPageLayout) {
					dragSource = "homepage";
				} else if (draggedView.getParent() instanceof DockPage) {
					dragSource = "dock";
				}
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				// Once the finger has moved more than 30 dp on either axis (90 px at 3x density),
				// controller.release() is called again on every later location event.
				if (Math.abs(event.getY() - startY) > ScreenUtils.dpToPx(30, context)
						|| Math.abs(event.getX() - startX) > ScreenUtils.dpToPx(30, context)) {
					controller.release();
				}
				// Hover and highlight work runs only while the controller reports zero items and
				// the finger is inside the view.
				if (controller.getItemCount() == 0 && dragInside) {
					Rect cell = this.cellRectAt(this.touchX, this.touchY);
					this.clipRect.left = container.getLeft();
					this.clipRect.top = 0;
					this.clipRect.right = container.getMeasuredWidth();
					this.clipRect.bottom = container.getMeasuredHeight();
					// The highlight moves only to a cell with no child at the point GridMath
					// derives from the cell, and only if the cell's top-left lies inside the
					// container bounds.
					if (DockChildViewFinder.findChildByPosition(container,GridMath.offsetByRectWidth(cell, 2, cell.left),GridMath.offsetByRectHeight(cell, 2, cell.top)) == null){
						if (this.clipRect.contains(cell.left, cell.top)) {
							this.highlightRect.left = cell.left;
							this.highlightRect.top = 0;
							this.highlightRect.right = (cell.left + cell
									.width());
							this.highlightRect.bottom = (cell.top + cell
									.height());
						}
					}
					if ((this.touchX - this.itemWidth / 2 < 0)
							|| (this.touchY - this.itemHeight / 2 < 0)
							|| (this.touchY + this.itemHeight / 2 > container
							.getBottom())
							|| (this.touchX + this.itemWidth / 2 > container
							.getWidth())) {
						if ((this.touchX - this.itemWidth / 2 >= 0)
								&& (this.touchX + this.itemWidth / 2 > container
								.getWidth())) {
							int leftX = container.getWidth()
									- this.itemWidth / 2;
						}
						if ((this.touchY - this.itemHeight / 2 >= 0)
								&& (this.touchY + this.itemHeight / 2 > container
								.getBottom())) {
							int topY = container.getHeight()
									- this.itemHeight / 2;
						}
					}
					if (!freeForm) {
						this.folderHitRect.left = (this.touchX - this.itemWidth / 2);
						this.folderHitRect.top = 0;
						this.folderHitRect.right = (this.folderHitRect.left + this.itemWidth);
						this.folderHitRect.bottom = (this.folderHitRect.top + this.itemHeight);
					}
					// The hover target is the child at the cell under the finger.
					if (!mergeEnabled) {
						this.hoverView = DockChildViewFinder.findChildByPosition(container,GridMath.offsetByRectWidth(cell, 2, cell.left),GridMath.offsetByRectHeight(cell, 2, cell.top));
						if (this.hoverView != null) {
							Rect targetHitRect = new Rect();
							// Hit box is the hovered view's bounds inset by 15 px on the left,
							// right and bottom, with top fixed at 0. For a 200 px wide view it is
							// 170 px wide.
							targetHitRect.left = (this.hoverView.getLeft() + 15);
							targetHitRect.top = 0;
							targetHitRect.right = (this.hoverView.getRight() - 15);
							targetHitRect.bottom = (this.hoverView.getBottom() - 15);
							// Folders cannot be merged into another item, so dragging a FolderView
							// never sets hovering.
							if ((!mergeEnabled) && !(draggedView instanceof FolderView)) {
								if (targetHitRect.contains(this.touchX, this.touchY)) {
									hovering = true;
									if (this.hoverView.getTag() != null && this.hoverView.getTag() instanceof ItemContainer) {
										cancelPendingActions();
										// Only app items get the highlight border; targetView is
										// still set for any hovered child, which lets the drop
										// also add into a folder-tagged target.
										highlightedView = hoverView.findViewById(R.id.icon_layout_hori);
										highlightedView.setBackground(new RoundedBorder(Color.parseColor(PrefsReader
												.getFolderBackgroundColor(this.context.getApplicationContext(),prefs)), ScreenUtils.dpToPx(1, this.context.getApplicationContext()),
												context.getResources().getColor(R.color.transparent), ScreenUtils.dpToPx(8, this.context.getApplicationContext())));
									}
									this.targetView = this.hoverView;
								} else {
									hovering = false;
									if (this.highlightedView != null) {
										this.highlightedView.setBackground(null);
									}
									this.targetView = null;
								}
							}
							// Finger left of the hit box: measure the free space right of the
							// hovered item, or right of the run of occupied cells beside it. More
							// than half the hit-box width (85 px for a 170 px box) with an empty
							// cell to the right schedules folder-open direction 2; otherwise an
							// empty cell to the left schedules auto-scroll direction 2.
							if (this.touchX < targetHitRect.left) {
								if (findRightCell(cell) == null) {
									int Space = container.getRight() - this.hoverView.getRight();
									if (Space > targetHitRect.width() / 2) {
										if (blankPermissionRight(cell)) {
											scheduleFolderOpen(cell, 2);
										}
									} else if (blankPermissionLeft(cell)) {
										scheduleAutoScroll(cell, 2);
									}
								} else {
									Rect cellRight = findRightCell(cell);
									int emptySpace = container.getRight() - cellRight.right;
									if (emptySpace > targetHitRect.width() / 2) {
										if (blankPermissionRight(cell)) {
											scheduleFolderOpen(cell, 2);
										}
									} else if (blankPermissionLeft(cell)) {
										scheduleAutoScroll(cell, 2);
									}
								}
							}
							// Finger right of the hit box mirrors the left case. Free space to the
							// left of the hovered item or its occupied run decides between
							// auto-scroll direction 1 and folder-open direction 1.
							if (this.touchX > targetHitRect.right) {
								if (findLeftCell(cell) == null) {
									int Space = this.hoverView.getLeft();
									if (Space > targetHitRect.width() / 2) {
										if (blankPermissionLeft(cell)) {
											scheduleAutoScroll(cell, 1);
										}
									} else if (blankPermissionRight(cell)) {
										scheduleFolderOpen(cell, 1);
									}
								} else {
									Rect cellLeft = findLeftCell(cell);
									int emptySpace = cellLeft.left;
									if (emptySpace > targetHitRect.width() / 2) {
										if (blankPermissionLeft(cell)) {
											scheduleAutoScroll(cell, 1);
										}
									} else {
										int space = this.hoverView.getWidth();
										int slot = (space + ScreenUtils.dpToPx(
												50, context.getApplicationContext()))/ getCellWidth();
										if (blankPermissionRight(cell)) {
											scheduleFolderOpen(cell, 1);
										}
									}
								}
							}
						} else{
							// No child under the finger, so pending timers and any hover highlight
							// are cleared.
							cancelPendingActions();
							hovering = false;
							targetView = null;
							if (highlightedView != null) {
								highlightedView.setBackground(null);
							}
						}
					}

					// Puts back pending views whose slot the finger has left. A view is skipped
					// while its bounds contain the finger, overlap highlightRect, or its slot
					// centre is occupied.
					if (pendingViews.size() > 0) {
						for (int i = 0; i < pendingViews.size(); i++) {
							if (!((ViewBounds) pendingViews.get(i)).getBounds()
									.contains(this.touchX, this.touchY)) {
								if (Rect.intersects(this.highlightRect,
										((ViewBounds) pendingViews.get(i))
												.getBounds())) {
								} else {
									if (DockChildViewFinder.findChildByPosition(this.container,
											((ViewBounds) this.pendingViews
													.get(i)).getBounds().left
													+ ((ViewBounds) this.pendingViews
													.get(i)).getBounds()
													.width() / 2,
											((ViewBounds) this.pendingViews
													.get(i)).getBounds().top
													+ ((ViewBounds) this.pendingViews
													.get(i)).getBounds()
													.height() / 2) == null) {
										// Centres the view in its saved bounds: bounds left 216,
										// width 218 and view width 200 give 216 + 9 = 225.
										int widthlSpace = ((ViewBounds) this.pendingViews
												.get(i)).getBounds().left
												+ (((ViewBounds) this.pendingViews
												.get(i)).getBounds()
												.width() - ((ViewBounds) this.pendingViews
												.get(i)).getView()
												.getWidth()) / 2;
										// The view is restored only if that x lies within the
										// container's horizontal span.
										if (new Rect(container.getLeft(), 0,container.getRight(), container.getHeight())
												.contains(widthlSpace, 0)) {
											RelativeLayout.LayoutParams reParams = new RelativeLayout.LayoutParams(
													((ViewBounds) this.pendingViews
															.get(i)).getView()
															.getWidth(),
													((ViewBounds) this.pendingViews
															.get(i)).getView()
															.getHeight());
											// Computes the same centred left edge as widthlSpace
											// (216 + 109 - 100 = 225) and pins the view to the top
											// of the row.
											reParams.leftMargin = ((ViewBounds) this.pendingViews.get(i)).getBounds().left
													+ ((ViewBounds) this.pendingViews.get(i)).getBounds().width() / 2
													- ((ViewBounds) this.pendingViews.get(i)).getView().getWidth() / 2;
											reParams.topMargin = 0;
											((ViewBounds) this.pendingViews.get(i)).getView().setLayoutParams(reParams);
											container.requestLayout();
											// Persists the restored position so stored columns
											// match the layout.
											placeViewAt(((ViewBounds) this.pendingViews.get(i)).getView(),
													widthlSpace, 0);
											YoYo.with(Techniques.ZoomIn).duration(100)
													.playOn(((ViewBounds) this.pendingViews.get(i)).getView());
											((ViewBounds) this.pendingViews.get(i)).getView().clearAnimation();
											((ViewBounds) this.pendingViews.get(i)).getView().setAnimation(null);
											((ViewBounds) this.pendingViews.get(i)).getView().setVisibility(View.VISIBLE);
											// The entry leaves the list once restored, so each
											// pending view is put back at most once.
											this.pendingViews.remove(this.pendingViews.get(i));
										}
									} else {
									}
								}
							}
						}
					}
				}
				// Redraws after every location event so highlight changes show up.
				container.invalidate();
				break;
			// The four stores are read once at the start; every branch below edits and writes
			// these copies.
			case DragEvent.ACTION_DROP:
				SerialHomePage serEntity = LauncherDataStore.readHomePage(this.context);
				SerialDockApps dockApps = LauncherDataStore.readDockApps(this.context);
				SerialFolderDock dockFolders = LauncherDataStore.readDockFolder(this.context);
				SerialFolder serFolder = LauncherDataStore.readFolder(this.context);

				cancelPendingActions();
				// Uses the last DRAG_LOCATION position, which the drop handler does not update.
				targetCell = findCellIndex(touchX, touchY);
				if (hovering) {
					if (this.targetView != null
							&& (this.targetView.getTag() instanceof ItemContainer)
							&& !(draggedView instanceof FolderView)
							&& (this.draggedView.getTag() instanceof ItemContainer)) {
						// The new folder's cell comes from the drop event's own coordinates; its
						// stored left edge is the cell left plus 7 dp, the same inset used for app
						// items.
						Rect folderRect = cellRectAt((int) event.getX(), (int) event.getY());
						int folderPosition = folderRect.left + ScreenUtils.dpToPx(7, context.getApplicationContext());
						ArrayList<ItemContainer> entityList = new ArrayList<>();
						ItemContainer dragged = (ItemContainer) draggedView.getTag();
						ItemContainer target = (ItemContainer) this.targetView.getTag();
						entityList.add(dragged);
						entityList.add(target);
						// A random UUID ties the folder view to its stored FolderSerDock record.
						String folderId = UUID.randomUUID().toString();
						FolderView folder = controller.findItems(entityList, folderRect, folderId, "folder", true);
						draggedView.clearAnimation();
						ViewGroup locationDragged = (ViewGroup) draggedView.getParent();
						targetView.clearAnimation();
						ViewGroup locationTarget = (ViewGroup) this.targetView.getParent();
						// Both source views are taken out of their own parents before the folder
						// is added to the view that received the drop.
						locationDragged.removeView(draggedView);
						locationTarget.removeView(this.targetView);
						((RelativeLayout) view).addView(folder);
						((RelativeLayout) view).requestLayout();
						YoYo.with(Techniques.ZoomIn).duration(100).playOn(folder);
						// Missing stores are created so the first folder in the dock can be saved.
						if (dockFolders == null) {
							dockFolders = new SerialFolderDock();
						}
						if (dockFolders.seHomePagefolder == null) {
							dockFolders.seHomePagefolder = new ArrayList<>();
						}
						FolderSerDock data = new FolderSerDock();
						if (data.foldarData == null) {
							data.foldarData = new ArrayList<>();
						}
						for (ItemContainer entity : entityList) {
							Apps app = new Apps();
							app.icon = entity.getIcon(context);
							app.appsname = entity.getAppname();
							app.lable = entity.getApplable();
							app.packagename = entity.getPackagename();
							data.foldarData.add(app);
							if (dockApps != null) {
								// Removes every dock-app record that matches both package name and
								// appUID, walking backwards so removals do not shift unvisited
								// indexes.
								for (int j = dockApps.seHomePageApp.size() - 1; j >= 0; j--) {
									if (dockApps.seHomePageApp.get(j).packagename.equalsIgnoreCase(entity.getPackagename())
											&& dockApps.seHomePageApp.get(j).appUID.equalsIgnoreCase(entity.getAppUID())) {
										dockApps.seHomePageApp.remove(j);
									}
								}
								LauncherDataStore.writeDockApps(dockApps, context);
							}
						}
						data.id = folderId;
						data.folderName = folder.folderName;
						data.left = folderPosition;
						data.top = 0;
						data.row = 0;
						data.column = targetCell[1];
						dockFolders.seHomePagefolder.add(data);
						LauncherDataStore.writeDockFolder(dockFolders, context);
					} else {
						// This test uses the hovered view's tag being a FolderView, not the view's
						// own type.
						if (this.targetView != null
								&& (this.targetView.getTag() instanceof FolderView)
								&& (this.draggedView.getTag() instanceof ItemContainer)) {
							FolderView target = (FolderView) this.targetView.getTag();
							ItemContainer app = (ItemContainer) draggedView.getTag();
							target.addItem(app);
							if (dockApps != null) {
								for (int j = dockApps.seHomePageApp.size()- 1; j >= 0; j--) {
									if (dockApps.seHomePageApp.get(j).packagename.equalsIgnoreCase(app.getPackagename())
											&& dockApps.seHomePageApp.get(j).appUID.equalsIgnoreCase(app.getAppUID())) {
										dockApps.seHomePageApp.remove(j);
									}
								}
								LauncherDataStore.writeDockApps(dockApps, this.context);
							}
							if (dockFolders != null) {
								for (int i = 0; i < dockFolders.seHomePagefolder.size(); i++) {
									// The app is appended to every stored dock folder whose id
									// matches the target folder's id.
									if (dockFolders.seHomePagefolder.get(i).id.equalsIgnoreCase(((FolderView)this.targetView.getTag()).folderId)) {
										Apps appData = new Apps();
										appData.icon = app.getIcon(this.context);
										appData.appsname = app.getAppname();
										appData.lable = app.getApplable();
										appData.packagename = app.getPackagename();
										dockFolders.seHomePagefolder.get(i).foldarData.add(appData);
									}}
								LauncherDataStore.writeDockFolder(dockFolders, this.context);
							}
						}
						// Runs in this hover branch whether or not the folder add above took
						// place.
						controller.addItemView(draggedView);
					}
				} else {
					// Dock mode skips the layout code below; the controller places the item in the
					// cell under the finger at targetCell's column.
					if (dockMode) {
						Rect cellRect = cellRectAt(touchX,touchY);
						controller.placeItem(cellRect, (ItemContainer) draggedView.getTag(), targetCell[1]);
					} else {
						// dropRect falls back to lastDropRect unless highlightRect has both a
						// positive left and a positive top.
						dropRect = cellRectAt(
								this.highlightRect.left + 10, this.highlightRect.top + 10);
						if(highlightRect.left>0&&highlightRect.top>0){

						}else {
							 dropRect = lastDropRect;
						}
						ViewGroup oldParent = (ViewGroup) draggedView.getParent();
						Rect cellRect = cellRectAt(touchX, touchY);
						// If the cell under the finger is occupied and either is invalid or the
						// dragged view is a folder, a new cell is chosen. A free start cell is
						// used for dock drags, nothing is placed for home-page drags, and
						// LayoutUtils.findFreeCell is used when the start cell is taken too.
						if ((cellRect.left < 0 || cellRect.top < 0 || draggedView instanceof FolderView)
								&& DockChildViewFinder.findChildByPosition(container,GridMath.offsetByRectWidth(cellRect, 2, cellRect.left),GridMath.offsetByRectHeight(cellRect, 2, cellRect.top)) != null) {
							if (DockChildViewFinder.findChildByPosition(container,GridMath.offsetByRectWidth(lastDropRect, 2, lastDropRect.left),GridMath.offsetByRectHeight(lastDropRect, 2, lastDropRect.top)) == null) {
								if (!dragSource.equalsIgnoreCase("homepage")) {
									cellRect = lastDropRect;
								} else {
									cellRect = null;
								}
							} else {
								cellRect = LayoutUtils.findFreeCell(container, context.getApplicationContext(), prefs);
							}
						}
						// Placement goes ahead only for a non-null cell that is still empty;
						// otherwise the view stays where it was.
						if (cellRect != null && DockChildViewFinder.findChildByPosition(container,GridMath.offsetByRectWidth(cellRect, 2, cellRect.left),GridMath.offsetByRectHeight(cellRect, 2, cellRect.top)) == null) {
							oldParent.removeView(draggedView);
							oldParent.invalidate();
							// Width is the cell minus 7 dp on each side, with left margin
							// cell.left + 7 dp. At 3x density a 218 px cell starting at 216 gives
							// width 176 and left 237.
							RelativeLayout.LayoutParams reParams = new RelativeLayout.LayoutParams(cellRect.width() -  ScreenUtils.dpToPx(14, context.getApplicationContext()), RelativeLayout.LayoutParams.WRAP_CONTENT);
							int widthlSpace = cellRect.left + ScreenUtils.dpToPx(7, context.getApplicationContext());
							// App items are restyled for the dock from preferences: label
							// visibility, icon size, 1 dp padding, font size, font colour and
							// badge.
							if (draggedView.getTag() != null && draggedView.getTag() instanceof ItemContainer ) {
								if(PrefsReader.isDockLabelEnabled(context.getApplicationContext(),prefs)){
									draggedView.findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
								}else{
									draggedView.findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
								}

								((ImageView) draggedView.findViewById(R.id.img_icon_hori)).getLayoutParams().width = LayoutUtils.getDockIconWidth(context.getApplicationContext(),prefs);
								((ImageView) draggedView.findViewById(R.id.img_icon_hori)).getLayoutParams().height = LayoutUtils.getDockIconHeight(context.getApplicationContext(),prefs);

								int p= ScreenUtils.dpToPx(1);
								((ImageView) draggedView.findViewById(R.id.img_icon_hori)).setPadding(p,p,p,p);

								((ImageView) draggedView.findViewById(R.id.img_icon_hori)).requestLayout();

								((TextView) draggedView.findViewById(R.id.tv_icon_hori)).setTextSize(TypedValue.COMPLEX_UNIT_SP, LayoutUtils.getDockFontSize(context.getApplicationContext(),prefs));
								((TextView) draggedView.findViewById(R.id.tv_icon_hori)).setTextColor(Color.parseColor(PrefsReader.getDockFontColor(context.getApplicationContext(),prefs)));
								((ItemContainer)draggedView.getTag()).applyBadge(view.getContext(),((ImageView) draggedView.findViewById(R.id.img_icon_hori)));
							}
							// Folders get the same 14 dp narrower width on their inner layout, and
							// rebuildGrid(true) redraws their preview before the label is styled.
							if(draggedView.getTag() != null && draggedView.getTag() instanceof FolderView){
								RelativeLayout.LayoutParams reParams3 = new RelativeLayout.LayoutParams(cellRect.width() -  ScreenUtils.dpToPx(14, context.getApplicationContext()), RelativeLayout.LayoutParams.WRAP_CONTENT);
								draggedView.findViewById(R.id.screen_folder).setLayoutParams(reParams3);
								((FolderView)draggedView.getTag()).rebuildGrid(true);

								if(PrefsReader.isDockLabelEnabled(context.getApplicationContext(),prefs)){
									draggedView.findViewById(R.id.text_layout_folder).setVisibility(View.VISIBLE);
								}else{
									draggedView.findViewById(R.id.text_layout_folder).setVisibility(View.GONE);
								}

								TextView textView = ((TextView) draggedView.findViewById(R.id.name_folder));
								textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, LayoutUtils.getDockFontSize(context.getApplicationContext(),prefs));
								textView.setTextColor(Color.parseColor(PrefsReader.getDockFontColor(context.getApplicationContext(),prefs)));
								textView.setShadowLayer(3.5f, 1.5f, 1.5f,context.getResources().getColor(R.color.transparent));
								textView.setMaxLines(1);
							}
							reParams.setMargins(widthlSpace, 0, 0, 0);
							((RelativeLayout) view).addView(draggedView, reParams);
							((RelativeLayout) view).invalidate();
							YoYo.with(Techniques.ZoomIn).duration(100).playOn(draggedView);
							// Moving from the home page removes the item's home-page record and
							// creates a dock record; moving within the dock only updates the
							// stored column.
							if (this.dragSource.equalsIgnoreCase("homepage")) {
								if (serEntity != null) {
									// Removes every home-page record with the dragged app's UID,
									// iterating backwards so removals keep later indexes valid.
									for (int i = serEntity.seHomePageApp.size() - 1; i >= 0; i--) {
										if (draggedView.getTag() instanceof  ItemContainer && serEntity.seHomePageApp.get(i).appUID.equalsIgnoreCase(((ItemContainer) draggedView.getTag()).getAppUID())) {
											serEntity.seHomePageApp.remove(i);
										}
									}
									LauncherDataStore.writeHomePage(serEntity, context);
								}
								if (draggedView.getTag() instanceof ItemContainer ) {
									SerialDockApps dockdata = LauncherDataStore.readDockApps(context);
									if (dockdata == null) {
										dockdata = new SerialDockApps();
									}
									if (dockdata.seHomePageApp == null) {
										dockdata.seHomePageApp = new ArrayList<>();
									}
									// insta is the dragged view's own tag, so these assignments
									// change the live item rather than a copy.
									ItemContainer insta = (ItemContainer) draggedView.getTag();
									insta.setDrawable(((ItemContainer) draggedView.getTag()).getIcon(context));
									insta.appname = ((ItemContainer) draggedView.getTag()).getAppname();
									insta.applable = ((ItemContainer) draggedView.getTag()).getApplable();
									insta.packagename = ((ItemContainer) draggedView.getTag()).getPackagename();
									// x and width repeat the view's 7 dp inset and 14 dp narrowing
									// so the stored entry matches the layout.
									insta.x = cellRect.left + ScreenUtils.dpToPx(7,context.getApplicationContext());
									insta.y = 0;
									insta.width = cellRect.width() - ScreenUtils.dpToPx(14, context.getApplicationContext());
									insta.height = cellRect.height();
									insta.row = 0;
									insta.column = targetCell[1];
									insta.appUID = ((ItemContainer) draggedView.getTag()).getAppUID();
									dockdata.seHomePageApp.add(insta);
									LauncherDataStore.writeDockApps(dockdata, context);
									// Reorders the just-written list to follow container child
									// order, where the new view is now the last child added.
									syncAppsOrder(container, context);
								}else  if (draggedView.getTag() instanceof FolderView) {
									// The folder's home-page record is removed by id before its
									// dock record is written.
									if (serFolder != null) {
										for (int k = serFolder.seHomePagefolder.size() - 1; k >= 0; k--) {
											if (serFolder.seHomePagefolder.get(k).id.equalsIgnoreCase(((FolderView) draggedView.getTag()).folderId)) {
												serFolder.seHomePagefolder.remove(k);
											}
										}
										LauncherDataStore.writeFolder(serFolder, this.context);}
									if (dockFolders == null) {
										dockFolders = new SerialFolderDock();
									}
									if (dockFolders.seHomePagefolder == null) {
										dockFolders.seHomePagefolder = new ArrayList<>();
									}
									final FolderSerDock data = new FolderSerDock();
									if (data.foldarData == null) {
										data.foldarData = new ArrayList<>();
									}
									// Each app in the moving folder is copied into the new record,
									// and any separate dock-app record for the same package and
									// UID is removed.
									for (ItemContainer entity : ((FolderView) draggedView.getTag()).items) {
										Apps app = new Apps();
										app.icon = entity.getIcon(context);
										app.appsname = entity.getAppname();
										app.lable = entity.getApplable();
										app.packagename = entity.getPackagename();
										data.foldarData.add(app);
										if (dockApps != null) {
											for (int j = dockApps.seHomePageApp.size() - 1; j >= 0; j--) {
												if (dockApps.seHomePageApp.get(j).packagename.equalsIgnoreCase(entity.getPackagename())
														&& dockApps.seHomePageApp.get(j).appUID.equalsIgnoreCase(entity.getAppUID())) {
													dockApps.seHomePageApp.remove(j);
												}
											}
											LauncherDataStore.writeDockApps(dockApps, context);
										}
									}
									data.id = ((FolderView)draggedView.getTag()).folderId;
									data.left = widthlSpace;
									data.top = 0;
									data.row = 0;
									data.folderName = ((FolderView)draggedView.getTag()).folderName;
									data.column = targetCell[1];
									dockFolders.seHomePagefolder.add(data);
									LauncherDataStore.writeDockFolder(dockFolders, this.context);
								}
							}else {
								if (dockApps != null ) {
									for (int i = 0; i < dockApps.seHomePageApp.size(); i++) {
										if (draggedView.getTag() instanceof  ItemContainer && dockApps.seHomePageApp.get(i).appUID.equalsIgnoreCase(((ItemContainer) draggedView.getTag()).getAppUID())) {
											dockApps.seHomePageApp.get(i).row = 0;
											dockApps.seHomePageApp.get(i).column = targetCell[1];
										}
									}

									LauncherDataStore.writeDockApps(dockApps, this.context);
								}
							}
							// Sets row 0 and the new column for every dock-folder record whose id
							// matches the dragged folder; non-folder drags change nothing here.
							if (dockFolders!= null) {
								for (int i = 0; i < dockFolders.seHomePagefolder.size(); i++) {
									if (draggedView.getTag() instanceof FolderView &&dockFolders.seHomePagefolder.get(i).id.equalsIgnoreCase((((FolderView) draggedView.getTag()).folderId))) {
										dockFolders.seHomePagefolder.get(i).row = 0;
										dockFolders.seHomePagefolder.get(i).column = targetCell[1];
									}
								}
								LauncherDataStore.writeDockFolder(dockFolders, this.context);
							}
						}
					}
				}
				// Runs after every drop branch, so stored dock apps always end in the container's
				// child order.
				syncAppsOrder(container, this.context);
				this.whitePaint = null;
				pendingViews.clear();
				this.timer = null;
				this.highlightedView = null;
				this.hovering = false;
				this.targetView = null;
				this.mergeEnabled = false;
				this.folderHitRect = null;
				this.hoverView = null;
				// After this no event can use the controller, and context stays null until the
				// next onDrag call reassigns it.
				this.controller = null;
				this.context = null;
				break;
			// DRAG_ENDED reaches this listener even after DROP has cleared its state; context has
			// been reassigned at the top of onDrag, so syncAppsOrder can still read the store.
			case DragEvent.ACTION_DRAG_ENDED:
				Handler handler = new Handler(Looper.getMainLooper());
				// DockCellRunnable is posted to the main looper, so it runs after this handler
				// returns.
				handler.post(new DockCellRunnable(this));
				syncAppsOrder(container, this.context);
				this.whitePaint = null;
				pendingViews.clear();
				this.timer = null;
				this.highlightedView = null;
				this.hovering = false;
				this.targetView = null;
				this.mergeEnabled = false;
				this.folderHitRect = null;
				this.hoverView = null;
				this.controller = null;
				this.context = null;
				// Detaches the listener from the container, so the next drag needs a listener set
				// on it again.
				container.setOnDragListener(null);
				System.gc();
				break;
			// ENTERED and EXITED only toggle dragInside, which gates the DRAG_LOCATION work.
			case DragEvent.ACTION_DRAG_EXITED:
				dragInside = false;
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				dragInside = true;
				break;
		}
		return true;

	}

}
