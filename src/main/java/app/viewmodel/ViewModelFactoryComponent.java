/*
 * Public interface that re-exports the package-private view model factory entry point.
 */
package app.viewmodel;

public interface ViewModelFactoryComponent extends ViewModelFactoryEntryPoint {
}
