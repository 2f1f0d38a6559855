package dependencies

/*
 * Entry points the application component implements; nothing is read through them.
 */

interface DetailsDependencyProvider

interface NavigationDependencyProvider
