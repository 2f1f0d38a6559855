package ch.srf.android.shortcut;

public class GlobalConfig {
	
	/**
	 * Determines, how often a recalculation of the dynamic shortcuts is performed.
	 */
	private long manageInternalMillis;

	/**
	 * The minimum number of visits that are needed to become a dynamic shortcut.
	 */
	private int minVisitCount;
	
	/**
	 * Passed to the rules with the rest of the config. The production default is five days.
	 */
	private long minAgeMillis;

	/**
	 * After this age in minutes, measurements are being deleted.
	 */
	private int maxMeasurementAgeInMinutes;


	public GlobalConfig(long manageInternalMillis, int minVisitCount, long minAgeMillis,
			int maxMeasurementAgeInMinutes) {
		this.manageInternalMillis = manageInternalMillis;
		this.minVisitCount = minVisitCount;
		this.minAgeMillis = minAgeMillis;
		this.maxMeasurementAgeInMinutes = maxMeasurementAgeInMinutes;
	}

	public long getManageInternalMillis() {
		return manageInternalMillis;
	}

	/**
	 * Changing this alone does not reschedule anything. Only ShortcutManager.setGlobalConfig
	 * builds a new alarm from the interval.
	 */
	public void setManageInternalMillis(long manageInternalMillis) {
		this.manageInternalMillis = manageInternalMillis;
	}

	public int getMinVisitCount() {
		return minVisitCount;
	}

	public void setMinVisitCount(int minVisitCount) {
		this.minVisitCount = minVisitCount;
	}

	public long getMinAgeMillis() {
		return minAgeMillis;
	}

	public void setMinAgeMillis(long minAgeMillis) {
		this.minAgeMillis = minAgeMillis;
	}

	public int getMaxMeasurementAgeInMinutes() {
		return maxMeasurementAgeInMinutes;
	}

	public void setMaxMeasurementAgeInMinutes(int maxMeasurementAgeInMinutes) {
		this.maxMeasurementAgeInMinutes = maxMeasurementAgeInMinutes;
	}

}
