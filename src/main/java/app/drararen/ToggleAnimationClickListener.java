/*
 * Toggles an item's checked state on click and animates the holder's icon, zooming it in when the
 * item becomes checked and out when it is unchecked.
 */
package app.drararen;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ToggleAnimationClickListener implements View.OnClickListener {
    final CheckableAppViewHolder holder;
    final ItemContainer item;

    ToggleAnimationClickListener(CheckableAppViewHolder holder, ItemContainer item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.setChecked(!item.isChecked());
        // The icon is made visible before a zoom-in so the animation is seen; on uncheck its
        // visibility is left unchanged and the zoom-out plays on it.
        if (item.isChecked()) {
            holder.iconView.setVisibility(View.VISIBLE);
        }
        // The state is read after the flip, so a click that checks the item plays ZoomIn.
        YoYo.with(item.isChecked() ? Techniques.ZoomIn : Techniques.ZoomOut).duration(300).playOn(holder.iconView);
    }
}
