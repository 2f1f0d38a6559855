package setup

/** Written from its caller (AppComponent): an entry point the application component implements. */
interface SetupDependencyProvider
