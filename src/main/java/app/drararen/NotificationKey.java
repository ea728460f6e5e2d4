/*
 * Value key that identifies notifications by package name and user, built from a
 * StatusBarNotification or from a launcher item. It lets notification data be matched to icons in
 * hash-based sets and maps. assign sets both fields and computes the hash at the same time, and
 * refresh reuses one instance for repeated lookups.
 */
package app.drararen;

import android.content.Context;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;

public class NotificationKey {
 private int hash;
 public String packageName;
 public UserHandle user;

 public NotificationKey(String packageName, UserHandle user) {
  assign(packageName, user);
 }

 public static NotificationKey fromNotification(StatusBarNotification statusBarNotification) {
  return new NotificationKey(statusBarNotification.getPackageName(), statusBarNotification.getUser());
 }

 private void assign(String packageName, UserHandle user) {
  this.packageName = packageName;
  this.user = user;
  // Arrays.hashCode combines both fields and accepts nulls, as in a key built with (null, null).
  this.hash = Arrays.hashCode(new Object[]{packageName, user});
 }

 public static NotificationKey fromContainer(ItemContainer container, Context context) {
  return new NotificationKey(container.getPackagename(), container.getUserHandle(context).getUser());
 }

 /**
  * Refills this key in place and always returns true.
  */
 public boolean refresh(ItemContainer container, Context context) {
  assign(container.getPackagename(), container.getUserHandle(context).getUser());
  return true;
 }

 public boolean equals(Object obj) {
  boolean z = false;
  if (!(obj instanceof NotificationKey)) {
   return false;
  }
  NotificationKey notificationKey = (NotificationKey) obj;
  // Two keys are equal only when both package name and user match, which agrees with a hash built
  // from the same two fields.
  if (this.packageName.equals(notificationKey.packageName) && this.user.equals(notificationKey.user)) {
   z = true;
  }
  return z;
 }

 public int hashCode() {
  return this.hash;
 }
}
