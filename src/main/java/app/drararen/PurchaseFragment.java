/*
 * Shows the purchase screen layout and, once the hosting activity is created, wires each purchase
 * option in that layout to its own click listener, each listener given this fragment.
 */
package app.drararen;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PurchaseFragment extends PreferenceFragment {
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view;
        // rootView is kept so onActivityCreated can find the buttons.
        rootView = inflater.inflate(R.layout.pro_purchase_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Listeners are set here rather than in onCreateView's caller because rootView is assigned
        // there first; each id must exist in pro_purchase_layout, or findViewById returns null and
        // the call throws.
        super.onActivityCreated(savedInstanceState);
        rootView.findViewById(R.id.full_purchase).setOnClickListener(new PurchaseClickListener3(this));
        rootView.findViewById(R.id.home_page_purchase).setOnClickListener(new PurchasePrimaryClickListener(this));
        rootView.findViewById(R.id.app_drawer_purchase).setOnClickListener(new PurchaseSecondaryClickListener(this));
        rootView.findViewById(R.id.dock_purchase).setOnClickListener(new PurchaseClickListener(this));
        rootView.findViewById(R.id.folder_purchase).setOnClickListener(new PurchaseOkClickListener(this));
        rootView.findViewById(R.id.notification_purchase).setOnClickListener(new PurchaseRestoreClickListener(this));
        rootView.findViewById(R.id.quickview_purchase).setOnClickListener(new PurchaseClickListener2(this));
        rootView.findViewById(R.id.lock_purchase).setOnClickListener(new PurchaseActionListener(this));
    }

}
