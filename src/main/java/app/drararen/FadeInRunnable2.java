package app.drararen;

class FadeInRunnable2 implements Runnable {
    final PopupDismissListener2 listener;

    FadeInRunnable2(PopupDismissListener2 baseWallpaperListener) {
        this.listener =baseWallpaperListener;
    }

    @Override
    public void run() {
        // Fades the root layout back to full opacity over 200 ms.
        listener.home.rootLayout.animate().setDuration(200).alpha(1);
    }
}
