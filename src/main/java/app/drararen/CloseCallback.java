/*
 * When the user clicks an intro, shows the next intro from the stored builder; the Home argument
 * is not kept.
 */
package app.drararen;

class CloseCallback implements co.mobiwise.materialintro.animation.MaterialIntroListener {
    final co.mobiwise.materialintro.view.MaterialIntroView.Builder callback;

    CloseCallback(Home home, co.mobiwise.materialintro.view.MaterialIntroView.Builder callback2) {
        this.callback = callback2;
    }

    @Override
    public void onUserClicked(String str) {
        this.callback.show();
    }
}
