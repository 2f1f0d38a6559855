/*
 * Stores and reads recent-search rows in the `recent_search` table of a Room database. The
 * constructor builds two reusable statement adapters, and every write runs inside its own
 * transaction: an insert-or-replace that binds all nine columns, and a delete keyed only by id.
 * The two queries map each cursor row back into a RecentSearchEntity, turning the `ch` integer
 * into a boolean and passing `createdAt` through Converters. insertAndDeleteExcessiveEntities
 * wraps the interface's default body in one transaction, so everything that body writes commits or
 * rolls back together.
 */
package ch.srf.meteo.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.srf.meteo.data.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDao_Impl implements RecentSearchDao {
  // Database that every statement, cursor and transaction in this DAO runs against.
  private final RoomDatabase __db;

  // Built once and reused for every insert, so the SQL and binding logic live in one place.
  private final EntityInsertionAdapter<RecentSearchEntity> __insertionAdapterOfRecentSearchEntity;

  private final EntityDeletionOrUpdateAdapter<RecentSearchEntity> __deletionAdapterOfRecentSearchEntity;

  public RecentSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchEntity = new EntityInsertionAdapter<RecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind indexes 1 to 9 used below, so adding or reordering
        // a column means changing both. OR REPLACE makes a row that clashes on a unique key, such
        // as a repeated id, overwrite the old row instead of failing.
        return "INSERT OR REPLACE INTO `recent_search` (`id`,`name`,`defaultName`,`countryName`,`provinceName`,`ch`,`alarmRegionId`,`alarmRegionName`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchEntity value) {
        // Each nullable text field binds SQL NULL instead of a string, so a null field is stored
        // as NULL rather than rejected.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDefaultName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDefaultName());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryName());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProvinceName());
        }
        // The boolean is stored as an integer, true as 1 and false as 0; the readers below treat
        // any nonzero value as true.
        final int _tmp;
        _tmp = value.getCh() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getAlarmRegionId() == null) {
          stmt.bindNull(7);
        } else {
          // The Integer region id is unboxed and bound as a long, because SQLite binds whole
          // numbers only as 64-bit integers.
          stmt.bindLong(7, value.getAlarmRegionId());
        }
        if (value.getAlarmRegionName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlarmRegionName());
        }
        // A null result from the converter, for example a null createdAt, is stored as NULL, and
        // the readers turn it back into a null Date.
        final Long _tmp_1 = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfRecentSearchEntity = new EntityDeletionOrUpdateAdapter<RecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to remove; every other field of the entity is ignored.
        return "DELETE FROM `recent_search` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchEntity value) {
        // A null id binds NULL, and `id = NULL` matches no row in SQL, so such an entity deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final RecentSearchEntity entity) {
    // Room's guard that this blocking call is not being made from inside a coroutine-style
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert does not throw; endTransaction in
      // the finally block then commits or rolls back.
      __insertionAdapterOfRecentSearchEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecentSearchEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are deleted in one transaction, so a failure part-way through leaves none of
      // them removed.
      __deletionAdapterOfRecentSearchEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndDeleteExcessiveEntities(final RecentSearchEntity entity,
      final int maxItems) {
    __db.beginTransaction();
    try {
      // The interface's default body runs inside the transaction opened here, so any DAO writes it
      // makes join that transaction and commit together.
      RecentSearchDao.super.insertAndDeleteExcessiveEntities(entity, maxItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecentSearchEntity> getAllRecentSearches() {
    // Newest rows come first. SQLite sorts NULL as the smallest value, so rows with no createdAt
    // come last.
    final String _sql = "SELECT * FROM recent_search ORDER BY createdAt DESC";
    // The query takes no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // instead of giving wrong values later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultName");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
      final int _cursorIndexOfAlarmRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionId");
      final int _cursorIndexOfAlarmRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // The list is sized to the row count up front, so it never has to grow.
      final List<RecentSearchEntity> _result = new ArrayList<RecentSearchEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentSearchEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDefaultName;
        _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        final String _tmpProvinceName;
        _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        final boolean _tmpCh;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCh);
        _tmpCh = _tmp != 0;
        final Integer _tmpAlarmRegionId;
        // The NULL check keeps a missing region id as null; reading it with getInt alone would
        // give 0.
        if (_cursor.isNull(_cursorIndexOfAlarmRegionId)) {
          _tmpAlarmRegionId = null;
        } else {
          _tmpAlarmRegionId = _cursor.getInt(_cursorIndexOfAlarmRegionId);
        }
        final String _tmpAlarmRegionName;
        _tmpAlarmRegionName = _cursor.getString(_cursorIndexOfAlarmRegionName);
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // A NULL timestamp reaches the converter as null.
        _tmpCreatedAt = Converters.timestampToDate(_tmp_1);
        _item = new RecentSearchEntity(_tmpId,_tmpName,_tmpDefaultName,_tmpCountryName,_tmpProvinceName,_tmpCh,_tmpAlarmRegionId,_tmpAlarmRegionName,_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is released back to Room's pool even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecentSearchEntity getById(final String id) {
    // SQLite matches identifiers without regard to case, so `ID` selects the `id` column. LIMIT 1
    // stops the scan at the first match.
    final String _sql = "SELECT * FROM recent_search WHERE ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which `ID = ?` never matches, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultName");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
      final int _cursorIndexOfAlarmRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionId");
      final int _cursorIndexOfAlarmRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRegionName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final RecentSearchEntity _result;
      // moveToFirst is false for an empty result, which gives a null return rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDefaultName;
        _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        final String _tmpProvinceName;
        _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        final boolean _tmpCh;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCh);
        _tmpCh = _tmp != 0;
        final Integer _tmpAlarmRegionId;
        if (_cursor.isNull(_cursorIndexOfAlarmRegionId)) {
          _tmpAlarmRegionId = null;
        } else {
          _tmpAlarmRegionId = _cursor.getInt(_cursorIndexOfAlarmRegionId);
        }
        final String _tmpAlarmRegionName;
        _tmpAlarmRegionName = _cursor.getString(_cursorIndexOfAlarmRegionName);
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.timestampToDate(_tmp_1);
        _result = new RecentSearchEntity(_tmpId,_tmpName,_tmpDefaultName,_tmpCountryName,_tmpProvinceName,_tmpCh,_tmpAlarmRegionId,_tmpAlarmRegionName,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
