/*
 * Captures every argument of one of two large composables so they can be recomposed later through
 * a two-argument slot. One constructor fills the shared fields with the player's arguments and
 * sets kind 0; the other fills them with the web view's arguments and sets kind 1. invoke casts
 * each field back to the type its constructor stored and adds the Composer and changed flags given
 * at call time.
 */
package ch.srf.android.player;

import ch.srf.android.player.countdown.CountDownType;
import ch.srf.android.webview.AppInfo;
import ch.srf.android.webview.GalleryPosition;
import ch.srf.android.webview.Location;
import ch.srf.android.webview.SrfWebViewKt;
import ch.srf.android.webview.SrfWebViewState;
import ch.srf.android.webview.WebViewCache;
import ch.srf.android.webview.WebViewMode;
import ch.srf.android.webview.bridge.JsBridge;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.ComposableSlot;
import functions.ConnectionCallback;

import media.PageLoadListener;

import java.util.List;
import java.util.Set;

public final class PlayerContentFactory implements ComposableSlot {
    // 0 renders the player, 1 renders the web view; the shared fields hold the arguments of either
    public final int kind;
    /**
     * Each Object field below holds a type that depends on kind, and is named after both uses.
     * Casting one back under the wrong kind throws ClassCastException.
     */
    public final Object state;
    public final Modifier modifier;
    public final Object colorsOrAppInfo;
    public final Object fullscreenStateOrBridge;
    public final Object controlsModeOrCache;
    public final Object valueOrMode;
    /**
     * For the web view, the three flags hold, in order, the arguments that follow the cache, the
     * set and the gallery position.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object scaleModeOrPageListener;
    public final Object firstSlotOrText;
    public final Object secondSlotOrLocation;
    public final Object thirdSlotOrSet;
    public final boolean thirdFlag;
    public final Object countDownTypeOrGalleryPosition;
    public final Object callbackOrList;
    /**
     * changed, changed1 and defaults are stored at construction and passed through untouched; only
     * the final changed value comes from invoke.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order here matches the order in which composePlayer receives them in invoke.
     */
    public PlayerContentFactory(PillarboxPlayerState pillarboxPlayerState, Modifier modifier, PlayerColors playerColors, FullscreenState fullscreenState, ControlsMode controlsMode, Float value, boolean firstFlag, boolean secondFlag, ScaleMode scaleMode, ComposableSlot firstSlot, ComposableSlot secondSlot, ComposableSlot thirdSlot, boolean thirdFlag, CountDownType countDownType, ConnectionCallback callback, int changed, int changed1, int defaults) {
        this.kind = 0;
        this.state = pillarboxPlayerState;
        this.modifier = modifier;
        this.colorsOrAppInfo = playerColors;
        this.fullscreenStateOrBridge = fullscreenState;
        this.controlsModeOrCache = controlsMode;
        this.valueOrMode = value;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.scaleModeOrPageListener = scaleMode;
        this.firstSlotOrText = firstSlot;
        this.secondSlotOrLocation = secondSlot;
        this.thirdSlotOrSet = thirdSlot;
        this.thirdFlag = thirdFlag;
        this.countDownTypeOrGalleryPosition = countDownType;
        this.callbackOrList = callback;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Here appInfo and jsBridge come before modifier, matching recomposeSrfWebView. The web view
     * fills the fields in a different order from the player, so the shared field names, not
     * parameter positions, keep the two mappings apart.
     */
    public PlayerContentFactory(SrfWebViewState srfWebViewState, AppInfo appInfo, JsBridge jsBridge, Modifier modifier, WebViewCache webViewCache, boolean firstFlag, WebViewMode webViewMode, PageLoadListener pageLoadListener, String str, Location location, Set set, boolean secondFlag, GalleryPosition galleryPosition, boolean thirdFlag, List list, int changed, int changed1, int defaults) {
        this.kind = 1;
        this.state = srfWebViewState;
        this.colorsOrAppInfo = appInfo;
        this.fullscreenStateOrBridge = jsBridge;
        this.modifier = modifier;
        this.controlsModeOrCache = webViewCache;
        this.firstFlag = firstFlag;
        this.valueOrMode = webViewMode;
        this.scaleModeOrPageListener = pageLoadListener;
        this.firstSlotOrText = str;
        this.secondSlotOrLocation = location;
        this.thirdSlotOrSet = set;
        this.secondFlag = secondFlag;
        this.countDownTypeOrGalleryPosition = galleryPosition;
        this.thirdFlag = thirdFlag;
        this.callbackOrList = list;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Only the two constructors set kind, to 0 or 1, so the default branch serves the web
        // view.
        switch (this.kind) {
            case 0:
                PillarboxPlayerState pillarboxPlayerState = (PillarboxPlayerState) this.state;
                // valueOrMode is cast to Float, so a null stored value passes the cast and reaches
                // composePlayer as null.
                return PlayerKt.composePlayer(pillarboxPlayerState, this.modifier, (PlayerColors) this.colorsOrAppInfo, (FullscreenState) this.fullscreenStateOrBridge, (ControlsMode) this.controlsModeOrCache, (Float) this.valueOrMode, this.firstFlag, this.secondFlag, (ScaleMode) this.scaleModeOrPageListener, (ComposableSlot) this.firstSlotOrText, (ComposableSlot) this.secondSlotOrLocation, (ComposableSlot) this.thirdSlotOrSet, this.thirdFlag, (CountDownType) this.countDownTypeOrGalleryPosition, (ConnectionCallback) this.callbackOrList, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedArg).intValue());
            default:
                SrfWebViewState srfWebViewState = (SrfWebViewState) this.state;
                return SrfWebViewKt.recomposeSrfWebView(srfWebViewState, (AppInfo) this.colorsOrAppInfo, (JsBridge) this.fullscreenStateOrBridge, this.modifier, (WebViewCache) this.controlsModeOrCache, this.firstFlag, (WebViewMode) this.valueOrMode, (PageLoadListener) this.scaleModeOrPageListener, (String) this.firstSlotOrText, (Location) this.secondSlotOrLocation, (Set) this.thirdSlotOrSet, this.secondFlag, (GalleryPosition) this.countDownTypeOrGalleryPosition, this.thirdFlag, (List) this.callbackOrList, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedArg).intValue());
        }
    }
}
