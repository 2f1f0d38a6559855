package setup

/** An entry point the application component implements. */
interface SetupDependencyProvider
