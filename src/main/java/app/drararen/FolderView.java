/*
 * Shows a folder as one cell on a home page or in the dock, and opens its contents in a popup. The
 * constructor sizes the view from the cell rectangle, inflates the closed frame and the popup
 * once, and styles the label from preferences; rebuildGrid fills the frame with a 2x2 preview.
 * onClick reuses the inflated popup, binds a FolderAdapter over the same items list this view
 * keeps, and hands the popup to the PopupController with fade and zoom animations.
 */
package app.drararen;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;


import java.util.ArrayList;

public class FolderView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * Assigned from the popup layout on each open, so it is null until the folder has been opened
     * once.
     */
    public RecyclerView folderRecycler;
    PopupController popupHelper;

    /**
     * Supplies the page size used for desktop icon and font sizing, and receives the drag start on
     * long press.
     */
    IconLayoutHost dragListener;

    PageLayoutCallback folderListener;

    /**
     * Holds the 2x2 preview; assigned only by rebuildGrid, and only when there is more than one
     * item.
     */
    GridLayout folderGrid;

    TextView nameView;

    FolderAdapter folderAdapter;
    SharedPreferences prefs;

    /**
     * Inflated once in the constructor and reused on every open.
     */
    RelativeLayout folderPopup;
    RelativeLayout folderFrame;

    LinearLayout iconLayout;

    /**
     * Same list object that onClick passes to FolderAdapter; addItem appends to it.
     */
    public ArrayList<ItemContainer> items;

    String folderId;

    String folderName;

    private boolean locked = false;
    EditText nameEdit;

    Animation openAnim;
    Animation closeAnim;
    RelativeLayout folderHolder;


    boolean single;


    /**
     * Opens the folder: the tapped view is hidden, the popup's list, name field and listeners are
     * set up fresh, and the popup is handed to the PopupController anchored on the tapped view,
     * then animated in.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        int[] location = new int[2];
        Context context = view.getContext();
        int[] location1 = new int[2];
        this.getLocationOnScreen(location1);
        Rect allowedRect = new Rect(location1[0], location1[1], location1[0] + this.getWidth(), location1[1] + this.getHeight() / 2);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup takes the full width and wraps
        // its height.
        LayoutParams params = new LayoutParams(-1, -2);
        this.folderPopup.setLayoutParams(params);
        this.folderRecycler = (RecyclerView) this.folderPopup.findViewById(R.id.folder_recy);
        // A new adapter is built on each open over the current items list, so items added since
        // the last open are shown.
        this.folderAdapter = new FolderAdapter(context, this.folderPopup, this, this.items, this.folderListener, this.popupHelper);
        int columnCount = 4;
        RecyclerView recyclerView = this.folderRecycler;
        Context managerContext = this.getContext();
        Context prefsContext = this.getContext();
        if (this.prefs != null) {
            // Column count comes from the folder_column preference; 4 is both the default passed
            // in and the value kept when prefs is null.
            columnCount = GridMath.readInt(prefsContext, R.string.folder_column, this.prefs, 4);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(managerContext, columnCount));
        this.folderRecycler.setAdapter(this.folderAdapter);
        // A View can have only one parent, so the reused popup is detached from its previous one
        // before it is shown again.
        if (this.folderPopup.getParent() != null) {
            ((ViewGroup) this.folderPopup.getParent()).removeView(this.folderPopup);
        }
        nameEdit.setVisibility(View.VISIBLE);
        nameEdit.setText(folderName);

        // The name field's listeners are replaced on each open with fresh ones bound to this
        // folder.
        nameEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        nameEdit.setOnClickListener(new SearchBoxClickListener(this));
        nameEdit.setOnEditorActionListener(new FolderRenameListener(this));

        folderHolder = folderPopup;

        view.getLocationOnScreen(location);
        // The anchor spans the tapped view's screen x-range; its bottom edge is computed by
        // GridMath.offsetByViewHeight from the view's top.
        Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), GridMath.offsetByViewHeight(view, 2, location[1]));
        popupHelper.hide(folderHolder, view, anchorRect, 3, -2, -2);
        // Fade and zoom both run 400 ms; the title appears only when the fade ends.
        YoYo.with(Techniques.FadeIn).duration(400).onEnd(new FolderTitleAnimatorCallback(this)).playOn(this.folderPopup);
        YoYo.with(Techniques.ZoomIn).duration(400).playOn(this.folderRecycler);
    }

    /**
     * Builds the closed folder: sizes and positions it inside mCell, inflates the frame and popup,
     * builds the preview and applies dock or desktop label styling.
     */
    public FolderView(Context context, ArrayList items, Rect mCell, int id, String folderId, String folderName, boolean onDock, IconLayoutHost dragListener, PageLayoutCallback folderListener, PopupController popupHelper) {
        super(context);
        this.items = items;
        this.single = onDock;
        this.popupHelper = popupHelper;
        this.dragListener = dragListener;
        this.folderListener = folderListener;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.openAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_down);
        this.closeAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_up);

        this.folderId = folderId;
        this.folderName = folderName;
        // Width is the cell width less 14 dp; on the desktop the height is reduced the same way,
        // in the dock it keeps the full cell height. Example: if dpToPx(14) returns 28, a 200 px
        // wide cell gives w = 172.
        int w = mCell.width() - ScreenUtils.dpToPx(14.0f, context);
        int h = onDock ? mCell.height() : mCell.height() - ScreenUtils.dpToPx(14.0f, context);
        // Subtracting half the width from the GridMath offset centres the view horizontally on
        // that point; in the dock y is 0, so the view sits at the top of its parent.
        int x = GridMath.offsetByRectWidth(mCell, 2, mCell.left) - w / 2;
        int y = onDock ? 0 : GridMath.offsetByRectHeight(mCell, 2, mCell.top) - h / 2;


        LayoutParams params = new LayoutParams(w, h);
        params.setMargins(x, y, 0, 0);
        this.setLayoutParams(params);


        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.folderPopup = (RelativeLayout) inflater.inflate(R.layout.folder, null);
        this.folderPopup.findViewById(R.id.folder_popup).setBackground(new RoundedBorder(Color.parseColor(PrefsReader.getFolderBackgroundColor(this.getContext(), this.prefs)), ScreenUtils.dpToPx(1.0f, this.getContext()), this.getResources().getColor(R.color.transparent_black_down), ScreenUtils.dpToPx(8.0f, this.getContext())));
        this.folderFrame = (RelativeLayout) inflater.inflate(R.layout.folder_frame, null);
        // In the dock the frame wraps its height instead of taking the cell height.
        LayoutParams layoutParams = onDock ? new LayoutParams(w, -2) : new LayoutParams(w, h);
        this.folderFrame.setLayoutParams(layoutParams);
        this.iconLayout = (LinearLayout) this.folderFrame.findViewById(R.id.icon_layout_folder);
        // Must run after iconLayout is found, since the preview is added to it.
        this.rebuildGrid(onDock);
        this.nameView = (TextView) this.folderFrame.findViewById(R.id.name_folder);


        this.nameView.setVisibility(View.VISIBLE);
        this.nameView.setText(folderName);
        // Dock folders use the dock label settings with a transparent shadow; desktop folders use
        // the desktop font, shadow, label and line-count settings.
        if (onDock) {
            if (PrefsReader.isDockLabelEnabled(context, this.prefs)) {
                this.folderFrame.findViewById(R.id.text_layout_folder).setVisibility(View.VISIBLE);
            } else {
                this.folderFrame.findViewById(R.id.text_layout_folder).setVisibility(View.GONE);
            }
            int fontSize = LayoutUtils.getDockFontSize(context, this.prefs);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
            this.nameView.setTextSize(2, fontSize);
            this.nameView.setTextColor(Color.parseColor(PrefsReader.getDockFontColor(context, this.prefs)));
            TextView label = this.nameView;
            int shadowColor = context.getResources().getColor(R.color.transparent);
            label.setShadowLayer(3.5F, 1.5F, 1.5F, shadowColor);
            this.nameView.setMaxLines(1);
        } else {

            // Desktop font size depends on the drag host's height, so dragListener must already be
            // assigned, as it is above.
            int fontSize = LayoutUtils.getDesktopFontSize(this.prefs, context, this.dragListener.getHeight());
            this.nameView.setTextSize(2, fontSize);
            this.nameView.setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(context, this.prefs)));
            // The value from getDesktopIconLabelGravity goes straight to setVisibility, so it must
            // be VISIBLE, INVISIBLE or GONE.
            this.folderFrame.findViewById(R.id.text_layout_folder).setVisibility(PrefsReader.getDesktopIconLabelGravity(context, this.prefs));
            if (PrefsReader.isDesktopFontShadowEnabled(context, this.prefs)) {
                this.nameView.setShadowLayer(3.5F, 1.5F, 1.5F, context.getResources().getColor(R.color.text_shadow_black));
            } else {
                this.nameView.setShadowLayer(3.5F, 1.5F, 1.5F, context.getResources().getColor(R.color.transparent));
            }

            this.nameView.setMaxLines(PrefsReader.isDesktopFontSingleLine(context, this.prefs) ? 1 : 2);
        }
        // nameEdit lives in the popup, not the frame; onClick refreshes its text and listeners on
        // each open.
        this.nameEdit = this.folderPopup.findViewById(R.id.folder_name_edit);
        this.nameEdit.setText(folderName);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
        this.addView(this.folderFrame);
        this.setTag(this);
    }


    /**
     * Appends an item to the shared list and adds one icon to the existing preview grid without
     * rebuilding it, so folderGrid must already exist. Each side of the icon cell is a third of
     * the smaller desktop icon dimension: for 150 x 120 the size is 120 and the cell 40 x 40.
     * Gravity 17 is CENTER.
     */
    public void addItem(ItemContainer item) {
        this.items.add(item);
        ImageView iconLayout = new ImageView(this.getContext());
        iconLayout.setImageDrawable(item.getIcon(this.getContext()));
        iconLayout.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconLayout.setPadding(4, 4, 4, 4);
        int width = LayoutUtils.getDesktopIconWidth(this.getContext(), this.prefs, this.dragListener.getWidth());
        int height = LayoutUtils.getDesktopIconHeight(this.getContext(), this.prefs, this.dragListener.getHeight());
        int size = width;
        if (width > height) {
            size = height;
        }

        if (height > size) {
            height = size;
        }

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size / 3;
        params.height = height / 3;
        params.setGravity(17);
        iconLayout.setLayoutParams(params);
        this.folderGrid.addView(iconLayout);
    }

    /**
     * Replaces the preview with a new 2x2 GridLayout; with one item or none it does nothing,
     * leaving any earlier preview in iconLayout as it was.
     */
    void rebuildGrid(boolean onDock) {
        if (this.items.size() > 1) {
            if (this.folderGrid != null) {
                this.folderGrid.removeAllViews();
            }

            GridLayout folderGrid = new GridLayout(this.getContext());
            LayoutTransition transition = new LayoutTransition();
            // Type 4 is LayoutTransition.CHANGING, so layout changes inside the grid are animated.
            transition.enableTransitionType(4);
            folderGrid.setLayoutTransition(transition);
            // Alignment mode 0 is GridLayout.ALIGN_BOUNDS.
            folderGrid.setAlignmentMode(0);
            folderGrid.setColumnCount(2);

            int finalWidth;
            int finalHeight;
            if (onDock) {
                finalWidth = LayoutUtils.getDockIconWidth(this.getContext(), this.prefs);
                finalHeight = LayoutUtils.getDockIconHeight(this.getContext(), this.prefs);
            } else {
                finalWidth = LayoutUtils.getDesktopIconWidth(this.getContext(), this.prefs, this.dragListener.getWidth());
                finalHeight = LayoutUtils.getDesktopIconHeight(this.getContext(), this.prefs, this.dragListener.getHeight());
            }

            // Both sides become the smaller icon dimension, so the preview is square: 120 x 140
            // gives 120 x 120 and each cell 60 x 60.
            int width = finalWidth > finalHeight ? finalHeight : finalWidth;
            int height = finalHeight > width ? width : finalHeight;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            folderGrid.setLayoutParams(params);
            folderGrid.setBackground(new RoundedBorder(Color.parseColor(PrefsReader.getFolderBackgroundColor(this.getContext(), this.prefs)), ScreenUtils.dpToPx(1.5F, this.getContext()), this.getResources().getColor(R.color.blackgraymedium), ScreenUtils.dpToPx(8.0F, this.getContext())));
            folderGrid.setRowCount(2);

            // Only the first four items get a cell in the 2x2 preview.
            for (int i = 0; i < this.items.size(); ++i) {
                ImageView imageView = new ImageView(this.getContext());
                ((ItemContainer) this.items.get(i)).loadIconInto(imageView);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = width / 2;
                lp.height = height / 2;
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                lp.setGravity(17);
                // Cells go row by row (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right),
                // padded 14 px on the outer edges and 4 px toward the centre; continue skips
                // addView for later items.
                switch (i) {
                    case 0:
                        lp.columnSpec = GridLayout.spec(0);
                        lp.rowSpec = GridLayout.spec(0);
                        imageView.setPadding(14, 14, 4, 4);
                        imageView.setLayoutParams(lp);
                        break;
                    case 1:
                        lp.columnSpec = GridLayout.spec(1);
                        lp.rowSpec = GridLayout.spec(0);
                        imageView.setPadding(4, 14, 14, 4);
                        imageView.setLayoutParams(lp);
                        break;
                    case 2:
                        lp.columnSpec = GridLayout.spec(0);
                        lp.rowSpec = GridLayout.spec(1);
                        imageView.setPadding(14, 4, 4, 14);
                        imageView.setLayoutParams(lp);
                        break;
                    case 3:
                        lp.columnSpec = GridLayout.spec(1);
                        lp.rowSpec = GridLayout.spec(1);
                        imageView.setLayoutParams(lp);
                        imageView.setPadding(4, 4, 14, 14);
                        break;
                    default:
                        continue;
                }

                folderGrid.addView(imageView);
            }

            this.folderGrid = folderGrid;
            // The new grid becomes the only child of iconLayout.
            this.iconLayout.removeAllViews();
            this.iconLayout.addView(this.folderGrid);
        }
    }

    /**
     * Unless locked, starts a drag of the folder through dragListener with the first item and the
     * folder id. Returns false, so the long click is reported as not consumed.
     */
    public boolean onLongClick(View view) {
        if (!this.locked) {
            this.dragListener.bindItemView(view, (ItemContainer) this.items.get(0), this, this.folderId);
        }

        return false;
    }

    /**
     * Scales the view down on ACTION_DOWN (0) and back up on ACTION_UP (1) or ACTION_CANCEL (3);
     * always returns false so click and long-click detection still receive the events.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                new Point((int) event.getX(), (int) event.getY());
                view.startAnimation(this.openAnim);
                return false;
            case 1:
                view.startAnimation(this.closeAnim);
                break;
            case 3:
                view.startAnimation(this.closeAnim);
                return false;
        }

        return false;
    }
}
