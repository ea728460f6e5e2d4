package app.drararen;

class FadeInRunnable3 implements Runnable {
    final FolderDismissListener2 owner;

    FadeInRunnable3(FolderDismissListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Brings the home root back to full opacity over 200 ms.
        this.owner.homeActivity.rootLayout.animate().setDuration(200L).alpha(1.0f);
    }
}
