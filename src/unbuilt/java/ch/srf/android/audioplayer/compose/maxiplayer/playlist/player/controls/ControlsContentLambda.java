/*
 * Renders one of four small composable bodies, chosen by the kind fixed at construction, and all
 * of them read the same playerState. Kinds 0 and 2 treat the state as a single MediaItem and show
 * its title, falling back to empty text. Kind 1 treats the state as a List and shows one item's
 * artwork in a bordered, rounded image. Any other kind lays out a full-width container whose
 * content is another lambda that gets the same state. Each branch takes a Composer and an int flag
 * word, and always returns Unit.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import android.net.Uri;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.i0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.O0_2;
import androidx.compose.ui.graphics.L_2;
import androidx.compose.ui.platform.e0_2;

import ch.srf.android.audioplayer.compose.AudioPlayerColors;
import ch.srf.android.audioplayer.compose.PlayerLocals;
import ch.srf.android.player.PlayerResources;
import ch.srf.android.ui.dialog.ComposeContentLambda;

import functions.ComposableSlot;

import lang.Unit;

import media.MediaItem;
import media.MediaMetadata;

import miniplayer.MiniPlayerTitleKt;

import resources.LocationFactory;

import shapes.CornerShapes;

import java.util.List;

public final class ControlsContentLambda implements ComposableSlot {
    /**
     * Picks the branch in invoke: 0, 1 and 2 have their own cases, and every other value,
     * negatives included, goes to the default branch.
     */
    public final int kind;
    /**
     * The value type this state must hold depends on kind: a MediaItem for 0 and 2, a List for 1.
     * Building a lambda with state that does not match its kind makes the cast in invoke throw
     * ClassCastException.
     */
    public final O0_2 playerState;

    public ControlsContentLambda(O0_2 playerState, int kind) {
        this.kind = kind;
        this.playerState = playerState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                // Worked example of the test below: changed = 6 gives 6 & 3 = 2, so (changed & 3)
                // != 2 is false, while changed = 5 gives 1 and the test is true.
                int changed = (Integer) object2;
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                // The body only runs when the composer does not skip this group.
                if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
                    // The begin call here and the end call after the body sit behind the same
                    // check, which keeps them paired.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Title.<anonymous>.<anonymous> (Title.kt:47)");
                    }
                    MediaItem mediaItem = (MediaItem) this.playerState.getValue();
                    MediaMetadata metadata;
                    CharSequence title;
                    String text;
                    // Each link in the chain may be null, and any null falls back to empty text.
                    // An absent item, an item without metadata, or metadata without a title
                    // therefore shows blank instead of throwing.
                    if (mediaItem == null || (metadata = mediaItem.mediaMetadata) == null || (title = metadata.title) == null || (text = title.toString()) == null) {
                        text = "";
                    }
                    PlayerTextsKt.titleText(text, null, composer, 0, 2);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Visual.<anonymous>.<anonymous> (Visual.kt:100)");
                    }
                    // Unlike kinds 0 and 2, the state is cast to a List here. The item taken from
                    // it may be null, and then artworkUri stays null and is passed on as null.
                    MediaItem mediaItem = (MediaItem) kotlin.collections.q_2.Z((List) this.playerState.getValue());
                    MediaMetadata metadata;
                    Uri artworkUri;
                    if (mediaItem != null && (metadata = mediaItem.mediaMetadata) != null) {
                        artworkUri = metadata.artworkUri;
                    } else {
                        artworkUri = null;
                    }
                    // The content description is read through the composer from the player string
                    // resources, not hard-coded.
                    String contentDescription = LocationFactory.getString(composerImpl, PlayerResources.string.cd_show_visual);
                    // The chain is built inside out: it starts from the base modifier with the
                    // innermost call, and the rounded shape from CornerShapes is applied last.
                    androidx.compose.ui.r_2 modifier = androidx.compose.ui.draw.f_2.b(androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.b_2.C(i0_2.d(androidx.compose.ui.o_2.a,
                            1.0F), 24, 0.0F, 2), 1.0F, false), CornerShapes.rounded(4));
                    // The border color comes from the AudioPlayerColors supplied through
                    // PlayerLocals.localColors, so the border follows whatever colors the
                    // surrounding composition provides.
                    long borderColor = ((AudioPlayerColors) composerImpl.k(PlayerLocals.localColors)).borderColor;
                    L_2 brush = new L_2(borderColor);
                    // A BorderModifierNodeElement of width 1 with a brush of that color is
                    // attached to the modifier built above before the image call.
                    coil.compose.b_2.a(artworkUri, contentDescription,
                            modifier.h(new BorderModifierNodeElement(1, brush, androidx.compose.ui.graphics.u_2.a)),
                            androidx.compose.ui.layout.g_2.b, composerImpl, 1572864, 952);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            // Same title lookup and empty-text fallback as kind 0, but drawn with
            // MiniPlayerTitleKt.titleText instead of PlayerTextsKt.titleText.
            case 2: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.android.audioplayer.compose.miniplayer.Title.<anonymous>.<anonymous>.<anonymous> (Title.kt:50)");
                    }
                    MediaItem mediaItem = (MediaItem) this.playerState.getValue();
                    MediaMetadata metadata;
                    CharSequence title;
                    String text;
                    if (mediaItem == null || (metadata = mediaItem.mediaMetadata) == null || (title = metadata.title) == null || (text = title.toString()) == null) {
                        text = "";
                    }
                    MiniPlayerTitleKt.titleText(text, null, composerImpl, 0, 2);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.android.audioplayer.compose.miniplayer.Title.<anonymous> (Title.kt:44)");
                    }
                    V.c_2 density = (V.c_2) composerImpl.k(e0_2.h);
                    // The child content is a new ComposeContentLambda, kind 7, holding the same
                    // playerState and the value read into density. It is constructed again each
                    // time this branch body runs.
                    androidx.compose.foundation.layout.b_2.a(i0_2.d(androidx.compose.ui.o_2.a, 1.0F), null, false,
                            androidx.compose.runtime.internal.b_2.e(-756731192,
                            new ComposeContentLambda(this.playerState, density, 7), composerImpl), composerImpl, 3078, 6);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
