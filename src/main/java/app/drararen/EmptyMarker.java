package app.drararen;

/**
 * Has no members. It only serves as a parameter type, as in AppViewHolder3's constructor.
 */
class EmptyMarker {
}
