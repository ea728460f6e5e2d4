/*
 * Opens the system app-details screen for a folder item's package, after clearing the panel flag
 * and calling the drag handler's onDismiss. When no activity handles the details action, the
 * general applications list opens instead, with no package data.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FolderAppUpperDetailsClickListener implements View.OnClickListener
{
    final FoldViewHolder holder;
    final ItemContainer item;

    @Override
    public void onClick(View view)
    {
        Home.isPanelExpanded = false;
        // Unlike the lower-details entry, this path calls onDismiss on the drag handler rather
        // than dismissAllPopups.
        holder.adapter.dragHandler.onDismiss();
        try
        {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The StringBuilder builds the same "package:" plus package-name URI that plain
            // concatenation gives in the sibling listeners.
            intent.setData(Uri.parse((new StringBuilder()).append("package:").append(item.getPackagename()).toString()));
            // FLAG_ACTIVITY_NEW_TASK, needed when starting from a context outside an
            // activity task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.adapter.context.startActivity(intent);
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.adapter.context.startActivity(intent);
        }
    }

    FolderAppUpperDetailsClickListener(FoldViewHolder foldviewholder, ItemContainer itemcontainer)
    {
        holder = foldviewholder;
        item = itemcontainer;
    }
}
