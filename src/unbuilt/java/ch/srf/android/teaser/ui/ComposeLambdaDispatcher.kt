/*
 * Routes a two-argument invoke to one of thirty branches, picked by the kind fixed at
 * construction, so one class can serve many composable slot bodies, two savers and two play
 * callbacks. Most branches read p1 as a Composer and p2 as an Int of change bits. They run a body
 * only when composerImpl.K returns true and otherwise call N. Those bodies draw an icon, a title,
 * some text, or nothing. Kinds 0–4 and 7–12 pass their arguments straight to other functions and
 * return the results, and kind 19 turns a MapView's settings into a Bundle handed to
 * ViewHelpers.listOf.
 */
package ch.srf.android.teaser.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.B_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.H0_2
import androidx.compose.material3.T3_2
import androidx.compose.material3.Typography
import androidx.compose.material3.Z_2
import androidx.compose.material3.d4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.c_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.saveable.SaverScope
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.ui.media.`ComposableSingletons$MetaDataKt`
import ch.srf.android.ui.gallery.GalleryColors
import ch.srf.android.ui.gallery.GalleryContent
import ch.srf.android.ui.nointernet.NoInternetBanner
import ch.srf.android.webview.`ComposableSingletons$SrfWebViewKt`
import ch.srf.android.webview.RefreshableWebView
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.onPlayUrn
import ch.srf.android.webview.onPlayUrnAt
import ch.srf.android.webview.saveSrfWebViewState
import ch.srf.android.webview.saveWebViewState
import ch.srf.android.webview.systemBarsInsets
import ch.srf.meteo.feature.common.Line
import ch.srf.meteo.feature.common.scaffold.TopBar
import ch.srf.meteo.feature.common.scaffold.TopBarTitle
import ch.srf.meteo.feature.common.scaffold.scaffoldSlotLambda
import functions.ComposableSlot
import app.shared.ViewHelpers
import app.util2.MediaUtils
import org.maplibre.android.maps.MapView
import app.util.AppUtils
import strings.LocationFactory
import theme.LocalThemeColors
import theme.ThemeColors
import java.io.ByteArrayOutputStream

// Dispatches a set of composable and saver lambdas, selected by kind.
class ComposeLambdaDispatcher : ComposableSlot {
    @JvmField
    val kind: Int

    // The argument is ignored; this constructor always selects kind 18.
    constructor(unused: Int) {
        kind = 18
    }

    /**
     * Takes the kind unchecked. Values 0–28 select their own branches, and any other value,
     * negative or too large, falls to the else branch that draws the search placeholder.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    /**
     * Casts p1 and p2 to the types the chosen branch needs, so an argument of another type, or a
     * null cast to a non-null type, makes the call throw instead of returning. The result is
     * whatever the branch yields, which is Unit for most of them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0 to 4 pass both arguments unchanged to the matching function and return its
        // result, adding no checks of their own.
        0 -> `ComposableSingletons$SmallMediaTeaserKt`.smallMediaAudioTintPreview(p1 as Composer, p2 as Int)
        1 -> `ComposableSingletons$SmallMediaTeaserKt`.smallMediaAudioTintAltPreview(p1 as Composer, p2 as Int)
        2 -> `ComposableSingletons$SmallMediaTeaserKt`.smallMediaAudioPreview(p1 as Composer, p2 as Int)
        3 -> `ComposableSingletons$MetaDataKt`.metaDataPreview(p1 as Composer, p2 as Int)
        4 -> `ComposableSingletons$MetaDataKt`.teaserColorsPreview(p1 as Composer, p2 as Int)
        5 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // Only the low two bits of changed matter here. For example, changed = 2 gives
            // hasChanges false and skipFlag 0, changed = 3 gives true and 1, and changed = 0 gives
            // true and 0. Both values go to K, whose answer decides between drawing and calling N.
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            // When K returns true the body runs. The label passed to p_2.k is paired with the
            // p_2.j call after the body, and both happen only when p_2.g() is true, so an edit
            // inside the body must keep that pair balanced.
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.gallery.GalleryHeader.<anonymous>.<anonymous> (ImageGallery.kt:225)")
                }
                // Loads a drawable and a string by resource id and takes the tint from
                // GalleryColors.iconColor, read through the GalleryContent.content local. The cast
                // throws if that local holds another type.
                val painter = AppUtils.painterResource(2131231318, composerImpl, 0)
                val contentDescription = LocationFactory.stringResource(composerImpl, 2131886349)
                val tint = (composerImpl.k(GalleryContent.content) as GalleryColors).iconColor
                H0_2.b(painter, contentDescription, androidx.compose.ui.o_2.a, tint, composerImpl, 0, 0)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                // When K returns false, nothing is drawn and only N is called. Every branch built
                // on this pattern ends the same way.
                composerImpl.N()
            }
            Unit
        }
        6 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.nointernet.ComposableSingletons\$NoInternetBannerKt.lambda\$75466100.<anonymous> (NoInternetBanner.kt:122)")
                }
                // Draws NoInternetBanner with a null first argument and flag 0, and emits nothing
                // else.
                NoInternetBanner(null, composerImpl, 0)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        // Kinds 7 and 10 delegate composable bodies. Kinds 8 and 9 instead read p1 as
        // UrnResource.Play and p2 as a Long rather than a change mask, and return the callback's
        // result.
        7 -> `ComposableSingletons$SrfWebViewKt`.srfWebViewPlaceholderContent(p1 as Composer, p2 as Int)
        8 -> onPlayUrn(p1 as UrnResource.Play, p2 as Long)
        9 -> onPlayUrnAt(p1 as UrnResource.Play, p2 as Long)
        10 -> systemBarsInsets(p1 as Composer, p2 as Int)
        // Kinds 11 and 12 are saver bodies: p1 is the SaverScope, p2 is the state to save, and the
        // saving function's return value is what gets stored.
        11 -> saveWebViewState(p1 as SaverScope, p2 as RefreshableWebView)
        12 -> saveSrfWebViewState(p1 as SaverScope, p2 as SrfWebViewState)
        13 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.ComposableSingletons\$MainActivityKt.lambda\$-1338460519.<anonymous> (MainActivity.kt:314)")
                }
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        14 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.background.ComposableSingletons\$BackgroundScreenKt.lambda\$266398272.<anonymous> (BackgroundScreen.kt:111)")
                }
                // Shows a title read from a string resource, passing null and the flags 0 and 2 to
                // TopBarTitle unchanged.
                TopBarTitle(LocationFactory.stringResource(composerImpl, 2131886173), null, composerImpl, 0, 2)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        15 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.cmswebcontent.ComposableSingletons\$CmsWebContentByWeblinkKt.lambda\$-1994572050.<anonymous> (CmsWebContentByWeblink.kt:127)")
                }
                val painter = AppUtils.painterResource(2131231338, composerImpl, 0)
                val contentDescription = LocationFactory.stringResource(composerImpl, 2131886946)
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                }
                // Reads the ColorScheme from Z_2.a and uses its g colour as the icon tint. Kinds
                // 16 and 26 repeat this body, 26 with other resource ids, so a change to the tint
                // logic has to be made in each copy to keep them alike.
                val colorScheme = composerImpl.k(Z_2.a) as ColorScheme
                if (p_2.g()) {
                    p_2.j()
                }
                // Passes null where kind 5 passes o_2.a, and uses 4 as the last flag where kind 5
                // uses 0.
                H0_2.b(painter, contentDescription, null, colorScheme.g, composerImpl, 0, 4)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        16 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.cmswebcontent.ComposableSingletons\$CmsWebContentScreenKt.lambda\$1126543588.<anonymous> (CmsWebContentScreen.kt:151)")
                }
                val painter = AppUtils.painterResource(2131231338, composerImpl, 0)
                val contentDescription = LocationFactory.stringResource(composerImpl, 2131886946)
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                }
                val colorScheme = composerImpl.k(Z_2.a) as ColorScheme
                if (p_2.g()) {
                    p_2.j()
                }
                H0_2.b(painter, contentDescription, null, colorScheme.g, composerImpl, 0, 4)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        17 -> {
            val composer = p1 as Composer
            val composerImpl = composer as ComposerImpl
            // Unlike the slot bodies, this branch neither consults K nor calls N, and never reads
            // p2. It calls U with a fixed key before building the value and p(false) after it.
            composerImpl.U(-223789195)
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.cmswebcontent.imagegallery.MeteoImageGallery.<anonymous> (MeteoImageGallery.kt:67)")
            }
            val padding = B_2(0)
            if (p_2.g()) {
                p_2.j()
            }
            composerImpl.p(false)
            // Returns the value built by B_2(0) rather than Unit, so a caller of this kind
            // receives a result to use.
            padding
        }
        18 -> {
            val composer = p1 as Composer
            // Ignores p2 and draws Line with the value of c_2.M(1). This is the kind the
            // one-argument constructor selects.
            Line(composer, c_2.M(1))
            Unit
        }
        19 -> {
            // Only p2 is used, cast to MapView; the saver scope in p1 is ignored.
            val mapView = p2 as MapView
            // The bundle is created before the check, so when mapView.e is null an empty bundle is
            // still passed to ViewHelpers.listOf.
            val bundle = Bundle()
            // Copies the map's instance state into the bundle that the saver stores
            if (mapView.e != null) {
                bundle.putBoolean("maplibre_savedState", true)
                val map = mapView.e
                bundle.putParcelable("maplibre_cameraPosition", map.d.d())
                bundle.putBoolean("maplibre_debugActive", map.m)

                // Each UI setting is copied under its own key as one boolean or float per field.
                // The order of the put calls does not matter to Bundle.
                val uiSettings = map.b
                bundle.putBoolean("maplibre_horizontalScrollEnabled", uiSettings.o)
                bundle.putBoolean("maplibre_zoomEnabled", uiSettings.m)
                bundle.putBoolean("maplibre_scrollEnabled", uiSettings.n)
                bundle.putBoolean("maplibre_rotateEnabled", uiSettings.k)
                bundle.putBoolean("maplibre_tiltEnabled", uiSettings.l)
                bundle.putBoolean("maplibre_doubleTapEnabled", uiSettings.p)
                bundle.putBoolean("maplibre_scaleAnimationEnabled", uiSettings.r)
                bundle.putBoolean("maplibre_rotateAnimationEnabled", uiSettings.s)
                bundle.putBoolean("maplibre_flingAnimationEnabled", uiSettings.t)
                bundle.putBoolean("maplibre_increaseRotateThreshold", uiSettings.u)
                bundle.putBoolean("maplibre_disableRotateWhenScaling", uiSettings.v)
                bundle.putBoolean("maplibre_increaseScaleThreshold", uiSettings.w)
                bundle.putBoolean("maplibre_quickZoom", uiSettings.q)
                bundle.putFloat("maplibre_zoomRate", uiSettings.x)

                // Margin arrays are indexed left 0, top 1, right 2, bottom 3. The compass writes
                // bottom before right but uses the same mapping, so margins = [8, 4, 12, 16]
                // stores left 8, top 4, right 12 and bottom 16.
                val margins = uiSettings.e
                val compassView = uiSettings.d
                var compassImage: ByteArray? = null
                // Without a compass view, enabled and fade are stored as false and gravity as -1,
                // and layout params are never read. With a compass view, its layout params must be
                // FrameLayout.LayoutParams or the cast throws.
                bundle.putBoolean("maplibre_compassEnabled", compassView?.isEnabled ?: false)
                bundle.putInt("maplibre_compassGravity",
                    if (compassView != null) (compassView.layoutParams as FrameLayout.LayoutParams).gravity else -1)
                bundle.putInt("maplibre_compassMarginLeft", margins[0])
                bundle.putInt("maplibre_compassMarginTop", margins[1])
                bundle.putInt("maplibre_compassMarginBottom", margins[3])
                bundle.putInt("maplibre_compassMarginRight", margins[2])
                bundle.putBoolean("maplibre_compassFade", compassView?.fadeCompass ?: false)
                val drawable = compassView?.compassImage
                if (drawable != null) {
                    // Turns the compass drawable into PNG bytes. If there is no drawable, or
                    // drawableToBitmap returns null, compassImage stays null and a null byte array
                    // is stored. PNG is lossless, so quality 100 does not change the output.
                    val bitmap = MediaUtils.drawableToBitmap(drawable)
                    if (bitmap != null) {
                        val stream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        compassImage = stream.toByteArray()
                    }
                }
                bundle.putByteArray("maplibre_compassImage", compassImage)

                val logoMargins = uiSettings.i
                val logoView = uiSettings.h
                // Logo and attribution gravity follow the compass rule: -1 when the view is
                // missing, otherwise read from FrameLayout.LayoutParams, so a view with other
                // layout params makes the cast throw.
                bundle.putInt("maplibre_logoGravity",
                    if (logoView != null) (logoView.layoutParams as FrameLayout.LayoutParams).gravity else -1)
                bundle.putInt("maplibre_logoMarginLeft", logoMargins[0])
                bundle.putInt("maplibre_logoMarginTop", logoMargins[1])
                bundle.putInt("maplibre_logoMarginRight", logoMargins[2])
                bundle.putInt("maplibre_logoMarginBottom", logoMargins[3])
                // The logo counts as enabled only when its view exists and is VISIBLE; a missing
                // view compares null with VISIBLE and stores false. The attribution flag below
                // works the same way.
                bundle.putBoolean("maplibre_logoEnabled", uiSettings.h?.visibility == View.VISIBLE)

                val attributionMargins = uiSettings.g
                val attributionView = uiSettings.f
                bundle.putInt("maplibre_attrGravity",
                    if (attributionView != null) (attributionView.layoutParams as FrameLayout.LayoutParams).gravity else -1)
                bundle.putInt("maplibre_attrMarginLeft", attributionMargins[0])
                bundle.putInt("maplibre_attrMarginTop", attributionMargins[1])
                bundle.putInt("maplibre_attrMarginRight", attributionMargins[2])
                bundle.putInt("maplibre_atrrMarginBottom", attributionMargins[3])
                bundle.putBoolean("maplibre_atrrEnabled", uiSettings.f?.visibility == View.VISIBLE)

                bundle.putBoolean("maplibre_deselectMarkerOnTap", uiSettings.y)
                bundle.putParcelable("maplibre_userFocalPoint", uiSettings.z)
            }
            // The value handed back for saving is whatever ViewHelpers.listOf returns for the
            // bundle, not the bundle itself.
            ViewHelpers.listOf(bundle)
        }
        20 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$MeteoScaffoldKt.lambda\$-1653162251.<anonymous> (MeteoScaffold.kt:23)")
                }
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        21 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$MeteoScaffoldKt.lambda\$355115120.<anonymous> (MeteoScaffold.kt:56)")
                }
                // Kinds 21, 23 and 27 show fixed literal text and pass 6 rather than 0 as the
                // first flag.
                TopBarTitle("Preview Bar", null, composerImpl, 6, 2)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        22 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$MeteoScaffoldKt.lambda\$1217776411.<anonymous> (MeteoScaffold.kt:56)")
                }
                // Passes scaffoldSlotLambda as TopBar's first argument and null for the next
                // three, with flags 6 and 14.
                TopBar(scaffoldSlotLambda, null, null, null, composerImpl, 6, 14)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        23 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$MeteoScaffoldKt.lambda\$1122285975.<anonymous> (MeteoScaffold.kt:59)")
                }
                T3_2.b("Hello World", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6,
                    0, 131070)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        24 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$TopBarKt.lambda\$-1887224771.<anonymous> (TopBar.kt:32)")
                }
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        25 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$TopBarKt.lambda\$-451176772.<anonymous> (TopBar.kt:63)")
                }
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        26 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$TopBarKt.lambda\$1602715054.<anonymous> (TopBar.kt:89)")
                }
                val painter = AppUtils.painterResource(2131231095, composerImpl, 0)
                val contentDescription = LocationFactory.stringResource(composerImpl, 2131886278)
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                }
                val colorScheme = composerImpl.k(Z_2.a) as ColorScheme
                if (p_2.g()) {
                    p_2.j()
                }
                H0_2.b(painter, contentDescription, null, colorScheme.g, composerImpl, 0, 4)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        27 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$TopBarKt.lambda\$1096707632.<anonymous> (TopBar.kt:113)")
                }
                T3_2.b("Title", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                    131070)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        28 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.scaffold.ComposableSingletons\$TopBarKt.lambda\$-2005553584.<anonymous> (TopBar.kt:123)")
                }
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
        else -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val hasChanges = (changed and 3) != 2
            val skipFlag = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.K(skipFlag, hasChanges)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchInputKt.lambda\$1227035306.<anonymous> (SearchInput.kt:74)")
                }
                // Reached by every kind outside 0–28. Shows a placeholder string coloured with
                // secondaryText from LocalThemeColors and styled by typography.j from d4_2.a, and
                // passes 65530 where the other text calls pass 131070.
                val placeholder = LocationFactory.stringResource(composerImpl, 2131886916)
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                }
                val typography = composerImpl.k(d4_2.a) as Typography
                if (p_2.g()) {
                    p_2.j()
                }
                val textStyle = typography.j
                T3_2.b(placeholder, null, (composerImpl.k(LocalThemeColors) as ThemeColors).secondaryText, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0,
                    0, textStyle, composerImpl, 0, 0, 65530)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            Unit
        }
    }
}
