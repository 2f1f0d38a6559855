/*
 * Captures every argument of one MeteoCmsWebContent call so the call can be repeated later through
 * a two-argument slot. The constructor stores the values as given, and invoke adds the composer
 * and passes them back in their original order, adjusting only the three changed masks. Every
 * field is final, so each invoke repeats the call with the same stored values and whichever
 * composer it receives.
 */
package ch.srf.meteo.feature.cmswebcontent;

import ch.srf.android.network.NetworkListener;
import ch.srf.android.network.UrnResource;
import ch.srf.android.player.PillarboxPlayerState;
import ch.srf.android.webview.AppInfo;
import ch.srf.android.webview.Location;
import ch.srf.android.webview.SrfWebViewState;
import ch.srf.android.webview.WebViewCache;
import ch.srf.android.webview.bridge.AuthenticationState;
import ch.srf.meteo.navigation.MeteoNavLevel1;

import java.util.Set;

public final class MeteoCmsWebContentComposable implements functions.ComposableSlot {
    public final boolean isWide;
    public final MeteoNavLevel1 navLevel;
    public final WebViewCache webViewCache;
    public final AppInfo appInfo;
    public final SrfWebViewState webViewState;
    public final String url;
    public final UrnResource.Srf urn;
    public final PillarboxPlayerState playerState;
    public final ch.alririo.pillarbox.player.session.b_2 mediaSession;
    /**
     * The callbacks from onBack to onClose are forwarded unchanged. Their order in the call must
     * match MeteoCmsWebContent's parameters: several share the ConnectionCallback type, so a swap
     * would still compile.
     */
    public final functions.ConnectionCallback onBack;
    public final functions.ComposableSlot contentSlot;
    public final functions.ComposableSlot errorSlot;
    public final functions.ConnectionCallback onNavigate;
    public final functions.ConnectionCallback onReload;
    public final functions.ConnectionCallback onShare;
    public final NetworkListener network;
    public final AuthenticationState authState;
    public final functions.ConnectionCallback onLink;
    public final functions.ConnectionCallback onClose;
    /**
     * topBar is the only ActionCallback among the stored callbacks and goes into the twentieth
     * argument position.
     */
    public final functions.ActionCallback topBar;
    public final androidx.compose.ui.r_2 modifier;
    public final Location location;
    public final Set visibleIds;
    public final boolean showBars;
    public final androidx.compose.runtime.internal.a_2 contentLambda;
    /**
     * changed is ORed with 1 before c_2.M, while changed1 and changed2 go through c_2.M
     * unmodified.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * defaults is passed exactly as stored, without c_2.M.
     */
    public final int defaults;

    /**
     * Takes the arguments in the same order MeteoCmsWebContent receives them, with the four ints
     * last.
     */
    public MeteoCmsWebContentComposable(boolean isWide, MeteoNavLevel1 navLevel, WebViewCache webViewCache, AppInfo appInfo,
            SrfWebViewState webViewState, String url, UrnResource.Srf urn, PillarboxPlayerState playerState,
            ch.alririo.pillarbox.player.session.b_2 mediaSession, functions.ConnectionCallback onBack,
            functions.ComposableSlot contentSlot, functions.ComposableSlot errorSlot, functions.ConnectionCallback onNavigate,
            functions.ConnectionCallback onReload, functions.ConnectionCallback onShare, NetworkListener network,
            AuthenticationState authState, functions.ConnectionCallback onLink, functions.ConnectionCallback onClose,
            functions.ActionCallback topBar, androidx.compose.ui.r_2 modifier, Location location, Set visibleIds,
            boolean showBars, androidx.compose.runtime.internal.a_2 contentLambda, int changed, int changed1, int changed2,
            int defaults) {
        this.isWide = isWide;
        this.navLevel = navLevel;
        this.webViewCache = webViewCache;
        this.appInfo = appInfo;
        this.webViewState = webViewState;
        this.url = url;
        this.urn = urn;
        this.playerState = playerState;
        this.mediaSession = mediaSession;
        this.onBack = onBack;
        this.contentSlot = contentSlot;
        this.errorSlot = errorSlot;
        this.onNavigate = onNavigate;
        this.onReload = onReload;
        this.onShare = onShare;
        this.network = network;
        this.authState = authState;
        this.onLink = onLink;
        this.onClose = onClose;
        this.topBar = topBar;
        this.modifier = modifier;
        this.location = location;
        this.visibleIds = visibleIds;
        this.showBars = showBars;
        this.contentLambda = contentLambda;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        // Setting the low bit means a changed value of 6 reaches M as 7, while 7 stays 7.
        int updatedChanged = androidx.compose.runtime.c_2.M(this.changed | 1);
        int updatedChanged1 = androidx.compose.runtime.c_2.M(this.changed1);
        int updatedChanged2 = androidx.compose.runtime.c_2.M(this.changed2);
        // The composer goes in after contentLambda, ahead of the three adjusted masks and
        // defaults.
        MeteoCmsWebContentKt.MeteoCmsWebContent(this.isWide, this.navLevel, this.webViewCache, this.appInfo,
                this.webViewState, this.url, this.urn, this.playerState, this.mediaSession, this.onBack, this.contentSlot,
                this.errorSlot, this.onNavigate, this.onReload, this.onShare, this.network, this.authState, this.onLink,
                this.onClose, this.topBar, this.modifier, this.location, this.visibleIds, this.showBars,
                this.contentLambda, composer, updatedChanged, updatedChanged1, updatedChanged2, this.defaults);
        // Returns EmptyResult whatever the call did.
        return base.EmptyResult.INSTANCE;
    }
}
