/*
 * Builds the Jetpack Compose maps screen: a scrolling column with a rain map teaser and grids of
 * map teaser tiles grouped under optional headers. MapsScreen wires view model flows, page
 * tracking and navigation, then hands plain values to MapsScreenContent, which picks the layout by
 * screen size. MapTeaserGroupTiles lays out each group's teasers in rows of two or three
 * equal-weight tiles, and borderSidesForIndex chooses which edges of a tile get borders. On narrow
 * screens the rain map sits above the groups, while on wide screens it becomes the first tile of
 * the first group's first row. Taps on a teaser go through navigateToMapTeaser, and taps on the
 * rain map open the rain map route.
 */
package ch.srf.meteo.feature.maps

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.data.mapteaser.model.MapTeaserGroup
import ch.srf.meteo.feature.common.map.BorderSide
import ch.srf.meteo.feature.common.map.EmptyErrorMap
import ch.srf.meteo.feature.common.map.EmptyMap
import ch.srf.meteo.feature.common.map.LocalMapStyleUrl
import ch.srf.meteo.feature.common.map.MapsHeader
import ch.srf.meteo.feature.common.map.MapTeaserTile
import ch.srf.meteo.feature.common.map.RainMapTeaserTile
import ch.srf.meteo.feature.common.map.clipToSides
import ch.srf.meteo.feature.common.map.getMapStyleUrl
import ch.srf.meteo.isLargeScreen
import ch.srf.meteo.maxContentWidth
import app.weather.WeatherLocation
import ch.srf.meteo.navigation.Map as Map2
import ch.srf.meteo.navigation.RainMapRoute
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.tracking.MeteoContentId

import java.time.Instant

import kotlinx.coroutines.launch

/**
 * Stateful entry point. It reads the nav controller and tracking service from composition locals,
 * registers page tracking and provides the map style URL. It also collects the view model flows
 * with lifecycle awareness, so MapsScreenContent only receives plain values.
 */
@Composable
internal fun MapsScreen(
    mainViewModel: MainViewModel,
    mapsViewModel: MapsViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current

    // The scope belongs to this composition, so tracking sends still running in it are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The callbacks are remembered with scope and service as keys, so recomposition passes the
    // same lambda instances unless either key changes. Each call launches a coroutine and returns
    // at once. level1 is null when the nav controller has no current destination.
    CollectTracking(
        contentId = MeteoContentId.MAPS,
        level1 = navController.currentDestination?.navLevel(),
        onPageView = remember(coroutineScope, trackingService) { { pageView -> coroutineScope.launch { trackingService.sendPageView(pageView) } } },
        onEvent = remember(coroutineScope, trackingService) { { event -> coroutineScope.launch { trackingService.sendEvent(event) } } },
    )

    // Every map tile below reads its style through LocalMapStyleUrl, which is derived from the CMS
    // host of the config repository.
    CompositionLocalProvider(
        LocalMapStyleUrl provides getMapStyleUrl(mapsViewModel.configRepository.cmsHost),
    ) {
        // The scroll position is remembered here and survives recomposition. The rain map click
        // handler always navigates to RainMapRoute, whatever the rain map's state.
        MapsScreenContent(
            state = mapsViewModel.uiStateFlow.collectAsStateWithLifecycle().value,
            isOnline = mainViewModel.networkStatus.collectAsStateWithLifecycle().value,
            scrollState = rememberScrollState(),
            // The rain teaser shows its frame times while rain map teaser animations are on.
            showTime = mainViewModel.rainMapAnimationsEnabled.collectAsStateWithLifecycle().value,
            onMapClick = {
                navController.navigate(RainMapRoute.INSTANCE)
            },
        )
    }
}

/**
 * Stateless layout driven only by its parameters. The offline banner sits above the scrolling
 * area, so it stays in view while the user scrolls.
 */
@Composable
internal fun MapsScreenContent(
    state: MapsUiState,
    isOnline: Boolean,
    scrollState: ScrollState,
    showTime: Boolean,
    onSelect: (Int) -> Unit = {},
    onMapClick: () -> Unit,
) {
    val navController = LocalNavController.current
    // This one flag decides both whether the rain map sits above the groups and whether the grid
    // uses three columns or two.
    val isLarge = isLargeScreen()

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AnimatedNoInternetBanner(!isOnline)

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The width is capped at maxContentWidth only on large screens, and the Box centres
            // the capped column. The padding comes after verticalScroll, so it pads the scrolled
            // content and lets the last row scroll clear of the bottom edge.
            val style = Modifier
                .verticalScroll(state = scrollState, enabled = true)
                .padding(bottom = 32.dp)
                .testTag("maps_column")
                .then(if (isLarge) Modifier.widthIn(max = maxContentWidth().dp) else Modifier)

            Column(modifier = style, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Narrow screens only. The rain map is a full-width tile with top and bottom
                // borders, and it is disabled while offline. Only favorites that are
                // WeatherLocation instances are passed to it. Idle and Error show placeholders
                // that still open the rain map when tapped.
                if (isLarge.not()) {
                    when (val rainMap = state.rainMapData) {
                        is TeaserContent.Idle -> EmptyMap(onMapClick)
                        is TeaserContent.Error -> EmptyErrorMap(onMapClick)
                        is MapsContent -> {
                            RainMapTeaserTile(
                                mapData = rainMap.mapData,
                                enabled = isOnline,
                                showLabels = showTime,
                                onClick = onMapClick,
                                modifier = Modifier.clipToSides(borderSides = listOf(BorderSide.TOP, BorderSide.BOTTOM)),
                                favorites = rainMap.favorites.filterIsInstance<WeatherLocation>(),
                            )
                        }
                    }
                }

                // On large screens the rain data goes to the group tiles instead, but only when it
                // casts to TeaserContent. Otherwise null is passed and every group uses the plain
                // grid. The navigate lambda is remembered per nav controller.
                MapTeaserGroupTiles(
                    groups = state.mapTeaserGroups.groups,
                    updatedAt = state.mapTeaserGroups.updatedAt,
                    onNavigate = remember(navController) { { mapTeaser: MapTeaser -> navController.navigateToMapTeaser(mapTeaser) } },
                    isWide = isLarge,
                    teaserContent = if (isLarge) state.rainMapData as? TeaserContent else null,
                    onMapClick = onMapClick,
                    isOnline = isOnline,
                    showTime = showTime,
                )
            }
        }
    }
}

/**
 * Renders the groups in list order, each with an optional header followed by its teasers. All
 * tiles in one call use the same updatedAt as their time. An empty teaser list still shows the
 * group's header.
 */
@Composable
internal fun MapTeaserGroupTiles(
    groups: List<MapTeaserGroup>,
    updatedAt: Instant,
    onNavigate: (MapTeaser) -> Unit,
    isWide: Boolean,
    teaserContent: TeaserContent?,
    onMapClick: () -> Unit,
    isOnline: Boolean,
    showTime: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // groupIndex is only used to find the first group, the one that can host the rain map.
        groups.forEachIndexed { groupIndex, group ->
            group.title?.let {
                MapsHeader(
                    text = it.value,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            val fillColumns = if (isWide) 3 else 2

            // True only for the first group on wide screens that were handed rain map content. The
            // rain map then joins the grid as the first tile of that group's first row, instead of
            // sitting above the groups.
            val sideSpacing = isWide && teaserContent != null && groupIndex == 0

            // Plain grid. For example, five teasers in two columns chunk into rows of 2, 2 and 1.
            if (sideSpacing.not()) {
                group.teasers.chunked(fillColumns).map { chunk ->

                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        chunk.forEachIndexed { index, mapTeaser ->
                            MapTeaserTile(
                                mapTeaser = mapTeaser,
                                osTime = updatedAt,
                                modifier = Modifier
                                    .weight(1f)
                                    .clipToSides(
                                        borderSides = if (isWide) {
                                            borderSidesForIndex(index)
                                        } else { // two columns
                                            // With two columns, index 0 adds RIGHT and index 1
                                            // adds LEFT, so the shared edge between the two tiles
                                            // gets a border from each tile while the outer edges
                                            // get none.
                                            arrayListOf(BorderSide.BOTTOM, BorderSide.TOP).apply {
                                                if (index % 2 == 0) add(BorderSide.RIGHT) else add(BorderSide.LEFT)
                                            }
                                        },
                                    ),
                                onClick = remember(onNavigate, mapTeaser) { { onNavigate(mapTeaser) } },
                            )
                        }

                        // A short last row is padded with empty weighted spacers, so its tiles
                        // keep the width of tiles in full rows. For the row of 1 above, one spacer
                        // is added. A full row adds none.
                        repeat(fillColumns - chunk.size) {
                            Spacer(
                                Modifier
                                    .weight(1f)
                                    .clipToSides(borderSides = emptyList()),
                            )
                        }
                    }
                }
            } else {
                // First row: the rain map followed by the first two teasers
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // teaserContent is non-null here because sideSpacing requires it. The rain
                    // map, or its placeholder, takes column 0 with the borders for index 0.
                    when (teaserContent) {
                        is MapsContent -> {
                            RainMapTeaserTile(
                                mapData = teaserContent.mapData,
                                enabled = isOnline,
                                showLabels = showTime,
                                onClick = onMapClick,
                                modifier = Modifier
                                    .weight(1f)
                                    .clipToSides(borderSidesForIndex(0)),
                                favorites = teaserContent.favorites.filterIsInstance<WeatherLocation>(),
                            )
                        }
                        is TeaserContent.Idle -> EmptyMap(
                            onClick = onMapClick,
                            modifier = Modifier
                                .weight(1f)
                                .clipToSides(borderSidesForIndex(0)),
                        )
                        is TeaserContent.Error -> EmptyErrorMap(
                            onClick = onMapClick,
                            modifier = Modifier
                                .weight(1f)
                                .clipToSides(borderSidesForIndex(0)),
                        )
                        else -> error("never")
                    }
                    // The next two teasers fill columns 1 and 2, so their border index is shifted
                    // up by one. This row adds no spacers, so if the group has fewer than two
                    // teasers, the tiles that are present share the whole row width.
                    group.teasers.take(2).forEachIndexed { index, mapTeaser ->
                        MapTeaserTile(
                            mapTeaser = mapTeaser,
                            osTime = updatedAt,
                            modifier = Modifier
                                .weight(1f)
                                .clipToSides(borderSidesForIndex(index + 1)),
                            onClick = remember(onNavigate, mapTeaser) { { onNavigate(mapTeaser) } },
                        )
                    }
                }
                // Remaining teasers in rows of fillColumns
                group.teasers.drop(2).chunked(fillColumns).forEach { chunk ->
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // Rows after the first restart at column 0. For example, with seven
                        // teasers the first row holds the rain map and teasers 1 and 2. The five
                        // that remain chunk into rows of 3 and 2, and the second of these gets one
                        // spacer.
                        chunk.forEachIndexed { index, mapTeaser ->
                            MapTeaserTile(
                                mapTeaser = mapTeaser,
                                osTime = updatedAt,
                                modifier = Modifier
                                    .weight(1f)
                                    .clipToSides(borderSidesForIndex(index)),
                                onClick = remember(onNavigate, mapTeaser) { { onNavigate(mapTeaser) } },
                            )
                        }

                        repeat(fillColumns - chunk.size) {
                            Spacer(
                                Modifier
                                    .weight(1f)
                                    .clipToSides(borderSides = emptyList()),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Border sides of a tile at the given column index in a wide row.
 */
fun borderSidesForIndex(index: Int): ArrayList<BorderSide> {
    // Every tile gets top and bottom borders. Columns 0 to 2 of a three-wide row add RIGHT, LEFT
    // and RIGHT, or LEFT respectively. Any other index gets only top and bottom. Each call
    // returns a new list.
    val sides = arrayListOf(BorderSide.BOTTOM, BorderSide.TOP)
    // For example, index 1 yields BOTTOM, TOP, LEFT and RIGHT, which gives the middle tile
    // dividers on both sides.
    when (index) {
        0 -> sides.add(BorderSide.RIGHT)
        1 -> sides.addAll(listOf(BorderSide.LEFT, BorderSide.RIGHT))
        2 -> sides.add(BorderSide.LEFT)
    }
    return sides
}

/**
 * For the catalogue's teaser tiles: opens the map detail of the tapped teaser, its CMS page in the
 * light variant, without pull-to-refresh, titled by the teaser (the navigation MapsCallback does).
 */
internal fun androidx.navigation.NavController.navigateToMapTeaser(mapTeaser: MapTeaser) {
    // The teaser's detail page URN is passed in its string form, with the teaser title's value as
    // the title. navigate pushes the route onto the back stack, so pressing back returns to this
    // screen.
    navigate(
        Map2(
            mapTeaser.detailPageUrn.toString(),
            isLightVariant = true,
            isPullToRefreshEnabled = false,
            title = mapTeaser.title.value,
        )
    )
}
