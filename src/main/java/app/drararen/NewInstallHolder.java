/*
 * Row holder that wires its own click, long-click and touch handling: a tap launches the app, a
 * long press opens an options popup below the row, and touches play the adapter's scale
 * animations. Items are looked up by adapter position in the adapter's list.
 */
package app.drararen;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class NewInstallHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    final NewInstallAdapter adapter;
    public ImageView icon;
    public TextView appName;

    public NewInstallHolder(NewInstallAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnTouchListener(this);
        this.icon = (ImageView) itemView.findViewById(R.id.icon_new_install);
        this.appName = (TextView) itemView.findViewById(R.id.app_name_new_install);
    }

    /**
     * Launches the app for this row; Home's static panel and search flags are updated first, even
     * if the launch then fails.
     */
    public void onClick(View view) {
        // When getAdapterPosition() returns -1, the tap does nothing.
        if (this.getAdapterPosition() != -1) {
            ItemContainer item = (ItemContainer) this.adapter.items.get(this.getAdapterPosition());
            Home.isPanelExpanded = false;
            Home.isSearchOpen = true;
            ComponentName componentName = new ComponentName(item.getPackagename(), item.getAppname());
            try {
                Rect sourceBounds = null;
                // API 21+ launches through LauncherApps for the item's user; older versions send
                // an explicit MAIN/LAUNCHER intent.
                if (Build.VERSION.SDK_INT >= 21) {
                    LauncherApps launcher = (LauncherApps) view.getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    Bundle optsBundle = null;
                    // On API 23+ a clip-reveal animation starts from img_icon_hori when the row
                    // contains that view; otherwise no bounds or options bundle are passed.
                    if (Build.VERSION.SDK_INT >= 23) {
                        View v = view.findViewById(R.id.img_icon_hori);
                        if (v != null) {
                            sourceBounds = this.adapter.viewBounds(v);
                            // The reveal starts at the icon's top-left corner with its measured
                            // size.
                            ActivityOptions opts = ActivityOptions.makeClipRevealAnimation(v, 0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                            optsBundle = opts.toBundle();
                        }

                    }
                    launcher.startMainActivity(componentName, item.getUserHandle(view.getContext()).getUser(), sourceBounds, optsBundle);
                } else {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(componentName);
                    // NEW_TASK lets the start work from a non-activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (Build.VERSION.SDK_INT >= 18) {
                        // Source bounds cover the whole row on API 18 and later.
                        intent.setSourceBounds(this.adapter.viewBounds(view));
                    }

                    view.getContext().startActivity(intent);
                }
            } catch (ActivityNotFoundException | NullPointerException | SecurityException ignored) {
            }

        }
    }

    /**
     * Shows an options popup for the row's app just below the row and returns true, so no click
     * follows the long press; at position -1 it also returns true, without a popup.
     */
    public boolean onLongClick(View v) {
        if (this.getAdapterPosition() == -1) {
            return true;
        } else {
            ItemContainer item = (ItemContainer) this.adapter.items.get(this.getAdapterPosition());
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            Rect allowedRect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
            View popup = View.inflate(v.getContext(), R.layout.popup_w_l_widget, null);
            ImageView widgetIcon = (ImageView) popup.findViewById(R.id.icon_pp);

            item.loadIconInto(widgetIcon);
            // The category edit action is hidden for these rows.
            popup.findViewById(R.id.edit_cat).setVisibility(View.GONE);
            popup.findViewById(R.id.information).setOnClickListener(new HiddenAppDetailsClickListener(this,item));
            popup.findViewById(R.id.uninstall).setOnClickListener(new HideAppListUninstallClickListener(this,item));
            LayoutUtils.bindItemToPopup(item, popup);
            // Kept in a static field of LayoutUtils; focusable, so it takes key input.
            LayoutUtils.popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // NO_GRAVITY with the row's left and bottom puts the popup's top-left corner at the
            // row's bottom-left, in screen coordinates.
            LayoutUtils.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, allowedRect.left, allowedRect.bottom);
            return true;
        }
    }

    /**
     * ACTION_DOWN (0) plays the shared open animation, ACTION_UP (1) and ACTION_CANCEL (3) the
     * close one; returning false leaves click and long-click handling to run.
     */
    public boolean onTouch(View v, MotionEvent event) {
        Animation anim;
        switch (event.getAction()) {
            case 0:
                anim = this.adapter.openAnim;
                break;
            case 1:
            case 3:
                anim = this.adapter.closeAnim;
                break;
            default:
                return false;
        }

        v.startAnimation(anim);
        return false;
    }
}
