package bindings

/*
 * Module instances the application component is built with. The
 * component reads nothing from them.
 */

class DataSource

class PreferenceStore

class DispatcherHolder
