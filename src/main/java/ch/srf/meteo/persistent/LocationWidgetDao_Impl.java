/*
 * Stores each home-screen widget's chosen location in the location_widget table through Room and
 * reads it back. Each write runs in its own transaction: insert overwrites any conflicting row,
 * updateCurrentLocation rewrites the location fields of rows flagged as following the current
 * location, and delete removes rows by widget id. getByAppWidgetId does not touch the database
 * when called. It returns a Single that runs the bound query when subscribed and turns the first
 * row into a LocationWidgetEntity. The update and delete statements are compiled once and reused,
 * acquired before binding and released after each run.
 */
package ch.srf.meteo.persistent;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationWidgetDao_Impl implements LocationWidgetDao {
  // Database handle shared by every statement here; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Binds an entity's fields to the insert's eight placeholders in the column order of the INSERT
  // text.
  private final EntityInsertionAdapter<LocationWidgetEntity> __insertionAdapterOfLocationWidgetEntity;

  private final SharedSQLiteStatement __updateCurrentLocationStatement;

  private final SharedSQLiteStatement __deleteStatement;

  public LocationWidgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationWidgetEntity = new EntityInsertionAdapter<LocationWidgetEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a conflicting row and writes the new one instead of raising an error,
        // so saving the same widget again overwrites its settings.
        return "INSERT OR REPLACE INTO `location_widget` (`appWidgetId`,`meteo_location_id`,`geo_location_id`,`location_name`,`swiss_location`,`longitude`,`latitude`,`is_current_location`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationWidgetEntity value) {
        stmt.bindLong(1, value.getAppWidgetId());
        stmt.bindLong(2, value.getLocationId());
        // Nullable strings are written as SQL NULL; the read path maps NULL back to a null field.
        if (value.getGeoLocationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGeoLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocationName());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; reads treat any
        // nonzero value as true.
        _tmp = value.getSwissLocation() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Float coordinates are widened to double for binding and narrowed again with getFloat on
        // read.
        stmt.bindDouble(6, value.getLongitude());
        stmt.bindDouble(7, value.getLatitude());
        final int _tmp_1;
        _tmp_1 = value.isCurrentLocation() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__updateCurrentLocationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every row with is_current_location = 1, so all widgets that follow the device
        // location get the same name, coordinates and flags in one statement.
        final String _query = "\n"
                + "        UPDATE location_widget\n"
                + "        SET location_name = ?,\n"
                + "            latitude = ?,\n"
                + "            longitude = ?,\n"
                + "            geo_location_id = ?,\n"
                + "            swiss_location = ?\n"
                + "        WHERE is_current_location = 1\n"
                + "        ";
        return _query;
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_widget WHERE appWidgetId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LocationWidgetEntity widget) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLocationWidgetEntity.insertAndReturnId(widget);
      // Without this call, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCurrentLocation(final String locationName, final float latitude,
      final float longitude, final String geoLocationId, final boolean swissLocation) {
    __db.assertNotSuspendingTransaction();
    // Reuses the compiled statement when no other caller holds it; the finally block hands it
    // back.
    final SupportSQLiteStatement _stmt = __updateCurrentLocationStatement.acquire();
    // Indices are 1-based and follow the placeholders: name, latitude, longitude, geo id, Swiss
    // flag. Latitude comes before longitude here, unlike the insert order.
    int _argIndex = 1;
    if (locationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationName);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, latitude);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, longitude);
    _argIndex = 4;
    if (geoLocationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, geoLocationId);
    }
    _argIndex = 5;
    final int _tmp;
    _tmp = swissLocation ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no widget is flagged as current
      // location.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the shared statement is freed even when execution
      // throws.
      __updateCurrentLocationStatement.release(_stmt);
    }
  }

  @Override
  public int delete(final int appWidgetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, appWidgetId);
    __db.beginTransaction();
    try {
      // Number of rows deleted; 0 when no row has this appWidgetId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }

  @Override
  public Single<LocationWidgetEntity> getByAppWidgetId(final int appWidgetId) {
    final String _sql = "SELECT * FROM location_widget WHERE appWidgetId = ?";
    // Takes a pooled query object sized for one argument; it returns to the pool in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appWidgetId);
    // The Callable runs on each subscription, so every subscriber sees the table as it is at that
    // moment.
    return RxRoom.createSingle(new Callable<LocationWidgetEntity>() {
      @Override
      public LocationWidgetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "appWidgetId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "meteo_location_id");
          final int _cursorIndexOfGeoLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_location_id");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          final int _cursorIndexOfSwissLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "swiss_location");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfIsCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current_location");
          final LocationWidgetEntity _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpAppWidgetId;
            _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpGeoLocationId;
            if (_cursor.isNull(_cursorIndexOfGeoLocationId)) {
              _tmpGeoLocationId = null;
            } else {
              _tmpGeoLocationId = _cursor.getString(_cursorIndexOfGeoLocationId);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final boolean _tmpSwissLocation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSwissLocation);
            _tmpSwissLocation = _tmp != 0;
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            final boolean _tmpIsCurrentLocation;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrentLocation);
            _tmpIsCurrentLocation = _tmp_1 != 0;
            _result = new LocationWidgetEntity(_tmpAppWidgetId,_tmpLocationId,_tmpGeoLocationId,_tmpLocationName,_tmpSwissLocation,_tmpLongitude,_tmpLatitude,_tmpIsCurrentLocation);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result reaches subscribers as an
          // EmptyResultSetException error instead.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping or the empty-result check
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query stays bound until the Callable is garbage-collected, which lets the same
        // Single be subscribed to repeatedly.
        _statement.release();
      }
    });
  }
}
