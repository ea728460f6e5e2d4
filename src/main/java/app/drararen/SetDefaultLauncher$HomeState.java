/*
 * Three states for the default home handler: GEL_IS_DEFAULT, another launcher, or none.
 */
package app.drararen;

enum SetDefaultLauncher$HomeState {
    GEL_IS_DEFAULT,
    OTHER_LAUNCHER_IS_DEFAULT,
    NO_DEFAULT
}
