/*
 * Share action for a long-pressed item. It dismisses the menu, clears Home.isPanelExpanded and
 * opens a system chooser for an ACTION_SEND intent. The intent carries the item's URI as
 * EXTRA_STREAM, with a MIME type derived from the item's file path.
 */
package app.drararen;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class ShareImageClickListener implements View.OnClickListener {
    final RecentVideoLongClickListener longClickListener;

    ShareImageClickListener(RecentVideoLongClickListener photoLongClickListener) {
        this.longClickListener = photoLongClickListener;
    }

    @Override
    public void onClick(View view) {
        this.longClickListener.photoView.actions.onDismiss();
        Home.isPanelExpanded = false;
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType(this.longClickListener.photoView.getMimeType(this.longClickListener.container.getPhotopath()));
        if (Build.VERSION.SDK_INT >= 24) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // temp permission for receiving app to read this file
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, this.longClickListener.container.getUri());
        // The chooser starts from the item view's context, reached through the long-click
        // listener's listener field.
        this.longClickListener.listener.itemView.getContext().startActivity(Intent.createChooser(shareIntent, "share image using"));
    }
}
