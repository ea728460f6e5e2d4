package app.drararen;

/**
 * Has no members. It only serves as a parameter type, as in PreferenceHeaderViewHolder's constructor.
 */
class EmptyMarker {
}
