/*
 * Click handler that opens the system uninstall screen for an item's package from the home
 * activity and then dismisses all popups; if no activity handles the delete intent, a short toast
 * is shown instead.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DeleteAppClickListener
    implements View.OnClickListener
{

    final Home home;
    final ItemContainer item;

    @Override
    public void onClick(View view)
    {
        Home.isPanelExpanded = false;
        try
        {
            // The data URI has the form package:<name>, for example package:com.example.app.
            Intent intent = new Intent("android.intent.action.DELETE");
            intent.setData(Uri.parse((new StringBuilder()).append("package:").append(item.getPackagename()).toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.startActivity(intent);
            home.dismissAllPopups();
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            // The popups stay open in this case.
            Toast.makeText(home.getApplicationContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    DeleteAppClickListener(Home home1, ItemContainer itemcontainer)
    {
        home = home1;
        item = itemcontainer;
    }
}
