/*
 * Backs the widget picker's list with one row per AppWidgetGroup held in groups: a title over a
 * horizontally scrolling strip of WidgetEntry cells. The constructor starts a thread running
 * WidgetGroupLoader on this adapter. Until groups holds entries, getCount is 0 and the list shows
 * nothing. indexOfPackage, containsPackage and loadPreview are helpers that act on groups and
 * entries. releaseResources recycles every preview bitmap and replaces groups with an empty list.
 * Each cell carries its AppWidgetProviderInfo as its tag, and a tap passes the cell to the
 * activity's widgetClicked.
 */
package app.drararen;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget picker list: one row per app, with the app's label over a horizontal strip of its
 * widgets' previews. The groups are built by WidgetGroupLoader on a background thread; until they
 * are published the list is empty. Tapping a preview hands its provider to the activity.
 */
class WidgetListAdapter extends BaseAdapter implements View.OnClickListener {
    final WidgetSelectActivity activity;
    final PackageManager packageManager;
    List widgetList;
    /**
     * Starts as an empty list so getCount and getView work before any group exists.
     */
    ArrayList groups = new ArrayList();
    Thread loaderThread;

    WidgetListAdapter(WidgetSelectActivity activity, List<AppWidgetProviderInfo> widgetList, PackageManager packageManager) {
        this.activity = activity;
        this.widgetList = widgetList;
        this.packageManager = packageManager;
        // The fields above are assigned before the thread starts, so the loader never sees an
        // adapter with null activity, list or package manager.
        this.loaderThread = new Thread(new WidgetGroupLoader(this));
        this.loaderThread.start();
    }

    boolean containsPackage(String packageName, ArrayList groupList) {
        return indexOfPackage(packageName, groupList) != -1;
    }

    /**
     * Linear scan that returns the first group whose packageName equals the argument, or -1 when
     * none does. An empty list also gives -1.
     */
    int indexOfPackage(String packageName, ArrayList groupList) {
        for (int i = 0; i < groupList.size(); i++) {
            if (((AppWidgetGroup) groupList.get(i)).packageName.equals(packageName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Draws the provider's preview image, or its icon when it has none, into entry.preview, scaled
     * down to at most 160dp on its longer side.
     */
    void loadPreview(AppWidgetGroup group, WidgetEntry entry) {
        Drawable drawable = entry.providerInfo.loadPreviewImage(this.activity, 0);
        if (drawable == null) {
            drawable = entry.providerInfo.loadIcon(this.activity, 0);
        }
        // With neither a preview nor an icon, entry.preview is left as it was, and the cell shows
        // only its name.
        if (drawable == null) {
            return;
        }
        // Intrinsic sizes are -1 for drawables with no natural size. Clamping them to 1 keeps the
        // scale division and the bitmap size positive.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        int maxSize = ScreenUtils.dpToPx(160.0f, this.activity);
        // Scale is capped at 1, so images only shrink. At density 2, maxSize is 320px: a 640x400
        // preview gets scale 0.5 and becomes 320x200, while a 100x50 icon stays 100x50.
        float scale = Math.min(1.0f, maxSize / (float) Math.max(width, height));
        width = Math.max((int) (width * scale), 1);
        // Truncation can reach 0 for thin images: a 2000x2 preview at scale 0.16 gives height 0.
        // The clamp makes it 1, because createBitmap rejects a zero size.
        height = Math.max((int) (height * scale), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A Drawable draws into its bounds, so they must cover the new bitmap before draw is
        // called.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        entry.preview = bitmap;
    }

    /**
     * Stops a running loader and frees the previews.
     */
    void releaseResources() {
        this.loaderThread = null;
        for (Object group : this.groups) {
            for (WidgetEntry entry : ((AppWidgetGroup) group).previews) {
                if (entry.preview != null) {
                    // recycle frees the bitmap's pixel memory. The field is then nulled so getView
                    // never hands a recycled bitmap to an ImageView.
                    entry.preview.recycle();
                    entry.preview = null;
                }
            }
        }
        // The old list is replaced rather than cleared, and getCount drops to 0.
        this.groups = new ArrayList();
    }

    @Override
    public int getCount() {
        return this.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return this.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored. Every call builds a fresh row tree, so no views or tags carry
        // over from another position.
        AppWidgetGroup group = (AppWidgetGroup) this.groups.get(position);
        int padding = ScreenUtils.dpToPx(8.0f, this.activity);
        LinearLayout row = new LinearLayout(this.activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, padding, 0, padding);
        TextView title = new TextView(this.activity);
        // Falls back to the package name when the group has no label.
        title.setText(group.label != null ? group.label : group.packageName);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(16.0f);
        title.setPadding(padding, 0, padding, padding);
        row.addView(title);
        HorizontalScrollView scrollView = new HorizontalScrollView(this.activity);
        LinearLayout strip = new LinearLayout(this.activity);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        for (WidgetEntry entry : group.previews) {
            LinearLayout cell = new LinearLayout(this.activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setPadding(padding, 0, padding, 0);
            ImageView preview = new ImageView(this.activity);
            preview.setAdjustViewBounds(true);
            // entry.preview may be null, which leaves the image empty above the widget's name.
            preview.setImageBitmap(entry.preview);
            cell.addView(preview);
            TextView name = new TextView(this.activity);
            name.setText(entry.providerInfo.label);
            name.setTextColor(0xFFCCCCCC);
            name.setTextSize(12.0f);
            cell.addView(name);
            // widgetClicked reads the provider from the tag.
            cell.setTag(entry.providerInfo);
            cell.setOnClickListener(this);
            strip.addView(cell);
        }
        scrollView.addView(strip);
        row.addView(scrollView);
        return row;
    }

    @Override
    public void onClick(View view) {
        this.activity.widgetClicked(view);
    }
}
