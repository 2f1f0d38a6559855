package ch.srf.meteo.feature.common.search

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import ch.srf.meteo.feature.common.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search screen's messages for the view model's states. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSearchWithNoMatchShowsTheNoResultMessage() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            SearchScreen(
                uiState = SearchSuccessState(true, true, null, emptyList(), emptyList()),
                searchQuery = "Atlantis",
                favoriteIconPosition = FavoriteIconPosition.End,
                onSearchQueryChange = {},
                onClearClick = {},
                onSearchItemClick = {},
                onStarClick = {},
                onLocationClick = {},
                onUpClick = {},
            )
        }

        compose.onNodeWithText(activity.getString(R.string.search_no_result)).assertExists()
        // The focused search input keeps its cursor blinking: the screen goes with the activity.
        controller.close()
    }
}
