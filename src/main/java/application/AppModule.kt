package application

/** Written from its caller (AppComponent): a module instance the component is built with. */
class AppModule
