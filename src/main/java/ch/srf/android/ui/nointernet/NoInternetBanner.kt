/*
 * Shows an offline banner that fades in and out with a visible flag and holds a message plus three
 * pulsing dots. AnimatedNoInternetBanner hands bannerContent to AnimatedVisibility. That lambda
 * builds the banner, which loads the offline string and draws NoInternetBannerContent on a Surface
 * coloured from NoInternetContent.content. AnimatedDots moves the highlight colour to the next dot
 * every 400 ms, and each dot animates its own colour change.
 */
package ch.srf.android.ui.nointernet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

/**
 * Typed with an AnimatedVisibilityScope receiver to match the content parameter of
 * AnimatedVisibility; the scope itself is not used.
 */
val bannerContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {
  NoInternetBanner(modifier = Modifier)
}

@Composable
internal fun AnimatedNoInternetBanner(visible: Boolean, modifier: Modifier = Modifier) {
  // The content stays composed while the fade-out runs and leaves composition once it ends.
  AnimatedVisibility(
      visible = visible,
      modifier = modifier,
      enter = fadeIn(),
      exit = fadeOut(),
      content = bannerContent,
  )
}

@Composable
private fun NoInternetBanner(modifier: Modifier = Modifier) {
  val text =
      stringResource(
          R.string.app_offline,
      )
  Surface(color = NoInternetContent.content.current.background) {
    NoInternetBannerContent(text = text)
  }
}

@Composable
internal fun AnimatedDots(modifier: Modifier = Modifier) {
  val dotsCount = 3
  // Moves the highlighted dot one step forward every 400 ms
  val activeIndex by
      produceState(0) {
        while (true) {
          delay(400.toDuration(DurationUnit.MILLISECONDS))
          // Wraps around with three dots: 0, 1, 2, 0, and so on.
          value = (value + 1) % dotsCount
        }
      }

  // 32 dp fits three 8 dp dots plus two 4 dp gaps (24 + 8).
  Row(
      modifier = modifier.width(32.dp).height(24.dp),
      horizontalArrangement = Arrangement.spacedBy(4.dp),
      verticalAlignment = Alignment.CenterVertically,
  ) {
    repeat(dotsCount) { index ->
      val color =
          if (index == activeIndex) {
            NoInternetContent.content.current.content
          } else {
            NoInternetContent.content.current.secondary
          }
      // Animating each dot's colour makes the highlight fade from one dot to the next instead of
      // jumping.
      val animatedColor by animateColorAsState(targetValue = color, label = "dotColor")
      Dot(color = animatedColor)
    }
  }
}

@Composable
private fun Dot(color: Color, modifier: Modifier = Modifier) {
  Spacer(
      modifier = modifier
        .size(8.dp)
        .clearAndSetSemantics {}
        .background(color = color, shape = CircleShape),
  )
}
