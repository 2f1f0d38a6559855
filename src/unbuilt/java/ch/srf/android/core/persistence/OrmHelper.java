/*
 * Gives an OrmLite SQLite helper that passes each open, create, upgrade, downgrade and configure
 * callback to an optional lifecycle object from OrmConfig, and keeps a DatabaseAccess over the raw
 * database. Migration is a two-step schema reset that must run in order. start() dumps the rows of
 * the given entity classes as JSON lines into files under the app's files directory, deletes the
 * database and restarts the process. After the restart, finish(), built with the same class list,
 * reads the files back and recreates each entity through its DAO, relinking references to other
 * listed classes. DatabaseAccess turns table rows into JSON text, using the entity class's fields
 * to rebuild booleans and dates.
 */
package ch.srf.android.core.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.entity.Entity;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class OrmHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Supplies the database name, version, table config resource, context and the optional
     * lifecycle callbacks that every lifecycle method checks for null.
     */
    private final OrmConfig ormConfig;
    /**
     * Null until onConfigure or onCreate runs, and replaced each time either runs, so callers
     * should fetch it through getDatabaseAccess rather than keep an old one.
     */
    private DatabaseAccess databaseAccess;

    public OrmHelper(OrmConfig ormConfig) {
        // The null argument means no custom cursor factory, and the last argument is the table
        // configuration resource id that OrmLite loads.
        super(ormConfig.getContext(), ormConfig.getDatabaseName(), null, ormConfig.getDatabaseVersion(), ormConfig.getConfigFileId());
        this.ormConfig = ormConfig;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        Log.d(getClass().getName(), "onCreate");
        // onConfigure already built a DatabaseAccess on the same db, so this only replaces it with
        // an equal wrapper before the lifecycle hook runs.
        databaseAccess = new DatabaseAccess(db);
        if (ormConfig.getLifeCycle() != null) {
            ormConfig.getLifeCycle().onCreate(this);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.d(getClass().getName(), "onUpgrade");
        if (ormConfig.getLifeCycle() != null) {
            ormConfig.getLifeCycle().onUpgrade(this, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(getClass().getName(), "onDowngrade");
        if (ormConfig.getLifeCycle() != null) {
            // The hook runs inside doRecursive so that DAO work it does uses the db being opened
            // here, through a saved special connection, rather than opening the database again
            // while it is still being opened.
            doRecursive(db, () -> ormConfig.getLifeCycle().onDowngrade(this, oldVersion, newVersion));
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // SQLite turns foreign key enforcement off by default and it applies per connection, and
        // onConfigure runs on every open before create, upgrade or open, so each use of the
        // database has it on.
        db.execSQL("PRAGMA foreign_keys=ON;");
        databaseAccess = new DatabaseAccess(db);
        if (ormConfig.getLifeCycle() != null) {
            ormConfig.getLifeCycle().onConfigure(this);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (ormConfig.getLifeCycle() != null) {
            ormConfig.getLifeCycle().onOpen(this);
        }
    }

    public DatabaseAccess getDatabaseAccess() {
        return databaseAccess;
    }

    public OrmConfig getOrmConfig() {
        return ormConfig;
    }

    public List<String> getTableNames() {
        // sqlite_master also lists SQLite's and Android's own bookkeeping tables, so the result
        // can hold more names than the entity tables.
        final Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        final List<String> result = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                result.add(cursor.getString(0));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return result;
    }

    public Migration createMigration(Context context, Class<?>... models) {
        return new Migration(context, this, models);
    }

    /**
     * If a special connection is already saved, it is reused and left in place. Otherwise a
     * writable connection around db is saved, and cleanup records that this call owns it, so the
     * finally block clears it even when the runnable throws. If saving fails, the runnable never
     * runs. The connection used is returned.
     */
    DatabaseConnection doRecursive(SQLiteDatabase db, Runnable runnable) {
        final ConnectionSource connectionSource = getConnectionSource();
        DatabaseConnection connection = connectionSource.getSpecialConnection(null);
        boolean cleanup = false;
        if (connection == null) {
            connection = new AndroidDatabaseConnection(db, true, cancelQueriesEnabled);
            try {
                connectionSource.saveSpecialConnection(connection);
                cleanup = true;
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            runnable.run();
        } finally {
            if (cleanup) {
                connectionSource.clearSpecialConnection(connection);
            }
        }
        return connection;
    }

    /**
     * Inner class whose storage maps a fully qualified class name to that class's rows, one JSON
     * string per row, and serves as the buffer for both the backup and the restore.
     */
    public class Migration {
        private final Context context;
        private final OrmHelper helper;
        private final Map<String, List<String>> storage = new HashMap<>();
        private Class<?>[] entityClasses = new Class[0];

        protected Migration(Context context, OrmHelper helper, Class<?>... entityClasses) {
            this.context = context;
            this.helper = helper;
            // Null varargs leave the empty array, so start and onFinish then do nothing per class.
            if (entityClasses != null) {
                this.entityClasses = entityClasses;
            }
        }

        public void start() {
            // backup
            final OrmConfig config = helper.getOrmConfig();
            for (Class<?> entityClass : entityClasses) {
                // storeAll throws on any read failure, which aborts start before the database is
                // deleted.
                storeAll(entityClass.getName(), helper);
            }
            // write storage to migration files
            File path = new File(context.getFilesDir() + "/migration");
            // Each class gets one file named by its class name, holding one JSON row per line. An
            // old file is removed first so rows are not mixed with an earlier run.
            for (String key : storage.keySet()) {
                String fileName = path + "/" + key;
                List<String> storeClasses = storage.get(key);
                if (storeClasses == null) {
                    continue;
                }
                FileWriter writer = null;
                try {
                    if ((path.exists() || path.mkdirs())) {
                        File file = new File(fileName);
                        if (file.exists() && !file.delete()) {
                            LogHelper.log(this, LogHelper.WARN, "migration file not deleted: {0}", fileName);
                        }
                        writer = new FileWriter(file);
                        for (String storeClass : storeClasses) {
                            writer.write(storeClass + "\n");
                        }
                    } else {
                        // Returning here and in the catch below leaves the database untouched, so
                        // a backup that cannot be fully written never leads to data loss. Files
                        // already written for earlier keys stay on disk.
                        return;
                    }
                } catch (Exception e) {
                    LogHelper.log(this, LogHelper.ERROR, "write migration storage", e);
                    return;
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Exception e) {
                            LogHelper.log(this, LogHelper.ERROR, "close output stream", e);
                        }
                    }
                }
            }
            // deleteDatabase returns false when nothing was deleted, which is treated as fatal
            // rather than restarting over the old data.
            if (!context.deleteDatabase(config.getDatabaseName())) {
                throw new RuntimeException("failed to delete database");
            }
            // The restart makes the database get opened fresh in a new process, where finish is
            // expected to be called.
            ProcessPhoenix.triggerRebirth(context);
        }

        public Defer<Void> finish() {
            // Runs onFinish off the calling thread through the Defer wrapper, so the caller can
            // wait on the restore's result.
            return DeferFactory.getInstance().forAsyncTask(this::onFinish);
        }

        public Void onFinish() {
            final File path = new File(context.getFilesDir() + "/migration");
            if (path.exists()) {
                final List<String> keys = new ArrayList<>();
                // Only files for the listed classes are read, and they are restored in list order.
                // References are looked up in the database during restore, so a referenced class
                // must come before the classes that point at it.
                for (Class<?> entityClass : entityClasses) {
                    File file = new File(path + "/" + entityClass.getName());
                    if (!file.exists()) {
                        LogHelper.log(this, LogHelper.DEBUG, "migration file not found: {0}", file);
                    } else {
                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new FileReader(file));
                            String line;
                            do {
                                line = reader.readLine();
                                if (line != null) {
                                    addToStorage(file.getName(), line);
                                }
                            } while (line != null);
                            // A class is queued for restore only when its whole file was read. Its
                            // file is deleted in the finally block either way, so a failed read is
                            // not retried on the next run.
                            keys.add(file.getName());
                        } catch (Exception e) {
                            LogHelper.log(this, LogHelper.ERROR, "read migration file", e);
                            LogHelper.log(this, LogHelper.ERROR, "read migration file: {0}", file);
                        } finally {
                            if (!file.delete()) {
                                LogHelper.log(this, LogHelper.WARN, "migration file not deleted: {0}", file);
                            }
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (Exception e) {
                                    LogHelper.log(this, LogHelper.DEBUG, "close migration file reader", e);
                                }
                            }
                        }
                    }
                }
                for (String className : keys) {
                    restoreAll(className, helper);
                }
            }
            return null;
        }

        public void flushStorage(String key) {
            // Makes sure an empty list exists for the key, creating one if needed.
            if (storage.get(key) == null) {
                storage.put(key, new ArrayList<>());
            }
            storage.get(key).clear();
        }

        public void addToStorage(String key, String value) {
            // Creates the list on first use, so repeated calls add rows in order under the same
            // key.
            if (storage.get(key) == null) {
                storage.put(key, new ArrayList<>());
            }
            storage.get(key).add(value);
        }

        public List<Pair<Entity, String>> getFromStorage(String key) {
            // Only fields marked with Gson's Expose annotation are filled. Columns such as a
            // foreign key's name_id find no field, which is why the raw JSON is kept in each pair.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            final List<Pair<Entity, String>> result = new ArrayList<>();
            try {
                Class<?> clazz = Class.forName(key);
                List<String> values = storage.get(key);
                if (values != null) {
                    for (String value : values) {
                        Entity entity = (Entity) gson.fromJson(value, clazz);
                        result.add(new Pair<>(entity, value));
                    }
                }
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "error retrieving entities from store: " + key, e);
            }
            return result;
        }

        public boolean isEmptyStorage(String className) {
            // True both when the class was never stored and when its list is empty.
            final List<String> values = storage.get(className);
            return values == null || values.isEmpty();
        }

        /**
         * store entities of given class in migration storage
         *
         * @param className class path
         */
        private void storeAll(String className, OrmHelper helper) {
            // A class whose rows are already held is not read again, so duplicate entries in the
            // class list do not duplicate rows.
            if (!isEmptyStorage(className)) {
                return;
            }
            try {
                Class<?> entityClass = Class.forName(className);
                // The table name is the simple class name in lower case, for example a class named
                // UserProfile reads table userprofile, so entity tables must follow that naming.
                List<String> rows = helper.getDatabaseAccess().getDataAsJson(entityClass.getSimpleName().toLowerCase(Locale.ROOT), entityClass);
                for (String row : rows) {
                    addToStorage(className, row);
                }
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "error retrieving: " + className, e);
                throw new RuntimeException("error retrieving: " + className, e);
            }
        }

        /**
         * restores all items from migration storage back into database
         *
         * @param className class path
         */
        private void restoreAll(String className, OrmHelper helper) {
            // The DAO is raw because the class is only known by name at runtime.
            Dao dao;
            try {
                dao = helper.getDao(Class.forName(className));
                for (Pair<Entity, String> value : getFromStorage(className)) {
                    try {
                        dao.create(resolveForeignKeyRelations(value));
                    } catch (Exception e) {
                        // A row that fails to insert is logged and skipped so the remaining rows
                        // of the class are still restored. If the DAO cannot be obtained, the
                        // whole class is skipped.
                        LogHelper.log(this, LogHelper.ERROR, "error creating: " + value.first, e);
                    }
                }
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "error restore all: " + className, e);
            }
        }

        /**
         * For each declared field whose type is one of the listed classes, it reads name_id from
         * the raw JSON. For example, field author of type Person with author_id 7 is matched
         * against stored Person rows. On the row whose id is 7, setAuthor is called with the
         * Person that the database returns for id 7.
         */
        private Entity resolveForeignKeyRelations(Pair<Entity, String> entityJsonPair) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(entityJsonPair.second);
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "parse raw data", e);
                // Without parseable raw JSON no reference can be resolved, so the entity is
                // returned exactly as Gson built it.
                return entityJsonPair.first;
            }
            // getDeclaredFields covers only the entity's own class, so reference fields declared
            // in a superclass are not relinked.
            for (Field field : entityJsonPair.first.getClass().getDeclaredFields()) {
                for (Class<?> entityClass : entityClasses) {
                    try {
                        if (entityClass == field.getType()) {
                            // A missing name_id key throws, which the outer catch logs, and that
                            // field keeps whatever Gson set.
                            int refId = jsonObject.getInt(field.getName() + "_id");
                            List<String> storedEntities = storage.get(entityClass.getName());
                            if (storedEntities == null) {
                                // With no stored rows for the referenced class, the id cannot be
                                // checked and the field is left as is.
                                continue;
                            }
                            for (String storedEntityJson : storedEntities) {
                                try {
                                    if (refId == new JSONObject(storedEntityJson).getInt("id")) {
                                        Method method = entityJsonPair.first.getClass().getMethod("set" + field.getName().substring(0, 1).toUpperCase(Locale.ROOT) + field.getName().substring(1), entityClass);
                                        method.invoke(entityJsonPair.first, ((Dao) getDao(entityClass)).queryForId(refId));
                                        // Stops at the first stored row with a matching id.
                                        break;
                                    }
                                } catch (Exception e) {
                                    LogHelper.log(this, LogHelper.ERROR, "parse stored json: {0}", storedEntityJson);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogHelper.log(this, LogHelper.WARN, "error on try to resolve foreign key relation", e);
                    }
                }
            }
            return entityJsonPair.first;
        }
    }

    public static class DatabaseAccess {
        /**
         * Pattern for parsing date text read from string columns. Each DatabaseAccess holds its
         * own instance, and it uses the device's default locale.
         */
        private final DateFormat DATE_FORMAT = new SimpleDateFormat("yyy-MM-dd HH:mm:ss.SSSSSS", Locale.getDefault());
        private final SQLiteDatabase database;

        /**
         * Private, so only OrmHelper's lifecycle callbacks create instances.
         */
        private DatabaseAccess(SQLiteDatabase database) {
            this.database = database;
        }

        public List<String> getDataAsJson(String tableName) {
            // With no class there is nothing to check fields against, so integers stay numbers and
            // strings stay as read.
            return getDataAsJson(tableName, null);
        }

        /**
         * Each row becomes one JSON object keyed by column name. Null and blob columns fall to the
         * default case and are left out, and an empty table gives an empty list. The table name is
         * placed straight into the SQL text.
         */
        public List<String> getDataAsJson(String tableName, Class<?> clazz) {
            final List<String> result = new ArrayList<>();
            try (Cursor cursor = database.rawQuery("SELECT * FROM " + tableName, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        final JsonObject object = new JsonObject();
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            final String columnName = cursor.getColumnName(i);
                            switch (cursor.getType(i)) {
                                case Cursor.FIELD_TYPE_INTEGER: {
                                    // 1. check special types
                                    if (clazz != null && isBoolean(columnName, clazz)) {
                                        object.addProperty(columnName, parseBooleanProperty(columnName, cursor.getInt(i)));
                                    }
                                    // 2. default
                                    else {
                                        object.addProperty(columnName, cursor.getLong(i));
                                    }
                                    break;
                                }
                                case Cursor.FIELD_TYPE_STRING: {
                                    // String columns keep their text unless the class has a Date
                                    // field with the column's name.
                                    object.addProperty(columnName, parseStringProperty(columnName, clazz, cursor.getString(i)));
                                    break;
                                }
                                case Cursor.FIELD_TYPE_FLOAT: {
                                    object.addProperty(columnName, cursor.getDouble(i));
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        result.add(object.toString());
                    }
                    while (cursor.moveToNext());
                }
            }
            return result;
        }

        private boolean parseBooleanProperty(String key, int value) {
            // Any positive value counts as true, so 0 and negative values give false.
            return value > 0;
        }

        private String parseStringProperty(String key, Class<?> clazz, String value) {
            if (clazz == null) {
                return value;
            }
            // Date text is parsed with DATE_FORMAT and written back in ISO 8601 form, which Gson's
            // default date handling can read in getFromStorage. A null value, or a field that is
            // not a Date, passes through unchanged.
            return value != null && isDate(key, clazz) ? Functions.checkedException(() -> ISO8601Utils.format(Objects.requireNonNull(DATE_FORMAT.parse(value)))) : value;
        }

        private boolean isBoolean(String key, Class<?> clazz) {
            Field field = getField(key, clazz);
            // Both the primitive boolean type and the Boolean wrapper count, so either field style
            // gets true or false in the JSON.
            return field != null && (Boolean.class.isAssignableFrom(field.getType()) || boolean.class.isAssignableFrom(field.getType()));
        }

        private boolean isDate(String key, Class<?> clazz) {
            Field field = getField(key, clazz);
            // isAssignableFrom also accepts subclasses of Date.
            return field != null && Date.class.isAssignableFrom(field.getType());
        }

        /**
         * Searches the class and then each superclass in turn, so fields in a shared base entity
         * are found. Once Object has no match and there is no superclass left, it returns null.
         */
        private Field getField(String key, Class<?> clazz) {
            try {
                return clazz.getDeclaredField(key);
            } catch (NoSuchFieldException e) {
                if (clazz.getSuperclass() != null) {
                    return getField(key, clazz.getSuperclass());
                }
            }
            return null;
        }
    }
}
