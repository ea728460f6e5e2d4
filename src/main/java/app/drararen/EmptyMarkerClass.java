package app.drararen;

/**
 * Has no members; RecentVideoLoadTask accepts it as a constructor parameter and ignores it.
 */
class EmptyMarkerClass {
    // Empty class
}
