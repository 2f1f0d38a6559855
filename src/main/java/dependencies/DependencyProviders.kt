package dependencies

/*
 * Written from their caller (AppComponent): entry points the application component implements;
 * nothing is read through them in the tree.
 */

interface DetailsDependencyProvider

interface NavigationDependencyProvider
