/*
 * Renders a location search screen in Compose: a top bar holding a back button, a query field and
 * a state-dependent message, above a list of locations whose rows open a location or toggle its
 * favorite star. SearchScreen is the entry point and hands its callbacks down unchanged, so each
 * row and star click reaches the caller with that row's SearchItem. One LazyListState created in
 * SearchScreen is shared by the result list and SearchInput, which watches its scrolling to drop
 * focus. The SearchState subtype decides what fills the content area, while TopBarMessage combines
 * the subtype with expanded to choose a hint, empty or error message.
 */
@file:JvmName("SearchComposablesKt")

package ch.srf.meteo.feature.common.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ch.srf.meteo.feature.common.R
import ch.srf.meteo.feature.common.scaffold.ScreenContent
import theme.LocalAppColors
import toolbar.LocalToolbarColors
import app.weather.SearchItem
import ch.srf.meteo.feature.common.location.ClickedLocation

/**
 * Shows the distance as plain "N km" text, while screen readers get a localized description
 * formatted with the same number; for distance 12 the visible text is "12 km" and the semantics
 * carry the resource string filled with 12.
 */
@Composable
fun Distance(
    distance: Int,
    modifier: Modifier = Modifier
) {
    val distanceKmDescription = stringResource(R.string.cd_distance_description, distance)
    Text(
        modifier = modifier.semantics { contentDescription = distanceKmDescription },
        text = "$distance km",
        style = MaterialTheme.typography.bodySmall,
        color = LocalAppColors.current.text.secondary
    )
}

/**
 * A fixed 48dp tap target whose icon is picked by isFavorite; the icon itself has no content
 * description.
 */
@Composable
fun FavoriteStar(
    isFavorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        modifier = modifier.size(48.dp),
        onClick = onClick,
    ) {
        Icon(
            imageVector = if (isFavorite) Icons.Favored else Icons.FavoredOutline,
            contentDescription = null,
        )
    }
}

/**
 * The magnifier variant of MessageIcon, used for the hint, empty-history and no-result messages.
 */
@Composable
fun InfoMessageIcon(modifier: Modifier = Modifier) {
    MessageIcon(
        modifier = modifier,
        contentDescription = stringResource(R.string.cd_search_info_message_icon),
        drawRes = R.drawable.ic_magnifier
    )
}

/**
 * Delegates to SearchItems with the last-viewed title as a header item. It passes no lazyState, so
 * SearchItems remembers its own, and scrolling this list does not reach the scroll watcher in
 * SearchInput.
 */
@Composable
fun LastViewedSearchItems(
    lastViewedSearchItems: List<SearchItem>,
    modifier: Modifier = Modifier,
    favoriteIconPosition: FavoriteIconPosition = FavoriteIconPosition.End,
    onSearchItemClick: (searchItem: SearchItem) -> Unit,
    onStarClick: (searchItem: SearchItem) -> Unit
) {
    SearchItems(
        searchItems = lastViewedSearchItems,
        modifier = modifier,
        favoriteIconPosition = favoriteIconPosition,
        onSearchItemClick = onSearchItemClick,
        onStarClick = onStarClick,
        header = { LastViewedTitle() },
    )
}

@Composable
fun LastViewedTitle(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        text = stringResource(R.string.search_last_viewed_locations),
        style = MaterialTheme.typography.labelSmall,
        color = LocalAppColors.current.text.secondary
    )
}

/**
 * Stacks the name, then the long description only when description is non-null, then the distance
 * only when distanceToCurrent is non-null, so a row can be one to three lines tall.
 */
@Composable
fun LocationDetailsDisplay(
    searchItem: SearchItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = searchItem.name.value,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp)
        )
        searchItem.description?.let {
            Text(
                modifier = Modifier.padding(start = 1.dp),
                text = it.long.value,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Under the name and description, in the same column
        searchItem.distanceToCurrent?.let {
            Distance(distance = it.value)
        }
    }
}

/**
 * Shared by the info and warning icons so both render at 40dp with the onSecondary tint.
 */
@Composable
fun MessageIcon(
    @DrawableRes drawRes: Int,
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    Icon(
        modifier = modifier.size(40.dp),
        painter = painterResource(drawRes),
        contentDescription = contentDescription,
        tint = MaterialTheme.colorScheme.onSecondary
    )
}

@Composable
fun MessageText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSecondary,
        textAlign = TextAlign.Center
    )
}

/**
 * The text is hoisted: the field shows query and reports each edit through onQueryChange, so it
 * only changes when the caller passes the new value back.
 */
@Composable
fun SearchInput(
    query: String,
    onQueryChange: (String) -> Unit,
    onClearClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    searchResultListState: LazyListState
) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The key never changes, so focus is requested once when the input enters composition. The
    // effect runs after the composition is applied, by which point the focusRequester modifier
    // below is attached.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
    // Hides the keyboard while the result list is being scrolled
    LaunchedEffect(searchResultListState) {
        // snapshotFlow emits only when isScrollInProgress changes, and only a true value clears
        // focus; focus is not given back when scrolling stops.
        snapshotFlow { searchResultListState.isScrollInProgress }
            .collect { scrolling ->
                if (scrolling) {
                    focusManager.clearFocus()
                }
            }
    }
    // enabled is read only by the leading icon below; the field itself is not disabled by it.
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(2.dp))
            .focusRequester(focusRequester)
            .testTag("search_input"),
        textStyle = MaterialTheme.typography.bodyLarge,
        placeholder = {
            Text(text = stringResource(R.string.search_input_placeholder))
        },
        leadingIcon = {
            if (enabled) {
                // Shown only while enabled, which SearchScreen sets from uiState.expanded.
                Icon(
                    painter = painterResource(R.drawable.ic_magnifier),
                    contentDescription = null
                )
            }
        },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // The clear button exists only while the query is non-empty, so an empty field has
                // no trailing icon.
                IconButton(onClick = onClearClick) {
                    Icon(
                        painter = painterResource(R.drawable.ic_clear),
                        contentDescription = stringResource(R.string.cd_search_clear)
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = LocalAppColors.current.textPrimary,
            unfocusedTextColor = LocalAppColors.current.textPrimary,
            focusedContainerColor = MaterialTheme.colorScheme.onSecondary,
            unfocusedContainerColor = MaterialTheme.colorScheme.onSecondary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
        )
    )
}

/**
 * Lazy list of SearchListItem rows with an optional header; the caller may pass lazyState to share
 * scroll state, as SearchScreen does for results.
 */
@Composable
fun SearchItems(
    searchItems: List<SearchItem>,
    modifier: Modifier = Modifier,
    favoriteIconPosition: FavoriteIconPosition = FavoriteIconPosition.End,
    onSearchItemClick: (searchItem: SearchItem) -> Unit,
    onStarClick: (searchItem: SearchItem) -> Unit,
    lazyState: LazyListState = rememberLazyListState(),
    header: (@Composable () -> Unit)? = null
) {
    LazyColumn(
        modifier = modifier.testTag("search_items"),
        state = lazyState,
        contentPadding = PaddingValues(vertical = 8.dp),
    ) {
        // The header is added as item 0 when present, so search item n sits at list index n + 1 in
        // that case.
        header?.let {
            item { it() }
        }
        // No key is given, so rows are tracked by position; each lambda wraps the callback with
        // this row's SearchItem.
        items(searchItems) { searchItem ->
            SearchListItem(
                onClick = { onSearchItemClick(searchItem) },
                position = favoriteIconPosition,
                searchItem = searchItem,
                onStarClick = { onStarClick(searchItem) }
            )
        }
    }
}

/**
 * A row is shown as favored when favoredAt is non-null; position only changes the order of the
 * star, divider and details.
 */
@Composable
fun SearchListItem(
    searchItem: SearchItem,
    modifier: Modifier = Modifier,
    position: FavoriteIconPosition,
    onClick: () -> Unit,
    onStarClick: () -> Unit
) {
    // IntrinsicSize.Max sizes the row to its tallest child, which lets fillMaxHeight stretch the
    // divider to the full row height. Padding follows clickable, so the padded area is part of the
    // tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Star first: 4dp gap, divider, 16dp gap, then the details take the remaining width
        // through weight(1f), followed by a 16dp trailing gap.
        if (position == FavoriteIconPosition.Start) {
            FavoriteStar(isFavorite = searchItem.favoredAt != null, onClick = onStarClick)
            Spacer(modifier = Modifier.width(4.dp))
            VerticalDivider(modifier = Modifier.fillMaxHeight().width(1.dp))
            Spacer(modifier = Modifier.width(16.dp))
            LocationDetailsDisplay(searchItem = searchItem, modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(16.dp))
        } else {
            // Star last: details get 12dp start padding, then 16dp gap, divider, 4dp gap and the
            // star.
            LocationDetailsDisplay(
                searchItem = searchItem,
                modifier = Modifier.weight(1f).padding(start = 12.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            VerticalDivider(modifier = Modifier.fillMaxHeight().width(1.dp))
            Spacer(modifier = Modifier.width(4.dp))
            FavoriteStar(isFavorite = searchItem.favoredAt != null, onClick = onStarClick)
        }
    }
}

@Composable
fun SearchScreen(
    uiState: SearchState,
    searchQuery: String,
    favoriteIconPosition: FavoriteIconPosition,
    onSearchQueryChange: (String) -> Unit,
    onClearClick: () -> Unit,
    onSearchItemClick: (searchItem: SearchItem) -> Unit,
    onStarClick: (searchItem: SearchItem) -> Unit,
    onLocationClick: (clickedLocation: ClickedLocation) -> Unit,
    onUpClick: () -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The effect below reads this wrapper, so it always calls the newest onLocationClick without
    // restarting when only the callback changes.
    val currentOnLocationClick by rememberUpdatedState(onLocationClick)
    // Shared by SearchInput and the success list, so scrolling results clears focus from the query
    // field.
    val lazyState = rememberLazyListState()

    // Keyed on uiState and lifecycle, so a new state restarts the effect. repeatOnLifecycle runs
    // the block again each time the screen re-enters RESUMED. An unchanged currentLocation is
    // therefore delivered again after returning to this screen, not just once.
    LaunchedEffect(uiState, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            uiState.currentLocation?.let { currentOnLocationClick(it) }
        }
    }

    ScreenContent(
        topBar = {
            SearchTopBar(
                onUpClick = onUpClick,
                searchInput = {
                    SearchInput(
                        searchResultListState = lazyState,
                        query = searchQuery,
                        onQueryChange = onSearchQueryChange,
                        onClearClick = onClearClick,
                        enabled = uiState.expanded
                    )
                },
                message = { TopBarMessage(state = uiState) }
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        content = {
            val searchItemsModifier = Modifier
                .weight(1f)
                .padding(top = 8.dp)
            when (uiState) {
                is SearchInitialState -> {
                    // A null list shows nothing. An empty list still renders SearchItems with only
                    // the title header, while TopBarMessage shows the empty-history message if the
                    // state is expanded.
                    uiState.lastViewedSearchItems?.let {
                        LastViewedSearchItems(
                            lastViewedSearchItems = it,
                            modifier = searchItemsModifier,
                            favoriteIconPosition = favoriteIconPosition,
                            onSearchItemClick = onSearchItemClick,
                            onStarClick = onStarClick,
                        )
                    }
                }
                is SearchSuccessState -> {
                    // Uses the shared lazyState, unlike the last-viewed list, so this is the only
                    // list whose scrolling hides the keyboard.
                    SearchItems(
                        searchItems = uiState.searchItems,
                        favoriteIconPosition = favoriteIconPosition,
                        onSearchItemClick = onSearchItemClick,
                        onStarClick = onStarClick,
                        lazyState = lazyState,
                        modifier = searchItemsModifier
                    )
                }
                is SearchErrorState -> {}
            }
        }
    )
}

/**
 * Places the search input slot beside the back button and the message slot below them, inside a
 * toolbar-colored surface whose content color is onSecondary.
 */
@Composable
fun SearchTopBar(
    onUpClick: () -> Unit,
    searchInput: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    message: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        color = LocalToolbarColors.current.background,
        contentColor = MaterialTheme.colorScheme.onSecondary,
        tonalElevation = 3.dp
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onUpClick) {
                    Icon(
                        imageVector = Icons.ArrowBack,
                        contentDescription = stringResource(R.string.cd_search_toolbar_icon_back),
                    )
                }
                searchInput()
            }
            message()
        }
    }
}

/**
 * widthIn caps the column at 600dp and the 56dp horizontal padding sits inside that cap, so the
 * icon, title and message get at most 600 − 2 × 56 = 488dp.
 */
@Composable
fun SearchTopBarMessage(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    title: String,
    message: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .widthIn(max = 600.dp)
            .padding(horizontal = 56.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon()
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSecondary,
            textAlign = TextAlign.Center,
        )
        message()
    }
}

/**
 * Not expanded always shows the search hint, whatever the subtype. When expanded, only three cases
 * show a message: an initial state with an empty, non-null history list, any error state, and a
 * success state with no items. A null history or a non-empty result shows nothing here.
 */
@Composable
fun TopBarMessage(state: SearchState) {
    if (!state.expanded) {
        SearchTopBarMessage(
            icon = { InfoMessageIcon() },
            title = stringResource(R.string.search_hint),
            message = { MessageText(text = stringResource(R.string.search_hint_message)) }
        )
    } else when (state) {
        is SearchInitialState -> {
            state.lastViewedSearchItems?.let {
                if (it.isEmpty()) {
                    SearchTopBarMessage(
                        icon = { InfoMessageIcon() },
                        title = stringResource(R.string.search_last_viewed_locations_empty),
                        message = {
                            MessageText(text = stringResource(R.string.search_last_viewed_locations_empty_message))
                        }
                    )
                }
            }
        }
        is SearchErrorState -> {
            SearchTopBarMessage(
                icon = { WarningMessageIcon() },
                title = stringResource(R.string.search_error_message),
                message = { MessageText(text = stringResource(R.string.search_error_message_description)) }
            )
        }
        is SearchSuccessState -> {
            if (state.searchItems.isEmpty()) {
                SearchTopBarMessage(
                    icon = { InfoMessageIcon() },
                    title = stringResource(R.string.search_no_result),
                    message = { MessageText(text = stringResource(R.string.search_no_result_message)) }
                )
            }
        }
    }
}

/**
 * The warning-drawable variant of MessageIcon, used only by the error message.
 */
@Composable
fun WarningMessageIcon(modifier: Modifier = Modifier) {
    MessageIcon(
        modifier = modifier,
        contentDescription = stringResource(R.string.cd_search_warning_message_icon),
        drawRes = R.drawable.ic_warning
    )
}
