/*
 * Package-private marker type requested from an activity to reach its component.
 */
package app.viewmodel;

interface ViewModelFactoryEntryPoint {
}
