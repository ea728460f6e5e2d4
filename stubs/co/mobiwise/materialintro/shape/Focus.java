package co.mobiwise.materialintro.shape;

/** Stand-in for MaterialIntroView's Focus: a small focus circle, or one as wide as the target's smaller side. */
public enum Focus {
    MINIMUM,
    NORMAL
}
