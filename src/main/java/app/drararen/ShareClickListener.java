/*
 * Share action in a photo's long-press popup. It dismisses the popup and marks the panel
 * collapsed. It then opens a chooser for an ACTION_SEND intent that carries the photo's URI, with
 * the MIME type taken from the photo's path.
 */
package app.drararen;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final PhotoLongClickListener owner;
    ShareClickListener(PhotoLongClickListener c){this.owner=c;}

    @Override
    public void onClick(View view) {



        owner.adapter.listener.onDismiss();
        Home.isPanelExpanded=false;

        Intent intent = new Intent(Intent.ACTION_SEND);


        intent.setType(owner.adapter.getMimeType(owner.photo.getPhotopath()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Gives the receiving app read access to the URI on Android 7.0 and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        intent.putExtra(Intent.EXTRA_STREAM, owner.photo.getUri());
        owner.holder.itemView.getContext().startActivity(Intent.createChooser(intent, "share image using"));




    }
}
