/*
 * Renders a weather forecast article and its home-screen teaser with Jetpack Compose.
 * WeatherForecastArticle puts a Header above the article's sections in one scrolling column. It
 * draws a section with more than one subsection through Section and a section with exactly one
 * through HeroSection, and it skips a section with none. Both paths build on SectionTitle,
 * SubsectionTitle and Paragraph, whose shared 24dp horizontal padding lines the text up. Images
 * load through Coil's AsyncImage, which shows a local drawable while loading and on error.
 * WeatherForecastTeaser is a compact clickable card built from a quote's header, and
 * PlaceholderWeatherForecastTeaser mirrors its layout with translucent boxes.
 */
package ch.srf.meteo.feature.home.article

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.meteo.data.headline.WeatherForecastQuote
import ch.srf.meteo.data.weatherforecast.ArticleHeader
import ch.srf.meteo.data.weatherforecast.ArticleImage
import ch.srf.meteo.data.weatherforecast.ArticleSection
import ch.srf.meteo.data.weatherforecast.ArticleSubsection
import ch.srf.meteo.data.weatherforecast.WeatherForecastArticle
import ch.srf.meteo.feature.common.HtmlText
import ch.srf.meteo.feature.home.R
import coil.compose.AsyncImage
import java.time.format.DateTimeFormatter
import meteo.theme.LocalAppTextStyles

@Composable
fun Header(articleHeader: ArticleHeader, modifier: Modifier = Modifier) {
    // Title, editor name and quote are joined into one description through a string resource and
    // set on the column's semantics, giving accessibility services a single summary of the header.
    val description = stringResource(
        R.string.article_content_description,
        articleHeader.title,
        articleHeader.editor.name,
        articleHeader.quote
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .semantics { contentDescription = description },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = articleHeader.title,
            style = MaterialTheme.typography.headlineMedium.copy(fontSize = 32.sp),
            color = LocalAppTextStyles.current.primaryColor
        )

        // All three spans use the primary colour, so the guillemets look the same as the quote;
        // the teaser below colours them with the kicker colour instead.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = LocalAppTextStyles.current.primaryColor)) {
                    append("« ")
                }
                withStyle(SpanStyle(color = LocalAppTextStyles.current.primaryColor)) {
                    append(articleHeader.quote)
                }
                withStyle(SpanStyle(color = LocalAppTextStyles.current.primaryColor)) {
                    append(" »")
                }
            },
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp, lineHeight = 27.sp)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The editor portrait is a 56dp square clipped to a circle, since
            // RoundedCornerShape(50) means 50 percent of each side, and Crop fills it without
            // distortion.
            AsyncImage(
                model = articleHeader.editor.image.toString(),
                contentDescription = stringResource(
                    R.string.editor_image_content_description,
                    articleHeader.editor.name
                ),
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(50)),
                placeholder = painterResource(R.drawable.ic_placeholder_persone),
                error = painterResource(R.drawable.ic_placeholder_persone),
                fallback = painterResource(R.drawable.ic_placeholder_persone),
                contentScale = ContentScale.Crop
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = articleHeader.editor.name,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    color = LocalAppTextStyles.current.primaryColor
                )
                // The last-change timestamp is formatted as a two-digit day, month and year
                // followed by 24-hour time, then inserted into the localized label.
                Text(
                    text = stringResource(
                        R.string.article_last_updated,
                        articleHeader.lastChangedDate.format(DateTimeFormatter.ofPattern("dd.MM.yy HH:mm"))
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    color = LocalAppTextStyles.current.secondaryColor
                )
            }
        }
    }
}

@Composable
fun HeroImage(articleImage: ArticleImage, modifier: Modifier = Modifier) {
    // Description and source are both optional, so each is unwrapped to a plain string or null
    // before any text is built.
    val description = articleImage.description?.value
    val source = articleImage.source?.value
    // Both present gives the combined resource string, description alone gives the description
    // itself, and every other case gives an empty string, so a source without a description is
    // never announced.
    val contentText = when {
        description != null && source != null -> stringResource(
            R.string.image_description_with_source,
            description,
            source
        )
        description != null -> description
        else -> ""
    }

    Column(modifier = modifier.semantics { contentDescription = contentText }) {
        AsyncImage(
            model = articleImage.url.toString(),
            contentDescription = description,
            modifier = Modifier.fillMaxWidth(),
            placeholder = painterResource(R.drawable.ic_placeholder_quadrat),
            error = painterResource(R.drawable.ic_placeholder_quadrat),
            fallback = painterResource(R.drawable.ic_placeholder_quadrat),
            contentScale = ContentScale.FillWidth
        )

        // The caption block appears only when there is a description, and its background switches
        // between a dark and a light colour with the system theme.
        description?.let { desc ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isSystemInDarkTheme()) Color(0xFF013259) else Color(0xFFF5F5F2))
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = desc,
                    style = MaterialTheme.typography.labelLarge,
                    color = LocalAppTextStyles.current.primaryColor
                )
                // The source line sits inside the description block, so a source without a
                // description is never shown on screen.
                source?.let { src ->
                    Text(
                        text = src,
                        style = MaterialTheme.typography.bodySmall,
                        color = LocalAppTextStyles.current.secondaryColor
                    )
                }
            }
        }
    }
}

@Composable
fun HeroSection(section: ArticleSection, modifier: Modifier = Modifier) {
    // With no subsections the composable returns before emitting anything; otherwise only the
    // first subsection is drawn, which fits WeatherForecastArticle passing it only sections with
    // exactly one.
    val subsection = section.subsections.firstOrNull() ?: return
    Column(
        modifier = modifier
    ) {
        SectionTitle(section.title)
        subsection.image?.let { HeroImage(it) }
        // A 12dp gap separates the full-width hero image from the subsection title or paragraph
        // below it.
        androidx.compose.foundation.layout.Spacer(Modifier.height(12.dp))
        subsection.title?.let { SubsectionTitle(it) }
        Paragraph(subsection.paragraph)
    }
}

@Composable
fun Paragraph(text: String, modifier: Modifier = Modifier) {
    // The arguments go to HtmlText by position as modifier, text, style and colour. The caller's
    // modifier comes first, so the 24dp side padding and the 12dp top and 20dp bottom padding are
    // added after anything the caller applied.
    HtmlText(
        modifier
            .padding(horizontal = 24.dp)
            .padding(top = 12.dp, bottom = 20.dp),
        text,
        MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal),
        LocalAppTextStyles.current.primaryColor
    )
}

// Skeleton of the forecast teaser, shown while the real content is not available yet.
@Composable
fun PlaceholderWeatherForecastTeaser(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // Clickable comes before background and padding, so the whole padded card, not just its inner
    // content, responds to taps.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Every placeholder colour is its real counterpart at 20 percent alpha, so the skeleton
        // keeps the teaser's colour scheme but reads as faded.
        val kickerPlaceholderColor = LocalTeaserColors.current.kicker.copy(alpha = 0.2f)
        val textPlaceholderColor = LocalAppTextStyles.current.primaryColor.copy(alpha = 0.2f)

        // A weighted bar beside an equally weighted empty box fills half the row, standing in for
        // the short kicker title.
        Row(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier
                .weight(1f)
                .height(16.dp)
                .clip(RoundedCornerShape(15))
                .background(kickerPlaceholderColor))
            Box(modifier = Modifier.weight(1f))
        }

        Spacer(Modifier.height(4.dp))

        Box(modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .clip(RoundedCornerShape(15))
            .background(textPlaceholderColor))

        Spacer(Modifier.height(4.dp))

        Box(modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .clip(RoundedCornerShape(15))
            .background(textPlaceholderColor))

        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The 40dp circle matches the avatar size in WeatherForecastTeaser. Because copy sets
            // alpha rather than multiplying it, its fill stays at 0.2 alpha, the same as
            // textPlaceholderColor.
            Box(modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(50))
                .border(1.dp, LocalAppTextStyles.current.gray /* the theme has no borderColor */, RoundedCornerShape(50))
                .background(textPlaceholderColor.copy(alpha = 0.2f)))

            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Box(modifier = Modifier
                        .weight(1f)
                        .height(14.dp)
                        .clip(RoundedCornerShape(15))
                        .background(textPlaceholderColor))
                    Box(modifier = Modifier.weight(1f))
                }
                // With one bar and two empty boxes of equal weight, the secondary line fills a
                // third of the width, shorter than the half-width name line above it.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Box(modifier = Modifier
                        .weight(1f)
                        .height(12.dp)
                        .clip(RoundedCornerShape(15))
                        .background(LocalAppTextStyles.current.secondaryColor.copy(alpha = 0.2f)))
                    Box(modifier = Modifier.weight(1f))
                    Box(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun Section(section: ArticleSection, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        SectionTitle(section.title)
        // The divider colour depends on the theme; the dark variant's 0x3D alpha byte makes it
        // about 24 percent opaque.
        HorizontalDivider(color = if (isSystemInDarkTheme()) Color(0x3DEBEBE5) else Color(0xFFEBEBE6))
        section.subsections.forEachIndexed { index, subsection ->
            Subsection(subsection)
            // Dividers go only between subsections, so nothing follows the last one; with three
            // subsections, two dividers are drawn after the one under the title.
            if (index != section.subsections.lastIndex) {
                HorizontalDivider(color = if (isSystemInDarkTheme()) Color(0x3DEBEBE5) else Color(0xFFEBEBE6))
            }
        }
    }
}

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    // Section titles use the headline style shrunk to 22sp, with 4dp above and 12dp below on top
    // of the 24dp side padding.
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(top = 4.dp, bottom = 12.dp),
        style = MaterialTheme.typography.headlineMedium.copy(fontSize = 22.sp),
        color = LocalAppTextStyles.current.primaryColor
    )
}

@Composable
fun Subsection(subsection: ArticleSubsection, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        subsection.title?.let { SubsectionTitle(it) }
        // Subsection images have a fixed height of 162dp and use Fit, so the whole picture is
        // shown scaled down and centred rather than cropped as the hero image is.
        subsection.image?.let { image ->
            AsyncImage(
                model = image.url.toString(),
                contentDescription = image.description?.value,
                modifier = Modifier
                    .height(162.dp)
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterHorizontally),
                placeholder = painterResource(R.drawable.ic_placeholder_quadrat),
                error = painterResource(R.drawable.ic_placeholder_quadrat),
                fallback = painterResource(R.drawable.ic_placeholder_quadrat),
                contentScale = ContentScale.Fit
            )
        }
        Paragraph(subsection.paragraph)
    }
}

@Composable
fun SubsectionTitle(text: String, modifier: Modifier = Modifier) {
    // Subsection titles use the same headline style at 18sp, with more space above (16dp) than
    // below (8dp) so they sit closer to their own content.
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(top = 16.dp, bottom = 8.dp),
        style = MaterialTheme.typography.headlineMedium.copy(fontSize = 18.sp),
        color = LocalAppTextStyles.current.primaryColor
    )
}

@Composable
fun WeatherForecastArticle(article: WeatherForecastArticle, modifier: Modifier = Modifier) {
    // The column scrolls itself and composes every section at once rather than lazily, so the
    // caller should not give it unbounded height inside another vertical scroll.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Header(article.header)
        Spacer(Modifier.height(8.dp))
        // The subsection count picks the layout: two or more use Section, exactly one uses
        // HeroSection, and zero draws nothing.
        article.sections.forEach { section ->
            if (section.subsections.size > 1) {
                Section(section)
            } else if (section.subsections.size == 1) {
                HeroSection(section)
            }
        }
    }
}

@Composable
fun WeatherForecastTeaser(quote: WeatherForecastQuote, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val header = quote.articleHeader
    // The teaser uses the same description resource and arguments as Header, so a screen reader
    // announces both the same way.
    val description = stringResource(
        R.string.article_content_description,
        header.title,
        header.editor.name,
        header.quote
    )
    // Semantics is applied before clickable and background, so the description covers the whole
    // clickable card.
    Column (
        modifier = modifier
            .semantics { contentDescription = description }
            .clickable(onClick = onClick)
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = header.title,
            color = LocalTeaserColors.current.kicker,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(Modifier.height(4.dp))

        Text(
            text = buildAnnotatedString {
                // Only the guillemets take the kicker colour, which sets the quote apart from the
                // surrounding marks and echoes the title above.
                withStyle(SpanStyle(color = LocalTeaserColors.current.kicker)) { append("« ") }
                withStyle(SpanStyle(color = LocalAppTextStyles.current.primaryColor)) { append(header.quote) }
                withStyle(SpanStyle(color = LocalTeaserColors.current.kicker)) { append(" »") }
            },
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The avatar is smaller than in Header, at 40dp, and gets a 1dp gray ring that follows
            // the same circular clip.
            AsyncImage(
                model = header.editor.image.toString(),
                contentDescription = stringResource(
                    R.string.editor_image_content_description,
                    header.editor.name
                ),
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(50))
                    .border(1.dp, LocalAppTextStyles.current.gray /* the theme has no borderColor */, RoundedCornerShape(50)),
                placeholder = painterResource(R.drawable.ic_placeholder_persone),
                error = painterResource(R.drawable.ic_placeholder_persone),
                fallback = painterResource(R.drawable.ic_placeholder_persone),
                contentScale = ContentScale.Crop
            )
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = header.editor.name,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    color = LocalAppTextStyles.current.primaryColor
                )
                // Where Header shows the formatted last-change date under the editor name, the
                // teaser shows a fixed literal string.
                Text(
                    text = "Example Weather",
                    style = MaterialTheme.typography.bodySmall,
                    color = LocalAppTextStyles.current.secondaryColor
                )
            }
        }
    }
}
