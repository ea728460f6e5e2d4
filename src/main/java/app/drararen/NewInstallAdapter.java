/*
 * RecyclerView adapter listing apps with icon and label; its holders launch apps on tap and share
 * the adapter's scale animations.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


public class NewInstallAdapter extends RecyclerView.Adapter {
    ArrayList items;
    Animation openAnim;
    Animation closeAnim;
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        // Stops any running bind or touch animation when the row leaves the window.
        holder.itemView.clearAnimation();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewInstallHolder newInstallHolder = (NewInstallHolder) holder;
        // getItemCount equals the list size, so bound positions are already in range and the
        // modulo leaves them unchanged.
        ItemContainer item = (ItemContainer) this.items.get(position % this.items.size());
        item.loadIconInto(newInstallHolder.icon);

        newInstallHolder.appName.setText(item.getApplable());
        // Bound positions are never negative, so down_from_top is the animation picked.
        Animation anim = AnimationUtils.loadAnimation(newInstallHolder.itemView.getContext(), position > -1 ? R.anim.down_from_top : R.anim.up_from_bottom);
        holder.itemView.startAnimation(anim);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = GridMath.inflate(parent, R.layout.new_installed, parent, false);
        // NewInstallHolder's constructor sets its own touch listener on this view; a View keeps
        // one OnTouchListener, so the holder's replaces this one.
        itemView.setOnTouchListener(new NewInstallTouchAnimationListener(this));
        return new NewInstallHolder(this, itemView);
    }

    public long getItemId(int position) {
        // -1 is RecyclerView.NO_ID.
        return -1;
    }

    public NewInstallAdapter(ArrayList items, Context context) {
        super();
        this.items = items;
        this.openAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_down);
        this.closeAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_up);
    }
    /**
     * Returns the view's rectangle in screen coordinates, or null for a null view.
     */
    Rect viewBounds(View view) {
        if(view == null) {
            return null;
        } else {
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            return new Rect(viewLocation[0], viewLocation[1], viewLocation[0] + view.getWidth(), viewLocation[1] + view.getHeight());
        }
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }
}
