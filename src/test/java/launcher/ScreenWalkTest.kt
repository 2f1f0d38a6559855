package launcher

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import ch.srf.meteo.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: each tab of the bottom bar, then
 * a way into the home's search, the favourites' search and a More setting. On each screen every
 * control is laid out with a size, lies inside the window (or in a list that scrolls to it), and the
 * controls the walk touches are reached by the touch (a real touch at their centre, which a view
 * lying over them would take).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = StartHost()

    private fun tab(label: String) = compose.onNode(hasText(label) and isSelectable())

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun touch(node: SemanticsNodeInteraction) {
        node.performTouchInput { click() }
        compose.waitForIdle()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun scrolls(node: SemanticsNode): Boolean =
        generateSequence(node.parent) { it.parent }.any { SemanticsActions.ScrollBy in it.config }

    /** Every control on screen has a size and lies in the window, or in a list that scrolls to it. */
    private fun assertControlsLaidOut(screen: String) {
        val root = compose.onRoot().fetchSemanticsNode()
        val window = root.size
        for (node in nodes(root).filter { SemanticsActions.OnClick in it.config }) {
            val control = "$screen: " + (node.config.getOrNull(SemanticsProperties.Text) ?: node.config.getOrNull(SemanticsProperties.ContentDescription) ?: node.config)
            assertTrue("0 px: $control", node.size.width > 0 && node.size.height > 0)
            val shown = node.boundsInWindow
            if (!scrolls(node)) {
                assertTrue("off the screen: $control", shown.left >= 0 && shown.top >= 0 &&
                    shown.right <= window.width && shown.bottom <= window.height && shown.width > 0 && shown.height > 0)
            }
        }
    }

    @Test
    fun eachScreenWithinThreeTouchesOfTheStartIsLaidOutAndReachedByTouch() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { shown("Startseite") }
            assertControlsLaidOut("home")

            for (label in listOf("Karten", "Favoriten", "Hintergrund", "Mehr")) {
                touch(tab(label))
                tab(label).assertIsSelected()
                assertControlsLaidOut(label)
            }

            // More: a setting opens and its choice takes the touch.
            touch(compose.onNodeWithText("Dunkelmodus"))
            compose.waitUntil(5_000) { shown("Wie System") }
            assertControlsLaidOut("Dunkelmodus")
            val off = compose.onNode(hasText("Aus") and SemanticsMatcher.keyIsDefined(SemanticsActions.OnClick))
            touch(off)
            compose.waitUntil(5_000) { off.fetchSemanticsNode().config.getOrNull(SemanticsProperties.Selected) == true }

            // Favourites: adding a place opens the search.
            touch(tab("Favoriten"))
            touch(compose.onNodeWithText("Ort hinzufügen"))
            compose.waitUntil(5_000) { shown("Gib den Namen eines Ortes ein.") }
            assertControlsLaidOut("Favoriten / Ort hinzufügen")

            // Home: its search.
            touch(tab("Startseite"))
            touch(compose.onNodeWithContentDescription("Ort suchen"))
            compose.waitUntil(5_000) { shown("Gib den Namen eines Ortes ein.") }
            assertControlsLaidOut("Startseite / Ort suchen")
        }
    }
}
