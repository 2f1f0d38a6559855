/*
 * Composes SearchScreen and SearchListItem with fixed inputs in a Robolectric activity and checks
 * their texts and layout. One test feeds a success state with empty lists and checks for the
 * no-result message. The other checks the layout of a single result row from the bounds of its
 * unmerged text nodes. Each test closes its activity controller at the end.
 */
package ch.srf.meteo.feature.common.search

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.weather.Coordinates
import app.weather.Description
import app.weather.DescriptionLong
import app.weather.DescriptionShort
import app.weather.Distance
import app.weather.Latitude
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.SearchItem
import ch.srf.meteo.feature.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // The controller is kept so that the activity can be closed at the end.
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

        // The message is looked up from the feature's own R class.
        compose.onNodeWithText(activity.getString(R.string.search_no_result)).assertExists()
        // The focused search input keeps its cursor blinking: the screen goes with the activity.
        controller.close()
    }

    /** A place's distance to the current location is shown under its name and description. */
    @Test
    fun theDistanceStandsUnderTheNameAndDescription() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Distance(12) is the value that shows up as the text "12 km" below.
        val bern = SearchItem(
            LocationId("8001"), LocationName("Bern"), null, Description(DescriptionShort("BE"), DescriptionLong("Bern-Mittelland")),
            null, Coordinates(Latitude(46.95), Longitude(7.44)), null, Distance(12),
        )
        controller.get().setContent {
            // A no-op click and star handler; only the placement of the texts is checked.
            SearchListItem(searchItem = bern, position = FavoriteIconPosition.Start, onClick = {}, onStarClick = {})
        }

        // the row is clickable and merges its texts: each text is found on its own node
        val description = compose.onNodeWithText("Bern-Mittelland", useUnmergedTree = true).getUnclippedBoundsInRoot()
        val distance = compose.onNodeWithText("12 km", useUnmergedTree = true).getUnclippedBoundsInRoot()
        // The distance starts at the same left edge as the name, in the same column.
        assertEquals(compose.onNodeWithText("Bern", useUnmergedTree = true).getUnclippedBoundsInRoot().left, distance.left)
        // The top may touch the description's bottom but not rise above it; the message prints
        // both rectangles on failure.
        assertTrue("$distance under $description", distance.top >= description.bottom)
        controller.close()
    }
}
