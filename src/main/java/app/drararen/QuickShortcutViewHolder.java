/*
 * Shows one quick shortcut as a 30 dp icon and a name. Touches play the adapter's scale
 * animations. A long press on a shortcut that has a URI opens a one-item remove popup, anchored to
 * the row through the adapter's home callback.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


public class QuickShortcutViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,
        View.OnTouchListener {
    final RecentAppsAdapter adapter;
    public ImageView image;
    public TextView nameView;

    public QuickShortcutViewHolder(RecentAppsAdapter recentappsadapter, View view) {
        super(view);
        adapter = recentappsadapter;
        image = (ImageView) view.findViewById(R.id.img_recent);
        nameView = (TextView) view.findViewById(R.id.recent_name);
        view.setOnTouchListener(this);
        view.setOnLongClickListener(this);
        // The icon is forced to 30 dp square whatever the layout sets, and requestLayout applies
        // the new size.
        image.getLayoutParams().height = ScreenUtils.dpToPx(30, view.getContext());
        image.getLayoutParams().width = ScreenUtils.dpToPx(30, view.getContext());
        image.requestLayout();
    }

    public boolean onLongClick(View view) {
        // When getAdapterPosition() returns -1, the press is consumed and nothing is shown.
        if (getAdapterPosition() == -1) {
            return true;
        }
        // Only shortcuts with a URI get the remove popup; the others still consume the long press
        // without showing anything.
        if (((ShortcutContainer) adapter.items.get(getAdapterPosition())).URI != null) {
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            int i = location[0];
            int j = location[1];
            int k = location[0];
            // k repeats location[0], so l is the row's right edge on screen.
            int l = k + view.getWidth();
            // The anchor rectangle spans the row's on-screen width, from its top down to the
            // bottom given by GridMath.offsetByViewHeight.
            int i1 = GridMath.offsetByViewHeight(view, 2, location[1]);
            Rect rect = new Rect(i, j, l, i1);
            LayoutInflater layoutinflater = (LayoutInflater) view.getContext().getSystemService(view.getContext().LAYOUT_INFLATER_SERVICE);
            LinearLayout v = (LinearLayout) layoutinflater.inflate(R.layout.remove_clock, null);
            // The whole inflated layout acts as the remove button, and it is handed this holder
            // and the pressed row.
            v.setOnClickListener(new ShortcutRemoveListener(this, view));
            // Side value 2 is passed here, where the newly-installed popup passes 1.
            adapter.homeCallback.hide(v, view, rect, 2, -2, -2);

        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionevent) {
        int i = motionevent.getAction();
        Animation animation = adapter.scaleUpAnimation;
        Animation animation1 = adapter.scaleDownAnimation;
        // Down scales the row down, and up and cancel both scale it back, so an aborted press does
        // not leave it shrunk.
        switch (i) {

            case MotionEvent.ACTION_DOWN:
                view.startAnimation(animation1);
                break;

            case MotionEvent.ACTION_UP:
                view.startAnimation(animation);
                break;

            case MotionEvent.ACTION_CANCEL:
                view.startAnimation(animation);
                break;
        }
        // Returning false keeps the touch unconsumed, so the long-click listener still fires.
        return false;
    }


}
