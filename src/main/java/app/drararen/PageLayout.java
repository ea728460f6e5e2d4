/*
 * Draws a dragged item's bitmap over a grid of cells laid across a parent ViewGroup and shifts the
 * parent's children out of the way as the drag moves. The grid comes from the row and column
 * preferences and the parent's size through computeGrid, which cellRectAt and cellIndexAt rerun on
 * every lookup. onDraw drives everything while Home reports a drag and dispatchDragEvent has
 * recorded a source view. It reads Home.dragX and Home.dragY, snaps preview rectangles to cells
 * and picks a side from where the drag meets an occupied view. It then calls the farthest,
 * canSlide and slide helpers, or scheduleRetry. With autoArrange set, the slide methods move views
 * at once and log them in displacedIcons so that onDraw can move them back; otherwise they
 * schedule a delayed task on the shared timer, which clearHighlight cancels and clears.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;


import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The constructors capture the parent's size in bounds once, while the grid is rebuilt on each
 * lookup, so a later change in the parent's size reaches the cells but not bounds.
 */
@SuppressLint("ViewConstructor")
public class PageLayout extends RelativeLayout {

    /**
     * Width of one grid cell in pixels, set by computeGrid to the parent width divided by the
     * column count, truncated, plus one; a parent 1080 wide with 4 columns gives 271.
     */
    int cellWidth;
    /**
     * Height of one cell, derived like cellWidth from the row count and from
     * LayoutUtils.screenHeight() when that is positive, else from the parent's height.
     */
    int cellHeight;
    /**
     * Footprint of the dragged item in parent coordinates. onDraw rebuilds it from Home.dragX and
     * Home.dragY plus the edge offsets, or sets it to the very Home.sharedRect object when
     * fixedSize is set; canSlide checks and the restore pass test cells against it.
     */
    Rect dragRect;
    /**
     * Scratch rect that onDraw fills with the hovered view's bounds before handing it to the
     * farthest, canSlide and slide helpers, so they all work from the same snapshot of that view.
     */
    private Rect currentRect = new Rect();
    /**
     * Receives the bounds of a widget host just before it is moved to free space; nulled on
     * detach.
     */
    Rect displacedRect = new Rect();
    /**
     * The one pending delayed task, shared by the slide methods, onDraw and scheduleRetry; every
     * scheduler except scheduleRetry skips when it is non-null, and clearHighlight cancels and
     * nulls it so the next task can be scheduled.
     */
    Timer timer;
    /**
     * Child of the hovered item that received the RoundedBorder background; clearHighlight and
     * onDraw set its background back to null.
     */
    public View highlightView;
    /**
     * Image drawn under the finger each frame, at iconRect in autoArrange mode and centred in
     * dropRect otherwise; when null nothing is drawn.
     */
    Bitmap dragBitmap;
    Paint borderPaint;
    Paint validPaint;
    Paint invalidPaint;
    /**
     * Group whose children are probed, pushed and restored; its width and height size the grid and
     * bounds, so a parent of width zero yields cells one pixel wide.
     */
    ViewGroup parentGroup;
    /**
     * Grid indexed [row][column]; computeGrid replaces the whole array on each run, so a Rect
     * obtained from cellRectAt is not changed by later runs.
     */
    public Rect[][] cells;
    /**
     * Parent's rectangle at construction time, anchored at (0, 0); a snapped or restored position
     * is accepted only when its top-left lies inside.
     */
    Rect bounds;
    /**
     * Shift added to dragRect so that the item stays inside the parent; onDraw sets it and detach
     * resets it.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * In autoArrange mode onDraw pushes neighbours aside only while this is true; clearHighlight
     * resets it to false.
     */
    boolean dragActive;
    /**
     * Local state of the latest drag event; onDraw ignores the drag while it is null, and a
     * FolderView source disables hover highlighting.
     */
    private View dragSource = null;
    /**
     * Child hit by dragRect in autoArrange mode; the position of dragRect against this view's
     * inner core sets direction.
     */
    private View overlappedView;
    /**
     * Size of the dragged item from the constructor, used for dragRect, previewRect, iconRect and
     * the edge offsets.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * When true, the drag footprint and the preview are taken from Home.sharedRect instead of
     * being built from the finger position.
     */
    boolean fixedSize = false;
    /**
     * Chooses the strategy: true moves neighbours at once and snaps the bitmap to iconRect; false
     * delays moves through timer tasks and draws into dropRect.
     */
    boolean autoArrange = false;
    /**
     * Default shared preferences, read for the row and column counts and the highlight colour.
     */
    SharedPreferences prefs;
    /**
     * Where the bitmap is drawn in autoArrange mode. It starts at the constructor's (x, y) with
     * the item's size and then follows snapRect, inset by 7 dp, whenever the preview spot is
     * empty.
     */
    Rect iconRect;
    /**
     * Where the bitmap is drawn outside autoArrange mode. onDraw moves it only onto a free cell,
     * shrunk by ScreenUtils.dpToPx(7) on each side, so it stays on the last free cell while the
     * finger is over an occupied one.
     */
    Rect dropRect;
    /**
     * Snapped position the dragged item would take; slide passes never move a neighbour into a
     * cell that intersects it, and findOverlap on it finds the view to push.
     */
    Rect previewRect;
    /**
     * ViewBounds records of neighbours moved by the slide methods, each built from the view, its
     * cell before the move and the cell it moved to; onDraw moves entries back and removes them
     * once their cell is free.
     */
    ArrayList displacedIcons;
    /**
     * Child to push or highlight: the one under previewRect in autoArrange mode, the one under the
     * finger's cell otherwise.
     */
    View targetView;
    /**
     * Inner core of overlappedView, inset on each side by the view's size divided by 2.5; half its
     * width or height is also the least free room that makes onDraw push toward a side.
     */
    Rect overlapBounds = new Rect();
    /**
     * Cell containing the point half a cell right of and below dragRect's top-left; previewRect
     * and iconRect are anchored to it.
     */
    Rect snapRect;
    /**
     * Told of every moved view through onDropped; its getColumnCount must return zero for onDraw
     * to handle the drag, and reset is called at the end of construction.
     */
    WidgetLayoutHelper listener;
    /**
     * Tagged item under the inner part of the finger's cell, with highlighting as its flag; both
     * are set and cleared only in the non-autoArrange path of onDraw.
     */
    public View highlightedIcon;
    public boolean highlighting = false;
    /**
     * Last push direction chosen by onDraw, starting at dirEast. Autoarranged slide calls move
     * views only when their drag argument equals it, and onDraw passes the matching value: 2 for
     * west, 1 east, 3 north, 4 south.
     */
    int direction = 1;
    int dirEast = 1;
    int dirWest = 2;
    int dirNorth = 3;
    int dirSouth = 4;
    /**
     * Zero unless the second constructor sets it; onDraw reflows only when it differs from the
     * target's page number, which is 1 for anything that is not a widget host.
     */
    int dragKind = 0;

    /**
     * Stores the bitmap, item size, parent, flags and listener, sets up the three paints, builds
     * the grid and places iconRect and dropRect at (x, y).
     */
    @SuppressLint("NewApi")
    public PageLayout(Context context, Bitmap b, int x, int y, boolean h, int w, int e, ViewGroup f, boolean g, WidgetLayoutHelper l) {
        super(context);
        new Matrix();
        listener = l;
        // Captured once; later size changes of the parent do not reach bounds.
        bounds = new Rect(0, 0, f.getWidth(), f.getHeight());
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        setTag("pageLayout");
        itemHeight = e;
        parentGroup = f;
        fixedSize = g;
        itemWidth = w;
        autoArrange = h;
        AnimationUtils.loadAnimation(getContext(), R.anim.hyperspace_jump);
        dragBitmap = b;
        setBackgroundColor(getResources().getColor(R.color.transparent));
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

        validPaint = new Paint();
        validPaint.setColor(Color.CYAN);
        validPaint.setStyle(Paint.Style.STROKE);
        validPaint.setStrokeWidth(5);

        invalidPaint = new Paint();
        invalidPaint.setColor(Color.RED);
        invalidPaint.setStyle(Paint.Style.STROKE);
        invalidPaint.setStrokeWidth(5);
        displacedIcons = new ArrayList();
        // Must follow the prefs and parentGroup assignments, because it reads both, and must
        // precede dropRect, whose size needs cellWidth and cellHeight.
        computeGrid();
        LauncherDataStore.readHomePage(context);
        LauncherDataStore.readFolder(context);
        LauncherDataStore.readWidget(context);
        LauncherDataStore.readShortcutData(context);
        iconRect = new Rect();
        // iconRect starts at (x, y) with the item's own size: x 100, y 300, width 200 and height
        // 220 give (100, 300, 300, 520).
        iconRect.left = x;
        iconRect.top = y;
        iconRect.right = iconRect.left + w;
        iconRect.bottom = iconRect.top + e;
        dropRect = new Rect();
        dropRect.left = x;
        dropRect.top = y;
        // With cellWidth 271 and a dpToPx(7) of 14, the right edge is x + 257; onDraw later
        // replaces this with a cell inset on both sides.
        dropRect.right = dropRect.left + cellWidth - ScreenUtils.dpToPx(7, getContext());
        dropRect.bottom = dropRect.top + cellHeight - ScreenUtils.dpToPx(7, getContext());
        dragRect = new Rect();
        previewRect = new Rect();
        snapRect = new Rect();
        l.reset();
    }

    /**
     * Same setup as the first constructor, but it also records dragKind, which the first leaves at
     * 0; here the shortcut data is read before the widget data.
     */
    public PageLayout(Context context, Bitmap b, int x, int y, boolean h, int w, int e, ViewGroup f, boolean g, int i, WidgetLayoutHelper l) {
        super(context);
        new Matrix();
        listener = l;
        bounds = new Rect(0, 0, f.getWidth(), f.getHeight());
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        itemHeight = e;
        parentGroup = f;
        dragKind = i;
        fixedSize = g;
        setTag("pageLayout");
        itemWidth = w;
        autoArrange = h;
        AnimationUtils.loadAnimation(getContext(), R.anim.hyperspace_jump);
        dragBitmap = b;
        setBackgroundColor(getResources().getColor(R.color.transparent));
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

        validPaint = new Paint();
        validPaint.setColor(Color.CYAN);
        validPaint.setStyle(Paint.Style.STROKE);
        validPaint.setStrokeWidth(5);

        invalidPaint = new Paint();
        invalidPaint.setColor(Color.RED);
        invalidPaint.setStyle(Paint.Style.STROKE);
        invalidPaint.setStrokeWidth(5);
        displacedIcons = new ArrayList();
        computeGrid();
        LauncherDataStore.readHomePage(context);
        LauncherDataStore.readFolder(context);
        LauncherDataStore.readShortcutData(context);
        LauncherDataStore.readWidget(context);
        iconRect = new Rect();
        iconRect.left = x;
        iconRect.top = y;
        iconRect.right = iconRect.left + w;
        iconRect.bottom = iconRect.top + e;
        dropRect = new Rect();
        dropRect.left = x;
        dropRect.top = y;
        dropRect.right = dropRect.left + cellWidth - ScreenUtils.dpToPx(7, getContext());
        dropRect.bottom = dropRect.top + cellHeight - ScreenUtils.dpToPx(7, getContext());
        dragRect = new Rect();
        previewRect = new Rect();
        snapRect = new Rect();
        l.reset();
    }

    /**
     * Tells whether some cell below targetRect is empty. The number of cells checked is GridMath's
     * offset of the gap between targetRect and the parent's bottom, divided by cellHeight; a count
     * of 2 probes one and two cells below the rect's probe point. The first empty probe gives
     * true, but in autoArrange mode an empty cell that overlaps dragRect is passed over. A count
     * under 1, or no empty cell, gives false.
     */
    private Boolean canSlideDown(Rect targetRect) {
        int x = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        int y = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int b = GridMath.offsetByRectHeight(targetRect, 2, parentGroup.getBottom() - targetRect.bottom) / cellHeight;
        if (b >= 1) {
            for (int i = 1; i < b + 1; i++) {
                View f = ChildViewFinder.findChildAt(parentGroup, x, y + (i * cellHeight));
                if (f == null) {
                    if (!autoArrange) {
                        return true;
                    } else {
                        Rect target1 = cellRectAt(x, y + (i * cellHeight));
                        if (!Rect.intersects(target1, dragRect)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same test leftward: the cell count is the probe x divided by cellWidth, so a probe at x 450
     * with cells 271 wide checks one cell, at x 179.
     */
    private Boolean canSlideLeft(Rect targetRect) {
        int x = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        int y = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int l = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        List matches = new ArrayList();
        int b = l / cellWidth;
        if (b >= 1) {
            for (int i = 1; i < b + 1; i++) {
                View f = ChildViewFinder.findChildAt(parentGroup, x - (i * cellWidth), y);
                if (f == null) {
                    if (!autoArrange) {
                        return true;
                    } else {
                        Rect target1 = cellRectAt(x - (i * cellWidth), y);
                        if (!Rect.intersects(target1, dragRect)) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * Same test rightward, counting cells from GridMath's offset of the gap between targetRect's
     * right edge and this layout's right edge.
     */
    private Boolean canSlideRight(Rect targetRect) {
        int x = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        int y = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int r = GridMath.offsetByRectWidth(targetRect, 2, getRight() - targetRect.right);
        int b = r / cellWidth;
        if (b >= 1) {
            for (int i = 1; i < b + 1; i++) {
                View f = ChildViewFinder.findChildAt(parentGroup, x + (i * cellWidth), y);
                if (f == null) {
                    if (!autoArrange) {
                        return true;
                    } else {
                        Rect target1 = cellRectAt(x + (i * cellWidth), y);
                        if (!Rect.intersects(target1, dragRect)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Upward version; the cell count is the probe y divided by cellHeight, so nothing is checked
     * and false comes back when the probe y is below cellHeight.
     */
    private Boolean canSlideUp(Rect targetRect) {
        int x = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        int y = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int u = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int b = u / cellHeight;
        if (b >= 1) {
            for (int i = 1; i < b + 1; i++) {
                View f = ChildViewFinder.findChildAt(parentGroup, x, y - (i * cellHeight));
                if (f == null) {
                    if (!autoArrange) {
                        return true;
                    } else {
                        Rect target1 = cellRectAt(x, y - (i * cellHeight));
                        if (!Rect.intersects(target1, dragRect)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Walks down from targetRect one cell at a time while each probe hits a child, and returns the
     * cell of the last occupied probe. It gives null when the first cell below is empty or no cell
     * fits before the parent's height; with cells 1 and 2 below occupied and cell 3 empty, it
     * returns cell 2.
     */
    private Rect farthestDown(Rect targetRect) {
        Rect d = null;
        int x = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        int y = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int b = GridMath.offsetByRectHeight(targetRect, 2, parentGroup.getHeight() - targetRect.bottom) / cellHeight;
        for (int i = 1; i < b + 1; i++) {
            View f = ChildViewFinder.findChildAt(parentGroup, x, y + (i * cellHeight));
            if (f != null) {
                d = cellRectAt(x, y + (i * cellHeight));
                continue;
            } else {
                break;
            }
        }
        return d;
    }

    /**
     * Leftward walk over occupied cells, with the same rules as farthestDown; the distance handed
     * to GridMath reduces to targetRect.right.
     */
    private Rect farthestLeft(Rect targetRect) {
        Rect d = null;
        int x = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        int y = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int r = GridMath.offsetByRectWidth(targetRect, 2, getRight() - (getRight() - targetRect.right));
        int b = r / cellWidth;
        for (int i = 1; i < b + 1; i++) {
            View f = ChildViewFinder.findChildAt(parentGroup, x - (i * cellWidth), y);
            if (f != null) {
                d = cellRectAt(x - (i * cellWidth), y);
                continue;
            } else {
                break;
            }
        }
        return d;
    }

    /**
     * Rightward walk; the number of cells tried is limited by the gap to this layout's right edge.
     */
    private Rect farthestRight(Rect targetRect) {
        Rect d = null;
        int x = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        int y = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int r = GridMath.offsetByRectWidth(targetRect, 2, getRight() - targetRect.right);
        int b = r / cellWidth;
        for (int i = 1; i < b + 1; i++) {
            View f = ChildViewFinder.findChildAt(parentGroup, x + (i * cellWidth), y);
            if (f != null) {
                d = cellRectAt(x + (i * cellWidth), y);
                continue;
            } else {
                break;
            }
        }
        return d;
    }

    /**
     * Upward walk; the distance handed to GridMath reduces to targetRect.bottom.
     */
    private Rect farthestUp(Rect targetRect) {
        Rect d = null;
        int x = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left);
        int y = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top);
        int u = GridMath.offsetByRectHeight(targetRect, 2, parentGroup.getHeight() - (parentGroup.getHeight() - targetRect.bottom));
        int b = u / cellHeight;
        for (int i = 1; i < b + 1; i++) {
            View f = ChildViewFinder.findChildAt(parentGroup, x, y - (i * cellHeight));
            if (f != null) {
                d = cellRectAt(x, y - (i * cellHeight));
                continue;
            } else {
                break;
            }
        }
        return d;
    }

    /**
     * Returns the first cell below (x, y) whose probe finds no child, trying steps - 1 cells.
     * Steps of 3 tries one and two cells down, and steps of 1 or less returns null at once. Unlike
     * canSlideDown, it ignores dragRect and autoArrange.
     */
    final Rect findFreeDown(int steps, int x, int y) {
        for (int i = 1; i < steps; i++) {
            View f = ChildViewFinder.findChildAt(parentGroup, x, y + (i * cellHeight));
            Rect dropRect = cellRectAt(x, y + (i * cellHeight));
            if (f == null) {
                return dropRect;
            }
        }
        return null;
    }

    /**
     * Leftward counterpart of findFreeDown, stepping by cellWidth.
     */
    final Rect findFreeLeft(int steps, int x, int y) {
        for (int i = 1; i < steps; i++) {
            View f = ChildViewFinder.findChildAt(parentGroup, x - (i * cellWidth), y);
            Rect dropRect = cellRectAt(x - (i * cellWidth), y);
            if (f == null) {
                return dropRect;
            }
        }
        return null;
    }

    /**
     * Rightward counterpart of findFreeDown, stepping by cellWidth.
     */
    final Rect findFreeRight(int steps, int x, int y) {
        for (int i = 1; i < steps; i++) {
            View f = ChildViewFinder.findChildAt(parentGroup, x + (i * cellWidth), y);
            Rect dropRect = cellRectAt(x + (i * cellWidth), y);
            if (f == null) {
                return dropRect;
            }
        }
        return null;
    }

    /**
     * Upward counterpart of findFreeDown, stepping by cellHeight.
     */
    final Rect findFreeUp(int steps, int x, int y) {
        for (int i = 1; i < steps; i++) {
            View f = ChildViewFinder.findChildAt(parentGroup, x, y - (i * cellHeight));
            Rect dropRect = cellRectAt(x, y - (i * cellHeight));
            if (f == null) {
                return dropRect;
            }
        }
        return null;
    }

    /**
     * Pushes the run of items that starts at target further down. In autoArrange mode it acts only
     * if drag equals the current direction, and drops the highlight otherwise. It collects the
     * occupied cells from target's own cell downward, then moves them farthest first, each into
     * the next free cell below that is clear of previewRect. Outside autoArrange mode it moves
     * nothing and only schedules MainThreadPostTask after 400 ms, unless a task is already
     * pending.
     */
    public void slideDown(Rect target, int drag) {
        if (autoArrange) {
            if (drag == direction) {
                int x = GridMath.offsetByRectWidth(target, 2, target.left);
                int y = GridMath.offsetByRectHeight(target, 2, target.top);
                int b = GridMath.offsetByRectHeight(target, 2, parentGroup.getHeight() - target.bottom);
                List matches = new ArrayList();
                int d = b / cellHeight;
                // At least one cell is always tried, even when the gap below is smaller than a
                // cell, so the target's own cell and the next one are probed.
                if (d < 1)
                    d = 1;
                // i starts at 0, so the first probe is the target's own cell; with d of 2 it
                // probes i = 0, 1, 2. The scan stops at the first empty cell or at a widget host,
                // resize frame, untagged view or TextClock-tagged view, and these are never
                // pushed.
                for (int i = 0; i < d + 1; i++) {
                    View f = ChildViewFinder.findChildAt(parentGroup, x, y + (i * cellHeight));
                    if (f != null && !(f instanceof LongPressWidgetHostView) && !(f instanceof WidgetResizeFrame) && f.getTag() != null && !(f.getTag() instanceof TextClock)) {
                        matches.add(f);
                        // A view wider than a cell also carries what lies under its lower edge:
                        // (width + 25 dp) / cellWidth probes half a cell below its bottom, one per
                        // column. A 560-pixel view, with 25 dp as 50 and cells 271 wide, gives 2
                        // probes, at left + 135 and left + 406.
                        if (f.getWidth() > cellWidth) {
                            int extraCells = (f.getWidth() + ScreenUtils.dpToPx(25, getContext())) / cellWidth;
                            for (int k = 0; k < extraCells; k++) {
                                View f1 = ChildViewFinder.findChildAt(parentGroup, f.getLeft() + (k * cellWidth) + (cellWidth / 2), f.getBottom() + (cellHeight / 2));
                                if (f1 != null) {
                                    matches.add(f1);
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
                // One pass per collected view, the farthest first, so each view is pushed into the
                // cell that the view past it has just left.
                for (int c = matches.size() - 1; c >= 0; c--) {
                    View targetView = (View) matches.get(c);
                    int x1 = targetView.getLeft() + targetView.getWidth() / 2;
                    int y1 = targetView.getTop() + targetView.getHeight() / 2;
                    Rect free = null;
                    // target1, the cell holding the view's centre, is both the start of the search
                    // and the cell recorded for the restore pass.
                    Rect target1 = cellRectAt(x1, y1);
                    int x2 = GridMath.offsetByRectWidth(target1, 2, target1.left);
                    int y2 = GridMath.offsetByRectHeight(target1, 2, target1.top);
                    Rect dropRect = previewRect;
                    // Searches up to d cells below for one with no child that does not overlap
                    // previewRect, so a neighbour never lands where the dragged item will be
                    // placed.
                    for (int i = 1; i < d + 1; i++) {
                        View f = ChildViewFinder.findChildAt(parentGroup, x2, y2 + (i * cellHeight));
                        Rect dropRect2 = cellRectAt(x2, y2 + (i * cellHeight));
                        if (f == null && !Rect.intersects(dropRect2, dropRect)) {
                            free = dropRect2;
                            break;
                        }
                    }
                    if (free != null && targetView != null) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                        int nx = GridMath.offsetByRectWidth(free, 2, free.left) - targetView.getWidth() / 2;
                        int ny = GridMath.offsetByRectHeight(free, 2, free.top) - targetView.getHeight() / 2;
                        // The new top-left must lie within this layout's left, top and right edges
                        // and above the parent's height; Rect.contains excludes the right and
                        // bottom edges, so a view whose top-left would land exactly on them stays
                        // in place.
                        Rect safe = new Rect(getLeft(), getTop(), getRight(), parentGroup.getHeight());
                        if (safe.contains(nx, ny)) {
                            // Recorded before the move so that onDraw can bring the view back once
                            // its cell clears.
                            displacedIcons.add(new ViewBounds(targetView, target1, free, true));
                            params.setMargins(nx, ny, 0, 0);
                            targetView.setLayoutParams(params);
                            // Laid out at once, so the next pass finds this view's old cell free.
                            targetView.layout(nx, ny, nx + targetView.getWidth(), ny + targetView.getHeight());
                            parentGroup.requestLayout();
                                // Each move is reported to the listener with the new top-left and
                                // then played as a 100 ms ZoomIn.
                                listener.onDropped(targetView, nx, ny, this);
                                YoYo.with(Techniques.ZoomIn).duration(100).playOn(targetView);
                        }
                    }
                }
            } else {
                clearHighlight();
            }
        } else {
            // Only one delayed task can be pending, so later calls schedule nothing until timer is
            // null again.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new MainThreadPostTask(this, drag, target), 400);
            }
        }
    }

    /**
     * Leftward counterpart of slideDown, taking the cell count from the probe x divided by
     * cellWidth, at least one; outside autoArrange mode it schedules PageSlideLeftTimerTask.
     */
    public void slideLeft(Rect target, int drag) {
        if (autoArrange) {
            if (drag == direction) {
                int x = GridMath.offsetByRectWidth(target, 2, target.left);
                int y = GridMath.offsetByRectHeight(target, 2, target.top);
                int l = GridMath.offsetByRectWidth(target, 2, target.left);
                List matches = new ArrayList();
                int b = l / cellWidth;
                if (b < 1)
                    b = 1;
                for (int i = 0; i < b + 1; i++) {
                    View f = ChildViewFinder.findChildAt(parentGroup, x - (i * cellWidth), y);
                    if (f != null && !(f instanceof LongPressWidgetHostView) && !(f instanceof WidgetResizeFrame) && f.getTag() != null && !(f.getTag() instanceof TextClock)) {
                        matches.add(f);
                        // A view taller than a cell also carries what lies just left of it in each
                        // row it spans: (height + 25 dp) / cellHeight probes, each half a cell
                        // height left of its left edge.
                        if (f.getHeight() > cellHeight) {
                            int extraCells = (f.getHeight() + ScreenUtils.dpToPx(25, getContext())) / cellHeight;
                            for (int k = 0; k < extraCells; k++) {
                                View f1 = ChildViewFinder.findChildAt(parentGroup, f.getLeft() - (cellHeight / 2), f.getTop() + (k * cellHeight) + (cellHeight / 2));
                                if (f1 != null) {
                                    matches.add(f1);
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }

                for (int c = matches.size() - 1; c >= 0; c--) {
                    View targetView = (View) matches.get(c);
                    int x1 = targetView.getLeft() + targetView.getWidth() / 2;
                    int y1 = targetView.getTop() + targetView.getHeight() / 2;
                    Rect target1 = cellRectAt(x1, y1);
                    int x2 = GridMath.offsetByRectWidth(target1, 2, target1.left);
                    int y2 = GridMath.offsetByRectHeight(target1, 2, target1.top);
                    Rect free = null;
                    Rect dropRect = previewRect;
                    // Same free-cell rule as slideDown, stepping left by cellWidth.
                    for (int i = 1; i < b + 1; i++) {
                        View f = ChildViewFinder.findChildAt(parentGroup, x2 - (i * cellWidth), y2);
                        Rect dropRect2 = cellRectAt(x2 - (i * cellWidth), y2);
                        if (f == null && !Rect.intersects(dropRect2, dropRect)) {
                            free = dropRect2;
                            break;
                        }
                    }
                    if (free != null && targetView != null) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                        int nx = GridMath.offsetByRectWidth(free, 2, free.left) - targetView.getWidth() / 2;
                        int ny = GridMath.offsetByRectHeight(free, 2, free.top) - targetView.getHeight() / 2;
                        Rect safe = new Rect(getLeft(), getTop(), getRight(), parentGroup.getHeight());
                        // Same placement rule as slideDown: the new top-left must fall within this
                        // layout horizontally and above the parent's height.
                        if (safe.contains(nx, ny)) {
                            displacedIcons.add(new ViewBounds(targetView, target1, free, true));
                            params.setMargins(nx, ny, 0, 0);
                            targetView.setLayoutParams(params);
                            // Laid out at once, so the next pass finds this view's old cell free.
                            targetView.layout(nx, ny, nx + targetView.getWidth(), ny + targetView.getHeight());
                            parentGroup.requestLayout();
                                listener.onDropped(targetView, nx, ny, this);
                                YoYo.with(Techniques.ZoomIn).duration(100).playOn(targetView);
                        }
                    }
                }
            } else {
                clearHighlight();
            }
        } else {
            // Same single-pending rule as the delayed path of slideDown.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new PageSlideLeftTimerTask(this, drag, target), 400);
            }

        }
    }

    /**
     * Rightward counterpart of slideDown, with the cell count taken from the gap to this layout's
     * right edge; its delayed path schedules DelayedHighlightTask.
     */
    public void slideRight(Rect target, int drag) {
        if (autoArrange) {
            if (drag == direction) {
                int x = GridMath.offsetByRectWidth(target, 2, target.left);
                int y = GridMath.offsetByRectHeight(target, 2, target.top);
                int r = GridMath.offsetByRectWidth(target, 2, getRight() - target.right);
                List matches = new ArrayList();
                int b = r / cellWidth;
                if (b < 1)
                    b = 1;
                for (int i = 0; i < b + 1; i++) {
                    View f = ChildViewFinder.findChildAt(parentGroup, x + (i * cellWidth), y);
                    if (f != null && !(f instanceof LongPressWidgetHostView) && !(f instanceof WidgetResizeFrame) && f.getTag() != null && !(f.getTag() instanceof TextClock)) {
                        matches.add(f);
                        // Tall views add probes half a cell height right of their right edge, one
                        // per row spanned.
                        if (f.getHeight() > cellHeight) {
                            int extraCells = (f.getHeight() + ScreenUtils.dpToPx(25, getContext())) / cellHeight;
                            for (int k = 0; k < extraCells; k++) {
                                View f1 = ChildViewFinder.findChildAt(parentGroup, f.getRight() + (cellHeight / 2), f.getTop() + (k * cellHeight) + (cellHeight / 2));
                                if (f1 != null) {
                                    matches.add(f1);
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }

                for (int c = matches.size() - 1; c >= 0; c--) {
                    View targetView = (View) matches.get(c);
                    int x1 = targetView.getLeft() + targetView.getWidth() / 2;
                    int y1 = targetView.getTop() + targetView.getHeight() / 2;
                    Rect target1 = cellRectAt(x1, y1);
                    int x2 = GridMath.offsetByRectWidth(target1, 2, target1.left);
                    int y2 = GridMath.offsetByRectHeight(target1, 2, target1.top);
                    Rect free = null;
                    Rect dropRect = previewRect;
                    // Steps right by cellWidth, looking for a child-free cell clear of
                    // previewRect.
                    for (int i = 1; i < b + 1; i++) {
                        View f = ChildViewFinder.findChildAt(parentGroup, x2 + (i * cellWidth), y2);
                        Rect dropRect2 = cellRectAt(x2 + (i * cellWidth), y2);
                        if (f == null && !Rect.intersects(dropRect2, dropRect)) {
                            free = dropRect2;
                            break;
                        }
                    }
                    if (free != null && targetView != null) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                        int nx = GridMath.offsetByRectWidth(free, 2, free.left) - targetView.getWidth() / 2;
                        int ny = GridMath.offsetByRectHeight(free, 2, free.top) - targetView.getHeight() / 2;
                        Rect safe = new Rect(getLeft(), getTop(), getRight(), parentGroup.getHeight());
                        if (safe.contains(nx, ny)) {
                            displacedIcons.add(new ViewBounds(targetView, target1, free, true));
                            params.setMargins(nx, ny, 0, 0);
                            targetView.setLayoutParams(params);
                            // Laid out at once, so the next pass finds this view's old cell free.
                            targetView.layout(nx, ny, nx + targetView.getWidth(), ny + targetView.getHeight());
                            parentGroup.requestLayout();
                                listener.onDropped(targetView, nx, ny, this);
                                YoYo.with(Techniques.ZoomIn).duration(100).playOn(targetView);
                        }
                    }
                }
            } else {
                clearHighlight();
            }
        } else {
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new DelayedHighlightTask(this, drag, target), 400);
            }

        }
    }

    /**
     * Upward counterpart of slideDown; the cell count is the probe y divided by cellHeight, and
     * the delayed path schedules DelayedDropTask.
     */
    public void slideUp(Rect target, int drag) {
        if (autoArrange) {
            if (drag == direction) {
                int x = GridMath.offsetByRectWidth(target, 2, target.left);
                int y = GridMath.offsetByRectHeight(target, 2, target.top);
                int u = GridMath.offsetByRectHeight(target, 2, target.top);
                List matches = new ArrayList();
                int b = u / cellHeight;
                if (b < 1)
                    b = 1;
                for (int i = 0; i < b + 1; i++) {
                    View f = ChildViewFinder.findChildAt(parentGroup, x, y - (i * cellHeight));
                    if (f != null && !(f instanceof LongPressWidgetHostView) && !(f instanceof WidgetResizeFrame) && f.getTag() != null && !(f.getTag() instanceof TextClock)) {
                        matches.add(f);
                        // Wide views add probes half a cell above their top edge, one per column
                        // spanned.
                        if (f.getWidth() > cellWidth) {
                            int extraCells = (f.getWidth() + ScreenUtils.dpToPx(25, getContext())) / cellWidth;
                            for (int k = 0; k < extraCells; k++) {
                                View f1 = ChildViewFinder.findChildAt(parentGroup, f.getLeft() + (k * cellWidth) + (cellWidth / 2), f.getTop() - (cellHeight / 2));
                                if (f1 != null) {
                                    matches.add(f1);
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }

                for (int c = matches.size() - 1; c >= 0; c--) {
                    View targetView = (View) matches.get(c);
                    int x1 = targetView.getLeft() + targetView.getWidth() / 2;
                    int y1 = targetView.getTop() + targetView.getHeight() / 2;
                    Rect target1 = cellRectAt(x1, y1);
                    int x2 = GridMath.offsetByRectWidth(target1, 2, target1.left);
                    int y2 = GridMath.offsetByRectHeight(target1, 2, target1.top);
                    Rect free = null;
                    Rect dropRect = previewRect;
                    // Steps up by cellHeight, looking for a child-free cell clear of previewRect.
                    for (int i = 1; i < b + 1; i++) {
                        View f = ChildViewFinder.findChildAt(parentGroup, x2, y2 - (i * cellHeight));
                        Rect dropRect2 = cellRectAt(x2, y2 - (i * cellHeight));
                        if (f == null && !Rect.intersects(dropRect2, dropRect)) {
                            free = dropRect2;
                            break;
                        }
                    }
                    if (free != null && targetView != null) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                        int nx = GridMath.offsetByRectWidth(free, 2, free.left) - targetView.getWidth() / 2;
                        int ny = GridMath.offsetByRectHeight(free, 2, free.top) - targetView.getHeight() / 2;
                        Rect safe = new Rect(getLeft(), getTop(), getRight(), parentGroup.getHeight());
                        if (safe.contains(nx, ny)) {
                            displacedIcons.add(new ViewBounds(targetView, target1, free, true));
                            params.setMargins(nx, ny, 0, 0);
                            targetView.setLayoutParams(params);
                            // Laid out at once, so the next pass finds this view's old cell free.
                            targetView.layout(nx, ny, nx + targetView.getWidth(), ny + targetView.getHeight());
                            parentGroup.requestLayout();
                                listener.onDropped(targetView, nx, ny, this);
                                YoYo.with(Techniques.ZoomIn).duration(100).playOn(targetView);
                        }
                    }
                }
            } else {
                clearHighlight();
            }
        } else {
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new DelayedDropTask(this, drag, target), 400);
            }
        }
    }

    /**
     * Returns the first visible child, in child order, whose bounds intersect target, or null for
     * none. Rect.intersects needs a real overlap, so a child that only touches target's edge is
     * not returned.
     */
    private View findOverlap(Rect target, ViewGroup group) {
        int count = group.getChildCount();
        Rect c = new Rect();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = parentGroup.getChildAt(i);
                if (child != null && child.getVisibility() == VISIBLE) {
                    c.left = child.getLeft();
                    c.top = child.getTop();
                    c.right = c.left + child.getWidth();
                    c.bottom = c.top + child.getHeight();
                    if (Rect.intersects(target, c)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the cell grid from the row and column preferences. Column starts are width * column
     * / columns, truncated, and each cell spans cellWidth + 1 pixels from its start, so neighbours
     * overlap. Width 1080 with 4 columns gives starts 0, 270, 540 and 810, cellWidth 271 and a
     * first cell of [0, 272), which shares pixels 270 and 271 with the second. Rows follow the
     * same rule, using the height.
     */
    public void computeGrid() {
        int rows = PrefsReader.getDesktopRowCount(getContext(), prefs);
        int columns = PrefsReader.getDesktopColumnCount(getContext(), prefs);
        int screenHeight = LayoutUtils.screenHeight() > 0 ? LayoutUtils.screenHeight() : parentGroup.getHeight();
        int screenWidth = parentGroup.getWidth();
        int[] xs = new int[columns];
        int[] ys = new int[rows];
        cellWidth = (int) (((double) screenWidth / columns)) + 1;
        cellHeight = (int) (((double) screenHeight / rows)) + 1;
        // A fresh array on each run, so every cell below is created anew.
        cells = new Rect[rows][columns];
        double wp = screenWidth, hp = screenHeight;
        for (int xi = 0; xi < columns; xi++) {
            xs[xi] = (int) (wp * xi / columns);
        }

        for (int yi = 0; yi < rows; yi++) {
            ys[yi] = (int) (hp * yi / rows);
        }

        for (int yi = 0; yi < rows; yi++) {
            for (int xi = 0; xi < columns; xi++) {
                if (cells[yi][xi] == null) {
                    cells[yi][xi] = new Rect(xs[xi], ys[yi], xs[xi] + cellWidth + 1, ys[yi] + cellHeight + 1);
                } else {
                    cells[yi][xi].left = xs[xi];
                    cells[yi][xi].top = ys[yi];
                    cells[yi][xi].right = xs[xi] + cellWidth + 1;
                    cells[yi][xi].bottom = ys[yi] + cellHeight + 1;
                }
            }
        }
    }

    /**
     * Returns {row, column} of a cell containing (x, y), after rebuilding the grid. The break
     * leaves only the column loop, so later rows are still checked and a point in the overlap of
     * two rows reports the lower one. A point outside every cell returns {0, 0}, the same as the
     * top-left cell.
     */
    public int[] cellIndexAt(int x, int y) {
        computeGrid();
        int[] coords = new int[2];
        int rows = PrefsReader.getDesktopRowCount(getContext(), prefs);
        int columns = PrefsReader.getDesktopColumnCount(getContext(), prefs);
        for (int yi = 0; yi < (rows); yi++) {
            for (int xi = 0; xi < (columns); xi++) {
                if (cells[yi][xi].contains(x, y)) {
                    coords[0] = yi;
                    coords[1] = xi;
                    break;
                }
            }
        }
        return coords;
    }

    /**
     * Returns the cell containing (x, y), after rebuilding the grid, with the same overlap rule as
     * cellIndexAt. The result is the object held in cells, not a copy, though the next rebuild
     * replaces the array; a point outside every cell gives an empty Rect at (0, 0).
     */
    public Rect cellRectAt(int x, int y) {
        computeGrid();
        Rect r = new Rect();
        int rows = PrefsReader.getDesktopRowCount(getContext(), prefs);
        int columns = PrefsReader.getDesktopColumnCount(getContext(), prefs);
        for (int yi = 0; yi < (rows); yi++) {
            for (int xi = 0; xi < (columns); xi++) {
                if (cells[yi][xi].contains(x, y)) {
                    r = cells[yi][xi];
                    break;
                }
            }
        }
        return r;
    }

    /**
     * Cancels any pending delayed task and removes the highlight background. Nulling timer lets
     * the next task be scheduled, and setting dragActive to false stops autoArrange reflow in
     * onDraw. highlighting and highlightedIcon keep their values.
     */
    public void clearHighlight() {
        if (timer != null)
            timer.cancel();
        if (highlightView != null)
            highlightView.setBackground(null);
        timer = null;
        dragActive = false;
    }

    /**
     * Schedules PostAnimationTask after 400 ms when the chosen side cannot take a push; unlike the
     * other schedulers it does not first check whether timer is set.
     */
    public void scheduleRetry() {
        timer = new Timer();
        timer.schedule(new PostAnimationTask(this), 400);
    }

    public int getCellWidth() {
        return cellWidth;
    }

    /**
     * Records the drag's local state for onDraw on every drag event that passes through this
     * layout, before normal dispatch; the cast requires that state to be a View or null.
     */
    @Override
    public boolean dispatchDragEvent(DragEvent event) {
        dragSource = (View) event.getLocalState();
        return super.dispatchDragEvent(event);
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * Releases view references, cancels the pending task and resets flags and offsets when the
     * layout leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        previewRect = null;
        borderPaint = null;
        displacedIcons.clear();
        if (timer != null)
            timer.cancel();
        timer = null;
        highlightView = null;
        highlighting = false;
        highlightedIcon = null;
        autoArrange = false;
        dragRect = null;
        targetView = null;
        displacedRect = null;
        overlappedView = null;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Runs the drag once per frame. It snaps the drop preview to the cell under the finger and
     * keeps the footprint inside the page. It then either pushes the overlapped neighbour in the
     * chosen direction or, outside autoArrange mode, highlights or pushes based on where the
     * finger sits within the hovered item. Last it draws the bitmap and tries to return displaced
     * views.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drag handling runs only while Home reports an active drag, the listener reports zero
        // columns, a drag event carried a local-state view, and LayoutUtils.popupWindow is null.
        // Otherwise only the invalidate at the end runs.
        if (listener.getColumnCount() == 0 && Home.dragging && dragSource != null && LayoutUtils.popupWindow == null) {
            // t is the cell under the finger, or an empty Rect at (0, 0) when the finger is
            // outside the grid.
            Rect t = cellRectAt(Home.dragX, Home.dragY);
            // dropRect follows the finger only onto cells whose probe point finds no child and
            // whose top-left is inside bounds, inset by 7 dp on all sides; a cell [270, 542) with
            // a dpToPx(7) of 14 gives 284 to 528 horizontally. Over an occupied cell it keeps its
            // last position.
            if (ChildViewFinder.findChildAt(parentGroup, GridMath.offsetByRectWidth(t, 2, t.left), GridMath.offsetByRectHeight(t, 2, t.top)) == null) {
                if (bounds.contains(t.left, t.top)) {
                    dropRect.left = (t.left + ScreenUtils.dpToPx(7, getContext()));
                    dropRect.top = (t.top + ScreenUtils.dpToPx(7, getContext()));
                    dropRect.right = (t.left + t.width() - ScreenUtils.dpToPx(7, getContext()));
                    dropRect.bottom = (t.top + t.height() - ScreenUtils.dpToPx(7, getContext()));
                }
            }
            // Shift the dragged item so that it stays inside the page
            if (Home.dragX - itemWidth / 2 >= 0 && Home.dragY - itemHeight / 2 >= 0) {
                // When the item fits on every side both offsets return to zero. Otherwise only an
                // axis that overflows the right or bottom edge gets a new negative offset, and the
                // other axis keeps its previous offset. With parent width 1080, item width 200 and
                // dragX 1000, the right edge would be 1100, so offsetX is -20 and dragRect spans
                // 880 to 1080.
                if (Home.dragY + itemHeight / 2 <= parentGroup.getBottom() && Home.dragX + itemWidth / 2 <= parentGroup.getWidth()) {
                    offsetX = 0;
                    offsetY = 0;
                } else {
                    if (Home.dragX + itemWidth / 2 > parentGroup.getWidth()) {
                        offsetX = parentGroup.getWidth() - (Home.dragX + itemWidth / 2);
                    }
                    if (Home.dragY + itemHeight / 2 > parentGroup.getBottom()) {
                        offsetY = parentGroup.getHeight() - (Home.dragY + itemHeight / 2);
                    }
                }
            } else {
                // Overflow past the left or top edge is handled first on each axis: dragX 60 with
                // item width 200 gives 60 - 100 = -40, an offsetX of 40, and dragRect's left at 0.
                if (Home.dragX - itemWidth / 2 < 0) {
                    offsetX = 0 - (Home.dragX - itemWidth / 2);
                } else if (Home.dragX + itemWidth / 2 > parentGroup.getWidth()) {
                    offsetX = parentGroup.getWidth() - (Home.dragX + itemWidth / 2);
                }
                if (Home.dragY - itemHeight / 2 < 0) {
                    offsetY = 0 - (Home.dragY - itemHeight / 2);
                } else if (Home.dragY + itemHeight / 2 > parentGroup.getBottom()) {
                    offsetY = parentGroup.getHeight() - (Home.dragY + itemHeight / 2);
                }

            }

            // In this case dragRect becomes the Home.sharedRect object itself, not a copy of its
            // values.
            if (fixedSize) {
                dragRect = Home.sharedRect;
            } else {
                dragRect.left = Home.dragX - itemWidth / 2 + offsetX;
                dragRect.top = Home.dragY - itemHeight / 2 + offsetY;
                dragRect.right = dragRect.left + itemWidth;
                dragRect.bottom = dragRect.top + itemHeight;
            }

            // autoArrange path: snap a preview, pick a direction from the overlapped view, and
            // push the run of the view under the preview.
            if (autoArrange) {
                if (fixedSize) {
                    previewRect = Home.sharedRect;
                } else {
                    // The probe sits half a cell in from dragRect's top-left, so the item snaps
                    // roughly to the cell whose start is nearest: a left edge of 880, with cells
                    // 271 wide, probes 1015, which lies in the column starting at 810. previewRect
                    // starts 7 dp inside that cell but ends itemWidth from the cell's left, so it
                    // is 7 dp narrower and shorter than the item.
                    snapRect = cellRectAt(dragRect.left + cellWidth / 2, dragRect.top + cellHeight / 2);
                    previewRect.left = snapRect.left + ScreenUtils.dpToPx(7, getContext());
                    previewRect.top = snapRect.top + ScreenUtils.dpToPx(7, getContext());
                    previewRect.right = snapRect.left + itemWidth;
                    previewRect.bottom = snapRect.top + itemHeight;
                }
                // iconRect moves to the snapped cell only while the preview covers no visible
                // child and the cell's top-left is inside bounds, so the bitmap stays at the last
                // empty spot while the drag hovers over an occupied one.
                if (findOverlap(previewRect, parentGroup) == null) {
                    if (bounds.contains(snapRect.left, snapRect.top)) {
                        iconRect.left = (snapRect.left + ScreenUtils.dpToPx(7, getContext()));
                        iconRect.top = (snapRect.top + ScreenUtils.dpToPx(7, getContext()));
                        iconRect.right = (snapRect.left + ScreenUtils.dpToPx(7, getContext()) + itemWidth);
                        iconRect.bottom = (snapRect.top + ScreenUtils.dpToPx(7, getContext()) + itemHeight);
                    }
                }
                overlappedView = findOverlap(dragRect, parentGroup);
                if (overlappedView != null) {
                    // Inner core of the overlapped view; the side the drag rect lies on gives the direction
                    overlapBounds.left = (int) (overlappedView.getLeft() + overlappedView.getWidth() / 2.5);
                    overlapBounds.top = (int) (overlappedView.getTop() + overlappedView.getHeight() / 2.5);
                    overlapBounds.right = (int) (overlappedView.getRight() - overlappedView.getWidth() / 2.5);
                    overlapBounds.bottom = (int) (overlappedView.getBottom() - overlappedView.getHeight() / 2.5);
                    // The checks run west, south, east, then north, and the first that holds wins;
                    // when dragRect overlaps the core on both axes none holds and direction keeps
                    // its last value. A view from 0 to 270 has a core from 108 to 162, so a
                    // dragRect ending at 100 sets dirWest.
                    if (dragRect.right < overlapBounds.left) {
                        direction = dirWest;
                    } else if (dragRect.top > overlapBounds.bottom) {
                        direction = dirSouth;
                    } else if (dragRect.left > overlapBounds.right) {
                        direction = dirEast;
                    } else if (dragRect.bottom < overlapBounds.top) {
                        direction = dirNorth;
                    }
                }

                // The view under the preview is the one pushed; when such a view exists and no
                // task is pending, DelayedClearTask runs after 500 ms.
                targetView = findOverlap(previewRect, parentGroup);
                if (targetView != null) {
                    if (timer == null) {
                        timer = new Timer();
                        timer.schedule(new DelayedClearTask(this), 500);
                    }
                }

                // The default of 1 always differs from the default dragKind of 0 for ordinary
                // items. For a widget host the page comes from its tag, which is cast to
                // LongPressWidgetHostView and so must be one.
                int targetPage = 1;
                if (targetView != null && targetView instanceof LongPressWidgetHostView) {
                    targetPage = ((LongPressWidgetHostView) targetView.getTag()).pageNum;
                }

                // A push needs a hovered view, dragActive, a page number that differs from
                // dragKind, and a view that is not a resize frame.
                if (targetView != null && dragActive && dragKind != targetPage && !(targetView instanceof WidgetResizeFrame)) {
                    if (!(targetView instanceof LongPressWidgetHostView)) {
                        // Ordinary items are pushed along their row or column; widget hosts take
                        // the else branch.
                        Rect target2 = null;
                        currentRect.left = targetView.getLeft();
                        currentRect.top = targetView.getTop();
                        currentRect.right = targetView.getRight();
                        currentRect.bottom = targetView.getBottom();
                        // dragRect lies west of the core. Measure the room between this layout's
                        // right edge and the end of the occupied run to the right, or the target
                        // itself when the next cell is empty. Room over half the core width pushes
                        // right, otherwise left. A run ending at 810 in a layout 1080 wide leaves
                        // 270, more than a half core of 27, so the push goes right; passing 2
                        // matches dirWest, so the slide's direction check passes.
                        if (direction == dirWest) {
                            target2 = farthestRight(currentRect);
                            if (target2 == null) {
                                if (getRight() - targetView.getRight() > overlapBounds.width() / 2) {
                                    if (canSlideRight(currentRect)) {
                                        slideRight(currentRect, 2);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideLeft(currentRect)) {
                                        slideLeft(currentRect, 2);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                if (getRight() - (target2 = farthestRight(currentRect)).right > overlapBounds.width() / 2) {
                                    if (canSlideRight(currentRect)) {
                                        slideRight(currentRect, 2);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideLeft(currentRect)) {
                                        slideLeft(currentRect, 2);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            }
                        }
                        // dragRect lies east of the core. The left edge of the occupied run to the
                        // left, or of the target, is compared with half the core width; more
                        // pushes left, otherwise right. The value 1 matches dirEast.
                        if (direction == dirEast) {
                            target2 = farthestLeft(currentRect);
                            if (target2 == null) {
                                if (targetView.getLeft() > overlapBounds.width() / 2) {
                                    if (canSlideLeft(currentRect)) {
                                        slideLeft(currentRect, 1);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideRight(currentRect)) {
                                        slideRight(currentRect, 1);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                if ((target2 = farthestLeft(currentRect)).left > overlapBounds.width() / 2) {
                                    if (canSlideLeft(currentRect)) {
                                        slideLeft(currentRect, 1);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideRight(currentRect)) {
                                        slideRight(currentRect, 1);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            }
                        }
                        // dragRect lies above the core. The room between the parent's height and
                        // the run below, or the target, decides between a push down and a push up;
                        // 3 matches dirNorth.
                        if (direction == dirNorth) {
                            target2 = farthestDown(currentRect);
                            if (target2 == null) {
                                if (parentGroup.getHeight() - targetView.getBottom() > overlapBounds.height() / 2) {
                                    if (canSlideDown(currentRect)) {
                                        slideDown(currentRect, 3);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideUp(currentRect)) {
                                        slideUp(currentRect, 3);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                if (parentGroup.getHeight() - (target2 = farthestDown(currentRect)).bottom > overlapBounds.height() / 2) {
                                    if (canSlideDown(currentRect)) {
                                        slideDown(currentRect, 3);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideUp(currentRect)) {
                                        slideUp(currentRect, 3);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            }
                        }
                        // dragRect lies below the core. The top of the run above, or of the
                        // target, against half the core height decides between a push up and a
                        // push down; 4 matches dirSouth.
                        if (direction == dirSouth) {
                            target2 = farthestUp(currentRect);
                            if (target2 == null) {
                                if (targetView.getTop() > overlapBounds.height() / 2) {
                                    if (canSlideUp(currentRect)) {
                                        slideUp(currentRect, 4);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideDown(currentRect)) {
                                        slideDown(currentRect, 4);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                if ((target2 = farthestUp(currentRect)).top > overlapBounds.height() / 2) {
                                    if (canSlideUp(currentRect)) {
                                        slideUp(currentRect, 4);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideDown(currentRect)) {
                                        slideDown(currentRect, 4);
                                    } else {
                                        scheduleRetry();
                                    }
                                }

                            }
                        }
                    } else {
                        // Widget hosts are moved to a spot returned by LayoutUtils.findFreeSpace for
                        // their own size. Nothing is added to displacedIcons here, so the restore
                        // pass below never moves them back.
                        View tmp = findOverlap(dragRect, parentGroup);
                        // tmp is the child under dragRect, which can differ from the view found
                        // under previewRect.
                        if (tmp != null) {
                            if (dragKind != targetPage) {
                                displacedRect.left = tmp.getLeft();
                                displacedRect.top = tmp.getTop();
                                displacedRect.right = tmp.getRight();
                                displacedRect.bottom = tmp.getBottom();
                                // LayoutUtils.findFreeSpace gets the preview, the host's own size
                                // and the grid; on null the host stays put. Unlike the slide
                                // methods, the host is not laid out at once, so its bounds change
                                // only on the next layout pass.
                                Rect target2 = LayoutUtils.findFreeSpace(parentGroup, previewRect, tmp.getWidth(), tmp.getHeight(), getContext(), prefs, cells);
                                if (target2 != null) {
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tmp.getWidth(), tmp.getHeight());
                                    params.setMargins(target2.left, target2.top, 0, 0);
                                    tmp.setLayoutParams(params);
                                    parentGroup.requestLayout();
                                        listener.onDropped(tmp, target2.left, target2.top, this);
                                        YoYo.with(Techniques.ZoomIn).duration(100).playOn(tmp);
                                }
                            }
                        }
                    }
                } else {
                    // With no push to make, the highlight and timer are cleared only once the
                    // preview lies over empty space.
                    if (findOverlap(previewRect, parentGroup) == null) {
                        clearHighlight();
                    }
                }
            } else {
                // Non-autoArrange path: the candidate is whatever sits at the probe point of the
                // finger's cell.
                targetView = ChildViewFinder.findChildAt(parentGroup, GridMath.offsetByRectWidth(t, 2, t.left), GridMath.offsetByRectHeight(t, 2, t.top));
                if (targetView != null && targetView.getTag() != null && !(targetView.getTag() instanceof TextClock)) {
                    // Items reaching 1.5 cells in either direction are never pushed or highlighted
                    // here; with cellHeight 400, that means anything 600 pixels or more tall. For
                    // them HomeTimerTask starts after 400 ms, if nothing is pending.
                    if (!(targetView.getHeight() >= 1.5 * getCellHeight() || targetView.getWidth() >= 1.5 * getCellWidth())) {
                        // r is the hovered view inset by a fifth of its size on each side, the top
                        // through GridMath.offsetByViewHeight; a view 200 wide at left 100 gives r
                        // from 140 to 260. Inside r the item is highlighted; past r on one side it
                        // is pushed toward the other.
                        Rect r = new Rect();
                        r.left = targetView.getLeft() + targetView.getWidth() / 5;
                        r.top = GridMath.offsetByViewHeight(targetView, 5, targetView.getTop());
                        r.right = targetView.getRight() - targetView.getWidth() / 5;
                        r.bottom = targetView.getBottom() - targetView.getHeight() / 5;
                        // Highlighting is skipped when the dragged view is a FolderView.
                        if (!autoArrange && !(dragSource instanceof FolderView)) {
                            if (r.contains(Home.dragX, Home.dragY)) {
                                highlighting = true;
                                // For ItemContainer items clearHighlight runs first, which cancels
                                // any pending push task and removes the previous border. The inner
                                // view R.id.icon_layout_hori then gets a RoundedBorder in the
                                // folder background colour from preferences.
                                if (targetView.getTag() != null && targetView.getTag() instanceof ItemContainer) {
                                    clearHighlight();
                                    highlightView = targetView.findViewById(R.id.icon_layout_hori);
                                    highlightView.setBackground(new RoundedBorder(Color.parseColor(PrefsReader.getFolderBackgroundColor(getContext(), prefs)), ScreenUtils.dpToPx(1, getContext()), getResources().getColor(R.color.transparent), ScreenUtils.dpToPx(8, getContext())));
                                }
                                // Set for every tagged hovered item, although the border goes only
                                // on ItemContainer items.
                                highlightedIcon = targetView;
                            } else {
                                highlighting = false;
                                if (highlightView != null)
                                    highlightView.setBackground(null);
                                highlightedIcon = null;
                            }
                        }
                        // Finger left of r and above its bottom: push right when the room to the
                        // right of the target, or of its run, exceeds half of r's width, else
                        // left. This is the autoArrange west case, but measured on the cell t.
                        if (Home.dragX < r.left && Home.dragY < r.bottom) {
                            Rect target2 = null;
                            target2 = farthestRight(t);
                            if (target2 == null) {
                                if (getRight() - targetView.getRight() > r.width() / 2) {
                                    if (canSlideRight(t)) {
                                        slideRight(t, 2);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideLeft(t)) {
                                        slideLeft(t, 2);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                if (getRight() - (target2 = farthestRight(t)).right > r.width() / 2) {
                                    if (canSlideRight(t)) {
                                        slideRight(t, 2);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideLeft(t)) {
                                        slideLeft(t, 2);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            }
                        }
                        // Finger right of r and above its bottom: the mirror case, pushing left
                        // when the target or its run to the left starts more than half of r's
                        // width from x 0.
                        if (Home.dragX > r.right && Home.dragY < r.bottom) {
                            Rect target2 = null;
                            target2 = farthestLeft(t);
                            if (target2 == null) {
                                if (targetView.getLeft() > r.width() / 2) {
                                    if (canSlideLeft(t)) {
                                        slideLeft(t, 1);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideRight(t)) {
                                        slideRight(t, 1);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                if ((target2 = farthestLeft(t)).left > r.width() / 2) {
                                    if (canSlideLeft(t)) {
                                        slideLeft(t, 1);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideRight(t)) {
                                        slideRight(t, 1);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            }
                        }
                        // Finger above r: push down or up depending on the room below. A finger
                        // above r and right of r.right also met the previous check, so two pushes
                        // can be requested in the same frame.
                        if (Home.dragY < r.top && Home.dragX > r.left) {
                            Rect target2 = null;
                            target2 = farthestDown(t);
                            if (target2 == null) {
                                if (parentGroup.getHeight() - targetView.getBottom() > r.height() / 2) {
                                    if (canSlideDown(t)) {
                                        slideDown(t, 3);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideUp(t)) {
                                        slideUp(t, 3);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                if (parentGroup.getHeight() - (target2 = farthestDown(t)).bottom > r.height() / 2) {
                                    if (canSlideDown(t)) {
                                        slideDown(t, 3);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideUp(t)) {
                                        slideUp(t, 3);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            }
                        }
                        // Finger below r: push up when the target or its run above starts more
                        // than half of r's height from the top, else down.
                        if (Home.dragY > r.bottom && Home.dragX > r.left) {
                            Rect target2 = null;
                            target2 = farthestUp(t);
                            if (target2 == null) {
                                if (targetView.getTop() > r.height() / 2) {
                                    if (canSlideUp(t)) {
                                        slideUp(t, 4);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideDown(t)) {
                                        slideDown(t, 4);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                if ((target2 = farthestUp(t)).top > r.height() / 2) {
                                    if (canSlideUp(t)) {
                                        slideUp(t, 4);
                                    } else {
                                        scheduleRetry();
                                    }
                                } else {
                                    if (canSlideDown(t)) {
                                        slideDown(t, 4);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            }
                        }
                    } else {
                        if (timer == null) {
                            timer = new Timer();
                            timer.schedule(new HomeTimerTask(this), 400);

                        }
                    }
                } else {
                    // Nothing pushable under the finger: clear the timer, the highlight state and
                    // the border.
                    clearHighlight();
                    highlighting = false;
                    highlightedIcon = null;
                    if (highlightView != null)
                        highlightView.setBackground(null);
                }
            }
            // In autoArrange mode the bitmap's top-left is iconRect's; otherwise it is centred in
            // dropRect, so a 180-pixel bitmap in a 244-pixel dropRect starts 32 pixels in.
            if (dragBitmap != null) {
                if (autoArrange) {
                    canvas.drawBitmap(dragBitmap, iconRect.left, iconRect.top, null);
                } else {
                    canvas.drawBitmap(dragBitmap, dropRect.left + (dropRect.width() - dragBitmap.getWidth()) / 2, dropRect.top + (dropRect.height() - dragBitmap.getHeight()) / 2, null);
                }
            }
            // Move displaced icons back once their original cell is free again
            if (displacedIcons.size() > 0) {
                // autoArrange restore: an entry qualifies when its rect is clear of both dragRect
                // and iconRect and the probe at its centre finds no child. The view is then
                // centred in that rect, if the resulting top-left lies in bounds.
                if (autoArrange) {
                    for (int i = 0; i < displacedIcons.size(); i++) {
                        if (!Rect.intersects(dragRect, ((ViewBounds) displacedIcons.get(i)).getBounds()) && !Rect.intersects(iconRect, ((ViewBounds) displacedIcons.get(i)).getBounds()) && ChildViewFinder.findChildAt(parentGroup, ((ViewBounds) displacedIcons.get(i)).getBounds().left + ((ViewBounds) displacedIcons.get(i)).getBounds().width() / 2, ((ViewBounds) displacedIcons.get(i)).getBounds().top + ((ViewBounds) displacedIcons.get(i)).getBounds().height() / 2) == null) {
                            // x and y centre the view's current size in the stored rect; a view
                            // 200 wide in a rect 271 wide starting at 270 gives x = 305.
                            int x = ((ViewBounds) displacedIcons.get(i)).getBounds().left + (((ViewBounds) displacedIcons.get(i)).getBounds().width() - ((ViewBounds) displacedIcons.get(i)).getView().getWidth()) / 2;
                            int y = ((ViewBounds) displacedIcons.get(i)).getBounds().top + (((ViewBounds) displacedIcons.get(i)).getBounds().height() - ((ViewBounds) displacedIcons.get(i)).getView().getHeight()) / 2;
                            if (bounds.contains(x, y)) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((ViewBounds) displacedIcons.get(i)).getView().getWidth(), ((ViewBounds) displacedIcons.get(i)).getView().getHeight());
                                params.leftMargin = ((ViewBounds) displacedIcons.get(i)).getBounds().left + ((ViewBounds) displacedIcons.get(i)).getBounds().width() / 2 - ((ViewBounds) displacedIcons.get(i)).getView().getWidth() / 2;
                                params.topMargin = ((ViewBounds) displacedIcons.get(i)).getBounds().top + ((ViewBounds) displacedIcons.get(i)).getBounds().height() / 2 - ((ViewBounds) displacedIcons.get(i)).getView().getHeight() / 2;
                                ((ViewBounds) displacedIcons.get(i)).getView().setLayoutParams(params);
                                parentGroup.requestLayout();
                                    listener.onDropped(((ViewBounds) displacedIcons.get(i)).getView(), x, y, this);
                                    YoYo.with(Techniques.ZoomIn).duration(100).playOn(((ViewBounds) displacedIcons.get(i)).getView());
                                ((ViewBounds) displacedIcons.get(i)).getView().clearAnimation();
                                ((ViewBounds) displacedIcons.get(i)).getView().setAnimation(null);
                                ((ViewBounds) displacedIcons.get(i)).getView().setVisibility(VISIBLE);
                                // Removing entry i shifts the next entry into slot i, which the
                                // following i++ passes over; that entry is checked again on a
                                // later frame.
                                displacedIcons.remove(displacedIcons.get(i));
                            }
                        }
                    }
                } else {
                    // Non-autoArrange restore: the stored rect must neither contain the finger nor
                    // overlap dropRect, and its centre must be free. The top-left must lie within
                    // this layout's left, top and right edges and above the parent's height,
                    // rather than inside bounds.
                    for (int i = 0; i < displacedIcons.size(); i++) {
                        if (!((ViewBounds) displacedIcons.get(i)).getBounds().contains(Home.dragX, Home.dragY) && !Rect.intersects(dropRect, ((ViewBounds) displacedIcons.get(i)).getBounds()) && ChildViewFinder.findChildAt(parentGroup, ((ViewBounds) displacedIcons.get(i)).getBounds().left + ((ViewBounds) displacedIcons.get(i)).getBounds().width() / 2, ((ViewBounds) displacedIcons.get(i)).getBounds().top + ((ViewBounds) displacedIcons.get(i)).getBounds().height() / 2) == null) {
                            int x = ((ViewBounds) displacedIcons.get(i)).getBounds().left + (((ViewBounds) displacedIcons.get(i)).getBounds().width() - ((ViewBounds) displacedIcons.get(i)).getView().getWidth()) / 2;
                            int y = ((ViewBounds) displacedIcons.get(i)).getBounds().top + (((ViewBounds) displacedIcons.get(i)).getBounds().height() - ((ViewBounds) displacedIcons.get(i)).getView().getHeight()) / 2;
                            Rect safe = new Rect(getLeft(), getTop(), getRight(), parentGroup.getHeight());
                            if (safe.contains(x, y)) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((ViewBounds) displacedIcons.get(i)).getView().getWidth(), ((ViewBounds) displacedIcons.get(i)).getView().getHeight());
                                params.leftMargin = ((ViewBounds) displacedIcons.get(i)).getBounds().left + ((ViewBounds) displacedIcons.get(i)).getBounds().width() / 2 - ((ViewBounds) displacedIcons.get(i)).getView().getWidth() / 2;
                                params.topMargin = ((ViewBounds) displacedIcons.get(i)).getBounds().top + ((ViewBounds) displacedIcons.get(i)).getBounds().height() / 2 - ((ViewBounds) displacedIcons.get(i)).getView().getHeight() / 2;
                                ((ViewBounds) displacedIcons.get(i)).getView().setLayoutParams(params);
                                parentGroup.requestLayout();
                                    listener.onDropped(((ViewBounds) displacedIcons.get(i)).getView(), x, y, this);
                                    YoYo.with(Techniques.ZoomIn).duration(100).playOn(((ViewBounds) displacedIcons.get(i)).getView());
                                ((ViewBounds) displacedIcons.get(i)).getView().clearAnimation();
                                ((ViewBounds) displacedIcons.get(i)).getView().setAnimation(null);
                                ((ViewBounds) displacedIcons.get(i)).getView().setVisibility(VISIBLE);
                                displacedIcons.remove(displacedIcons.get(i));
                            }
                        }
                    }
                }
            }
        }
        // Asks for another frame every time, so drag tracking, pushes and restores keep running
        // with no other trigger.
        invalidate();
    }
}
