/*
 * Gives subclasses counting, finding, creating, updating and deleting of entities by class on top
 * of ORMLite runtime-exception DAOs, with conditions passed as maps from column name to value. The
 * DAO for each class is fetched lazily through the helper from the OrmConfig and cached, so
 * setOrmConfig must be called before the first database access. The many overloads funnel into a
 * few core methods, which build a query, update or delete statement, join the conditions with AND
 * and run it through checkedException. Most operations log at verbose level when it is enabled and
 * time themselves with a Profiler.
 */
package ch.srf.android.core.persistence;

import static ch.srf.android.core.helper.LogHelper.DEBUG;
import static ch.srf.android.core.helper.LogHelper.VERBOSE;
import static ch.srf.android.core.helper.LogHelper.WARN;
import static ch.srf.android.core.helper.LogHelper.isEnabled;
import static ch.srf.android.core.helper.LogHelper.log;
import static ch.srf.android.core.util.Functions.checkedException;

import ch.srf.android.core.entity.Entity;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Profiler;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A helper to support the access to the local ORM database.
 * 
 * @param <S>
 *            The base class for the domain / database model
 */
public class OrmDatabase<S extends Entity> {

    /**
     * DAOs cached per entity class; a concurrent map lets getDao read an existing entry without
     * taking the lock.
     */
    private Map<Class<?>, RuntimeExceptionDao<S, Integer>> daos;
    /**
     * Source of the helper that creates DAOs; if it is null, the first getDao call for an uncached
     * class fails with a NullPointerException.
     */
    private OrmConfig ormConfig;

    public OrmDatabase() {
        super();
        daos = new ConcurrentHashMap<>();
    }

    public OrmConfig getOrmConfig() {
        return ormConfig;
    }

    public void setOrmConfig(OrmConfig ormConfig) {
        this.ormConfig = ormConfig;
    }

    /**********************
     * Queries
     **********************/

    protected long getCount(Class<?> clazz) {
        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "getCount - class: {0}", clazz);
        }
        // Counts every row of the class's table, with no conditions.
        return getDao(clazz).countOf();
    }

    protected long getCount(Class<?> clazz, String attributeName, Object valueOfAttribute) {
        Map<String, Object> params = new HashMap<>();
        params.put(attributeName, valueOfAttribute);
        return getCount(clazz, params);
    }

    protected long getCount(Class<?> clazz, Map<String, Object> params) {
        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "getCount - class: {0}, conditions: {1}", clazz, params);
        }
        Profiler pt = new Profiler().start();
        long count = Functions.checkedException(() -> {

            // setCountOf turns the query into a row count. Each map entry becomes an equality test
            // joined with AND, so {a: 1, b: 2} counts rows where a = 1 AND b = 2. An empty map
            // adds no where clause and counts the whole table.
            QueryBuilder<S, Integer> qb = getDao(clazz).queryBuilder().setCountOf(true);
            Where<?, Integer> where = null;
            for (String attributeName : params.keySet()) {
                // The first entry opens the where clause; later entries are ANDed onto the same
                // Where object.
                if (where == null) {
                    where = qb.where().eq(attributeName, params.get(attributeName));
                } else {
                    where.and().eq(attributeName, params.get(attributeName));
                }
            }
            return getDao(clazz).countOf(qb.prepare());

        });

        // The timing is written only after the count query has finished.
        pt.out("ORM get count for class: {0}, with conditions: {1}", clazz, params).stop();

        return count;
    }

    protected S findSingle(Class<?> clazz, String attributeName, Object valueOfAttribute) {
        Map<String, Object> params = new HashMap<>();
        params.put(attributeName, valueOfAttribute);
        return findSingle(clazz, params);
    }

    protected S findSingle(Class<?> clazz, Map<String, Object> params) {
        // Asks for at most one row with no ordering, so when several rows match, the first one the
        // query yields is returned; no match gives null.
        List<S> models = findAll(clazz, params, 1);
        if (models.size() > 0) {
            return models.get(0);
        }
        return null;
    }

    protected List<S> findAll(Class<?> clazz) {
        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "findAll - class: {0}", clazz);
        }
        return getDao(clazz).queryForAll();
    }

    protected List<S> findAll(Class<?> clazz, String attributeName, Object valueOfAttribute) {
        // No ordering and no limit.
        return findAll(clazz, attributeName, valueOfAttribute, null, false);
    }

    protected List<S> findAll(Class<?> clazz, String orderByColumnName, boolean ascending) {
        // A null attribute name means no conditions, so the whole table is read in the given
        // order.
        return findAll(clazz, null, null, orderByColumnName, ascending);
    }

    protected List<S> findAll(Class<?> clazz, String orderByColumnName, boolean ascending, long limit) {
        return findAll(clazz, null, null, orderByColumnName, ascending, limit);
    }

    protected List<S> findAll(Class<?> clazz, String attributeName, Object valueOfAttribute, String orderByColumnName,
            boolean ascending) {
        // A limit of 0 means unlimited, because the core findAll applies a limit only when it is
        // greater than 0.
        return findAll(clazz, attributeName, valueOfAttribute, orderByColumnName, ascending, 0);
    }

    protected List<S> findAll(Class<?> clazz, String attributeName, Object valueOfAttribute, String orderByColumnName,
            boolean ascending, long limit) {
        Map<String, Object> params = new HashMap<>();
        // A null attributeName leaves the map empty, so the query has no where clause and
        // valueOfAttribute is ignored.
        if (attributeName != null)
            params.put(attributeName, valueOfAttribute);
        return findAll(clazz, params, limit, orderByColumnName, ascending);
    }

    protected List<S> findAll(Class<?> clazz, Map<String, Object> params) {
        return findAll(clazz, params, 0);
    }

    protected List<S> findAll(Class<?> clazz, Map<String, Object> params, String orderByColumnName, boolean ascending) {
        return findAll(clazz, params, 0, orderByColumnName, ascending);
    }

    protected List<S> findAll(Class<?> clazz, Map<String, Object> params, long limit) {
        return findAll(clazz, params, limit, null, false);
    }

    protected List<S> findAll(Class<?> clazz, Map<String, Object> params, long limit, String orderByColumnName,
            boolean ascending) {
        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "findAll - class: {0}, conditions: {1}, limit: {2}, orderBy: {3}, ascending: {4}", clazz,
                    params, limit, orderByColumnName, ascending);
        }
        return checkedException(() -> {
            Profiler pt = new Profiler().start();

            QueryBuilder<S, Integer> qb = getDao(clazz).queryBuilder();
            // A zero or negative limit leaves the query unlimited.
            if (limit > 0)
                qb.limit(limit);
            // Ordering is applied only when a column is named; otherwise ascending has no effect.
            if (orderByColumnName != null) {
                qb.orderBy(orderByColumnName, ascending);
            }
            Where<?, Integer> where = null;
            for (String attributeName : params.keySet()) {
                Object value = params.get(attributeName);
                // and() returns the Where to which the next condition is attached, so reassigning
                // where keeps the chain growing.
                if (where == null) {
                    where = qb.where();
                } else {
                    where = where.and();
                }
                // A null value tests IS NULL rather than equality, and an Iterable becomes an IN
                // list. For example, {status: [1, 2], deleted: null} gives status IN (1, 2) AND
                // deleted IS NULL.
                if (value == null) {
                    where.isNull(attributeName);
                } else if (value instanceof Iterable<?>) {
                    where.in(attributeName, (Iterable<?>) value);
                } else {
                    where.eq(attributeName, value);
                }
            }
            List<S> list = qb.query();
            pt.out("ORM find all for class: {0}, with conditions: {1}", clazz, params).stop();
            return list;
        });
    }

    protected void updateProperty(S model, String attributeName, Object attributeValue) {
        Map<String, Object> params = new HashMap<>();
        params.put(attributeName, attributeValue);
        updateProperty(model, params);
    }

    /**
     * Writes only the given columns to the row with the model's id, and only when the model
     * reports itself changed. The model's own fields are not modified and its changed flag is not
     * cleared here.
     */
    protected void updateProperty(S model, Map<String, Object> params) {
        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "> updateProperty - entity: {0}", model);
        }
        Profiler pt = new Profiler().start();

        if (model.isChanged()) {
            UpdateBuilder<S, Integer> ub = getDao(model.getClass()).updateBuilder();

            checkedException(() -> {
                for (String attributeName : params.keySet()) {
                    ub.updateColumnValue(attributeName, params.get(attributeName));
                }
                // The update is limited to the model's row through the column named id.
                ub.where().eq("id", model.getId());
                ub.update();
            });

        } else {
            if (isEnabled(VERBOSE)) {
                log(this, VERBOSE, "entity not changed");
            }
        }

        // The timing is written even when nothing was updated.
        pt.out("ORM update entity: {0}, values: {1}", model, params).stop();
    }

    /**
     * Sets the given column values on every row of the class's table, because no where clause is
     * added.
     */
    protected void updateAll(Class<?> clazz, Map<String, Object> params) {

        Profiler pt = new Profiler().start();

        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "updateAll - class: {0}", clazz);
        }

        UpdateBuilder<S, Integer> ub = getDao(clazz).updateBuilder();

        checkedException(() -> {
            for (String attributeName : params.keySet()) {
                ub.updateColumnValue(attributeName, params.get(attributeName));
            }
            ub.update();
        });

        pt.out("ORM update all of class: {0}, values: {1}", clazz, params).stop();
    }

    /**********************
     * Inserts/Updates
     **********************/

    protected <T> List<T> updateAll(List<T> models) {
        // The double cast lets any list be walked as entities; an element that is not an Entity
        // ends the loop with a ClassCastException. The same list is returned after each element
        // has passed through update.
        for (Entity entity : (List<Entity>) (List<?>) models) {
            update((S) entity);
        }
        return models;
    }

    /**
     * Writes only when the model is new or reports changes.
     */
    protected S update(S model) {
        return update(model, false);
    }

    /**
     * An id of 0 creates the row; otherwise the row is updated when forced or changed. On a normal
     * return the model is always marked unchanged, even when nothing was written.
     */
    protected S update(S model, boolean forced) {
        Profiler pt = new Profiler().start();
        if (model.getId() == 0) {
            // Creation must report exactly one inserted row.
            if (getDao(model.getClass()).create(model) != 1) {
                throw new RuntimeException("Not created " + model);
            }
            pt.out("ORM create entity: {0}", model).stop();
        } else if (forced || model.isChanged()) {
            int rows = getDao(model.getClass()).update(model);
            // An update that touches no row means the record is missing, so the model is created
            // instead and that create must insert exactly one row.
            if (rows == 0) {
                // insert not yet existing record
                log(this, WARN, "no record found for update - id: {0}, entity class: {1}", model.getId(), model
                        .getClass().getSimpleName());
                if (getDao(model.getClass()).create(model) != 1) {
                    throw new RuntimeException("not updated: " + model);
                }
            } else if (rows != 1) {
                // More than one row updated for a single model is treated as failure.
                throw new RuntimeException("not updated: " + model);
            }
            pt.out("ORM update entity: {0}", model).stop();
        } else {
            if (isEnabled(VERBOSE)) {
                log(this, VERBOSE, "entity not changed");
            }
        }
        pt.reset();
        // Clearing the flag makes a later non-forced update skip this model until it changes
        // again.
        model.setUnchanged();
        return model;
    }

    /**********************
     * Deletions
     **********************/

    protected void delete(S model) {
        Profiler pt = new Profiler().start();
        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "delete - model: {0}", model);
        }
        // Exactly one row must be removed; a model whose row is already gone throws.
        if (getDao(model.getClass()).delete(model) != 1) {
            throw new RuntimeException("Not deleted " + model);
        }
        pt.out("ORM delete entity: {0}", model).stop();
    }

    protected void deleteAll(Collection<S> models) {
        // Each model is deleted separately, so the first failure stops the loop and the remaining
        // models are not attempted.
        for (S model : models) {
            delete(model);
        }
    }

    protected void delete(Class<?> clazz, String attributeName, Object valueOfAttribute) {
        Map<String, Object> params = new HashMap<>();
        params.put(attributeName, valueOfAttribute);
        delete(clazz, params);
    }

    protected void delete(Class<?> clazz, Map<String, Object> params) {
        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "delete - class: {0}, conditions: {1}", clazz, params);
        }

        Profiler pt = new Profiler().start();

        checkedException(() -> {

            DeleteBuilder<?, Integer> db = getDao(clazz).deleteBuilder();
            // A null or empty map adds no where clause, so every row of the table is deleted. Each
            // entry is an equality test joined with AND.
            if (params != null) {
                Where<?, Integer> where = null;
                for (String attributeName : params.keySet()) {
                    if (where == null) {
                        where = db.where().eq(attributeName, params.get(attributeName));
                    } else {
                        where.and().eq(attributeName, params.get(attributeName));
                    }
                }
            }
            // The number of deleted rows is reported only through the debug log.
            int rows = db.delete();

            if (isEnabled(DEBUG)) {
                log(this, DEBUG, "deleted entites - rows: {0}, entity class: {1}", rows, clazz);
            }
        });

        pt.out("ORM delete for class: {0}, with conditions: {1}", clazz, params).stop();
    }

    protected void deleteBefore(Class<?> clazz, String attributeName, Date value) {
        Profiler pt = new Profiler().start();

        Functions.checkedException(() -> {

            DeleteBuilder<?, Integer> db = getDao(clazz).deleteBuilder();
            // Strictly earlier than value; rows whose date equals value are kept.
            db.where().lt(attributeName, value);
            int rows = db.delete();

            if (isEnabled(DEBUG)) {
                // The class name is concatenated into the message, while the row count goes
                // through the placeholder.
                log(this, DEBUG, "deleted old " + clazz.getSimpleName() + " states - rows: {0}", rows);
            }
        });

        pt.out("delete old " + clazz.getSimpleName() + " states").stop();
    }

    protected void flush(Class<?> clazz) {
        if (isEnabled(VERBOSE)) {
            log(this, VERBOSE, "flush - class: {0}", clazz);
        }

        Profiler pt = new Profiler().start();

        // Empties the whole table using the DAO's connection source, with no conditions and no row
        // count.
        Functions.checkedException(() -> TableUtils.clearTable(getDao(clazz).getConnectionSource(), clazz));

        pt.out("ORM flush for class: {0}", clazz).stop();
    }

    /**********************
     * Helpers
     **********************/

    protected RuntimeExceptionDao<S, Integer> getDao(Class<?> clazz) {
        // The first check skips the lock on the usual cached path. The second check, inside the
        // lock, stops two threads that both missed from fetching and storing a DAO twice.
        if (daos.get(clazz) == null) {
            synchronized (this) {
                if (daos.get(clazz) == null) {
                    RuntimeExceptionDao dao = ormConfig.getHelper().getRuntimeExceptionDao(clazz);
                    // A null DAO means the helper does not know the class.
                    if (dao == null) {
                        throw new RuntimeException("Unknown domain class: " + clazz.getName());
                    }
                    daos.put(clazz, dao);
                }
            }
        }
        return Objects.requireNonNull(daos.get(clazz));
    }

    /**
     * Copies the entities into a new list with unchecked casts; because of erasure, a wrong T
     * surfaces only as a ClassCastException where the caller reads an element.
     */
    protected <T> List<T> toEntityList(List<Entity> entities) {
        List<T> entityList = new ArrayList<>();
        for (Entity entity : entities) {
            entityList.add((T) entity);
        }
        return entityList;
    }

}
