package ch.srf.meteo.interfaces;

/**
 * Interface to make an own onInitError available not previously attached to the maps library.
 */
public interface OnMapInitErrorListener {
    /**
     * Takes no arguments, so listeners learn only that map initialisation failed.
     */
    void onMapInitError();
}
