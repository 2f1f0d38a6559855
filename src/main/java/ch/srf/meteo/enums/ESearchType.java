/*
 * Enumerates three search kinds: HISTORY, GEO_LOACTION and API_SEARCH.
 */
package ch.srf.meteo.enums;

public enum ESearchType {
    HISTORY,
    GEO_LOACTION,
    API_SEARCH
}
