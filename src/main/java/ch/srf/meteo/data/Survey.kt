/*
 * Holds the settings of a survey prompt and builds its link: the stored URL serves as a format
 * pattern, and the unique identifier from TCPredefinedVariables fills its placeholder before the
 * result is parsed into a Uri.
 */
package ch.srf.meteo.data

import android.net.Uri
import com.zentatix.lib.TCPredefinedVariables
import java.io.Serializable

data class Survey(
    val isVisible: Boolean = false,
    val surveyId: String? = null,
    val title: String? = null,
    val text: String? = null,
    val buttonText: String? = null,
    val surveyUrl: String? = null) : Serializable {

  fun getFullSurveyUrl(): Uri? {
    if (surveyUrl == null) return null
    val uniqueIdentifier = TCPredefinedVariables.getInstance()
        .uniqueIdentifier
    // The stored URL is the format string itself, so the identifier lands wherever its placeholder
    // sits.
    return Uri.parse(
        String.format(
            surveyUrl,
            uniqueIdentifier
        )
    )
  }

  /**
   * String keys for the survey fields, one per property.
   */
  companion object {
    const val IS_VISIBLE = "survey_visible"
    const val SURVEY_ID = "survey_id"
    const val TITLE = "survey_title"
    const val TEXT = "survey_text"
    const val BUTTON_TEXT = "survey_button_text"
    const val SURVEY_URL = "survey_url"
  }
}
