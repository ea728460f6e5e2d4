package app.drararen;

import android.content.Intent;
import android.view.View;

class QuickPanelSettingsClickListener implements View.OnClickListener {
    final HomePagerAdapter adapter;

    QuickPanelSettingsClickListener(HomePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.home, SettingsActivity.class);
        // The request code 468 is what Home gets back in its result callback for this launch.
        // This extra key asks the settings screen to open QuickShortLayoutSetting directly.
        intent.putExtra(":android:show_fragment", SettingsActivity.QuickShortLayoutSetting.class.getName());
        adapter.home.startActivityForResult(intent, 468);
    }
}
