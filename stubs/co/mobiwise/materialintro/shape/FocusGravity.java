package co.mobiwise.materialintro.shape;

/** Stand-in for MaterialIntroView's FocusGravity: focus on the target's left edge or on its centre. */
public enum FocusGravity {
    LEFT,
    CENTER
}
