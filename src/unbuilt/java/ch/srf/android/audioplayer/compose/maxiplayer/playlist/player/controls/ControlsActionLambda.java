/*
 * Packs several unrelated no-argument actions into one ActionCallback. The constructor stores
 * three untyped captured objects and a kind. invoke switches on kind, casts the objects to the
 * types that branch expects and runs it. Branches 0, 3 and 4 act directly and return
 * Unit.INSTANCE; the others return whatever their delegate returns. The caller that picks a kind
 * must put objects of the matching types in the matching slots, or the casts throw
 * ClassCastException.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import android.content.Context;

import androidx.compose.material3.P2_2;
import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.d0_2;

import ch.srf.android.media.CaptionLink;
import ch.srf.android.network.SrfEnvironment;
import ch.srf.android.player.PlaybackSettingsModalSheetKt;
import ch.srf.android.player.countdown.CountDownKt;
import ch.srf.android.util.IntentUtilsKt;
import ch.srf.android.webview.RefreshableWebView;
import ch.srf.android.webview.SrfWebViewKt;
import ch.srf.android.webview.SrfWebViewState;
import ch.srf.android.webview.SrfWebViewStateKt;
import ch.srf.android.webview.WebViewResource;

import playback.Player;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.z_2;

import lang.Unit;

import callbacks.ActionCallback;
import callbacks.ConnectionCallback;

// Shared holder for several no-argument lambdas; kind selects the body that runs.
public final class ControlsActionLambda implements ActionCallback {
    /**
     * Selects the branch of invoke. Kinds 0 to 5 have their own cases, and any other value,
     * negative included, runs the default branch.
     */
    public final int kind;
    /**
     * The three captured slots have no fixed type. Each branch of invoke casts them itself, so
     * kind decides what first, second and third hold.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ControlsActionLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Player player = (Player) this.first;
                    d0_2 visible = (d0_2) this.second;
                    a0_2 scrubbingValue = (a0_2) this.third;
                    // The d0_2 holder is set to false before the seek is issued. The value from
                    // e() is narrowed by a (long) cast, so a fractional value such as 1500.7
                    // reaches seekTo as 1500.
                    visible.setValue(Boolean.FALSE);
                    player.seekTo((long) ((D0_2) scrubbingValue).e());
                    return Unit.INSTANCE;
                }
            case 1:
                return PlaybackSettingsModalSheetKt.hideSheet((z_2) this.first, (P2_2) this.second, (ActionCallback) this.third);
            case 2:
                return CountDownKt.computeRemaining((O0_2) this.first, (O0_2) this.second, (O0_2) this.third);
            case 3:
                {
                    CaptionLink link = (CaptionLink) this.first;
                    Context context = (Context) this.second;
                    ConnectionCallback openChapter = (ConnectionCallback) this.third;
                    // Uri links go to openExternal with the context, and Urn links go to the
                    // captured callback with their URN. Text links fall through with no action,
                    // and any other CaptionLink subtype throws NoWhenBranchMatchedException.
                    if (link instanceof CaptionLink.Clickable.Uri) {
                        IntentUtilsKt.openExternal(context, ((CaptionLink.Clickable.Uri) link).getUri());
                    } else if (link instanceof CaptionLink.Clickable.Urn) {
                        openChapter.invoke(((CaptionLink.Clickable.Urn) link).getUrn());
                    } else if (!(link instanceof CaptionLink.Text)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Same dispatch as kind 3, but the link is typed as Clickable, so there is no
                    // Text case. Anything that is neither Uri nor Urn throws
                    // NoWhenBranchMatchedException.
                    CaptionLink.Clickable link2 = (CaptionLink.Clickable) this.first;
                    Context context2 = (Context) this.second;
                    ConnectionCallback openChapter2 = (ConnectionCallback) this.third;
                    if (link2 instanceof CaptionLink.Clickable.Uri) {
                        IntentUtilsKt.openExternal(context2, ((CaptionLink.Clickable.Uri) link2).getUri());
                    } else {
                        if (!(link2 instanceof CaptionLink.Clickable.Urn)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        openChapter2.invoke(((CaptionLink.Clickable.Urn) link2).getUrn());
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                return SrfWebViewKt.resumeWebView((RefreshableWebView) this.first, (SrfWebViewState) this.second,
                        (z_2) this.third);
            // Reached for every kind other than 0 to 5, so an out-of-range kind builds a web view
            // state through createSrfWebViewState instead of failing.
            default:
                return SrfWebViewStateKt.createSrfWebViewState((z_2) this.first, (SrfEnvironment) this.second,
                        (WebViewResource) this.third);
        }
    }
}
