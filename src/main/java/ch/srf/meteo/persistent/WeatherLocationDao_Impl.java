/*
 * Maps WeatherLocationEntity objects to and from rows of the weather_location SQLite table through
 * Room. Writes go through adapters and a shared statement built once in the constructor, and each
 * write runs inside its own transaction on the shared RoomDatabase. Reads bind into pooled
 * RoomSQLiteQuery objects, look columns up by name and rebuild entities, including an optional
 * PoiType spread over two columns. Three reads return RxJava Observables that rerun their query
 * whenever the table changes, while the rest run once on the calling thread and release their
 * query at once. In the write adapters, the bind order must match the placeholder order in their
 * SQL.
 */
package ch.srf.meteo.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.srf.meteo.data.location.PoiType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeatherLocationDao_Impl implements WeatherLocationDao {
  // Database that every method works against: write methods open and close transactions on it, and
  // reads pass it to DBUtil.query. The adapters and the shared statement are built on the same
  // instance, so their statements run inside those transactions.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE; only insert uses it.
  private final EntityInsertionAdapter<WeatherLocationEntity> __insertionAdapterOfWeatherLocationEntity;

  // Deletes by id alone; only delete uses it.
  private final EntityDeletionOrUpdateAdapter<WeatherLocationEntity> __deletionAdapterOfWeatherLocationEntity;

  // Rewrites every column of the row whose id matches; only update uses it.
  private final EntityDeletionOrUpdateAdapter<WeatherLocationEntity> __updateAdapterOfWeatherLocationEntity;

  // Compiled statement for updatePushFlag, acquired and released around each call so that later
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePushFlag;

  // Builds the three entity adapters and the push-flag statement once. Each one holds its SQL and
  // its binding logic, so later calls reuse the compiled statement instead of preparing a new one.
  public WeatherLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherLocationEntity = new EntityInsertionAdapter<WeatherLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that clashes on a unique key overwrites the stored row
        // instead of failing. The 21 placeholders follow the column list, and bind below must fill
        // indexes 1 to 21 in that same order.
        return "INSERT OR REPLACE INTO `weather_location` (`id`,`ch`,`country`,`dataType`,`height`,`inhabitants`,`name`,`defaultName`,`province`,`pushOnOff`,`sort`,`languageCode`,`latitude`,`longitude`,`locationId`,`locationType`,`stationId`,`alarmRegionId`,`alarmRegionName`,`poi_typeid`,`poi_typename`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherLocationEntity value) {
        // bindString only ever receives non-null values; an absent string property is written as
        // SQL NULL instead, which is why each nullable getter is checked.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the readers below turn any
        // non-zero value back into true.
        _tmp = value.getCh() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountry());
        }
        // These getters return primitives, so dataType, height and inhabitants are bound directly
        // with no NULL branch.
        stmt.bindLong(4, value.getDataType());
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getInhabitants());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getDefaultName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDefaultName());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvince());
        }
        final int _tmp_1;
        _tmp_1 = value.getPushOnOff() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getSort());
        stmt.bindLong(12, value.getLanguageCode());
        // Latitude and longitude are bound as floating-point values and read back with getDouble.
        stmt.bindDouble(13, value.getLatitude());
        stmt.bindDouble(14, value.getLongitude());
        // locationId is written with bindLong and read back with getLong, so the long range is
        // kept both ways.
        stmt.bindLong(15, value.getLocationId());
        if (value.getLocationType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocationType());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStationId());
        }
        stmt.bindLong(18, value.getAlarmRegionId());
        if (value.getAlarmRegionName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAlarmRegionName());
        }
        // PoiType is flattened into the poi_typeid and poi_typename columns; its id is bound
        // without a null check, and only the name can become NULL.
        final PoiType _tmpPoiType = value.getPoiType();
        if (_tmpPoiType != null) {
          stmt.bindLong(20, _tmpPoiType.getId());
          if (_tmpPoiType.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPoiType.getName());
          }
        } else {
          // A missing PoiType writes NULL to both columns, which is exactly the state the readers
          // turn back into a null PoiType.
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    this.__deletionAdapterOfWeatherLocationEntity = new EntityDeletionOrUpdateAdapter<WeatherLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the entity's other fields play no part; because id = NULL is
        // never true in SQL, an entity with a null id deletes nothing.
        return "DELETE FROM `weather_location` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherLocationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfWeatherLocationEntity = new EntityDeletionOrUpdateAdapter<WeatherLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw. Inside update's
        // transaction, that leaves the transaction unmarked, so endTransaction rolls it back. The
        // 22nd placeholder is the WHERE id.
        return "UPDATE OR ABORT `weather_location` SET `id` = ?,`ch` = ?,`country` = ?,`dataType` = ?,`height` = ?,`inhabitants` = ?,`name` = ?,`defaultName` = ?,`province` = ?,`pushOnOff` = ?,`sort` = ?,`languageCode` = ?,`latitude` = ?,`longitude` = ?,`locationId` = ?,`locationType` = ?,`stationId` = ?,`alarmRegionId` = ?,`alarmRegionName` = ?,`poi_typeid` = ?,`poi_typename` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherLocationEntity value) {
        // Indexes 1 to 21 are bound exactly as in the insertion adapter, so a column change has to
        // be made in both bind methods.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.getCh() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountry());
        }
        stmt.bindLong(4, value.getDataType());
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getInhabitants());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getDefaultName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDefaultName());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvince());
        }
        final int _tmp_1;
        _tmp_1 = value.getPushOnOff() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getSort());
        stmt.bindLong(12, value.getLanguageCode());
        stmt.bindDouble(13, value.getLatitude());
        stmt.bindDouble(14, value.getLongitude());
        stmt.bindLong(15, value.getLocationId());
        if (value.getLocationType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocationType());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStationId());
        }
        stmt.bindLong(18, value.getAlarmRegionId());
        if (value.getAlarmRegionName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAlarmRegionName());
        }
        final PoiType _tmpPoiType = value.getPoiType();
        if (_tmpPoiType != null) {
          stmt.bindLong(20, _tmpPoiType.getId());
          if (_tmpPoiType.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPoiType.getName());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The same id fills both SET id and the WHERE clause, so update never changes a row's key.
        // Example: an entity with id "a" rewrites only the row whose id is "a"; if there is no
        // such row, zero rows change and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
      }
    };
    // Changes only pushOnOff for one id and leaves the other columns as stored, unlike the
    // full-row update adapter.
    this.__preparedStmtOfUpdatePushFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE weather_location SET pushOnOff = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WeatherLocationEntity entity) {
    __db.assertNotSuspendingTransaction();
    // The adapter runs inside its own transaction. setTransactionSuccessful marks it for commit;
    // if the adapter throws, that call is skipped, and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherLocationEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the adapter throws, so this method always closes the transaction it opened.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WeatherLocationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and executes the delete; the count of deleted rows it yields
      // is not passed back to the caller.
      __deletionAdapterOfWeatherLocationEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WeatherLocationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert. A missing row is not an error, but a constraint
      // conflict under OR ABORT throws and rolls back.
      __updateAdapterOfWeatherLocationEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndIncreaseSortIndex(final WeatherLocationEntity entity) {
    // The interface's default body runs between one begin and one end, so every database call it
    // makes commits together or, if it throws, is rolled back together.
    __db.beginTransaction();
    try {
      WeatherLocationDao.super.insertAndIncreaseSortIndex(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePushFlag(final String id, final boolean pushEnabled) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts; release in finally
    // hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushFlag.acquire();
    int _argIndex = 1;
    final int _tmp;
    // pushEnabled is stored as 1 or 0, the same encoding the adapters use for pushOnOff.
    _tmp = pushEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, which matches no row, so the call then returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, for example 0 when no row has this
      // id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the next call can reuse the
      // statement.
      __preparedStmtOfUpdatePushFlag.release(_stmt);
    }
  }

  // Emits every stored location ordered by sort, then emits again each time a write invalidates
  // weather_location.
  @Override
  public Observable<List<WeatherLocationEntity>> getAllFavorites() {
    // SQLite identifiers ignore case, so SORT names the sort column.
    final String _sql = "SELECT * FROM weather_location ORDER BY SORT";
    // There are no arguments to bind. The pooled query is kept for the Observable's whole lifetime
    // because each re-emission runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means call() is not wrapped in a transaction; the table array tells Room which table's
    // changes trigger another call().
    return RxRoom.createObservable(__db, false, new String[]{"weather_location"}, new Callable<List<WeatherLocationEntity>>() {
      @Override
      public List<WeatherLocationEntity> call() throws Exception {
        // Each emission opens a fresh cursor; false leaves cursor copying off, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so reading works whatever order SELECT * returns them in; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultName");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfPushOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "pushOnOff");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfAlarmRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionId");
          final int _cursorIndexOfAlarmRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionName");
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_typeid");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_typename");
          // The list is sized to the row count up front; an empty table gives an empty list, not
          // null.
          final List<WeatherLocationEntity> _result = new ArrayList<WeatherLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeatherLocationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpCh;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCh);
            // Any non-zero stored value reads as true: a stored 2 gives true, and only 0 gives
            // false.
            _tmpCh = _tmp != 0;
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpInhabitants;
            _tmpInhabitants = _cursor.getInt(_cursorIndexOfInhabitants);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDefaultName;
            _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            final boolean _tmpPushOnOff;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPushOnOff);
            _tmpPushOnOff = _tmp_1 != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getInt(_cursorIndexOfLanguageCode);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpLocationType;
            _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
            final String _tmpStationId;
            _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
            final int _tmpAlarmRegionId;
            _tmpAlarmRegionId = _cursor.getInt(_cursorIndexOfAlarmRegionId);
            final String _tmpAlarmRegionName;
            _tmpAlarmRegionName = _cursor.getString(_cursorIndexOfAlarmRegionName);
            final PoiType _tmpPoiType;
            // PoiType is null only when both of its columns are NULL; if either holds a value, an
            // object is built. Example: poi_typeid 3 with poi_typename NULL yields PoiType(3,
            // null).
            if (_cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiType = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfPoiId);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfPoiName);
              _tmpPoiType = new PoiType(_tmpId_1,_tmpName_1);
            }
            // The constructor takes poiType right after defaultName, not in column order, so the
            // arguments must follow the constructor signature rather than the table.
            _item = new WeatherLocationEntity(_tmpId,_tmpCh,_tmpCountry,_tmpDataType,_tmpHeight,_tmpInhabitants,_tmpName,_tmpDefaultName,_tmpPoiType,_tmpProvince,_tmpPushOnOff,_tmpSort,_tmpLanguageCode,_tmpLatitude,_tmpLongitude,_tmpLocationId,_tmpLocationType,_tmpStationId,_tmpAlarmRegionId,_tmpAlarmRegionName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every emission; the query object is not released here
          // because later emissions reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when the callable is garbage-collected, once nothing can
        // run it again.
        _statement.release();
      }
    });
  }

  // Same mapping as getAllFavorites, limited to rows whose ch column equals 1. A stored value such
  // as 2, which the readers would turn into true, is still left out by this filter.
  @Override
  public Observable<List<WeatherLocationEntity>> getAllSwissFavorites() {
    // == is SQLite's alias for =; this query orders by lowercase sort, which matches the uppercase
    // SORT used in getAllFavorites.
    final String _sql = "SELECT * FROM weather_location WHERE ch == 1 ORDER BY sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation works per table, so this re-emits after any write to weather_location,
    // including writes to rows the WHERE clause excludes.
    return RxRoom.createObservable(__db, false, new String[]{"weather_location"}, new Callable<List<WeatherLocationEntity>>() {
      @Override
      public List<WeatherLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultName");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfPushOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "pushOnOff");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfAlarmRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionId");
          final int _cursorIndexOfAlarmRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionName");
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_typeid");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_typename");
          // An empty result, such as when no row has ch equal to 1, emits an empty list.
          final List<WeatherLocationEntity> _result = new ArrayList<WeatherLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeatherLocationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpCh;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCh);
            _tmpCh = _tmp != 0;
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpInhabitants;
            _tmpInhabitants = _cursor.getInt(_cursorIndexOfInhabitants);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDefaultName;
            _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            final boolean _tmpPushOnOff;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPushOnOff);
            _tmpPushOnOff = _tmp_1 != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getInt(_cursorIndexOfLanguageCode);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpLocationType;
            _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
            final String _tmpStationId;
            _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
            final int _tmpAlarmRegionId;
            _tmpAlarmRegionId = _cursor.getInt(_cursorIndexOfAlarmRegionId);
            final String _tmpAlarmRegionName;
            _tmpAlarmRegionName = _cursor.getString(_cursorIndexOfAlarmRegionName);
            final PoiType _tmpPoiType;
            if (_cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiType = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfPoiId);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfPoiName);
              _tmpPoiType = new PoiType(_tmpId_1,_tmpName_1);
            }
            _item = new WeatherLocationEntity(_tmpId,_tmpCh,_tmpCountry,_tmpDataType,_tmpHeight,_tmpInhabitants,_tmpName,_tmpDefaultName,_tmpPoiType,_tmpProvince,_tmpPushOnOff,_tmpSort,_tmpLanguageCode,_tmpLatitude,_tmpLongitude,_tmpLocationId,_tmpLocationType,_tmpStationId,_tmpAlarmRegionId,_tmpAlarmRegionName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the row with this locationId, or null if there is none; it runs once and blocks the
  // calling thread.
  @Override
  public WeatherLocationEntity findByLocationId(final long locationId) {
    // limit 1 comes with no ORDER BY, so when several rows share a locationId the query returns
    // one of them without fixing which.
    final String _sql = "SELECT * FROM weather_location where locationId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The locationId is bound as a long, the same type the adapters write for that column.
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    // Unlike the Observable readers, this reads the cursor once, then closes it and releases the
    // query in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultName");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfPushOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "pushOnOff");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
      final int _cursorIndexOfAlarmRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionId");
      final int _cursorIndexOfAlarmRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionName");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_typeid");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_typename");
      final WeatherLocationEntity _result;
      // moveToFirst is false on an empty result, which takes the branch that returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpCh;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCh);
        _tmpCh = _tmp != 0;
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpInhabitants;
        _tmpInhabitants = _cursor.getInt(_cursorIndexOfInhabitants);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDefaultName;
        _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        final boolean _tmpPushOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPushOnOff);
        _tmpPushOnOff = _tmp_1 != 0;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getInt(_cursorIndexOfLanguageCode);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final String _tmpLocationType;
        _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
        final String _tmpStationId;
        _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
        final int _tmpAlarmRegionId;
        _tmpAlarmRegionId = _cursor.getInt(_cursorIndexOfAlarmRegionId);
        final String _tmpAlarmRegionName;
        _tmpAlarmRegionName = _cursor.getString(_cursorIndexOfAlarmRegionName);
        // PoiType is rebuilt under the same both-NULL rule as in the list readers.
        final PoiType _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiType = null;
        } else {
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfPoiId);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfPoiName);
          _tmpPoiType = new PoiType(_tmpId_1,_tmpName_1);
        }
        _result = new WeatherLocationEntity(_tmpId,_tmpCh,_tmpCountry,_tmpDataType,_tmpHeight,_tmpInhabitants,_tmpName,_tmpDefaultName,_tmpPoiType,_tmpProvince,_tmpPushOnOff,_tmpSort,_tmpLanguageCode,_tmpLatitude,_tmpLongitude,_tmpLocationId,_tmpLocationType,_tmpStationId,_tmpAlarmRegionId,_tmpAlarmRegionName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool only after the cursor is closed, since this method reads
      // it just once.
      _statement.release();
    }
  }

  // Looks up a row by id and returns null when no row matches, including when id is null, because
  // id = NULL matches nothing.
  @Override
  public WeatherLocationEntity findById(final String id) {
    // WEATHER_LOCATION names the same table as weather_location, since SQLite table names ignore
    // case.
    final String _sql = "SELECT * FROM WEATHER_LOCATION where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfInhabitants = CursorUtil.getColumnIndexOrThrow(_cursor, "inhabitants");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultName");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfPushOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "pushOnOff");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
      final int _cursorIndexOfAlarmRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionId");
      final int _cursorIndexOfAlarmRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionName");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_typeid");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_typename");
      final WeatherLocationEntity _result;
      // A single row is mapped exactly as in findByLocationId; if there is no row, the result is
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpCh;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCh);
        _tmpCh = _tmp != 0;
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpInhabitants;
        _tmpInhabitants = _cursor.getInt(_cursorIndexOfInhabitants);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDefaultName;
        _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        final boolean _tmpPushOnOff;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPushOnOff);
        _tmpPushOnOff = _tmp_1 != 0;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getInt(_cursorIndexOfLanguageCode);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final String _tmpLocationType;
        _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
        final String _tmpStationId;
        _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
        final int _tmpAlarmRegionId;
        _tmpAlarmRegionId = _cursor.getInt(_cursorIndexOfAlarmRegionId);
        final String _tmpAlarmRegionName;
        _tmpAlarmRegionName = _cursor.getString(_cursorIndexOfAlarmRegionName);
        final PoiType _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiType = null;
        } else {
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfPoiId);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfPoiName);
          _tmpPoiType = new PoiType(_tmpId_1,_tmpName_1);
        }
        _result = new WeatherLocationEntity(_tmpId,_tmpCh,_tmpCountry,_tmpDataType,_tmpHeight,_tmpInhabitants,_tmpName,_tmpDefaultName,_tmpPoiType,_tmpProvince,_tmpPushOnOff,_tmpSort,_tmpLanguageCode,_tmpLatitude,_tmpLongitude,_tmpLocationId,_tmpLocationType,_tmpStationId,_tmpAlarmRegionId,_tmpAlarmRegionName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the alarmRegionId of each row whose pushOnOff and ch columns both equal 1; it runs
  // once and blocks.
  @Override
  public List<Integer> findByPushOnAndCh() {
    // There is no DISTINCT, so two matching rows with the same alarm region give that id twice,
    // and the query fixes no order.
    final String _sql = "SELECT alarmRegionId FROM weather_location WHERE pushOnOff = 1 AND ch = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // alarmRegionId is the only selected column, so it is read at index 0 without a name lookup.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL alarmRegionId becomes a null element rather than 0, so callers that unbox
        // elements must allow for it.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of findByPushOnAndCh: it emits the same list on subscription and again after
  // each write to weather_location.
  @Override
  public Observable<List<Integer>> findByPushOnAndChObserved() {
    final String _sql = "SELECT alarmRegionId FROM weather_location WHERE pushOnOff = 1 AND ch = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"weather_location"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each emission builds a new list sized to the current row count; no rows gives an empty
          // list.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, as in getAllFavorites.
        _statement.release();
      }
    });
  }

  // Returns the highest sort value across all rows.
  @Override
  public int maxSortIndex() {
    // MAX is an aggregate, so the result has one row even for an empty table, where the value in
    // that row is NULL.
    final String _sql = "SELECT MAX(sort) FROM weather_location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(id) counts only rows whose id is not NULL, unlike COUNT(*), which counts every row.
    final String _sql = "SELECT COUNT(id) FROM weather_location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int swissCount() {
    // Applies the same ch == 1 filter as getAllSwissFavorites, so the count matches the size of
    // its list when every matching id is non-null.
    final String _sql = "SELECT COUNT(id) FROM weather_location WHERE ch == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
