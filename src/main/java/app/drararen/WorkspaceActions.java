/*
 * Callback set for workspace commands: edit, grab, jump, lock, hide, next, previous and quit.
 */
package app.drararen;

public interface WorkspaceActions {
    void onEdit();

    void onGrab();

    void onJump();

    void onLock();

    void onHide();

    void onNext();

    void onPrevious();

    void onQuit();
}
