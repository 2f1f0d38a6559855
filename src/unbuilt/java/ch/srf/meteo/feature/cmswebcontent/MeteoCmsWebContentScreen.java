/*
 * Composes SrfWebContent for a CMS URN. It derives a landing-page flag from the URN, a saved
 * state, the current media item and several handler objects, then passes them to
 * SrfWebContent_B_OstbI along with the stored callbacks and states. Each derived object is read
 * back with H() and is rebuilt and stored with f0 only when an input it compares has changed or
 * the read equals j_2.a. The same player, session and mutableState feed several handlers, so
 * replacing any of them rebuilds every handler that compares it.
 */
package ch.srf.meteo.feature.cmswebcontent;

import androidx.compose.material3.u3_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.o_2;

import ch.srf.android.audioplayer.compose.maxiplayer.MaxiPlayerContentLambda;
import ch.srf.android.network.UrnResource;
import ch.srf.android.player.PlayerLambdaFunction;
import ch.srf.android.player.PillarboxPlayerState;
import ch.srf.android.player.ext.GetCurrentMediaItemAsStateKt;
import ch.srf.android.player.pip.PipDefaultsProvider;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.webview.AppInfo;
import ch.srf.android.webview.GalleryPosition;
import ch.srf.android.webview.Location;
import ch.srf.android.webview.SrfWebContentKt;
import ch.srf.android.webview.SrfWebViewState;
import ch.srf.android.webview.WebViewCache;
import ch.srf.android.webview.bridge.AuthenticationState;
import ch.srf.meteo.navigation.MeteoNavLevel1;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public final class MeteoCmsWebContentScreen implements functions.ComposableSlot {
    /**
     * Compared on each pass; a different URN rebuilds the landing-page flag.
     */
    public final UrnResource.Srf urn;
    public final boolean isWide;
    public final MeteoNavLevel1 navLevel;
    public final WebViewCache webViewCache;
    public final AppInfo appInfo;
    public final SrfWebViewState webViewState;
    public final PillarboxPlayerState playerState;
    public final ch.alririo.pillarbox.player.session.b_2 mediaSession;
    public final functions.ConnectionCallback onBack;
    /**
     * onContent goes only into PlaybackUrnTitleHandler and onMedia only into
     * WebContentLinkHandler, and each one's change rebuilds its handler.
     */
    public final functions.ComposableSlot onContent;
    public final functions.ComposableSlot onMedia;
    public final functions.ConnectionCallback onError;
    public final functions.ConnectionCallback onNavigate;
    public final CoroutineScope scope;
    public final String url;
    public final functions.ConnectionCallback onShare;
    public final functions.ConnectionCallback onReload;
    public final functions.ActionCallback onLink;
    public final functions.ConnectionCallback onClose;
    public final Location location;
    public final Set visibleIds;
    public final boolean showBars;
    public final AuthenticationState authState;
    /**
     * The title, gallery and page states are captured by GalleryEventHandler when it is first
     * built. galleryState is also read on every pass for the current GalleryPosition.
     */
    public final d0_2 titleState;
    public final d0_2 galleryState;
    public final d0_2 pageState;
    /**
     * Used only by LoadWebContentAction and never compared, so a new hostState alone does not
     * rebuild that action.
     */
    public final u3_2 hostState;
    /**
     * trackingService and pageTitle reach only the MaxiPlayerContentLambda content.
     */
    public final TrackingService trackingService;
    public final String pageTitle;

    public MeteoCmsWebContentScreen(UrnResource.Srf urn, boolean isWide, MeteoNavLevel1 navLevel, WebViewCache webViewCache,
            AppInfo appInfo, SrfWebViewState webViewState, PillarboxPlayerState playerState,
            ch.alririo.pillarbox.player.session.b_2 mediaSession, functions.ConnectionCallback onBack,
            functions.ComposableSlot onContent, functions.ComposableSlot onMedia, functions.ConnectionCallback onError,
            functions.ConnectionCallback onNavigate, CoroutineScope scope, String url, functions.ConnectionCallback onShare,
            functions.ConnectionCallback onReload, functions.ActionCallback onLink, functions.ConnectionCallback onClose,
            Location location, Set visibleIds, boolean showBars, AuthenticationState authState, d0_2 titleState,
            d0_2 galleryState, d0_2 pageState, u3_2 hostState, TrackingService trackingService, String pageTitle) {
        this.urn = urn;
        this.isWide = isWide;
        this.navLevel = navLevel;
        this.webViewCache = webViewCache;
        this.appInfo = appInfo;
        this.webViewState = webViewState;
        this.playerState = playerState;
        this.mediaSession = mediaSession;
        this.onBack = onBack;
        this.onContent = onContent;
        this.onMedia = onMedia;
        this.onError = onError;
        this.onNavigate = onNavigate;
        this.scope = scope;
        this.url = url;
        this.onShare = onShare;
        this.onReload = onReload;
        this.onLink = onLink;
        this.onClose = onClose;
        this.location = location;
        this.visibleIds = visibleIds;
        this.showBars = showBars;
        this.authState = authState;
        this.titleState = titleState;
        this.galleryState = galleryState;
        this.pageState = pageState;
        this.hostState = hostState;
        this.trackingService = trackingService;
        this.pageTitle = pageTitle;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int intValue = (Integer) obj2;
        boolean shouldCompose = (intValue & 3) != 2;
        // Skips the content when the composer reports nothing to recompose
        if (!((o_2) composer).K(intValue & 1, shouldCompose)) {
            ((o_2) composer).N();
            return base.EmptyResult.INSTANCE;
        }
        // The early return above happens before this label opens, so that path needs no closing j
        // call; every pass that reaches this point calls j at the end.
        if (androidx.compose.runtime.p_2.g()) {
            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.cmswebcontent.MeteoCmsWebContent.<anonymous>.<anonymous>.<anonymous> (MeteoCmsWebContent.kt:109)");
        }
        boolean urnChanged = ((o_2) composer).g(this.urn);
        Object landingPage = ((o_2) composer).H();
        V_2 empty = androidx.compose.runtime.j_2.a;
        // The flag is kept across passes for the same URN and rebuilt when g reports a different
        // urn or the read equals j_2.a.
        if (urnChanged || landingPage == empty) {
            // Wraps a CmsContentAction of kind 2, whose invoke answers whether the URN's content
            // type is LANDINGPAGE.
            landingPage = androidx.compose.runtime.c_2.q(new CmsContentAction(this.urn, 2));
            ((o_2) composer).f0(landingPage);
        }
        O0_2 isLandingPage = (O0_2) landingPage;
        Object[] inputs = new Object[0];
        Object stateFactory = ((o_2) composer).H();
        // The factory is created only when the read equals j_2.a and is never compared against any
        // field, and the inputs array is empty.
        if (stateFactory == empty) {
            stateFactory = new PipDefaultsProvider(10);
            ((o_2) composer).f0(stateFactory);
        }
        // The resulting d0_2 is shared by PlayerLambdaFunction and the content lambda, and any
        // change to it rebuilds PlayerLambdaFunction.
        d0_2 mutableState = (d0_2) androidx.compose.runtime.saveable.a_2.c(inputs, null, (functions.ActionCallback) stateFactory, composer, 0, 6);
        PillarboxPlayerState pillarboxPlayerState = this.playerState;
        media.MediaItem currentMediaItem = pillarboxPlayerState.getCurrentMediaItem();
        O0_2 mediaItemState = null;
        ch.alririo.pillarbox.player.session.b_2 session = this.mediaSession;
        // Falls back to the media session's item when the player has none
        if (currentMediaItem == null) {
            ((o_2) composer).U(-816402340);
            // Each branch calls U with its own key and closes it with p(false); the fallback path
            // nests two such pairs. With no session either, the item stays null and SrfWebContent
            // receives null.
            if (session == null) {
                ((o_2) composer).U(-816431388);
                ((o_2) composer).p(false);
            } else {
                ((o_2) composer).U(1497684157);
                // Runs only on passes where the player has no item, so the session's state is read
                // only then.
                mediaItemState = GetCurrentMediaItemAsStateKt.getCurrentMediaItemAsState(session, composer, 0);
                ((o_2) composer).p(false);
            }
            // A missing state, or a state holding null, also leaves the item null.
            currentMediaItem = mediaItemState != null ? (media.MediaItem) mediaItemState.getValue() : null;
            ((o_2) composer).p(false);
        } else {
            ((o_2) composer).U(1497681591);
            ((o_2) composer).p(false);
        }
        boolean playerChanged = ((o_2) composer).i(pillarboxPlayerState);
        // Uses | rather than ||, so the g call on onBack runs even when the player already
        // differs; the change tests below follow the same rule.
        boolean playUrnChanged = playerChanged | ((o_2) composer).g(this.onBack);
        Object playUrn = ((o_2) composer).H();
        if (playUrnChanged || playUrn == empty) {
            // Rebuilt with both the player and onBack whenever either one differs.
            playUrn = new PlaybackUrnHandler(pillarboxPlayerState, this.onBack);
            ((o_2) composer).f0(playUrn);
        }
        functions.ComposableSlot playUrnHandler = (functions.ComposableSlot) playUrn;
        boolean playerChanged2 = ((o_2) composer).i(pillarboxPlayerState);
        boolean playUrnTitleChanged = playerChanged2 | ((o_2) composer).g(this.onContent);
        Object playUrnTitle = ((o_2) composer).H();
        if (playUrnTitleChanged || playUrnTitle == empty) {
            playUrnTitle = new PlaybackUrnTitleHandler(pillarboxPlayerState, this.onContent);
            ((o_2) composer).f0(playUrnTitle);
        }
        // Unlike the other handlers, this result is cast to ComposableContentWithArg.
        functions.ComposableContentWithArg playUrnTitleHandler = (functions.ComposableContentWithArg) playUrnTitle;
        Object gallery = ((o_2) composer).H();
        // Built once with no change test, so title, gallery or page states that arrive in a later
        // instance of this class are not picked up by the stored handler.
        if (gallery == empty) {
            gallery = new GalleryEventHandler(this.titleState, this.galleryState, this.pageState);
            ((o_2) composer).f0(gallery);
        }
        functions.ConnectionCallback galleryHandler = (functions.ConnectionCallback) gallery;
        boolean linkChanged = ((o_2) composer).i(pillarboxPlayerState) | ((o_2) composer).g(this.onMedia);
        Object link = ((o_2) composer).H();
        if (linkChanged || link == empty) {
            // Passes 3 as the last argument, after the player and onMedia.
            link = new WebContentLinkHandler(pillarboxPlayerState, this.onMedia, 3);
            ((o_2) composer).f0(link);
        }
        functions.ComposableSlot linkHandler = (functions.ComposableSlot) link;
        // Has four inputs: session, player, the saved mutableState and the landing-page flag. A
        // change in any one of them rebuilds the handler.
        boolean playerLambdaChanged = ((o_2) composer).i(session) | ((o_2) composer).i(pillarboxPlayerState) | ((o_2) composer).g(mutableState) | ((o_2) composer).g(isLandingPage);
        Object playerLambda = ((o_2) composer).H();
        if (playerLambdaChanged || playerLambda == empty) {
            playerLambda = new PlayerLambdaFunction(session, pillarboxPlayerState, isLandingPage, mutableState, 1);
            ((o_2) composer).f0(playerLambda);
        }
        functions.ConnectionCallback playerHandler = (functions.ConnectionCallback) playerLambda;
        // Depends on the session and player only; 4 is passed as the last argument.
        boolean callbackChanged = ((o_2) composer).i(session) | ((o_2) composer).i(pillarboxPlayerState);
        Object callback = ((o_2) composer).H();
        if (callbackChanged || callback == empty) {
            callback = new CmsWebContentCallback(session, pillarboxPlayerState, 4);
            ((o_2) composer).f0(callback);
        }
        functions.ConnectionCallback callbackHandler = (functions.ConnectionCallback) callback;
        CoroutineScope coroutineScope = this.scope;
        // Compares the scope and url, but not hostState.
        boolean loadChanged = ((o_2) composer).i(coroutineScope) | ((o_2) composer).g(this.url);
        Object load = ((o_2) composer).H();
        if (loadChanged || load == empty) {
            load = new LoadWebContentAction(coroutineScope, this.hostState, this.url);
            ((o_2) composer).f0(load);
        }
        functions.ActionCallback loadAction = (functions.ActionCallback) load;
        // Read on every pass, unlike the gallery handler above, so SrfWebContent always receives
        // the current position.
        GalleryPosition galleryPosition = (GalleryPosition) this.galleryState.getValue();
        // Built through b_2.e with a fixed key; it captures the player, navLevel, scope, tracking
        // service, mutableState, pageTitle and landing-page flag.
        androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.e(-741356257, new MaxiPlayerContentLambda(pillarboxPlayerState, this.navLevel, coroutineScope, this.trackingService, mutableState, this.pageTitle, isLandingPage), composer);
        // Folds the $stable values into masks. With WebViewCache.$stable and AppInfo.$stable both
        // 1, flags is 512 | 384 | 4096 = 4992.
        int flags = WebViewCache.$stable << 9 | 0x180 | AppInfo.$stable << 12;
        int locationFlags = Location.$stable << 24;
        // With GalleryPosition.$stable at 1 this is 8 | 196608 = 196616; locationFlags is
        // Location.$stable shifted up 24 bits.
        int galleryFlags = GalleryPosition.$stable << 3 | 0x30000;
        // The nulls and falses fill the parameters this screen leaves unset, and currentMediaItem
        // may be null here. The masks, 3072, 10880896 and 10 follow the composer.
        SrfWebContentKt.SrfWebContent_B_OstbI(this.isWide, this.navLevel, null, this.webViewCache, this.appInfo, this.webViewState, currentMediaItem, null, null, false, false, playUrnHandler, playUrnTitleHandler, galleryHandler, linkHandler, playerHandler, callbackHandler, null, null, this.onError, this.onNavigate, null, loadAction, null, this.onShare, this.onReload, this.onLink, this.onClose, this.location, this.visibleIds, this.showBars, galleryPosition, false, this.authState, null, content, composer, flags, 3072, locationFlags, galleryFlags, 10880896, 10);
        // Closes the label opened at the start of the pass.
        if (androidx.compose.runtime.p_2.g()) {
            androidx.compose.runtime.p_2.j();
        }
        return base.EmptyResult.INSTANCE;
    }
}
