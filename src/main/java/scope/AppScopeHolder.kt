package scope

/** A module instance the application component is built with. */
class AppScopeHolder
