/*
 * Column and table names for the `location_widget` table, which DataBase reads and deletes by app
 * widget id. The fields have no access modifier, so only classes in `ch.srf.meteo.sql` can use
 * them.
 */
package ch.srf.meteo.sql;

/**
 * Column names of the location widget table
 */
@Deprecated
public final class LocationWidgetTbl {
    final static String TABLE_NAME = "location_widget";
    final static String APP_WIDGET_ID = "app_widget_id";
    final static String LATITUDE = "latitude";
    final static String LONGITUDE = "longitude";
    final static String LOCATION_NAME = "location_name";
    final static String METEO_LOCATION_ID = "meteo_location_id";
    /**
     * Both flags are stored as integers and read as true when greater than 0.
     */
    final static String SWISS_LOCATION = "swiss_location";
    final static String IS_CURRENT_LOCATION = "is_current_location";

}
