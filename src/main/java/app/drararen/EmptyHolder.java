/*
 * Has no members; LongPressRunnable's constructor takes an instance as its second argument.
 */
package app.drararen;

class EmptyHolder {
}
