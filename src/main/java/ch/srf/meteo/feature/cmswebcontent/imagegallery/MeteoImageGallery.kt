/*
 * Shows a paged image gallery in a full-screen, black, rectangular modal bottom sheet while show
 * is true. The pager starts at the given position, or 0 when it is null. Each change of the
 * pager's current page is reported through onCurrentPositionChange. The dismiss request, a tap on
 * the gallery and navigation to an URN all animate the sheet hidden in a coroutine, and they call
 * onDismiss only once the sheet is no longer visible.
 */
package ch.srf.meteo.feature.cmswebcontent.imagegallery

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ch.srf.android.media.ImageResource
import ch.srf.android.network.UrnResource
import ch.srf.android.ui.gallery.ImageGallery
import ch.srf.android.webview.GalleryPosition
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MeteoImageGallery(
    show: Boolean,
    images: List<ImageResource>,
    position: GalleryPosition?,
    onCurrentPositionChange: (Int) -> Unit,
    onDismiss: () -> Unit,
    onNavigateToUrn: (UrnResource.Srf) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open straight to full height, and
    // hide() goes directly to hidden.
    val imageGalleryImagesState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val initialStartPosition = position?.position ?: 0
    // pageCount is read as a lambda; keying remember on images builds a new lambda when the list
    // instance changes.
    val imageListSize = remember(images) { { images.size } }
    val pagerState = rememberPagerState(
        initialPage = initialStartPosition,
        pageCount = imageListSize,
    )

    // This effect sits outside the if, so it runs again when show turns true. The pager keeps its
    // page between openings, so after closing on page 3 and reopening with position 1 it jumps to
    // page 1.
    LaunchedEffect(show, initialStartPosition) {
        if (show) {
            pagerState.scrollToPage(initialStartPosition)
        }
    }

    if (show) {
        // This effect is keyed on currentPage, so the callback fires once when the sheet enters
        // composition and again on every page change while it is shown.
        LaunchedEffect(pagerState.currentPage) {
            onCurrentPositionChange(pagerState.currentPage)
        }

        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    imageGalleryImagesState.hide()
                }
                    .invokeOnCompletion {
                        // If hide() was cancelled or the sheet is still visible, dismissal is
                        // skipped and the sheet stays open.
                        if (!imageGalleryImagesState.isVisible) {
                            onDismiss()
                        }
                    }
            },
            sheetState = imageGalleryImagesState,
            sheetMaxWidth = Int.MAX_VALUE.dp,
            shape = RectangleShape,
            containerColor = Color.Black,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            properties = ModalBottomSheetProperties(),
        ) {
            ImageGallery(
                modifier = Modifier.fillMaxSize(),
                onClick = {
                    coroutineScope.launch {
                        imageGalleryImagesState.hide()
                    }
                        .invokeOnCompletion {
                            if (!imageGalleryImagesState.isVisible) {
                                onDismiss()
                            }
                        }
                },
                galleryEntries = images,
                initialIndex = initialStartPosition,
                onNavigateToUrn = { urnResource ->
                    coroutineScope.launch {
                        imageGalleryImagesState.hide()
                    }
                        .invokeOnCompletion {
                            if (!imageGalleryImagesState.isVisible) {
                                onDismiss()
                                // Navigation runs only after a completed hide and after onDismiss.
                                onNavigateToUrn(urnResource)
                            }
                        }
                },
                pagerState = pagerState,
            )
        }
    }
}
