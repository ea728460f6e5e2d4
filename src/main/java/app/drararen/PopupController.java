/*
 * Operations a host implements to show, hide and dismiss popups anchored to a target view, placed
 * by a rectangle, gravity and x/y offsets; showWithAd also takes an Audience Network AdView.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;

import com.facebook.ads.AdView;

public interface PopupController {
    void show2(View popupView, View target, Rect rect, int gravity, int x, int y);

    void showWithAd(View popupView, View target, Rect rect, int gravity, int x, int y, AdView ad);

    void hide(View popupView, View target, Rect rect, int gravity, int x, int y);

    void onDismiss();

    void onRefresh();

    void dismissAllPopups();

    void dismissSecondaryPopup();
}
