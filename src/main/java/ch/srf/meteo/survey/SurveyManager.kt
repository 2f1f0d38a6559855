package ch.srf.meteo.survey

import android.content.Context
import android.content.SharedPreferences
import ch.srf.meteo.data.Survey
import ch.srf.meteo.util.Prefs
import kotlin.math.min

/**
 * Survey manager to hold information about when or if a survey should be displayed to the user.
 * Survey should be shown only if it is active and after application was run at least 3 times.
 */
class SurveyManager(val context: Context, val prefs: Prefs) {

    /**
     * Kept in its own per-package file, so reset clears survey data only.
     */
    private var sharedPreferences: SharedPreferences = context.getSharedPreferences(context.packageName + "_survey_prefs", Context.MODE_PRIVATE)

    val survey: Survey get() = prefs.survey

    /**
     * Shown only if this id is not yet marked, the app has started at least 3 times, and the
     * survey is visible.
     */
    fun shouldShowSurvey(): Boolean = !sharedPreferences.getBoolean(survey.surveyId, false) &&
            getSurveyAppStartCount(survey) >= 3 &&
            survey.isVisible

    fun markSurveyAsShown() {
        survey.surveyId?.let { sharedPreferences.edit().putBoolean(it, true).apply() }
    }

    fun increaseAppStartForSurvey() = increaseSurveyAppStartCount(survey)

    private fun increaseSurveyAppStartCount(survey: Survey) {
        // Without a surveyId nothing is counted and the count reads 0, so the survey never reaches
        // the threshold.
        survey.surveyId?.let {
            val key = SURVEY_APP_START_COUNT_KEY + it
            // Clamped before adding: stored 2 becomes 3, and stored 4 becomes min(4, 3) + 1 = 4,
            // so the count never exceeds 4.
            val count = min(sharedPreferences.getInt(key, 0), APP_START_COUNT)
            sharedPreferences.edit().putInt(key, count + 1).apply()
        }
    }

    private fun getSurveyAppStartCount(survey: Survey): Int {
        survey.surveyId?.let {
            val key = SURVEY_APP_START_COUNT_KEY + it
            return sharedPreferences.getInt(key, 0)
        }
        return 0
    }

    fun reset() = sharedPreferences.edit().clear().apply()

    companion object {
        private const val SURVEY_APP_START_COUNT_KEY = "survey_app_start_count_"
        private const val APP_START_COUNT = 3
    }
}
