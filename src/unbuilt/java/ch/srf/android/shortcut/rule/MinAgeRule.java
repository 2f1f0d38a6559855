package ch.srf.android.shortcut.rule;

import ch.srf.android.shortcut.GlobalConfig;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.persistence.OrmDatabase;

/**
 * Filter which checks if the app has the minimum age.
 */
public class MinAgeRule<T> extends AbstractRule<T> {

    private long ageMillis;

    /**
     * @param pName Name for logging purposes.
     */
    public MinAgeRule(String pName) {
        this(pName, -1);
    }

    /**
     * @param pName      Name for logging purposes.
     * @param ageMillis The minimum age in ms, or -1 to use the one of the global config.
     */
    public MinAgeRule(String pName, long ageMillis) {
        super(pName);
        this.ageMillis = ageMillis;
    }

    @Override
    protected ExecutionResult<T> onExecute(OrmDatabase pOrmDatabase, GlobalConfig pConfig, String pType) {
        // -1 is a marker meaning the minimum age comes from the global config.
        final long ageMillis = this.ageMillis == -1 ? pConfig.getMinAgeMillis() : this.ageMillis;
        final Measurement oldestMeasurement = pOrmDatabase.findOldestMeasurement(pType);
        // False when this type has no measurement. For example, an oldest row from 2 days ago with
        // a minimum of 1 day passes.
        final boolean result = oldestMeasurement != null
                && System.currentTimeMillis() - oldestMeasurement.getCreatedAt().getTime() >= ageMillis;
        return new ExecutionResult<>(result);
    }
}
