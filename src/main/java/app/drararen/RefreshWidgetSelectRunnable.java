/*
 * Notifies the loader that its data changed, then sets the loader activity's content to that
 * activity's list view. The activity is cast to WidgetSelectActivity for this.
 */
package app.drararen;

class RefreshWidgetSelectRunnable implements Runnable {
    final WidgetGroupLoader holder;

    RefreshWidgetSelectRunnable(WidgetGroupLoader widgetGroupLoader) {
        this.holder = widgetGroupLoader;
    }

    public void run() {
        this.holder.loader.notifyDataSetChanged();
        this.holder.loader.activity.setContentView(((WidgetSelectActivity) this.holder.loader.activity).listView);
    }
}
