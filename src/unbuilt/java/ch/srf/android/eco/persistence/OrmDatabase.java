/*
 * Holds the eco database as a lazily created singleton and offers queries for ExternalApp rows
 * keyed by packageId. Each data method first asserts that it is not running on the main thread.
 */
package ch.srf.android.eco.persistence;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.entity.Entity;
import ch.srf.android.core.persistence.OrmConfig;
import ch.srf.android.core.util.Assertion;
import ch.srf.android.core.util.Functions;
import ch.srf.android.eco.entity.ExternalApp;

import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrmDatabase extends ch.srf.android.core.persistence.OrmDatabase<Entity> {

    private static OrmDatabase instance;

    private OrmDatabase() {
    }

    public static OrmDatabase getInstance() {
        // Creates the instance once under the class lock, configuring the database name, schema
        // version 1 and the table configuration resource whose name matches the file
        // OrmSchemaGenerator writes.
        if (instance == null) synchronized (OrmDatabase.class) {
            if (instance == null) {
                final OrmDatabase database = new OrmDatabase();
                final OrmConfig config = new OrmConfig();
                config.setDatabaseName("srflib.eco.db");
                config.setDatabaseVersion(1);
                config.setConfigFileId(R.raw.srflib_ormlite_eco);
                config.setContext(Srf.Configuration.getApplication());
                config.setLifeCycle(new OrmLifecycle(database));
                database.setOrmConfig(config);
                instance = database;
            }
        }
        return instance;
    }

    public void deleteExternalApp(final ExternalApp externalApp) {
        Assertion.assertNotInMainThread();
        final Map<String, Object> map = new HashMap<>();
        // Deletes by the packageId field, so every row with that id is removed; because the column
        // is unique, at most one row matches.
        map.put("packageId", externalApp.getPackageId());
        super.delete(ExternalApp.class, map);
    }

    public boolean updateExternalAppColumn(final String packageId, final String columnName, final Object value) {
        Assertion.assertNotInMainThread();
        return (boolean) Functions.uncheckedException(() -> {
            final UpdateBuilder updateBuilder = getDao(ExternalApp.class).updateBuilder().updateColumnValue(columnName, value);
            updateBuilder.where().eq("packageId", packageId);
            // True only when exactly one row changed; an unknown packageId updates zero rows and
            // gives false.
            return updateBuilder.update() == 1;
        });
    }

    public List<ExternalApp> replaceExternalApps(final List<ExternalApp> externalApps) {
        Assertion.assertNotInMainThread();
        // flush and updateAll run inside one ORMLite batch with flush first, and the list that
        // updateAll returns is returned.
        return getDao(ExternalApp.class).callBatchTasks(() -> {
            flush(ExternalApp.class);
            return super.updateAll(externalApps);
        });
    }

    public ExternalApp getExternalApp(final String packageId) {
        Assertion.assertNotInMainThread();
        // Finds the row by the packageId column and casts the single match to ExternalApp.
        return (ExternalApp) super.findSingle(ExternalApp.class, "packageId", packageId);
    }

    public List<ExternalApp> getExternalApps() {
        Assertion.assertNotInMainThread();
        return toEntityList(super.findAll(ExternalApp.class));
    }


}
