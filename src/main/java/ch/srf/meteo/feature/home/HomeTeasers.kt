/*
 * Renders the home screen's sections as Compose UI, picking a layout from each section's kind
 * (Duo, Hero or Standard) and then from each teaser's kind (article, audio or video). HomeTeasers
 * reads the window width class once and, for Duo sections only, hands off to a stacked compact
 * layout or to a row-based expanded layout. Click callbacks go down unchanged: article ones are
 * wrapped in a lambda that captures the teaser, while audio and video ones are passed on as they
 * are. Some audio teasers show a playing state through isPlayingTeaser, a composable extension on
 * the nullable controller that must run during composition because it remembers and collects
 * state.
 */
package ch.srf.meteo.feature.home

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.window.core.layout.WindowWidthSizeClass
import ch.srf.android.media.getUrn
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.LargeArticleTeaser
import ch.srf.android.teaser.ui.LargeMediaTeaser
import ch.srf.android.teaser.ui.MediumArticleTeaser
import ch.srf.android.teaser.ui.MediumMediaTeaser
import ch.srf.android.teaser.ui.SmallArticleTeaser
import ch.srf.android.teaser.ui.SmallMediaTeaser
import ch.alririo.pillarbox.player.isPlayingAsFlow
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import theme.LocalAppColors

/**
 * Emits one child per section in a column with 24dp gaps; the when has branches for Duo, Hero and
 * Standard, and an empty section list gives an empty column.
 */
@Composable
fun HomeTeasers(
    collectionTeasers: List<HomeSection>,
    onArticleTeaserClick: (Teaser.Article) -> Unit,
    onAudioTeaserClick: (Teaser.Audio) -> Unit,
    onVideoTeaserClick: (Teaser.Video) -> Unit,
    player: PillarboxMediaController?,
    modifier: Modifier = Modifier,
) {
    // True only for the COMPACT width class, so MEDIUM and EXPANDED widths both take the expanded
    // Duo layout; the value is read during composition and updates when the window size class
    // changes.
    val compactTeaserSection =
        currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT

    Column(verticalArrangement = spacedBy(24.dp), modifier = modifier) {
        // Sections are emitted in list order, and each one is smart-cast by the when below to pick
        // its layout.
        collectionTeasers.forEach { uiMarker ->
            when (uiMarker) {
                is Duo -> {
                    Column {
                        // A null title emits no header, so the Duo teasers start at the top of the
                        // inner column.
                        uiMarker.title?.let {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        if (compactTeaserSection) {
                                            // In order these are start, top, end and bottom
                                            // padding: a 16dp inset on three sides and 12dp below,
                                            // used only in the compact layout.
                                            PaddingValues(16.dp, 16.dp, 16.dp, 12.dp)
                                        } else {
                                            // Expanded Duo titles get vertical space only and no
                                            // horizontal inset.
                                            PaddingValues(top = 20.dp, bottom = 16.dp)
                                        }
                                    ),
                                color = LocalAppColors.current.sectionTitle,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                        // Both layouts take the same callbacks, player and section; only the
                        // arrangement of the teasers differs.
                        if (compactTeaserSection) {
                            CompactDuoHomeTeaser(onArticleTeaserClick, onAudioTeaserClick, onVideoTeaserClick, player, uiMarker)
                        } else {
                            ExpandedDuoHomeTeaser(onArticleTeaserClick, onAudioTeaserClick, onVideoTeaserClick, player, uiMarker)
                        }
                    }
                }

                is Hero -> {
                    // The title, the hero teaser and the small teasers are all stacked with 8dp
                    // between them.
                    Column(verticalArrangement = spacedBy(8.dp)) {
                        uiMarker.title?.let {
                            Text(
                                text = it,
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                        // Copying the property into a local val lets the when branches smart-cast
                        // it to each Teaser subtype; teaser kinds other than the three listed fall
                        // into else and emit nothing.
                        val heroTeaser = uiMarker.heroTeaser
                        when (heroTeaser) {
                            is Teaser.Article -> LargeArticleTeaser(
                                teaser = heroTeaser,
                                modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                teaserAction = { onArticleTeaserClick(heroTeaser) },
                            )

                            is Teaser.Audio -> LargeMediaTeaser(
                                teaser = heroTeaser,
                                modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                teaserAction = onAudioTeaserClick,
                                isPlaying = player.isPlayingTeaser(heroTeaser),
                            )

                            is Teaser.Video -> LargeMediaTeaser(
                                teaser = heroTeaser,
                                modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                teaserAction = onVideoTeaserClick,
                            )

                            else -> {}
                        }
                        // Each small teaser is emitted in list order as a side effect of the
                        // lambda; the list that map returns is not used. Here audio small teasers
                        // get no isPlaying argument.
                        uiMarker.smallTeasers.map { teaser ->
                            when (teaser) {
                                is Teaser.Article -> SmallArticleTeaser(
                                    teaser = teaser,
                                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                    teaserAction = { onArticleTeaserClick(teaser) },
                                )

                                is Teaser.Audio -> SmallMediaTeaser(
                                    teaser = teaser,
                                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                    teaserAction = onAudioTeaserClick,
                                )

                                is Teaser.Video -> SmallMediaTeaser(
                                    teaser = teaser,
                                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                    teaserAction = onVideoTeaserClick,
                                )

                                else -> {}
                            }
                        }
                    }
                }

                is Standard -> {
                    // Same as Hero but without the large lead teaser: an optional title, then
                    // small teasers 8dp apart.
                    Column(verticalArrangement = spacedBy(8.dp)) {
                        uiMarker.title?.let {
                            Text(
                                text = it,
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                        // Small teasers are matched by kind exactly as in Hero; other kinds emit
                        // nothing.
                        uiMarker.smallTeasers.map { teaser ->
                            when (teaser) {
                                is Teaser.Article -> SmallArticleTeaser(
                                    teaser = teaser,
                                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                    teaserAction = { onArticleTeaserClick(teaser) },
                                )

                                is Teaser.Audio -> SmallMediaTeaser(
                                    teaser = teaser,
                                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                    teaserAction = onAudioTeaserClick,
                                )

                                is Teaser.Video -> SmallMediaTeaser(
                                    teaser = teaser,
                                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                                    teaserAction = onVideoTeaserClick,
                                )

                                else -> {}
                            }
                        }
                    }
                }
            }

        }
    }
}

/**
 * Stacks the Duo teasers as large full-width cards, followed by the section's small teasers, all
 * in a single column with 8dp gaps.
 */
@Composable
private fun CompactDuoHomeTeaser(
    onArticleTeaserClick: (Teaser.Article) -> Unit,
    onAudioTeaserClick: (Teaser.Audio) -> Unit,
    onVideoTeaserClick: (Teaser.Video) -> Unit,
    player: PillarboxMediaController?,
    duoSection: Duo,
) {
    Column(verticalArrangement = spacedBy(8.dp)) {
        // toList() turns duoTeasers into a list so that its entries go through the same when;
        // audio entries ask the player whether they are the item now playing.
        duoSection.duoTeasers.toList()
            .map { teaser ->
                when (teaser) {
                    is Teaser.Article -> LargeArticleTeaser(
                        teaser = teaser,
                        modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                        teaserAction = { onArticleTeaserClick(teaser) },
                    )

                    is Teaser.Audio -> LargeMediaTeaser(
                        teaser = teaser,
                        modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                        teaserAction = onAudioTeaserClick,
                        isPlaying = player.isPlayingTeaser(teaser),
                    )

                    is Teaser.Video -> LargeMediaTeaser(
                        teaser = teaser,
                        modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                        teaserAction = onVideoTeaserClick,
                    )

                    else -> {}
                }
            }
        // Small teasers follow the large ones in list order; the list that map returns is not
        // used.
        duoSection.smallTeasers.map { smallTeaser ->
            when (smallTeaser) {
                is Teaser.Article -> SmallArticleTeaser(
                    teaser = smallTeaser,
                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                    teaserAction = { onArticleTeaserClick(smallTeaser) },
                )

                is Teaser.Audio -> SmallMediaTeaser(
                    teaser = smallTeaser,
                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                    teaserAction = onAudioTeaserClick,
                )

                is Teaser.Video -> SmallMediaTeaser(
                    teaser = smallTeaser,
                    modifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)),
                    teaserAction = onVideoTeaserClick,
                )

                else -> {}
            }
        }
    }
}


/**
 * Lays out the Duo teasers side by side in one row, then the small teasers in rows of three medium
 * cards, with 32dp between rows.
 */
@Composable
private fun ExpandedDuoHomeTeaser(
    onArticleTeaserClick: (Teaser.Article) -> Unit,
    onAudioTeaserClick: (Teaser.Audio) -> Unit,
    onVideoTeaserClick: (Teaser.Video) -> Unit,
    player: PillarboxMediaController?,
    duoSection: Duo,
) {
    Column(verticalArrangement = spacedBy(32.dp)) {
        // IntrinsicSize.Max sets the row height to the tallest child's maximum intrinsic height,
        // and fillMaxHeight on each child then stretches the shorter cards to match it. Without
        // the intrinsic height, fillMaxHeight would fill the height the parent allows.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .fillMaxWidth(),
            horizontalArrangement = spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) on every card splits the width left after the 24dp gaps equally; with two
            // entries each card takes half.
            duoSection.duoTeasers.toList()
                .map { teaser ->
                    when (teaser) {
                        is Teaser.Article -> LargeArticleTeaser(
                            teaser = teaser,
                            modifier = Modifier
                                .shadow(1.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .weight(1f)
                                .fillMaxHeight(),
                            teaserAction = { onArticleTeaserClick(teaser) }
                        )

                        is Teaser.Audio -> LargeMediaTeaser(
                            teaser = teaser,
                            modifier = Modifier
                                .shadow(1.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .weight(1f)
                                .fillMaxHeight(),
                            teaserAction = onAudioTeaserClick,
                            isPlaying = player.isPlayingTeaser(teaser),
                        )

                        is Teaser.Video -> LargeMediaTeaser(
                            teaser = teaser,
                            modifier = Modifier
                                .shadow(1.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .weight(1f)
                                .fillMaxHeight(),
                            teaserAction = onVideoTeaserClick,
                        )

                        else -> {}
                    }
                }
        }
        // Each chunk becomes one equal-height row, set up the same way as the Duo row above.
        val smallTeasers = duoSection.smallTeasers
        // Sets both how many cards fit in a row and how many weighted slots a short row is padded
        // up to, so the two values stay tied together.
        val chunkSize = 3
        // Despite its name this holds the chunks themselves, not a count. For example, 7 small
        // teasers give chunks of sizes 3, 3 and 1, while an empty list gives no rows at all.
        val numberOfChunks = smallTeasers.chunked(chunkSize)
        numberOfChunks.forEach { teaserChunks ->
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .fillMaxWidth(),
                horizontalArrangement = spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each card gets weight 1f, so in a full row every card takes a third of the width
                // left after two 24dp gaps.
                teaserChunks.forEach { teaser ->
                    when (teaser) {
                        is Teaser.Article -> MediumArticleTeaser(
                            teaser = teaser,
                            modifier = Modifier
                                .shadow(1.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .weight(1f)
                                .fillMaxHeight(),
                            teaserAction = { onArticleTeaserClick(teaser) },
                        )

                        is Teaser.Audio -> MediumMediaTeaser(
                            teaser = teaser,
                            modifier = Modifier
                                .shadow(1.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .weight(1f)
                                .fillMaxHeight(),
                            teaserAction = onAudioTeaserClick,
                            isPlaying = player.isPlayingTeaser(teaser),
                        )

                        is Teaser.Video -> MediumMediaTeaser(
                            teaser = teaser,
                            modifier = Modifier
                                .shadow(1.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .weight(1f)
                                .fillMaxHeight(),
                            teaserAction = onVideoTeaserClick,
                        )

                        else -> {}
                    }
                }
                // Fill the empty slots of an incomplete row so the teasers keep the same width.
                repeat(chunkSize - teaserChunks.size) {
                    // Worked example: a final chunk of 1 teaser adds 3 - 1 = 2 spacers, giving
                    // three equal weights, so the lone card stays one third wide instead of
                    // stretching to full width.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Returns true only when the receiver is non-null, the player reports playing and the current
 * media item's URN equals the teaser's URN. A null player returns false without remembering or
 * collecting anything.
 */
@Composable
fun Player?.isPlayingTeaser(
    teaser: Teaser,
): Boolean {
    // The let yields a Boolean or null; takeIf turns false into null, and the elvis then maps both
    // null cases to false.
    return this?.let { nonNullPlayer ->
        val isPlayingFlow = remember(nonNullPlayer) {
            // Keyed on the player, so the flow is created once per player instance and not on
            // every recomposition; a different player instance gets a fresh flow.
            nonNullPlayer.isPlayingAsFlow()
        }
        // Starts from the player's current isPlaying, so the first composition shows the right
        // state before the flow emits anything.
        val isPlaying by isPlayingFlow.collectAsState(nonNullPlayer.isPlaying)
        val mediaItem by nonNullPlayer.getCurrentMediaItemAsState()
        // Both values are observed state, so any composable that calls this recomposes when
        // playback starts or stops or when the current item changes.
        isPlaying && mediaItem?.getUrn() == teaser.urn
    }?.takeIf { it } ?: false
}
