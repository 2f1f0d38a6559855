package application

/** A module instance the application component is built with. */
class AppModule
