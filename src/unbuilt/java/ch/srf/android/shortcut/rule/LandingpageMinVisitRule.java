/*
 * Extends the minimum-visit check for the "Landingpage" type so it also yields the content with
 * the highest weighted time spent, leaving out the configured home content. onExecute runs the
 * parent check first, then asks OrmDatabase for the top-scored measurement using
 * LandingpageShortcut's weight map. The rule is valid only when the parent check passes and such a
 * measurement exists.
 */
package ch.srf.android.shortcut.rule;

import ch.srf.android.shortcut.GlobalConfig;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.impl.LandingpageShortcut;
import ch.srf.android.shortcut.persistence.OrmDatabase;

public class LandingpageMinVisitRule extends MinVisitRule<Measurement> {

    private final String HOME_CONTENT_ID;

    public LandingpageMinVisitRule(String pHomeContentId) {
        super("Landingpage");
        HOME_CONTENT_ID = pHomeContentId;
    }

    public LandingpageMinVisitRule(String pHomeContentId, int minVisits) {
        super("Landingpage", minVisits);
        HOME_CONTENT_ID = pHomeContentId;
    }

    @Override
    protected ExecutionResult<Measurement> onExecute(
            OrmDatabase pOrmDatabase,
            GlobalConfig pConfig,
            String pType) {
        final ExecutionResult<Measurement> result = super.onExecute(pOrmDatabase, pConfig, pType);

        // Remove current home visit from longest visited measurements in order to exclude it
        Measurement mostVisited = pOrmDatabase.findLongestVisitedMeasurement(pType, LandingpageShortcut.getWeightMap());
        if (mostVisited != null && HOME_CONTENT_ID.equals(mostVisited.getContentId())) {
            // When home ranks first, skip 1 takes the runner-up; if home is the only scored
            // content this returns null and the rule becomes invalid.
            mostVisited = pOrmDatabase.findLongestVisitedMeasurement(pType, LandingpageShortcut.getWeightMap(), 1);
        }
        return new ExecutionResult<>(result.isValid() && mostVisited != null, mostVisited);
    }


}
