package app.drararen;

class UnanchoredPopupFadeInRunnable implements Runnable {
    final UnanchoredPopupDismissListener listener;

    UnanchoredPopupFadeInRunnable(UnanchoredPopupDismissListener baseWallpaperListener) {
        this.listener =baseWallpaperListener;
    }

    @Override
    public void run() {
        // Fades the root layout back to full opacity over 200 ms.
        listener.home.rootLayout.animate().setDuration(200).alpha(1);
    }
}
