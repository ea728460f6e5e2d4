package co.mobiwise.materialintro.animation;

/** Stand-in for MaterialIntroView's MaterialIntroListener: told when the user dismisses a coach mark. */
public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
