package scope

/** Written from its caller (AppComponent): a module instance the component is built with. */
class AppScopeHolder
