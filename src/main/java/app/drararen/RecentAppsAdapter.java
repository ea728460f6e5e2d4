/*
 * RecyclerView adapter that shows ShortcutContainer items as icon-and-label rows from the
 * app_item_recent layout. Each bind sets the icon, the label and a click listener. An item with a
 * URI opens it through IntentUriClickListener, and any other item gets an ActivityClickListener
 * tied to this adapter. The list is used as passed in, not copied.
 */
package app.drararen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class RecentAppsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    Animation scaleUpAnimation;
    Animation scaleDownAnimation;
    /**
     * Raw list: onBindViewHolder casts each element to ShortcutContainer, so an element of any
     * other type throws ClassCastException.
     */
    ArrayList items;
    ShortcutCallback dragListener;

    PopupController homeCallback;



    public RecentAppsAdapter(ArrayList list, PopupController tempCallback, ShortcutCallback dragListener, Context context) {
        super();
        items=list;
        this.homeCallback=tempCallback;
        this.dragListener=dragListener;
        scaleDownAnimation= AnimationUtils.loadAnimation(context,R.anim.anim_scale_down);
        scaleUpAnimation=AnimationUtils.loadAnimation(context,R.anim.anim_scale_up);

        // Stable ids are off, and getItemId returns the position, so an item's id changes when it
        // moves.
        setHasStableIds(false);

    }






    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_recent,parent,false);

        return new QuickShortcutViewHolder(this,view);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        QuickShortcutViewHolder holder=(QuickShortcutViewHolder)viewHolder;
        ShortcutContainer shortcutContainer=(ShortcutContainer)items.get(position);
        // The icon is set on every bind, replacing whatever the recycled holder showed.
        holder.image.setImageBitmap(shortcutContainer.getIcon());


        // A null label clears any text the reused holder already shows.
        if(shortcutContainer.getLabel()!=null)
        {

            holder.nameView.setText(shortcutContainer.getLabel());
        }
        else
        {
            holder.nameView.setText("");
        }


        String URI=((ShortcutContainer)items.get(position)).URI;




        if(URI!=null)
        {



            // The listener is replaced on every bind because holders are reused across positions.
            holder.itemView.setOnClickListener(new IntentUriClickListener(holder.itemView.getContext(),((ShortcutContainer)items.get(position)).URI));


        }
        else{

            holder.itemView.setOnClickListener(new ActivityClickListener(this));

        }



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i1) {
        // There is one view type, so onCreateViewHolder always makes a QuickShortcutViewHolder.
        return 0;
    }
}
