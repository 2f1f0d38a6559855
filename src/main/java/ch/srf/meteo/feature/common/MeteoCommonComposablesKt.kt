/*
 * Shared Jetpack Compose building blocks for the weather screens: page and row layouts, dividers,
 * edge shadows, temperature and weather-icon displays, and small formatting helpers for German day
 * names, times and floats. Most composables read their colours from composition locals such as
 * LocalAppColors and LocalMeteoSwitchColors, so they follow whatever theme the caller provides.
 * WeatherImage also reads LocalWeatherAnimationsEnabled to choose between a Lottie animation and a
 * static drawable. ScrollPageProgress is the one piece that runs its own effect: it watches a
 * ScrollState and reports page changes through a callback. The formatting helpers are plain
 * functions usable outside composition, except formatFull, which needs stringResource.
 */
@file:JvmName("MeteoCommonComposablesKt")

package ch.srf.meteo.feature.common

import android.text.Html
import android.widget.TextView

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import ch.srf.meteo.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import controls.LocalMeteoSwitchColors
import format.formatWithSuffix
import icons.weatherIconDrawable
import theme.LocalAppColors
import theme.LocalWeatherAnimationsEnabled
import app.weather.CurrentTemperature
import app.weather.TemperaturePrediction

import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle as JavaTextStyle
import java.util.Locale

import kotlinx.coroutines.flow.filter

/**
 * Centred full-screen message page: a decorative image, a title, a description and a
 * caller-supplied button slot, stacked in one inner column.
 */
@Composable
fun ActionPage(
    image: Painter,
    title: String,
    description: String,
    modifier: Modifier,
    buttons: @Composable () -> Unit,
) {
    // The caller's modifier is applied before the 16dp side padding, so any padding it carries
    // adds to this padding. The outer column then fills the space and centres the whole inner
    // block both ways.
    Column(
        modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null content description marks the image as decorative, so accessibility
            // services skip it and read only the title and description.
            Image(
                painter = image,
                contentDescription = null
            )
            Column(
                modifier = Modifier.padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    color = LocalAppColors.current.text.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = description,
                    color = LocalAppColors.current.text.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // A fixed 64dp gap separates the texts from the buttons. The buttons slot is emitted
            // last and inherits the inner column's horizontal centring.
            Spacer(modifier = Modifier.height(64.dp))
            buttons()
        }
    }
}

/**
 * Header row whose chevron rotates with the expanded flag. Only the IconButton receives onClick;
 * the title text is not clickable.
 */
@Composable
fun BottomSheetIconHeader(
    title: String,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // Animates between 0° and 90° whenever expanded flips. A right-pointing arrow turned 90°
    // clockwise points down when expanded.
    val chevAngle by animateFloatAsState(
        if (expanded) 90f else 0f,
        label = "iconRotation"
    )
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.rotate(chevAngle)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
        Text(
            text = title,
            color = LocalAppColors.current.text.primary,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Six dividers, each preceded by a 5dp spacer, so the block is about 6 × (5 + 0.95) = 35.7dp tall.
 */
@Composable
fun ChartLines(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        repeat(6) {
            Spacer(modifier = Modifier.height(5.dp))
            Line()
        }
    }
}

@Composable
fun CurrentTemperatureText(temperature: CurrentTemperature, modifier: Modifier = Modifier) {
    // formatWithSuffix can yield null here; the en dash is shown in place of a missing
    // temperature.
    val text = formatWithSuffix(temperature.actual.value, "°") ?: "–"
    Text(
        text = text,
        modifier = modifier,
        color = LocalAppColors.current.text.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
    )
}

/**
 * Full-width divider with a default thickness of 0.95dp.
 */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 0.95.dp,
) {
    // The call is fully qualified because this function has the same name. An unqualified call
    // would resolve to itself and recurse.
    androidx.compose.material3.HorizontalDivider(modifier = modifier.fillMaxWidth(), thickness = thickness)
}

/**
 * Shows HTML-formatted text through a platform TextView, because the parsed Spanned result is
 * rendered by the view rather than by a Compose Text.
 */
@Composable
fun HtmlText(
    modifier: Modifier,
    html: String,
    style: TextStyle,
    color: Color,
) {
    // The HTML is parsed again on every recomposition of this function.
    val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    // The factory runs only when the view is created, so colour and size are taken at that moment.
    // The update block runs on recomposition and sets only the text.
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                setTextColor(color.toArgb())
                // The TextView textSize setter takes a value in sp, so the raw font-size number is
                // passed through; for example, 16.sp becomes 16f.
                textSize = style.fontSize.value
            }
        },
        modifier = modifier,
        update = { textView -> textView.text = spanned }
    )
}

/**
 * A divider with the default thickness, used by ChartLines.
 */
@Composable
fun Line() {
    HorizontalDivider()
}

/**
 * onCheckedChange discards the new value and only calls onToggle. The caller must flip its own
 * checked state for the switch to move.
 */
@Composable
fun MeteoSwitch(checked: Boolean, onToggle: () -> Unit) {
    Switch(
        checked = checked,
        onCheckedChange = { onToggle() },
        colors = SwitchDefaults.colors(
            checkedThumbColor = LocalMeteoSwitchColors.current.checkedThumbColor,
            checkedTrackColor = LocalMeteoSwitchColors.current.checkedTrackColor,
            uncheckedThumbColor = LocalMeteoSwitchColors.current.uncheckedThumbColor,
            uncheckedTrackColor = LocalMeteoSwitchColors.current.uncheckedTrackColor,
            uncheckedBorderColor = LocalMeteoSwitchColors.current.uncheckedBorderColor,
        )
    )
}

/**
 * Shows min and max temperatures separated by a bar. The defaults give max a larger bold style
 * than min.
 */
@Composable
fun MinMaxTemperature(
    temperature: TemperaturePrediction,
    modifier: Modifier = Modifier,
    minStyle: TextStyle = MaterialTheme.typography.labelMedium,
    maxStyle: TextStyle = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
    color: Color = LocalAppColors.current.text.secondary,
) {
    // mergeDescendants makes accessibility read min, bar and max as one element instead of three.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = formatWithSuffix(temperature.min, "°"),
            style = minStyle,
            color = color
        )

        // The separator always uses a 22sp titleLarge style, independent of minStyle and maxStyle.
        Text(
            text = "|",
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp, fontWeight = FontWeight.Normal),
            color = color,
            modifier = Modifier.padding(horizontal = 3.dp)
        )

        Text(
            text = formatWithSuffix(temperature.max, "°"),
            color = color,
            style = maxStyle,
        )
    }
}

/**
 * Reports which screen-height "page" the scroll offset is on: the offset divided by the screen
 * height in pixels, truncated. For example, with a 2400px screen, an offset of 5000 gives page 2
 * and an offset of 2399 gives page 0.
 */
@Composable
fun ScrollPageProgress(scrollState: ScrollState, onArbitraryPageReached: (Int) -> Unit) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Computed on first composition only, since remember has no keys. Later configuration values
    // are not picked up while this stays in composition.
    val screenHeightPx = remember { with(density) { configuration.screenHeightDp.dp.toPx() } }
    // Lets the running effect call the newest callback without restarting the effect when the
    // caller passes a new lambda.
    val currentOnArbitraryPageReached by rememberUpdatedState(onArbitraryPageReached)
    // Recomputed on each scroll change, but the effect reads it only once, as the starting value
    // of lastPage.
    val pageIndex = remember(scrollState.value) { (scrollState.value / screenHeightPx).toInt() }
    LaunchedEffect(scrollState, screenHeightPx) {
        // snapshotFlow emits only when the computed page changes, so the callback fires once per
        // page crossed, not once per scrolled pixel. The filter compares against the last page
        // reported, starting from the pageIndex captured when the effect started. The effect
        // restarts only when scrollState or screenHeightPx change.
        var lastPage = pageIndex
        snapshotFlow { (scrollState.value / screenHeightPx).toInt() }
            .filter { it != lastPage }
            .collect {
                lastPage = it
                currentOnArbitraryPageReached(it)
            }
    }
}

/**
 * Draws a 16dp-wide, full-height gradient strip on the start or end edge of the enclosing Box. It
 * must be called in BoxScope because it uses align.
 */
@Composable
fun BoxScope.Shadow(color: Color, modifier: Modifier = Modifier, side: ShadowSide) {
    val boxAlignment = when (side) {
        ShadowSide.Start -> Alignment.CenterStart
        ShadowSide.End -> Alignment.CenterEnd
    }
    val boxModifier = modifier
        .align(boxAlignment)
        .width(16.dp)
        .fillMaxHeight()
    // horizontalGradient runs left to right across the strip's width. The colour order therefore
    // puts the opaque stop at the strip's outer edge and fades to transparent inward.
    val colors = when (side) {
        ShadowSide.Start -> listOf(
            color,
            color.copy(alpha = 0.0f)
        )
        ShadowSide.End -> listOf(
            color.copy(alpha = 0.0f),
            color
        )
    }
    Box(boxModifier.background(Brush.horizontalGradient(colors)))
}

/**
 * Settings row with a title, an optional subtitle and a MeteoSwitch at the end. Tapping the switch
 * calls action.
 */
@Composable
fun ToggleSetting(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    action: () -> Unit,
    checked: Boolean,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the switch leaves, so a long title wraps
        // instead of pushing the switch off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            // A null subtitle emits no second Text, so the row shrinks to the title's height.
            subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = LocalAppColors.current.subtitle,
                    modifier = Modifier
                )
            }
        }

        // The action is passed as onToggle, so it runs on each tap regardless of the current
        // checked value.
        MeteoSwitch(checked, action)
    }
}

/**
 * Shows the weather icon for the given weather code, as a looping Lottie animation when
 * weather animations are enabled, otherwise as a static drawable.
 */
@Composable
fun WeatherImage(icon: Int, modifier: Modifier, isNight: Boolean = false) {
    val animationsEnabled = LocalWeatherAnimationsEnabled.current
    // Dark artwork is used when either the night flag is set or the system is in dark theme.
    val darkVariant = isNight || isSystemInDarkTheme()

    // Both branches use the same icon code and dark flag, so turning animations off swaps only the
    // rendering, not the chosen weather.
    if (animationsEnabled) {
        // Raw Lottie resource per weather code, dark variant first; unknown codes get a fallback resource
        val animationRes = when (icon) {
            0 -> if (darkVariant) 2131820552 else 2131820553
            1 -> if (darkVariant) 2131820652 else 2131820653
            2 -> if (darkVariant) 2131820668 else 2131820669
            3 -> if (darkVariant) 2131820672 else 2131820673
            4 -> if (darkVariant) 2131820694 else 2131820695
            5 -> if (darkVariant) 2131820706 else 2131820707
            6 -> if (darkVariant) 2131820712 else 2131820713
            7 -> if (darkVariant) 2131820714 else 2131820715
            10 -> if (darkVariant) 2131820570 else 2131820571
            11 -> if (darkVariant) 2131820586 else 2131820587
            12 -> if (darkVariant) 2131820602 else 2131820603
            13 -> if (darkVariant) 2131820606 else 2131820607
            14 -> if (darkVariant) 2131820628 else 2131820629
            15 -> if (darkVariant) 2131820640 else 2131820641
            16 -> if (darkVariant) 2131820646 else 2131820647
            20 -> if (darkVariant) 2131820654 else 2131820655
            21 -> if (darkVariant) 2131820656 else 2131820657
            22 -> if (darkVariant) 2131820658 else 2131820659
            23 -> if (darkVariant) 2131820660 else 2131820661
            24 -> if (darkVariant) 2131820662 else 2131820663
            25 -> if (darkVariant) 2131820664 else 2131820665
            26 -> if (darkVariant) 2131820666 else 2131820667
            30 -> if (darkVariant) 2131820670 else 2131820671
            40 -> if (darkVariant) 2131820674 else 2131820675
            41 -> if (darkVariant) 2131820676 else 2131820677
            42 -> if (darkVariant) 2131820678 else 2131820679
            43 -> if (darkVariant) 2131820680 else 2131820681
            44 -> if (darkVariant) 2131820682 else 2131820683
            45 -> if (darkVariant) 2131820684 else 2131820685
            46 -> if (darkVariant) 2131820686 else 2131820687
            47 -> if (darkVariant) 2131820688 else 2131820689
            48 -> if (darkVariant) 2131820690 else 2131820691
            49 -> if (darkVariant) 2131820692 else 2131820693
            51 -> if (darkVariant) 2131820696 else 2131820697
            52 -> if (darkVariant) 2131820698 else 2131820699
            53 -> if (darkVariant) 2131820700 else 2131820701
            54 -> if (darkVariant) 2131820702 else 2131820703
            55 -> if (darkVariant) 2131820704 else 2131820705
            60 -> if (darkVariant) 2131820708 else 2131820709
            61 -> if (darkVariant) 2131820710 else 2131820711
            80 -> if (darkVariant) 2131820716 else 2131820717
            81 -> if (darkVariant) 2131820718 else 2131820719
            100 -> if (darkVariant) 2131820554 else 2131820555
            101 -> if (darkVariant) 2131820556 else 2131820557
            102 -> if (darkVariant) 2131820558 else 2131820559
            103 -> if (darkVariant) 2131820560 else 2131820561
            104 -> if (darkVariant) 2131820562 else 2131820563
            105 -> if (darkVariant) 2131820564 else 2131820565
            106 -> if (darkVariant) 2131820566 else 2131820567
            107 -> if (darkVariant) 2131820568 else 2131820569
            110 -> if (darkVariant) 2131820572 else 2131820573
            111 -> if (darkVariant) 2131820574 else 2131820575
            112 -> if (darkVariant) 2131820576 else 2131820577
            113 -> if (darkVariant) 2131820578 else 2131820579
            114 -> if (darkVariant) 2131820580 else 2131820581
            115 -> if (darkVariant) 2131820582 else 2131820583
            116 -> if (darkVariant) 2131820584 else 2131820585
            120 -> if (darkVariant) 2131820588 else 2131820589
            121 -> if (darkVariant) 2131820590 else 2131820591
            122 -> if (darkVariant) 2131820592 else 2131820593
            123 -> if (darkVariant) 2131820594 else 2131820595
            124 -> if (darkVariant) 2131820596 else 2131820597
            125 -> if (darkVariant) 2131820598 else 2131820599
            126 -> if (darkVariant) 2131820600 else 2131820601
            130 -> if (darkVariant) 2131820604 else 2131820605
            140 -> if (darkVariant) 2131820608 else 2131820609
            141 -> if (darkVariant) 2131820610 else 2131820611
            142 -> if (darkVariant) 2131820612 else 2131820613
            143 -> if (darkVariant) 2131820614 else 2131820615
            144 -> if (darkVariant) 2131820616 else 2131820617
            145 -> if (darkVariant) 2131820618 else 2131820619
            146 -> if (darkVariant) 2131820620 else 2131820621
            147 -> if (darkVariant) 2131820622 else 2131820623
            148 -> if (darkVariant) 2131820624 else 2131820625
            149 -> if (darkVariant) 2131820626 else 2131820627
            151 -> if (darkVariant) 2131820630 else 2131820631
            152 -> if (darkVariant) 2131820632 else 2131820633
            153 -> if (darkVariant) 2131820634 else 2131820635
            154 -> if (darkVariant) 2131820636 else 2131820637
            155 -> if (darkVariant) 2131820638 else 2131820639
            160 -> if (darkVariant) 2131820642 else 2131820643
            161 -> if (darkVariant) 2131820644 else 2131820645
            180 -> if (darkVariant) 2131820648 else 2131820649
            181 -> if (darkVariant) 2131820650 else 2131820651
            else -> 2131231685
        }
        // The composition stays null until the raw resource has loaded, and nothing is drawn until
        // then. Int.MAX_VALUE iterations makes the animation loop for as long as it stays on
        // screen.
        LottieAnimation(
            composition = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes)).value,
            modifier = modifier,
            iterations = Int.MAX_VALUE
        )
    } else {
        // The static path resolves the drawable through weatherIconDrawable, using the same code
        // and dark flag as the animated path.
        Image(
            painter = painterResource(weatherIconDrawable(icon, darkVariant)),
            contentDescription = null,
            modifier = modifier
        )
    }
}

/**
 * Single-line weather label in bold labelSmall, centred by default, in the primary text colour.
 */
@Composable
fun WeatherTextBold(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    color: Color = LocalAppColors.current.text.primary,
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
        textAlign = textAlign,
        color = color
    )
}

/**
 * Same as WeatherTextBold but in the regular bodySmall style.
 */
@Composable
fun WeatherTextRegular(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    color: Color = LocalAppColors.current.text.primary,
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.bodySmall,
        textAlign = textAlign,
        color = color
    )
}

/**
 * With dynamic set, the day is ignored and the localized "today" string is returned. Otherwise the
 * full standalone German name is returned; for example, MONDAY gives "Montag". The locale is fixed
 * to German whatever the device language.
 */
@Composable
fun formatFull(dayOfWeek: DayOfWeek, dynamic: Boolean): String {
    return when {
        dynamic -> stringResource(R.string.today)
        else -> dayOfWeek.getDisplayName(
            JavaTextStyle.FULL_STANDALONE,
            Locale.GERMAN
        )
    }
}

/**
 * Same result as the non-dynamic branch of formatFull, but callable outside composition.
 */
fun germanFullDayName(dayOfWeek: DayOfWeek): String {
    return dayOfWeek.getDisplayName(
        JavaTextStyle.FULL_STANDALONE,
        Locale.GERMAN
    )
}

/**
 * Abbreviated standalone German day name, with the locale fixed as in germanFullDayName.
 */
fun germanShortDayName(dayOfWeek: DayOfWeek): String {
    return dayOfWeek.getDisplayName(
        JavaTextStyle.SHORT_STANDALONE,
        Locale.GERMAN
    )
}

/**
 * Removes trailing zeros and a trailing dot from Float.toString. For example, 2.0f gives "2.0",
 * the last non-'0' character is the dot at index 1, the loop steps back to index 0, and the result
 * is "2"; 1.5f stays "1.5". A string without a dot is returned unchanged.
 */
fun formatFloatTrimmed(value: Float): String {
    val str = value.toString()
    if (!str.contains('.')) return str
    var end = str.indexOfLast { it != '0' }
    if (end >= 0) {
        var i = end
        // Steps back over the dot so that a whole number loses its decimal separator as well as
        // its zeros.
        while (i >= 0 && str[i] == '.') i--
        end = i
    }
    return str.substring(0, end + 1)
}

/**
 * Draws behind the content a gradient over the full size, from the given colour at the top to
 * transparent at the bottom.
 */
fun shadowBackground(color: Color): Modifier = Modifier.drawBehind {
    drawRect(Brush.verticalGradient(listOf(color, Color.Transparent)))
}

/**
 * Formats the time as 24-hour hours and minutes in the value's own offset, with no zone
 * conversion; for example, 14:05.
 */
fun OffsetDateTime.formatTime(): String =
    format(DateTimeFormatter.ofPattern("HH:mm"))
