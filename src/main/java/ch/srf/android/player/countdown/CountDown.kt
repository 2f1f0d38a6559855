/*
 * Shows a live countdown to a start time as groups of two digits for days, hours, minutes and
 * seconds, separated by colons and drawn in one of three digit styles. CountDown keeps the current
 * time in state and derives the remaining duration and each unit from it, so each clock refresh in
 * its effect flows into the unit values. TimeUnitBox splits one unit into two digits, picks the
 * digit composable by CountDownType and puts a label underneath. Two previews show the widget on a
 * 16:9 box, one per style over a checkerboard.
 */
package ch.srf.android.player.countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.srf.android.player.R
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.math.max
import kotlinx.coroutines.delay
import theme.AppTheme

/**
 * Separator between unit groups, kept on one line and coloured from the enclosing theme.
 */
@Composable
private fun ColonBox() {
  Text(
    ":",
    color = MaterialTheme.colorScheme.onSurface,
    modifier = Modifier.padding(0.dp),
    textAlign = TextAlign.Center,
    maxLines = 1,
    style = MaterialTheme.typography.displayMedium,
  )
}

@Composable
fun CountDown(
  liveStreamStart: ZonedDateTime,
  modifier: Modifier = Modifier.fillMaxSize(),
  onReachedZero: () -> Unit = {},
  type: CountDownType = CountDownType.SplitFlap,
  backgroundColor: Color = Color.Unspecified,
  textColor: Color = MaterialTheme.colorScheme.onSurface,
  borderColor: Color = Color.Black.copy(alpha = 0.4f),
  darkTheme: Boolean = false,
) {
  AppTheme(darkTheme) {
    Surface(color = backgroundColor) {
      // The derived states below are remembered once, so they read the start through this updated
      // state; a new liveStreamStart then reaches them without rebuilding them.
      val now = remember { mutableStateOf(ZonedDateTime.now()) }
      val start = rememberUpdatedState(liveStreamStart)
      // Goes negative once the start has passed, which is why every unit below is clamped at zero.
      val duration = remember { derivedStateOf { Duration.between(now.value, start.value) } }
      // Each unit removes the larger ones before converting, e.g. 1 d 2 h 3 min 4.9 s gives days
      // 1, hours 2, minutes 3, seconds 4.
      val days = remember { derivedStateOf { max(duration.value.toDays(), 0L) } }
      val hours =
        remember { derivedStateOf { max(duration.value.minusDays(days.value).toHours(), 0L) } }
      val minutes =
        remember {
          derivedStateOf {
            max(duration.value.minusDays(days.value).minusHours(hours.value).toMinutes(), 0L)
          }
        }
      val seconds =
        remember {
          derivedStateOf {
            // Integer division truncates the milliseconds, so 4.9 s shows as 4 and the display
            // reads 0 during the last second before the loop ends.
            max(
              duration.value
                .minusDays(days.value)
                .minusHours(hours.value)
                .minusMinutes(minutes.value)
                .toMillis() / 1000,
              0L,
            )
          }
        }

      // Refresh the current time until the start is reached, then notify once.
      LaunchedEffect(liveStreamStart) {
        // Polls every 200 ms so a new second appears at most 200 ms late. The loop ends on the
        // first negative reading, so onReachedZero runs once per start time while composed, and at
        // once if the start is already past.
        while (!duration.value.isNegative) {
          delay(200)
          now.value = ZonedDateTime.now()
        }
        onReachedZero()
      }
      // The border colour fills the caller's modifier area, on top of the Surface's
      // backgroundColor.
      Box(modifier = modifier.background(borderColor)) {
        Row(
          modifier = Modifier.align(Alignment.Center),
          horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
          // The day group and its colon appear only while at least one whole day remains; hours,
          // minutes and seconds are always shown.
          if (days.value.toInt() > 0) {
            TimeUnitBox(
              days.value,
              pluralStringResource(R.plurals.days, days.value.toInt(), days.value),
              type,
              textColor,
            )
            ColonBox()
          }
          TimeUnitBox(
            hours.value,
            pluralStringResource(R.plurals.hours, hours.value.toInt(), hours.value),
            type,
            textColor,
          )
          ColonBox()
          TimeUnitBox(
            minutes.value,
            pluralStringResource(R.plurals.minutes, minutes.value.toInt(), minutes.value),
            type,
            textColor,
          )
          ColonBox()
          // Seconds use a fixed label rather than a plural resource.
          TimeUnitBox(seconds.value, stringResource(R.string.seconds), type, textColor)
        }
      }
    }
  }
}

@Composable
fun TimeUnitBox(
  value: Long,
  text: String,
  type: CountDownType = CountDownType.SplitFlap,
  color: Color,
) {
  Column(
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
      // Only the first two characters are read, and each must be a decimal digit or digitToInt
      // throws.
      val number = value.zeroPad()
      val d1 = number[0].digitToInt()
      val d2 = number[1].digitToInt()
      // The same two digits go to whichever digit composable matches the chosen style.
      when (type) {
        CountDownType.Static -> {
          DigitCard(d1)
          DigitCard(d2)
        }
        CountDownType.SplitFlap -> {
          SplitFlapDigit(d1)
          SplitFlapDigit(d2)
        }
        CountDownType.Odometer -> {
          OdometerDigit(d1)
          OdometerDigit(d2)
        }
      }
    }
    Text(text, color = color, style = MaterialTheme.typography.labelSmall)
  }
}

@Preview(showBackground = true)
@Composable
private fun CountDownPreview(
  time: ZonedDateTime,
) {
  CountDown(time, modifier = Modifier.aspectRatio(16f / 9f))
}

@Preview(showBackground = true)
@Composable
private fun CountDownAllModesPreview() {
  // Just over one day ahead, so the day group is visible in every style.
  val time = ZonedDateTime.now().plusDays(1).plusSeconds(5)
  val squareSize = with(LocalDensity.current) { 20.dp.toPx() }

  // Checkerboard background behind the count downs.
  Column(
    modifier =
      Modifier.drawBehind {
        // One extra column and row cover the partial square left at the right and bottom edges,
        // e.g. a 50 px width with 20 px squares gives 3 columns.
        val columns = (size.width / squareSize).toInt() + 1
        val rows = (size.height / squareSize).toInt() + 1
        for (column in 0 until columns) {
          for (row in 0 until rows) {
            // Alternating by the parity of column plus row gives the checkerboard pattern.
            val color = if ((column + row) % 2 == 0) Color.LightGray else Color.White
            drawRect(
              color,
              Offset(column * squareSize, row * squareSize),
              Size(squareSize, squareSize),
            )
          }
        }
      }
  ) {
    CountDown(time, Modifier.aspectRatio(16f / 9f), type = CountDownType.Static)
    CountDown(time, Modifier.aspectRatio(16f / 9f), type = CountDownType.SplitFlap)
    CountDown(time, Modifier.aspectRatio(16f / 9f), type = CountDownType.Odometer)
  }
}
