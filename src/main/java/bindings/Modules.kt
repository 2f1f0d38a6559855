package bindings

/*
 * Written from their caller (AppComponent): module instances the component is built with. The
 * component reads nothing from them.
 */

class DataSource

class PreferenceStore

class DispatcherHolder
