/*
 * Wraps a legacy SQLite database and reads and deletes rows in its `favorites` and
 * `location_widget` tables. getInstance creates one shared instance on the application context and
 * opens it, and every query then goes through the single `mDB` handle. The helper's onCreate
 * creates no tables, so each public method first checks sqlite_master and returns an empty result
 * when its table is absent. Favorite rows are turned into SearchWeatherLocation objects by
 * readWeatherLocation, and widget rows into LocationWidgetModel.
 */
package ch.srf.meteo.sql;

import static ch.srf.meteo.sql.FavoriteTbl.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ch.srf.meteo.data.LocationWidgetModel;
import ch.srf.meteo.data.location.GeoLocation;
import ch.srf.meteo.data.location.PoiType;
import ch.srf.meteo.data.location.SearchWeatherLocation;
import ch.srf.meteo.data.location.WeatherLocation;

import de.obvovan.lib.kompost.log.LL;

import java.util.ArrayList;
import java.util.List;

public final class DataBase {

   // Database Information
   private static final String DATABASE_NAME = "APP_UNIT Meteo";

   /**
    * Holds the application context passed in by getInstance, so the long-lived singleton keeps no
    * Activity alive.
    */
   private final Context mContext;
   private SQLiteDatabase mDB;
   private DatabaseHelper mDbHelper;

   /**
    * The shared instance, created lazily under the class lock in getInstance.
    */
   private static DataBase sInstance;

   private DataBase(Context _context) {
      mContext = _context;
   }

   /**
    * Only the first caller creates and opens the instance; the context passed by later callers is
    * ignored.
    */
   public static synchronized DataBase getInstance(Context _context) {
      if (sInstance == null) {
         sInstance = new DataBase(_context.getApplicationContext());
         sInstance.open();
      }

      return sInstance;
   }

   @Override
   protected void finalize() throws Throwable {
      close();
      super.finalize();
   }

   public void open() {
      // The first getWritableDatabase call creates the file or upgrades it through DatabaseHelper,
      // so open must run before any query.
      mDbHelper = new DatabaseHelper(mContext);
      mDB = mDbHelper.getWritableDatabase();
   }

   public void close() {
      // The null checks let close run safely before open has been called.
      if (mDbHelper != null)
         mDbHelper.close();

      if (mDB != null && mDB.isOpen())
         mDB.close();
   }

   public boolean deleteFavorite(long _locationId) {
      if (!favoriteTableExists()) {
         return false;
      }
      int number = 0;
      // Rows for the location are looked up first, and the delete only runs when the lookup finds
      // at least one.
      final Cursor cursor = mDB.query(TABLE_NAME, new String[] { String.valueOf(_locationId) }, LOCATION_ID + "=?", new String[] { String.valueOf(_locationId) }, null, null, null);
      if (cursor.getCount() > 0) {
         number = mDB.delete(TABLE_NAME, LOCATION_ID + "=?", new String[] { String.valueOf(_locationId) });
      }
      cursor.close();
      // True only when at least one row was deleted; a missing table or an unknown id gives false.
      return number > 0;
   }

   public int deleteLocationWidgetModel(int _appWidgetId) {
      if (!widgetTableExists()) {
         return 0;
      }
      // Returns the number of widget rows removed, which is 0 when the table does not exist.
      return mDB.delete(LocationWidgetTbl.TABLE_NAME, LocationWidgetTbl.APP_WIDGET_ID + "=?",
            new String[] { String.valueOf(_appWidgetId) });
   }

   public List<WeatherLocation> getFavorites() {
      if (!favoriteTableExists()) {
         return new ArrayList<WeatherLocation>();
      }
      final List<WeatherLocation> weatherLocations = new ArrayList<WeatherLocation>();
      // Rows come back sorted by sort_id in ascending order.
      final Cursor cursor = mDB.query(TABLE_NAME, null,
            null, null, null, null, SORT);
      try {
         while (cursor.moveToNext()) {
            // A row that fails to map is logged and skipped, so one bad row does not lose the rest
            // of the list.
            try {
               weatherLocations.add(readWeatherLocation(cursor));
            }
            catch (Exception e) {
               LL.debug("Error retrieving location", e);
            }
         }
      }
      finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return weatherLocations;
   }

   public LocationWidgetModel getLocationByAppWidgetId(final int _appWidgetId){
      // The handle is fetched again from the helper, so open must already have created mDbHelper.
      mDB = mDbHelper.getWritableDatabase();
      LocationWidgetModel model = null;
      if (mDB != null && widgetTableExists()) {
         Cursor cursor = null;
         try {
            cursor = mDB.query(LocationWidgetTbl.TABLE_NAME, null, LocationWidgetTbl.APP_WIDGET_ID + "=?",
                  new String[] {String.valueOf(_appWidgetId)}, null, null, null);
            // Only the first matching row is read; the method returns null when there is no match
            // or no table.
            if (cursor.moveToFirst()) {
               model = new LocationWidgetModel();
               model.setAppWidgetId(cursor.getInt(cursor.getColumnIndex(LocationWidgetTbl.APP_WIDGET_ID)));
               model.setLatitude(cursor.getDouble(cursor.getColumnIndex(LocationWidgetTbl.LATITUDE)));
               model.setLongitude(cursor.getDouble(cursor.getColumnIndex(LocationWidgetTbl.LONGITUDE)));
               model.setLocationName(cursor.getString(cursor.getColumnIndex(LocationWidgetTbl.LOCATION_NAME)));
               model.setLocationId(cursor.getLong(cursor.getColumnIndex(LocationWidgetTbl.METEO_LOCATION_ID)));
               // Flags stored as integers count as true for any value above 0.
               model.setSwissLocation(cursor.getInt(cursor.getColumnIndex(LocationWidgetTbl.SWISS_LOCATION)) > 0);
               model.setCurrentLocation(
                     cursor.getInt(cursor.getColumnIndex(LocationWidgetTbl.IS_CURRENT_LOCATION)) > 0);
            }
         }
         finally {
            if (cursor != null) {
               cursor.close();
            }
         }
      }
      return model;
   }

   /**
    * Read the new db structure with each column value
    */
   private WeatherLocation readWeatherLocation(final Cursor _cursor) {
      final int ch = _cursor.getInt(_cursor.getColumnIndex(CH));
      final String countryName = _cursor.getString(_cursor.getColumnIndex(COUNTRY_NAME));
      final int height = _cursor.getInt(_cursor.getColumnIndex(HEIGHT));
      final int inhabitants = _cursor.getInt(_cursor.getColumnIndex(INHABITANTS));
      final int languageCode = _cursor.getInt(_cursor.getColumnIndex(LANGUAGE_CODE));
      final double latitude = _cursor.getDouble(_cursor.getColumnIndex(LATITUDE));
      final double longitude = _cursor.getDouble(_cursor.getColumnIndex(LONGITUDE));
      final long locationId = _cursor.getLong(_cursor.getColumnIndex(LOCATION_ID));
      final String locationType = _cursor.getString(_cursor.getColumnIndex(LOCATION_TYPE));
      final String poiType = _cursor.getString(_cursor.getColumnIndex(POI_TYPE));
      final String name = _cursor.getString(_cursor.getColumnIndex(NAME));
      final String provinceName = _cursor.getString(_cursor.getColumnIndex(PROVINCE_NAME));
      final String stationId = _cursor.getString(_cursor.getColumnIndex(STATION_ID));
      // The alarm region id is stored as text and parsed to an int below.
      final String aregionId = _cursor.getString(_cursor.getColumnIndex(ALARM_REGION_ID));
      final String aregionName = _cursor.getString(_cursor.getColumnIndex(ALARM_REGION_NAME));
      final int sort = _cursor.getInt(_cursor.getColumnIndex(SORT));
      final int pushOnOff = _cursor.getInt(_cursor.getColumnIndex(PUSH_ON_OFF));

      // An unparsable or NULL value falls back to 0, since Integer.valueOf(null) also throws
      // NumberFormatException; "12" becomes 12, while "abc" logs a warning and gives 0.
      int aregionIdInt = 0;
      try {
         aregionIdInt = Integer.valueOf(aregionId);
      } catch (final NumberFormatException e) {
         LL.warn("Could not parse alarm region id "+aregionId+" to int value", e);
      }

      final GeoLocation geoLocation = new GeoLocation(null, latitude, longitude, stationId, aregionIdInt,
            aregionName, null, null);
      // A PoiType is built only when the column holds a value, always with id 0 and the stored
      // name.
      final PoiType poi = poiType != null ? new PoiType(0, poiType) : null;
      // Here only exactly 1 counts as true for `ch` and `pushOnOff`; a stored 2 would read as
      // false, unlike the `> 0` test used for widget flags.
      return new SearchWeatherLocation(geoLocation, locationId, locationType, poi, languageCode,
            name, null, countryName, provinceName, inhabitants, height, ch == 1, pushOnOff == 1, sort);
   }

   private boolean widgetTableExists() {
      // The table name is passed as a bound argument rather than spliced into the SQL.
      final Cursor c = mDB.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?",
            new String[] { LocationWidgetTbl.TABLE_NAME });
      try {
         return c.getCount() > 0;
      }
      finally {
         c.close();
      }
   }

   private boolean favoriteTableExists(){
      Cursor c = null;
      boolean res = false;
      try {
         // Here the table name comes from a constant and is concatenated directly into the SQL
         // string.
         c = mDB.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = '"+TABLE_NAME+"'",null);
         if (c!=null && c.getCount() > 0) {
            res = true;
         }
      }
      finally {
         if (c != null) {
            c.close();
         }
      }
      return res;
   }

   // Opens and upgrades the legacy database
   private static class DatabaseHelper extends SQLiteOpenHelper {

      /**
       *  Database Version
       *  you have to increase this number here if you upgrade your database structure like renaming a table, column, ...
       */
      private static final int DATABASE_VERSION = 12;

      public DatabaseHelper(Context _context) {
         // A stored version below DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade with both
         // version numbers.
         super(_context, DATABASE_NAME, null, DATABASE_VERSION);
      }

      /**
       * A new database gets no tables, which is why every query method checks that its table
       * exists.
       */
      @Override
      public void onCreate(SQLiteDatabase _db) {
         // nothing to create
      }

      /**
       * The steps are cumulative: opening a version 10 database runs both blocks, first adding the
       * POI column and then dropping `searchrecents`, while a version 11 database runs only the
       * drop.
       */
      @Override
      public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {

         // for version 11 and above
         if (_oldVersion < 11 && _newVersion >= 11) {
            _db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + POI_TYPE + " TEXT DEFAULT NULL");
         }

         // for version 12 and above: delete searchrecents table
         if (_oldVersion < 12 && _newVersion >= 12) {
            _db.execSQL("DROP TABLE IF EXISTS searchrecents");
         }
      }
   }
}
