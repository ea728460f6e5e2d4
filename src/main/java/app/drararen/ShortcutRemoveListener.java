/*
 * Delete handler for a quick-shortcut row. It calls the adapter callback's onDismiss, deletes the
 * icon of every stored shortcut that has the row's app id, removes those entries and writes the
 * data back. Then it removes the row from the adapter. If exactly three rows remain and the last
 * is a real shortcut, an add entry is put back as the fourth row.
 */
package app.drararen;

import android.view.View;

class ShortcutRemoveListener implements View.OnClickListener {
 final QuickShortcutViewHolder holder;
 final View rowView;

 ShortcutRemoveListener(QuickShortcutViewHolder host, View view) {
  this.holder = host;
  this.rowView = view;
 }

 public void onClick(View view) {
  this.holder.adapter.homeCallback.onDismiss();
  QuickShortcutSerializableData data = LauncherDataStore.readQuickShortcutData(view.getContext());
  if (data != null) {
   for (int i = 0; i < data.apps.size(); i++) {
    // Matching ignores case; a row whose appUID is null removes nothing from storage, but its row
    // is still removed below.
    if (((ShortcutContainer) this.holder.adapter.items.get(this.holder.getAdapterPosition())).appUID != null && ((ShortcutPac) data.apps.get(i)).appUID.equalsIgnoreCase(((ShortcutContainer) this.holder.adapter.items.get(this.holder.getAdapterPosition())).appUID)) {
     ((ShortcutPac) data.apps.get(i)).deleteIcon();
     data.apps.remove(i);
     // Stepping back re-checks the element that shifted into slot i, so matches at 2 and 3 are
     // both removed.
     i--;
    }
   }
   LauncherDataStore.writeQuickShortcutData(data, this.rowView.getContext());
  }
  this.holder.adapter.items.remove(this.holder.getAdapterPosition());
  this.holder.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
  // Restore the trailing "add" entry once the list has shrunk back to three shortcuts
  if (this.holder.adapter.items.size() == 3) {
   // A null URI marks the add entry, so this check keeps a second one from being added.
   if (((ShortcutContainer) this.holder.adapter.items.get(this.holder.adapter.items.size() - 1)).URI != null) {
    this.holder.adapter.items.add(3, new ShortcutContainer(LayoutUtils.drawableToBitmap(view.getContext().getResources().getDrawable(R.drawable.add_white_foreground)), null, null, null));
    this.holder.adapter.notifyItemInserted(3);
   }
  }
 }
}
