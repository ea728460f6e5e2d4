/*
 * Loads an item's icon on a background thread and sets it on an ImageView, holding both only
 * through weak references so the task does not keep either alive. The view's tag records which
 * task owns the view: the constructor claims the view and clears its image, and a task whose claim
 * a newer task has taken gives up before loading.
 */
package app.drararen;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ImageLoadTask extends AsyncTask<Void, Void, Drawable>
{
    final WeakReference imageRef;
    final WeakReference containerRef;

    @Override
    protected Drawable doInBackground(Void... avoid)
    {
        ImageView imageview = (ImageView)imageRef.get();
        if (isCancelled() || imageview == null || imageview.getTag() != this)
        {
            imageRef.clear();
            return null;
        }
        ItemContainer itemcontainer = (ItemContainer)containerRef.get();
        if (itemcontainer != null)
        {
            return itemcontainer.loadIcon(imageview.getContext());
        } else
        {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Drawable drawable)
    {
        ImageView imageview = (ImageView)imageRef.get();
        if (isCancelled() || imageview == null || drawable == null)
        {
            imageRef.clear();
            return;
        } else
        {
            imageview.setImageDrawable(drawable);
            // On success the tag is switched to the item, so any later ownership check against
            // this task fails.
            imageview.setTag(containerRef.get());
            return;
        }
    }

    ImageLoadTask(ImageView imageview, ItemContainer itemcontainer)
    {
        // the tag marks which task currently owns this view
        imageview.setTag(this);
        imageview.setImageResource(android.R.color.transparent);
        imageRef = new WeakReference(imageview);
        containerRef = new WeakReference(itemcontainer);
    }
}
