/*
 * Holds the preview, set-home and remove image views of one page row and attaches their handlers.
 * These are page removal, setting the default page and a long click, each built with this holder
 * and the adapter.
 */
package app.drararen;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ScreenViewHolder extends RecyclerView.ViewHolder {
    final ScreenPagerAdapter adapter;
    ImageView screenImage;
    ImageView setHomeImage;
    private ImageView removeImage;

    public ScreenViewHolder(ScreenPagerAdapter screenPagerAdapter2, View itemView) {
        super(itemView);
        adapter = screenPagerAdapter2;
        // The item view must contain all three ids; a missing one makes the listener setup below
        // throw NullPointerException.
        screenImage = (ImageView) itemView.findViewById(R.id.screen);
        setHomeImage = (ImageView) itemView.findViewById(R.id.setHome);
        removeImage = (ImageView) itemView.findViewById(R.id.remove_page);
        removeImage.setOnClickListener(new DeletePageListener(this, screenPagerAdapter2));
        setHomeImage.setOnClickListener(new SetDefaultPageListener(this, screenPagerAdapter2));
        screenImage.setOnLongClickListener(new ScreenItemLongClickListener(this, screenPagerAdapter2));
    }
}
