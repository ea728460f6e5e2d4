package q.rorbin.badgeview;

import android.view.View;

/** Stand-in for BadgeView's Badge: a dot or count drawn over a target view. */
public interface Badge {
    Badge bindTarget(View target);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeText(String text);

    Badge setBadgeBackgroundColor(int color);

    Badge stroke(int color, float width, boolean isDpValue);

    void hide(boolean animate);
}
