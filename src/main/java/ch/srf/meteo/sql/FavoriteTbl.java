/*
 * Column and table names for the `favorites` table, which DataBase imports statically for its
 * queries, its row mapping and its upgrade step. The fields of an interface are implicitly public
 * static final.
 */
package ch.srf.meteo.sql;

/**
 * Column names of the favorites table
 */
@Deprecated
public interface FavoriteTbl {
    String TABLE_NAME = "favorites";
    String LOCATION_ID = "locationId";
    String CH = "ch";
    String COUNTRY_NAME = "countryName";
    String HEIGHT = "height";
    String INHABITANTS = "inhabitants";
    String LANGUAGE_CODE = "languageCode";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String STATION_ID = "stationId";
    /**
     * The stored column names differ from the constant names, so SQL must use these values.
     */
    String ALARM_REGION_ID = "aregionId";
    String ALARM_REGION_NAME = "aregionName";
    String LOCATION_TYPE = "locationType";
    /**
     * This column is added by the upgrade to version 11 with a NULL default, so older rows read as
     * having no POI type.
     */
    String POI_TYPE = "locPoiType";
    String NAME = "name";
    String PROVINCE_NAME = "provinceName";
    String PUSH_ON_OFF = "pushOnOff";
    /**
     * Used both as a column read into each location and as the ORDER BY of getFavorites.
     */
    String SORT = "sort_id";
}
