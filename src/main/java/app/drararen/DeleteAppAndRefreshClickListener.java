/*
 * Click handler that asks the system to uninstall an item's package through a DELETE intent with a
 * package: URI, launched from the adapter's context, and then tells the adapter's drag handler to
 * refresh.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DeleteAppAndRefreshClickListener
    implements View.OnClickListener
{
    final FoldViewHolder holder;
    final ItemContainer item;

    @Override
    public void onClick(View view)
    {
        // Cleared first, so the flag stays cleared even when no uninstall screen is found.
        Home.isPanelExpanded = false;
        try
        {
            Intent intent = new Intent("android.intent.action.DELETE");
            intent.setData(Uri.parse((new StringBuilder()).append("package:").append(item.getPackagename()).toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.adapter.context.startActivity(intent);
            // Runs as soon as the intent is launched, before the user confirms the uninstall.
            holder.adapter.dragHandler.onRefresh();
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            // No refresh happens here.
            Toast.makeText(holder.adapter.context, "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    DeleteAppAndRefreshClickListener(FoldViewHolder foldviewholder, ItemContainer itemcontainer)
    {
        holder = foldviewholder;
        item = itemcontainer;
    }
}
