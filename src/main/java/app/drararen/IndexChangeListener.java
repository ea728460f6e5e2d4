/*
 * Callback that receives an integer index each time it changes.
 */
package app.drararen;

public interface IndexChangeListener {
    void onIndexChanged(int i);
}
