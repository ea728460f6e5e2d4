/*
 * Acts as a home-screen page container tagged "pageLayout". Its touches go to a GestureDetector
 * backed by SettingsPanelGestureListener. While a drag blocks touch, each event first asks the
 * popup controller to dismiss. openMarketPage opens this app's store listing and does nothing when
 * no store app can handle it.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

public class HomeScreenPageLayout extends RelativeLayout {
    public AdView adView;
    HomeActionCallbacks listener;
    private GestureDetector gestureDetector;
    LinearLayout container;
    PopupController pageCallbacks;

    public HomeScreenPageLayout(final Context context, PopupController pageCallbs, HomeActionCallbacks homeActionCallbacks) {
        super(context);
        // The fixed tag lets other code find this page with findViewWithTag.
        setTag("pageLayout");
        pageCallbacks = pageCallbs;
        listener = homeActionCallbacks;
        gestureDetector = new GestureDetector(getContext(), new SettingsPanelGestureListener(this, null));
    }

    final void openMarketPage() {
        Uri Marketuri = Uri.parse("market://details?id=art.amt.drararen");
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Marketuri);
        rateAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            // no store app available; nothing to open
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // LauncherState reports false while Home.dragging is set. The event still goes to the
        // gesture detector after the dismiss.
        if (!LauncherState.isTouchAllowed()) {
            pageCallbacks.onDismiss();
        }
        // The detector's result decides whether this view consumes the event.
        return gestureDetector.onTouchEvent(motionEvent);

    }
}
