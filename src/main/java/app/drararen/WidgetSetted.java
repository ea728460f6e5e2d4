/*
 * Serializable record of one placed widget: its host id, home page, top-left margin and size in
 * pixels. addToPage rebuilds the widget inside the page layout tagged "View" plus pageNum, and
 * addQuickWidget rebuilds it in the quick-widget area. Both fix the widget's reported size to the
 * stored one, attach a long-click listener that receives this record, and start the host. Any
 * failure, including a widget id the manager no longer knows, is caught and printed.
 */
package app.drararen;

import android.appwidget.AppWidgetProviderInfo;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.Serializable;

class WidgetSetted implements Serializable {
    /**
     * Fixed, so serialized records stay readable while the class changes compatibly.
     */
    private static final long serialVersionUID = 1340575436280510863L;
    /**
     * Height and width are in pixels; left and top are pixel margins inside the page layout.
     */
    int height;
    String id;
    int left;
    int pageNum;
    int top;
    int widgetHostId;
    int width;

    void addToPage(Home home, SharedPreferences sharedPreferences) {
        AppWidgetProviderInfo appWidgetProviderInfo;
        try {
            appWidgetProviderInfo = home.appWidgetManager.getAppWidgetInfo(this.widgetHostId);
            if (appWidgetProviderInfo == null) {
                // A null provider info is turned into an exception so the catch below skips this
                // widget.
                throw new NullPointerException();
            }
            // 3 combines the horizontal (1) and vertical (2) resize flags.
            appWidgetProviderInfo.resizeMode = 3;
            // The page is found by tag, e.g. pageNum 2 looks for "View2"; if it is missing,
            // addView below throws after the widget view is created, and the catch handles it.
            RelativeLayout relativeLayout = (RelativeLayout) home.homePager.findViewWithTag("View" + this.pageNum);
            Bundle bundle = new Bundle();
            // Min and max sizes are sent as dp converted from the stored pixels.
            bundle.putInt("appWidgetMinWidth", ScreenUtils.pxToDp(this.width));
            bundle.putInt("appWidgetMinHeight", ScreenUtils.pxToDp(this.height));
            // Equal min and max sizes tell the provider that the widget has exactly the stored
            // size.
            bundle.putInt("appWidgetMaxWidth", ScreenUtils.pxToDp(this.width));
            bundle.putInt("appWidgetMaxHeight", ScreenUtils.pxToDp(this.height));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.width, this.height);
            layoutParams.setMargins(this.left, this.top, 0, 0);
            home.appWidgetManager.updateAppWidgetOptions(this.widgetHostId, bundle);
            LongPressWidgetHostView longPressWidgetHostView = (LongPressWidgetHostView) home.getAppWidgetHost().createView(home.getApplicationContext(), this.widgetHostId, appWidgetProviderInfo);
            longPressWidgetHostView.setAppWidget(this.widgetHostId, appWidgetProviderInfo);
            longPressWidgetHostView.setLayoutParams(layoutParams);
            relativeLayout.addView(longPressWidgetHostView);
            longPressWidgetHostView.setTag(longPressWidgetHostView);
            longPressWidgetHostView.setOnLongClickListener(new SavedPageWidgetLongClickListener(this, home, longPressWidgetHostView, sharedPreferences));
            home.startWidgetHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addQuickWidget(Home home) {
        AppWidgetProviderInfo appWidgetProviderInfo;
        try {
            appWidgetProviderInfo = home.appWidgetManager.getAppWidgetInfo(this.widgetHostId);
            if (appWidgetProviderInfo == null) {
                throw new NullPointerException();
            }
            appWidgetProviderInfo.resizeMode = 3;
            Bundle bundle = new Bundle();
            bundle.putInt("appWidgetMinWidth", ScreenUtils.pxToDp(this.width));
            bundle.putInt("appWidgetMinHeight", ScreenUtils.pxToDp(this.height));
            bundle.putInt("appWidgetMaxWidth", ScreenUtils.pxToDp(this.width));
            bundle.putInt("appWidgetMaxHeight", ScreenUtils.pxToDp(this.height));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, this.height);
            // 1 is Gravity.CENTER_HORIZONTAL.
            layoutParams.gravity = 1;
            home.appWidgetManager.updateAppWidgetOptions(this.widgetHostId, bundle);
            LongPressWidgetHostView longPressWidgetHostView = (LongPressWidgetHostView) home.getAppWidgetHost().createView(home.getApplicationContext(), this.widgetHostId, appWidgetProviderInfo);
            longPressWidgetHostView.setAppWidget(this.widgetHostId, appWidgetProviderInfo);
            // The quick-widget frame is hidden and the widget is inserted as the second child of
            // quick_lay.
            home.findViewById(R.id.quick_wid_frame).setVisibility(View.GONE);
            ((ViewGroup) home.findViewById(R.id.quick_lay)).addView(longPressWidgetHostView, 1, layoutParams);
            longPressWidgetHostView.setTag(longPressWidgetHostView);
            longPressWidgetHostView.setOnLongClickListener(new SavedQuickWidgetLongClickListener(this, home, longPressWidgetHostView));
            home.startWidgetHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
