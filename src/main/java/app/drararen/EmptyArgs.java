/*
 * Empty type passed as an extra constructor argument, for example to RecentItemsLoadTask, which
 * ignores it.
 */
package app.drararen;

class EmptyArgs {
}
