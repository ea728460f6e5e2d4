/*
 * Deferred job that finds one saved widget by index in the listener's widget data and adds it
 * through Home and its preferences.
 */
package app.drararen;

class WidgetSetupTask implements Runnable {
 final int widgetIndex;
 final HomeLayoutListener host;

 WidgetSetupTask(HomeLayoutListener host, int i) {
  this.host = host;
  this.widgetIndex = i;
 }

 public void run() {
  ((WidgetSetted) this.host.widgetData.widgetSetteds.get(this.widgetIndex)).addToPage(this.host.home, this.host.home.prefs);
 }
}
