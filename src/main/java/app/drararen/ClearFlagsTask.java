/*
 * Main-thread step of a delayed timer: sets the owning page layout's dragActive flag and drops its
 * timer reference.
 */
package app.drararen;

class ClearFlagsTask implements Runnable {
 final DelayedClearTask task;

 ClearFlagsTask(DelayedClearTask delayedClearTask) {
  this.task = delayedClearTask;
 }

 public void run() {
  this.task.owner.dragActive = true;
  this.task.owner.timer = null;
 }
}
