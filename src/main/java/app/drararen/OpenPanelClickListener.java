package app.drararen;

import android.view.View;

class OpenPanelClickListener implements View.OnClickListener
{
    final SettingsPanelGestureListener owner;

    OpenPanelClickListener(SettingsPanelGestureListener owner)
    {
        this.owner = owner;
    }

    /**
     * Dismisses the popup and sets the launch flag before the store page opens.
     */
    public void onClick(View v)
    {
        this.owner.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;
        this.owner.holder.openMarketPage();
    }
}
