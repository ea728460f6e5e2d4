package app.drararen;

/**
 * Declares a package-private class with no fields or methods.
 */
class EmptyPlaceholder {
}
