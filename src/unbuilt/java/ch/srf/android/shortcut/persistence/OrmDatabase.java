package ch.srf.android.shortcut.persistence;

import android.content.Intent;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.entity.Entity;
import ch.srf.android.core.helper.GenericRawResultsHelper;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.persistence.OrmConfig;
import ch.srf.android.core.util.Assertion;
import ch.srf.android.core.util.Functions;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.model.SpentTime;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java8.util.Optional;

/**
 * Shortcut measurement store, kept in the database file "srflib.shortcuts.db", with queries that
 * find the most and longest visited content per contentType.
 */
public class OrmDatabase extends ch.srf.android.core.persistence.OrmDatabase<Entity> {

    /**
     * Persists measurements one after the other, off the calling thread.
     */
    private final ExecutorService singleThreadExecutor;

    public OrmDatabase() {
        // A single worker thread runs saves in the order measure() submits them, and never on the
        // calling thread.
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        OrmConfig ormConfig = new OrmConfig();
        ormConfig.setDatabaseName("srflib.shortcuts.db");
        ormConfig.setDatabaseVersion(1);
        ormConfig.setConfigFileId(R.raw.srflib_ormlite_eco);
        ormConfig.setContext(Srf.Configuration.getApplication());
        ormConfig.setLifeCycle(new OrmLifecycle());

        setOrmConfig(ormConfig);
    }


    /**
     * @return The most visited measurement for the given contentType, i.e. a measurement of the contentId
     * that has the most rows in the measurement table, or null if there is none.
     */
    public Measurement findMostVisitedMeasurement(final String contentType) {
        Assertion.assertNotInMainThread();
        // Groups by contentId, sorts the groups by row count (largest first) and keeps one row.
        // The result is null when no measurement of this contentType exists.
        final String[] result = Functions.checkedException(() ->
                getDao(Measurement.class).queryBuilder()
                        .selectColumns("id")
                        .groupBy("contentId")
                        .orderByRaw("COUNT(*) DESC")
                        .limit(1L)
                        .where().eq("contentType", contentType)
                        .queryRawFirst()
        );

        if (result == null) {
            return null;
        }
        final String id = result[0];
        return (Measurement) findSingle(Measurement.class, "id", "\"" + id + "\"");
    }

    /**
     * See documentation of{@link #findLongestVisitedMeasurement(String, Map)}.
     */
    public Measurement findLongestVisitedMeasurement(String contentType) {
        return findLongestVisitedMeasurement(contentType, null);
    }

    /**
     * See documentation of{@link #findLongestVisitedMeasurement(String, Map, int)}.
     */
    public Measurement findLongestVisitedMeasurement(String contentType, Map<String, Float> weightMap) {
        return findLongestVisitedMeasurement(contentType, weightMap, 0);
    }


    /**
     * The score of a contentId is the total time the user spent on it, multiplied by the weight
     * found for its name in the weight map (1 if there is none). Contents are ordered by score, descending,
     * and the first {@code skip} of them are skipped.
     *
     * @return A measurement of the selected contentId, or null if no measurement has been saved
     * or skip is too large.
     */
    public Measurement findLongestVisitedMeasurement(String contentType, Map<String, Float> weightMap, int skip) {
        Assertion.assertNotInMainThread();

        List<SpentTime> spentTimes = getSpentTimesForMeasurements(contentType);
        if (spentTimes.size() == 0) {
            return null;
        }

        if (weightMap != null) {
            for (SpentTime spentTime : spentTimes) {
                // A name that has no entry in the weight map keeps its time unchanged, since its
                // weight is 1.
                final float weight = Optional.ofNullable(weightMap.get(spentTime.getName())).orElse(1f);
                spentTime.setSpentTime(spentTime.getSpentTime() * weight);
            }
        }

        // Sort by spent time descending

        TreeMap<Float, String> sortedMap = new TreeMap<>(Collections.<Float>reverseOrder());
        // The score is the map key, so contents with equal scores share one entry and the one put
        // last is kept. skip therefore counts distinct scores.
        for (SpentTime st : spentTimes) {
            sortedMap.put(st.getSpentTime(), st.getContentId());
        }

        // For example, with 3 entries a skip of 0 to 2 selects one, and a skip of 3 or more
        // returns null.
        if (skip >= sortedMap.size()) {
            LogHelper.log(this, LogHelper.WARN, "Longest visited measurement offset specified is larger than the number of unique contents the user spent time on");
            return null;
        }

        // Get entry based on skip
        final String contentId = (String) sortedMap.values().toArray()[skip];

        // This may return any measurement of that contentId, not one particular row.
        return (Measurement) findSingle(Measurement.class, "contentId", contentId);
    }

    private List<SpentTime> getSpentTimesForMeasurements(String contentType) {
        // Joins each measurement to the rows whose m_id points at it and sums their createdAt
        // differences per contentId and name. A measurement with no such row adds nothing. For
        // example, linked rows at 10 and 40 give 30.
        final String query = "SELECT m1.contentId, m1.name, SUM(m2.createdAt - m1.createdAt) AS spentTime " +
                "FROM measurement m1, measurement m2 " +
                "WHERE m1.id = m2.m_id " +
                "AND m1.contentType = ? " +
                "GROUP BY m1.contentId, m1.name " +
                "ORDER BY spentTime DESC;";

        return new GenericRawResultsHelper<>(getDao(Measurement.class), query, (columnNames, values) ->
                new SpentTime(values[0], values[1], Float.parseFloat(values[2])), contentType).execute();
    }

    /**
     * @return The number of repeatable times the given contentType has been visited.
     */
    public long countVisits(String contentType) {
        Assertion.assertNotInMainThread();
        // Counts only linked pairs, so a measurement that no row points at is not counted.
        final String query = "SELECT COUNT(*) " +
                "FROM measurement m1, measurement m2 " +
                "WHERE m1.id = m2.m_id " +
                "AND m1.contentType = ?;";

        final List<String> result = new GenericRawResultsHelper<>(getDao(Measurement.class), query, (columnNames, values) -> values[0], contentType)
                .execute();

        // COUNT(*) always returns exactly one row, so get(0) is present even when nothing matches.
        return Long.parseLong(result.get(0));
    }

    /**
     * @return The first/oldest {@link Measurement} that is stored in the database.
     */
    public Measurement findOldestMeasurement(final String contentType) {
        Assertion.assertNotInMainThread();
        // Sorted by createdAt ascending with a limit of 1, so the single row is the oldest one.
        final List<Entity> result = findAll(Measurement.class, "contentType", contentType, "createdAt", true, 1L);
        return result.size() > 0 ? (Measurement) result.get(0) : null;
    }

    public void measure(final Measurement measurement) {
        // The broadcast is sent after update() returns, so receivers can read the saved row.
        // Failures inside the task stay in the returned Future and are not thrown here.
        Functions.uncheckedException(() -> this.singleThreadExecutor.submit(() -> {
            update(measurement);
            final Intent intent = new Intent("ch.srf.android.shortcuts.MANAGE");
            Srf.Configuration.getApplication().sendBroadcast(intent);
        }));
    }

    /**
     * Deletes all measurements that are older than pMaxAgeMinutes. E.g. using a pMaxAgeMinutes of 3 will delete
     * all measurements that have a timestamp of 3 minutes or older.
     */
    public void deleteOldMeasurements(int pMaxAgeMinutes) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // For example, at 12:10 with pMaxAgeMinutes 3 the cutoff is 12:07.
        cal.add(Calendar.MINUTE, -pMaxAgeMinutes);
        deleteBefore(Measurement.class, "createdAt", cal.getTime());
    }

    public void testDao(Class<?> clazz) {
        getDao(clazz);
    }
}
