/*
 * Lets an object report whether it can currently be dismissed.
 */
package app.drararen;

public interface Dismissable {
    public boolean isDismissible();
}
