/*
 * Builds home-screen Compose pieces: link teasers, a two-step permission onboarding, a dot
 * indicator for a pager, and the strip of rain map plus map teasers. LinkBox hands each title and
 * callback to LinkTeaser. LocationPushOnboardingScreen shows PermissionRationale first for
 * background location, then for push, and two remembered flags move it from one step to the next.
 * HomeMapTeasers uses a single weighted row on large screens; otherwise it shows the rain tile and
 * below it HomeMapTeaserTiles, which passes its tiles to a private overload that clips the row.
 * All user actions leave through the callbacks that callers pass in.
 */
package ch.srf.meteo.feature.home

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import ch.srf.android.push.isGranted
import ch.srf.android.push.rememberPushPermissionState
import ch.srf.android.util.ifThen
import ch.srf.meteo.R
import ch.srf.meteo.data.mapteaser.MapTeaserConfig
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.common.map.BorderSide
import ch.srf.meteo.feature.common.map.EmptyErrorMap
import ch.srf.meteo.feature.common.map.EmptyMap
import ch.srf.meteo.feature.common.map.MapTeaserTile
import ch.srf.meteo.feature.common.map.MapsHeader
import ch.srf.meteo.feature.common.map.RainMapTeaserTile
import ch.srf.meteo.feature.common.map.clipToSides
import ch.srf.meteo.isLargeScreen
import ch.srf.meteo.maxContentWidth
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import theme.LocalAppColors
import app.weather.WeatherLocation
import java.time.Instant
import java.time.OffsetDateTime

@Composable
fun LinkBox(
  onUploadClick: () -> Unit,
  onDiscoverMoreClick: () -> Unit,
) {
  // Pairs each localized title with its handler; list order sets display order, so the uploader
  // link comes first.
  val links = listOf(
    stringResource(R.string.home_info_uploader_title) to onUploadClick,
    stringResource(R.string.home_info_discover_title) to onDiscoverMoreClick,
  )
  // On large screens the teasers sit side by side at their own width; on small screens they stack
  // at full width with 12 dp gaps.
  if (isLargeScreen()) {
    Row(Modifier, Arrangement.spacedBy(8.dp)) {
      links.forEach {
        LinkTeaser(it.first, it.second, isSmallScreen = false)
      }
    }
  } else {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
      links.forEach {
        LinkTeaser(it.first, it.second, isSmallScreen = true)
      }
    }
  }

}

/**
 * Modifier order matters here: shadow comes before clip so the shadow is drawn outside the rounded
 * shape, and clip comes before background so the corners are rounded. Because clickable precedes
 * padding, the 16 dp padding also takes touches. Only on small screens is fillMaxWidth requested,
 * so only there does SpaceBetween push the arrow to the right edge.
 */
@Composable
private fun LinkTeaser(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  isSmallScreen: Boolean
) {
  Row(
    modifier = modifier
      .shadow(1.dp)
      .clip(RoundedCornerShape(2.dp))
      .background(MaterialTheme.colorScheme.surface)
      .clickable(onClick = onClick)
      .padding(16.dp)
      .ifThen(isSmallScreen, Modifier.fillMaxWidth()),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = text,
      color = LocalAppColors.current.text.primary,
      textAlign = TextAlign.Start,
      style = MaterialTheme.typography.titleMedium
    )
    // Keeps at least 8 dp between title and arrow when the row only wraps its content.
    Spacer(modifier = Modifier.width(8.dp))
    // Flips the arrow drawable by 180 degrees and tints it to the text colour. With no content
    // description, screen readers announce only the title.
    Image(
      painter = painterResource(R.drawable.ic_arrow),
      contentDescription = null,
      modifier = Modifier.rotate(180f),
      colorFilter = ColorFilter.tint(LocalAppColors.current.text.primary)
    )
  }
}

/**
 * Remembered across recompositions, so its status updates when the system grants or denies the
 * permission.
 */
@ExperimentalPermissionsApi
@Composable
private fun rememberBackgroundLocationPermissionState(): PermissionState {
  return rememberPermissionState(
    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
  )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPushOnboardingScreen(onDisableOnboarding: () -> Unit) {
  // Needed because the location request is launched in a coroutine from the confirm callback.
  val scope = rememberCoroutineScope()
  val backgroundLocationPermissionState = rememberBackgroundLocationPermissionState()
  val backgroundLocationPermissionGranted = backgroundLocationPermissionState.status.isGranted
  val pushPermissionState = rememberPushPermissionState()
  // Each flag marks its step as already asked; once set, the next recomposition falls through to
  // the following branch. They live only in remember, so they reset when this composable leaves
  // composition.
  var rejectBackgroundLocationPermission by remember { mutableStateOf(false) }
  var rejectPushPermission by remember { mutableStateOf(false) }

  // When requesting background location permission, show a rationale dialog first
  if (!backgroundLocationPermissionGranted && !rejectBackgroundLocationPermission) {
    // Confirm sets the flag at once without waiting for the system result, so if push is not yet
    // granted the push rationale is composed next. Dismiss ends the whole onboarding and skips the
    // push step.
    PermissionRationale(
      title = stringResource(R.string.push_location_dialog_location_permission_title),
      description = stringResource(R.string.push_location_dialog_location_permission_message),
      confirmText = stringResource(R.string.push_location_dialog_location_permission_confirm),
      onDismiss = {
        onDisableOnboarding()
      },
      onConfirm = {
        scope.launch {
          backgroundLocationPermissionState.launchPermissionRequest()
        }
        rejectBackgroundLocationPermission = true
      })
  } else if (!pushPermissionState.result.isGranted && !rejectPushPermission) {
    // Confirm issues the push request, marks it asked and ends onboarding in the same callback, so
    // nothing here waits for the user's answer.
    PermissionRationale(
      title = stringResource(R.string.push_location_dialog_push_permission_title),
      description = stringResource(R.string.push_location_dialog_push_permission_message),
      confirmText = stringResource(R.string.push_location_dialog_push_permission_confirm),
      onDismiss = {
        onDisableOnboarding()
      },
      onConfirm = {
        pushPermissionState.launchPermissionRequest()
        rejectPushPermission = true
        onDisableOnboarding()
      })
  } else {
    // Runs during composition, not from an event, so it fires on each recomposition that reaches
    // this branch, for example when both permissions are already granted.
    onDisableOnboarding()
  }
}

@Composable
fun PermissionRationale(
  title: String,
  description: String,
  confirmText: String,
  onDismiss: () -> Unit,
  onConfirm: () -> Unit,
) {
  // Both buttons are plain clickable Texts. Tapping outside the dialog or pressing back calls
  // onDismiss, the same as the dismiss text. The dismiss label always comes from the location
  // dialog string, even in the push dialog.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      Text(
        modifier = Modifier.clickable(onClick = onConfirm),
        text = confirmText,
        color = MaterialTheme.colorScheme.primary
      )
    },
    dismissButton = {
      Text(
        modifier = Modifier.clickable(onClick = onDismiss),
        text = stringResource(R.string.push_location_dialog_location_permission_dismiss),
        color = MaterialTheme.colorScheme.primary
      )
    },
    title = {
      Text(text = title)
    },
    text = {
      Text(text = description)
    }
  )
}

/**
 * Draws one 8 dp dot per page, centred in a full-width 24 dp bar. Example: with pageCount 3 and
 * currentPage 1, the middle dot uses the primary colour and the other two use outline. A tap only
 * reports the index; the caller must scroll the pager.
 */
@Composable
fun PagerIndicator(
  pagerState: PagerState,
  onClick: (Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  Box(modifier = modifier
    .height(24.dp)
    .fillMaxWidth()) {
    LazyRow(
      modifier = Modifier.align(Alignment.Center),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      items(pagerState.pageCount) { page ->
        Box(
          modifier = Modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(
              if (pagerState.currentPage == page) MaterialTheme.colorScheme.primary
              else MaterialTheme.colorScheme.outline
            )
            .clickable { onClick(page) }
        )
      }
    }
  }
}

@Composable
fun HomeMapTeasers(
  rainMapTeaserData: HomeSectionState,
  mapTeasers: HomeMapTeasers?,
  isCompact: Boolean,
  isWide: Boolean,
  onRainTeaserClick: () -> Unit,
  onMapTeaserClick: (MapTeaser) -> Unit,
  modifier: Modifier = Modifier,
) {

  // Large screens get square tiles; the value is applied only in the large-screen row.
  val teaserAspectRatio = if (isLargeScreen()) {
    1f
  } else {
    16f / 9f
  }

  // Row tiles are clipped on all four sides.
  val clipBorders = listOf(BorderSide.BOTTOM, BorderSide.RIGHT, BorderSide.TOP, BorderSide.LEFT)

  if (isLargeScreen()) {
    Row(modifier = modifier.widthIn(max = maxContentWidth().dp).padding(bottom = 16.dp)) {
      // On large screens Empty and Error share the else branch: a header drawn above the map
      // (zIndex 1) plus EmptyMap, with no separate error view.
      when (rainMapTeaserData) {
        is HomeSectionState.Rain ->
          RainMapTeaserTile(
            rainMapTeaserData.data,
            isCompact,
            isWide,
            onRainTeaserClick,
            Modifier.weight(1f).aspectRatio(teaserAspectRatio).clipToSides(clipBorders),
            favorites = rainMapTeaserData.favorites
          )

        else ->
          Box(modifier = Modifier.weight(1f).clipToSides(clipBorders)) {
            MapsHeader(
              stringResource(R.string.home_rain_map_title),
              Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 8.dp).zIndex(1f)
            )
            EmptyMap(onRainTeaserClick, Modifier.align(Alignment.Center).aspectRatio(teaserAspectRatio))
          }
      }
      // Each child has weight 1, so with teasers present the rain tile and two map tiles split the
      // width capped at maxContentWidth into thirds. Without teasers, two EmptyMap placeholders
      // with no-op clicks keep those thirds; the last is clipped only on bottom and left.
      mapTeasers?.let {
        MapTeaserTile(it.left, it.updatedAt, Modifier.weight(1f).clipToSides(clipBorders), false) { onMapTeaserClick(it.left) }
        MapTeaserTile(it.right, it.updatedAt, Modifier.weight(1f).clipToSides(clipBorders), false) { onMapTeaserClick(it.right) }
      } ?: run {
        EmptyMap({}, Modifier.weight(1f).clipToSides(clipBorders))
        EmptyMap({}, Modifier.weight(1f).clipToSides(listOf(BorderSide.BOTTOM, BorderSide.LEFT)))
      }
    }
  } else {
    // On smaller screens the rain tile spans the full width, and the map teasers follow as
    // separate tiles; when mapTeasers is null nothing is drawn below it.
    Box(modifier = modifier.fillMaxWidth().clipToSides(listOf(BorderSide.TOP, BorderSide.BOTTOM))) {
      when (rainMapTeaserData) {
        is HomeSectionState.Empty -> EmptyMap(onRainTeaserClick)

        is HomeSectionState.Error -> EmptyErrorMap(onRainTeaserClick)

        is HomeSectionState.Rain ->
          RainMapTeaserTile(
            rainMapTeaserData.data,
            isCompact,
            isWide,
            onRainTeaserClick,
            Modifier.clipToSides(listOf(BorderSide.TOP, BorderSide.BOTTOM)),
            favorites = rainMapTeaserData.favorites
          )
      }
    }
    mapTeasers?.let {
      HomeMapTeaserTiles(
        left = it.left,
        right = it.right,
        updatedAt = it.updatedAt,
        onClick = onMapTeaserClick,
      )
    }
  }
}

/**
 * Both tiles show the same updatedAt, and each tile passes its own teaser back to onClick.
 */
@Composable
fun HomeMapTeaserTiles(
  left: MapTeaser,
  right: MapTeaser,
  updatedAt: Instant,
  onClick: (MapTeaser) -> Unit,
  modifier: Modifier = Modifier,
) {
  HomeMapTeaserTiles(
    modifier = modifier
  ) {
    MapTeaserTile(left, updatedAt, Modifier.weight(1f), false) { onClick(left) }
    MapTeaserTile(right, updatedAt, Modifier.weight(1f), false) { onClick(right) }
  }
}

/**
 * Runs content in RowScope so the callers' Modifier.weight works, and clips only top and bottom so
 * neighbouring tiles meet without side clipping.
 */
@Composable
private fun HomeMapTeaserTiles(
  modifier: Modifier,
  content: @Composable RowScope.() -> Unit,
) {
  Row(
    modifier =
    modifier.clipToSides(listOf(BorderSide.TOP, BorderSide.BOTTOM)),
    content = content,
  )
}
