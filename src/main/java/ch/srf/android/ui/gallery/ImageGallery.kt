/*
 * Renders a full-screen, swipeable image gallery with a page counter, an optional close button,
 * zoomable images and a caption overlay that can be toggled. ImageGallery owns the caption
 * visibility flag and passes both the flag and a toggle to every GalleryPage, so a tap on any page
 * shows or hides the caption on all pages at once. The pager index is wrapped with mod over the
 * entry count, both to pick the entry and to build the counter, so a pager with more pages than
 * entries cycles through them. Caption links go through ImageCaption and LinkButton, where URIs
 * open via openDestination and URNs are handed to the onNavigateToUrn callback.
 */
package ch.srf.android.ui.gallery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ch.srf.android.media.CaptionLink
import ch.srf.android.media.ImageResource
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.openDestination
import ch.srf.android.util.AccessibilityState
import ch.srf.android.util.ifThen
import coil.compose.AsyncImage
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ImageGallery(
    modifier: Modifier = Modifier,
    onClick: ((Int) -> Unit)?,
    galleryEntries: List<ImageResource>,
    initialIndex: Int,
    onNavigateToUrn: (UrnResource.Srf) -> Unit,
    pagerState: PagerState,
) {
    // Starts as true, so captions are visible on first display; remembered here rather than per
    // page so the choice holds while swiping.
    var isCaptionShowing by remember { mutableStateOf(true) }

    Surface(
        modifier = modifier,
        color = LocalGalleryColors.current.background,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The page count comes from pagerState, not from galleryEntries. Each page maps to an
            // entry by wrapping, e.g. with 3 entries page 4 shows entry 1. An empty galleryEntries
            // list cannot be composed, because mod by zero throws.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { index ->
                val entry = galleryEntries[index.mod(galleryEntries.size)]

                GalleryPage(
                    index = index,
                    resource = entry,
                    pagerState = pagerState,
                    onTap = { isCaptionShowing = !isCaptionShowing },
                    visible = isCaptionShowing,
                    onClick = onNavigateToUrn,
                )
            }
            // Declared after the pager inside the same Box, so the header draws on top of the
            // images.
            GalleryHeader(
                onClick = onClick,
                count = galleryEntries.size,
                currentIndex = pagerState.currentPage,
            )
        }
    }
}

@Composable
fun GalleryHeader(
    modifier: Modifier = Modifier,
    onClick: ((Int) -> Unit)?,
    count: Int,
    currentIndex: Int,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // The close button is only shown when a handler is supplied
        if (onClick != null) {
            // Passes the raw pager page, not the wrapped entry index shown in the counter.
            TextButton(
                onClick = { onClick(currentIndex) },
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        }
        // A single image gets no counter. The shown number is 1-based and wrapped, e.g. count 3
        // and currentIndex 4 give position 2 of 3.
        if (count > 1) {
            Text(
                text = stringResource(R.string.image_gallery_counter, currentIndex.mod(count) + 1, count),
                style = MaterialTheme.typography.titleLarge,
                color = LocalGalleryColors.current.onBackground,
                modifier = Modifier
                    .align(Alignment.Center)
            )
        }
    }
}

@Composable
fun GalleryPage(
    modifier: Modifier = Modifier,
    index: Int,
    resource: ImageResource,
    pagerState: PagerState,
    onTap: () -> Unit,
    visible: Boolean,
    onClick: (UrnResource.Srf) -> Unit,
) {
    // When accessibility services are on, no tap detector is attached below, so the caption cannot
    // be toggled and stays as last set.
    val isAccessibilityEnabled = AccessibilityState.rememberAccessibilityEnabled()

    // Missing parts become empty strings while the separator is kept, e.g. title "A" with no
    // description gives "A; ".
    val contentDescription = "${resource.title?.value ?: ""}; ${resource.description?.value ?: ""}"

    val placeholder: Painter = painterResource(id = R.drawable.ic_broken_image)
    // Each page keeps its own zoom state.
    val zoomState = rememberZoomState()

    // Reset the zoom of pages that are no longer the settled one
    LaunchedEffect(pagerState.isScrollInProgress) {
        // The effect restarts whenever scrolling starts or stops. Every page that is not the
        // settled one then drops its zoom, so a page is unzoomed when the user swipes back to it.
        if (pagerState.settledPage != index) {
            zoomState.reset()
        }
    }

    Box(
        modifier = modifier
            .ifThen(
                !isAccessibilityEnabled,
                Modifier.pointerInput(Unit) {
                    detectTapGestures(onTap = { onTap() })
                },
            )
            .fillMaxSize(),
    ) {
        // The same broken-image painter is shown while loading, on error and as the fallback.
        AsyncImage(
            model = resource.url.toString(),
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.Center)
                .zoomable(zoomState),
            contentDescription = contentDescription,
            placeholder = placeholder,
            error = placeholder,
            fallback = placeholder
        )

        // Fades the caption in and out at the bottom of the page. resource.source feeds the small
        // text line, and resource.link feeds the button.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ImageCaption(
                description = resource.description?.value,
                credits = resource.link,
                caption = resource.source,
                title = resource.title?.value,
                onClick = onClick
            )
        }
    }
}

/**
 * Stacks the optional title, description, source line and link button, 8dp apart. Each is skipped
 * when null.
 */
@Composable
fun ImageCaption(
    modifier: Modifier = Modifier,
    description: String?,
    caption: CaptionLink?,
    credits: CaptionLink?,
    title: String?,
    onClick: (UrnResource.Srf) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        title?.let { text ->
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge,
                color = LocalGalleryColors.current.onBackground,
            )
        }
        description?.let { text ->
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge,
                color = LocalGalleryColors.current.onBackground,
            )
        }

        // Read here because the click lambdas below run outside composition and cannot read the
        // composition local themselves.
        val context = LocalContext.current

        // Only a clickable source is underlined and enabled for clicks. A plain Text variant
        // renders the same text with no action.
        caption?.let { caption ->
            val isClickable = caption is CaptionLink.Clickable
            Text(
                text = caption.text,
                style = MaterialTheme.typography.bodySmall,
                color = LocalGalleryColors.current.onBackground,
                textDecoration = if (isClickable) TextDecoration.Underline else null,
                modifier = Modifier
                    .clickable(isClickable) {
                        // The outer when is exhaustive over CaptionLink, so a new subtype must be
                        // handled here and in the credits block below.
                        when (caption) {
                            is CaptionLink.Clickable -> when (caption) {
                                is CaptionLink.Clickable.Uri -> context.openDestination(caption.uri)
                                is CaptionLink.Clickable.Urn -> onClick(caption.urn)
                            }
                            is CaptionLink.Text -> Unit
                        }
                    }
            )
        }

        // Credits appear only as a button. A plain Text credit renders nothing at all.
        credits?.let { caption ->
            when (caption) {
                is CaptionLink.Clickable -> {
                    LinkButton(
                        link = caption,
                        onLinkClick = onClick,
                    )
                }
                is CaptionLink.Text -> Unit
            }
        }
    }
}

/**
 * A full-width button whose action depends on the link kind: a URI opens through the context, and
 * a URN goes to onLinkClick.
 */
@Composable
fun LinkButton(
    link: CaptionLink.Clickable,
    onLinkClick: (UrnResource.Srf) -> Unit,
) {
    val context = LocalContext.current
    // RoundedCornerShape(2) is a percentage of the button size, not dp, so the corners stay almost
    // square.
    Button(
        onClick = {
            when (link) {
                is CaptionLink.Clickable.Uri -> context.openDestination(link.uri)
                is CaptionLink.Clickable.Urn -> onLinkClick(link.urn)
            }
        },
        modifier = Modifier
            .fillMaxWidth(1f),
        shape = RoundedCornerShape(2),
        colors = ButtonDefaults.buttonColors(containerColor = LocalGalleryColors.current.buttonContainer),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            text = link.text,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
