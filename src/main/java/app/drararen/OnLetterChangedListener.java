/*
 * Callback that receives the letter string a side-bar selection has moved to, once per change.
 */
package app.drararen;

public interface OnLetterChangedListener {
    void onLetterChanged(String letter);
}
