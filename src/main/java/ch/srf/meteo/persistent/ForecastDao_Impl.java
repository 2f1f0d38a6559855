/*
 * Room data-access implementation that stores daily and hourly forecast rows per geo location and
 * reads them back as reactive streams. Two insertion adapters bind entity fields to INSERT OR
 * REPLACE statements, two shared DELETE statements remove a location's rows, and two queries map
 * cursor rows back into entities ordered by local_date_time. Temperature objects cross the
 * database boundary as strings via Converters in both directions. replaceForecast and
 * deleteByLocationId wrap the superclass's logic in one transaction so all of its writes commit or
 * roll back together.
 */
package ch.srf.meteo.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.srf.meteo.data.Converters;
import ch.srf.meteo.data.Forecast;
import ch.srf.meteo.data.Temperature;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

@SuppressWarnings("unchecked")
public final class ForecastDao_Impl extends ForecastDao {
  /**
   * Every adapter, statement and transaction below works on this one database.
   */
  private final RoomDatabase __db;
  /**
   * Binds one ForecastDayEntity to the 18 placeholders of the forecast_day insert and is reused
   * for every list passed to insertDay.
   */
  private final EntityInsertionAdapter<ForecastDayEntity> __insertionAdapterOfForecastDayEntity;
  private final EntityInsertionAdapter<ForecastHourEntity> __insertionAdapterOfForecastHourEntity;
  /**
   * SharedSQLiteStatement compiles its DELETE once and hands it out through acquire/release, so
   * each use must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDaysByLocationId;
  private final SharedSQLiteStatement __preparedStmtOfDeleteHoursByLocationId;

  public ForecastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForecastDayEntity = new EntityInsertionAdapter<ForecastDayEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing key overwrites it instead of
        // raising a constraint error.
        return "INSERT OR REPLACE INTO `forecast_day` (`id`,`geo_location_id`,`local_date_time`,`IIiii`,`TX_C`,`TN_C`,`PROBPCP_PERCENT`,`RRR_MM`,`FF_KMH`,`FX_KMH`,`DD_DEG`,`SUNSET`,`SUNRISE`,`SUN_H`,`SYMBOL_CODE`,`type`,`min_color`,`max_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForecastDayEntity value) {
        // Nullable fields bind NULL explicitly, since bindLong on a null Long would throw on
        // unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        if (value.getLocalDateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalDateTime());
        }
        if (value.getIIiii() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIIiii());
        }
        // Placeholder indexes must follow the column list in createQuery; TX_C is the fifth
        // column, so it binds at index 5.
        stmt.bindLong(5, value.getTxC());
        stmt.bindLong(6, value.getTnC());
        stmt.bindLong(7, value.getProbpcpPercent());
        stmt.bindDouble(8, value.getRrrMm());
        stmt.bindLong(9, value.getFfKmh());
        stmt.bindLong(10, value.getFxKmh());
        stmt.bindLong(11, value.getDdDeg());
        if (value.getSunsetString() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSunsetString());
        }
        if (value.getSunriseString() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSunriseString());
        }
        stmt.bindLong(14, value.getSunHours());
        stmt.bindLong(15, value.getSymbolCode());
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        // Min and max temperatures are stored as text from Converters, and a null conversion
        // result is written as NULL.
        final String _tmp;
        _tmp = Converters.temperatureToString(value.getMinTemp());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.temperatureToString(value.getMaxTemp());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfForecastHourEntity = new EntityInsertionAdapter<ForecastHourEntity>(__db) {
      @Override
      public String createQuery() {
        // Here local_date_time is the 13th and last column, while in forecast_day it is the third,
        // so bind indexes differ between the two adapters.
        return "INSERT OR REPLACE INTO `forecast_hour` (`id`,`geo_location_id`,`IIiii`,`TTT_C`,`PROBPCP_PERCENT`,`RRR_MM`,`FF_KMH`,`FX_KMH`,`DD_DEG`,`SYMBOL_CODE`,`type`,`cur_color`,`local_date_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForecastHourEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGeoLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGeoLocationId());
        }
        if (value.getIIiii() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIIiii());
        }
        // TTT_C is a string in this entity, while the Temperature object goes through Converters
        // into cur_color at index 12.
        if (value.getTtttC() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTtttC());
        }
        stmt.bindLong(5, value.getProbpcpPercent());
        stmt.bindDouble(6, value.getRrrMm());
        stmt.bindLong(7, value.getFfKmh());
        stmt.bindLong(8, value.getFxKmh());
        stmt.bindLong(9, value.getDdDeg());
        stmt.bindLong(10, value.getSymbolCode());
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        final String _tmp;
        _tmp = Converters.temperatureToString(value.getTemp());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getLocalDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalDateTime());
        }
      }
    };
    // Deletes every forecast_day row of one location; the ? is bound on each call in
    // deleteDaysByLocationId.
    this.__preparedStmtOfDeleteDaysByLocationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from forecast_day WHERE geo_location_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHoursByLocationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from forecast_hour WHERE geo_location_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if one insert
   * throws, none is. Returns the new row ids in list order, and an empty list gives an empty id
   * list.
   */
  @Override
  public List<Long> insertDay(final List<ForecastDayEntity> entities) {
    // Throws if called from inside a suspending (coroutine) transaction, because this blocking
    // method opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfForecastDayEntity.insertAndReturnIdsList(entities);
      // Only marking success before endTransaction commits; if the insert throws, this is skipped
      // and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertHour(final List<ForecastHourEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfForecastHourEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Opens the transaction before delegating, so every database call the superclass makes joins it
   * and commits together, or rolls back if it throws.
   */
  @Override
  public void replaceForecast(final String geoLocationId, final Forecast forecast) {
    __db.beginTransaction();
    try {
      super.replaceForecast(geoLocationId,forecast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Pair<Integer, Integer> deleteByLocationId(final String geoLocationId) {
    __db.beginTransaction();
    try {
      // The pair comes from the superclass; this override only adds the transaction boundary
      // around it.
      Pair<Integer, Integer> _result = super.deleteByLocationId(geoLocationId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the DELETE in its own transaction, or joins an outer one already open, and returns the
   * number of removed rows.
   */
  @Override
  public int deleteDaysByLocationId(final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDaysByLocationId.acquire();
    int _argIndex = 1;
    // A null location binds NULL, and since geo_location_id = NULL is never true in SQL, nothing
    // is deleted and 0 is returned.
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the compiled statement for reuse even when the delete throws.
      __preparedStmtOfDeleteDaysByLocationId.release(_stmt);
    }
  }

  @Override
  public int deleteHoursByLocationId(final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHoursByLocationId.acquire();
    int _argIndex = 1;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHoursByLocationId.release(_stmt);
    }
  }

  /**
   * The Flowable runs the query on subscription and again each time Room reports a write to
   * forecast_day, emitting the whole list every time.
   */
  @Override
  public Flowable<List<ForecastDayEntity>> getAllDaysForLocation(final String locationId) {
    final String _sql = "SELECT * FROM forecast_day WHERE geo_location_id = ? ORDER BY local_date_time";
    // Takes a pooled query with one argument slot; it is bound once here and reused by every later
    // run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // The table array decides what re-triggers the query, so writes to forecast_hour do not
    // re-emit this list.
    return RxRoom.createFlowable(__db, false, new String[]{"forecast_day"}, new Callable<List<ForecastDayEntity>>() {
      @Override
      public List<ForecastDayEntity> call() throws Exception {
        // Each run opens a fresh cursor, and closing it in finally frees it even if mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run rather than per row, and a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_location_id");
          final int _cursorIndexOfLocalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_time");
          final int _cursorIndexOfIIiii = CursorUtil.getColumnIndexOrThrow(_cursor, "IIiii");
          final int _cursorIndexOfTxC = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_C");
          final int _cursorIndexOfTnC = CursorUtil.getColumnIndexOrThrow(_cursor, "TN_C");
          final int _cursorIndexOfProbpcpPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBPCP_PERCENT");
          final int _cursorIndexOfRrrMm = CursorUtil.getColumnIndexOrThrow(_cursor, "RRR_MM");
          final int _cursorIndexOfFfKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "FF_KMH");
          final int _cursorIndexOfFxKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "FX_KMH");
          final int _cursorIndexOfDdDeg = CursorUtil.getColumnIndexOrThrow(_cursor, "DD_DEG");
          final int _cursorIndexOfSunsetString = CursorUtil.getColumnIndexOrThrow(_cursor, "SUNSET");
          final int _cursorIndexOfSunriseString = CursorUtil.getColumnIndexOrThrow(_cursor, "SUNRISE");
          final int _cursorIndexOfSunHours = CursorUtil.getColumnIndexOrThrow(_cursor, "SUN_H");
          final int _cursorIndexOfSymbolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "SYMBOL_CODE");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "min_color");
          final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "max_color");
          // Sized to the row count; no matching rows gives an empty list, not null.
          final List<ForecastDayEntity> _result = new ArrayList<ForecastDayEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForecastDayEntity _item;
            final Long _tmpId;
            // id is checked for NULL so it stays a nullable Long; the other numeric columns are
            // read straight into primitives.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpLocationId;
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            final String _tmpLocalDateTime;
            _tmpLocalDateTime = _cursor.getString(_cursorIndexOfLocalDateTime);
            final String _tmpIIiii;
            _tmpIIiii = _cursor.getString(_cursorIndexOfIIiii);
            final int _tmpTxC;
            _tmpTxC = _cursor.getInt(_cursorIndexOfTxC);
            final int _tmpTnC;
            _tmpTnC = _cursor.getInt(_cursorIndexOfTnC);
            final int _tmpProbpcpPercent;
            _tmpProbpcpPercent = _cursor.getInt(_cursorIndexOfProbpcpPercent);
            final double _tmpRrrMm;
            _tmpRrrMm = _cursor.getDouble(_cursorIndexOfRrrMm);
            final int _tmpFfKmh;
            _tmpFfKmh = _cursor.getInt(_cursorIndexOfFfKmh);
            final int _tmpFxKmh;
            _tmpFxKmh = _cursor.getInt(_cursorIndexOfFxKmh);
            final int _tmpDdDeg;
            _tmpDdDeg = _cursor.getInt(_cursorIndexOfDdDeg);
            final String _tmpSunsetString;
            _tmpSunsetString = _cursor.getString(_cursorIndexOfSunsetString);
            final String _tmpSunriseString;
            _tmpSunriseString = _cursor.getString(_cursorIndexOfSunriseString);
            final int _tmpSunHours;
            _tmpSunHours = _cursor.getInt(_cursorIndexOfSunHours);
            final int _tmpSymbolCode;
            _tmpSymbolCode = _cursor.getInt(_cursorIndexOfSymbolCode);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Temperature _tmpMinTemp;
            // min_color and max_color text becomes Temperature objects again, mirroring the
            // conversion in bind.
            _tmpMinTemp = Converters.stringToTemperature(_cursor.getString(_cursorIndexOfMinTemp));
            final Temperature _tmpMaxTemp;
            _tmpMaxTemp = Converters.stringToTemperature(_cursor.getString(_cursorIndexOfMaxTemp));
            // The argument order follows the entity constructor, not the cursor's column order.
            _item = new ForecastDayEntity(_tmpId,_tmpLocationId,_tmpLocalDateTime,_tmpIIiii,_tmpTxC,_tmpTnC,_tmpProbpcpPercent,_tmpRrrMm,_tmpFfKmh,_tmpFxKmh,_tmpDdDeg,_tmpSunsetString,_tmpSunriseString,_tmpSunHours,_tmpSymbolCode,_tmpType,_tmpMinTemp,_tmpMaxTemp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is garbage-collected, because the
      // Flowable may run call() any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ForecastHourEntity>> getAllHoursForLocation(final String locationId) {
    // Same pattern as getAllDaysForLocation, observing forecast_hour only.
    final String _sql = "SELECT * FROM forecast_hour WHERE geo_location_id = ? ORDER BY local_date_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"forecast_hour"}, new Callable<List<ForecastHourEntity>>() {
      @Override
      public List<ForecastHourEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGeoLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_location_id");
          final int _cursorIndexOfIIiii = CursorUtil.getColumnIndexOrThrow(_cursor, "IIiii");
          final int _cursorIndexOfTtttC = CursorUtil.getColumnIndexOrThrow(_cursor, "TTT_C");
          final int _cursorIndexOfProbpcpPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBPCP_PERCENT");
          final int _cursorIndexOfRrrMm = CursorUtil.getColumnIndexOrThrow(_cursor, "RRR_MM");
          final int _cursorIndexOfFfKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "FF_KMH");
          final int _cursorIndexOfFxKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "FX_KMH");
          final int _cursorIndexOfDdDeg = CursorUtil.getColumnIndexOrThrow(_cursor, "DD_DEG");
          final int _cursorIndexOfSymbolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "SYMBOL_CODE");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // cur_color holds the serialized Temperature for the hour and is read back through
          // Converters below.
          final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_color");
          final int _cursorIndexOfLocalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_time");
          final List<ForecastHourEntity> _result = new ArrayList<ForecastHourEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForecastHourEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpGeoLocationId;
            _tmpGeoLocationId = _cursor.getString(_cursorIndexOfGeoLocationId);
            final String _tmpIIiii;
            _tmpIIiii = _cursor.getString(_cursorIndexOfIIiii);
            final String _tmpTtttC;
            _tmpTtttC = _cursor.getString(_cursorIndexOfTtttC);
            final int _tmpProbpcpPercent;
            _tmpProbpcpPercent = _cursor.getInt(_cursorIndexOfProbpcpPercent);
            final double _tmpRrrMm;
            _tmpRrrMm = _cursor.getDouble(_cursorIndexOfRrrMm);
            final int _tmpFfKmh;
            _tmpFfKmh = _cursor.getInt(_cursorIndexOfFfKmh);
            final int _tmpFxKmh;
            _tmpFxKmh = _cursor.getInt(_cursorIndexOfFxKmh);
            final int _tmpDdDeg;
            _tmpDdDeg = _cursor.getInt(_cursorIndexOfDdDeg);
            final int _tmpSymbolCode;
            _tmpSymbolCode = _cursor.getInt(_cursorIndexOfSymbolCode);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Temperature _tmpTemp;
            _tmpTemp = Converters.stringToTemperature(_cursor.getString(_cursorIndexOfTemp));
            final String _tmpLocalDateTime;
            _tmpLocalDateTime = _cursor.getString(_cursorIndexOfLocalDateTime);
            _item = new ForecastHourEntity(_tmpId,_tmpGeoLocationId,_tmpIIiii,_tmpTtttC,_tmpProbpcpPercent,_tmpRrrMm,_tmpFfKmh,_tmpFxKmh,_tmpDdDeg,_tmpSymbolCode,_tmpType,_tmpTemp,_tmpLocalDateTime);
            _result.add(_item);
          }
          // Ordering comes from ORDER BY local_date_time in the SQL, so the list is already sorted
          // when returned.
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
}
