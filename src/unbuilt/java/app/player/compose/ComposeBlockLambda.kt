/*
 * Wraps one of four composable calls in a two-argument function object, so it can be invoked later
 * with a composer and a changed-flags value. Each constructor stores its arguments in the same
 * eight shared fields and sets `$kind` to say which call invoke should make: 0 forwards to i0_2.c,
 * 1 to U_2.c, 3 to Timeline, and 2 lays out an info dialog inline. Each constructor puts its
 * arguments into the fields in its own order. So a branch in invoke must cast the fields back
 * using the order of the constructor that wrote its tag. invoke returns Unit for every kind.
 */
package app.player.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Z_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.material3.N_2
import androidx.compose.material3.O_2
import androidx.compose.material3.U_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.J_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.r_2
import androidx.datastore.preferences.protobuf.i0_2
import ch.srf.android.player.VideoModalAction
import ch.srf.android.ui.dialog.InfoDialogStyle
import ch.srf.meteo.data.rain.model.MapFrameGranularity
import ch.srf.meteo.feature.rain.timeline.Timeline
import ch.alririo.pillarbox.ui.ScaleMode
import ch.alririo.pillarbox.ui.widget.player.SurfaceType
import composeutil.ComposeOutlines
import dialogbutton.DialogDismissButton
import dialogbutton.DialogTextButton
import dialogtext.DialogBody
import dialogtext.DialogTitle
import i1.T_2
import timelineframes.TimelineFrames
import java.net.URI
import java.time.OffsetDateTime

class ComposeBlockLambda : (Any?, Any?) -> Any? {
    /**
     * Tag written by each constructor and read by invoke to choose a branch; the values 0 to 3
     * each belong to exactly one constructor, and 3 falls through to the final else branch.
     */
    val `$kind`: Int
    /**
     * Which argument lands in each field depends on the constructor; for example, target holds the
     * click action for kind 1 but the dialog style for kind 2.
     */
    val target: Any?
    val content: Any?
    val element: Any?
    val flag: Boolean
    val option: Any?
    val setting: Any?
    val detail: Any?
    val extra: Any?

    constructor(
        action: () -> Unit,
        content: androidx.compose.runtime.internal.a_2,
        modifier: r_2,
        enabled: Boolean,
        type: J_2,
        style: N_2,
        colors: O_2,
        shape: androidx.compose.foundation.k_2,
        changed: Int
    ) {
        // For kind 1 the action goes in target and the content lambda in content; invoke passes
        // the fields to U_2.c in this parameter order and supplies the fixed flags 55 itself.
        this.`$kind` = 1
        this.target = action
        this.content = content
        this.element = modifier
        this.flag = enabled
        this.option = type
        this.setting = style
        this.detail = colors
        this.extra = shape
    }

    /**
     * For kind 3, isPlaying goes in flag and contentDescription in content, which the final branch
     * casts back to String.
     */
    constructor(
        state: Z_2,
        frames: TimelineFrames,
        contentStartDate: OffsetDateTime,
        contentEndDate: OffsetDateTime,
        granularity: MapFrameGranularity,
        isPlaying: Boolean,
        modifier: r_2,
        contentDescription: String,
        changed: Int
    ) {
        this.`$kind` = 3
        this.target = state
        this.option = frames
        this.setting = contentStartDate
        this.detail = contentEndDate
        this.extra = granularity
        this.flag = isPlaying
        this.element = modifier
        this.content = contentDescription
    }

    /**
     * For kind 2, flag holds shouldShow, which the dialog reads only while building the link
     * button's click action.
     */
    constructor(
        dialogStyle: InfoDialogStyle,
        title: String,
        body: String,
        buttonText: String?,
        infoLink: URI?,
        onDismiss: () -> Unit,
        linkText: String?,
        shouldShow: Boolean
    ) {
        this.`$kind` = 2
        this.target = dialogStyle
        this.element = title
        this.option = body
        this.setting = buttonText
        this.detail = infoLink
        this.extra = onDismiss
        this.content = linkText
        this.flag = shouldShow
    }

    /**
     * For kind 0 the nullable aspectRatio sits in detail and is cast back to Float?, so a null
     * ratio passes through unchanged.
     */
    constructor(
        player: T_2,
        modifier: r_2,
        scaleMode: ScaleMode,
        alignment: androidx.compose.ui.g_2,
        aspectRatio: Float?,
        enabled: Boolean,
        surfaceType: SurfaceType,
        surfaceContent: androidx.compose.runtime.internal.a_2,
        changed: Int
    ) {
        this.`$kind` = 0
        this.target = player
        this.element = modifier
        this.option = scaleMode
        this.setting = alignment
        this.detail = aspectRatio
        this.flag = enabled
        this.extra = surfaceType
        this.content = surfaceContent
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts p1 to a composer type (k_2 or o_2). Only the dialog branch reads p2;
        // the other branches pass their own fixed flags through c_2.M: 12582913, 55 and 1.
        when (`$kind`) {
            0 -> i0_2.c(
                target as T_2,
                element as r_2,
                option as ScaleMode,
                setting as androidx.compose.ui.g_2,
                detail as Float?,
                flag,
                extra as SurfaceType,
                content as androidx.compose.runtime.internal.a_2,
                p1 as k_2,
                androidx.compose.runtime.c_2.M(12582913)
            )
            1 -> U_2.c(
                target as () -> Unit,
                content as androidx.compose.runtime.internal.a_2,
                element as r_2,
                flag,
                option as J_2,
                setting as N_2,
                detail as O_2,
                extra as androidx.compose.foundation.k_2,
                p1 as k_2,
                androidx.compose.runtime.c_2.M(55)
            )
            // The dialog is a column holding the title, the body and a row of buttons. The row
            // always gets at least one button, because the dismiss button is added whenever both
            // buttonText and infoLink are null.
            2 -> {
                val dialogStyle = target as InfoDialogStyle
                val title = element as String
                val body = option as String
                val buttonText = setting as String?
                val infoLink = detail as URI?
                val onDismiss = extra as () -> Unit
                val linkText = content as String?
                val changed = p2 as Int
                val composer = p1 as o_2
                // K gets the lowest bit of changed and whether the low two bits differ from 2. For
                // changed = 2 the second argument is false; for changed = 3 it is true. When K
                // returns false, only composer.N() runs and nothing in the dialog is emitted.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.android.ui.dialog.InfoDialog.<anonymous> (InfoDialog.kt:47)")
                    }
                    // These values go to b_2.D in the order large, medium, medium, small, that is
                    // 24, 16, 16 and 8, before i0_2.d applies 1.0f to the result.
                    val mediumPadding = 16f
                    val largePadding = 24f
                    val smallPadding = 8f
                    val companion = androidx.compose.ui.o_2.a
                    val columnModifier = androidx.compose.foundation.layout.i0_2.d(
                        androidx.compose.foundation.layout.b_2.D(
                            companion,
                            largePadding,
                            mediumPadding,
                            mediumPadding,
                            smallPadding
                        ),
                        1.0f
                    )
                    // The column node follows a fixed sequence. First the measure policy,
                    // composite key hash, current locals and materialized modifier are read. Then
                    // the node is created or reused, and only after that are the four setters
                    // applied. The row below repeats the same sequence.
                    val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        androidx.compose.ui.d_2.P,
                        composer,
                        0
                    )
                    val columnHash = androidx.compose.runtime.c_2.s(composer)
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val createNode = androidx.compose.ui.node.g_2.b
                    // When composer.O is true a new node is made through createNode; otherwise
                    // composer.i0() is called, and the setters below run against whichever node
                    // results.
                    composer.Y()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.J(setLocals, composer, columnLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    // With composer.O true the hash is always written; otherwise it is written
                    // only when composer.H() differs from columnHash.
                    if (composer.O || composer.H() != columnHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.J(setModifier, composer, columnMaterialized)
                    // Title and body are emitted as column children before the row, so they sit
                    // above the buttons; both use the style's contentColor.
                    DialogTitle(0, dialogStyle.contentColor, composer, dialogStyle.titleStyle, title)
                    DialogBody(0, dialogStyle.contentColor, composer, dialogStyle.bodyStyle, body)
                    // The row passes flags 54 to e0_2.a and uses the same create-or-reuse and
                    // setter steps as the column.
                    val rowArrangement = androidx.compose.foundation.layout.h_2.b
                    val rowAlignment = androidx.compose.ui.d_2.L
                    val rowModifier = androidx.compose.foundation.layout.i0_2.d(companion, 1.0f)
                    val rowPolicy = e0_2.a(rowArrangement, rowAlignment, composer, 54)
                    val rowHash = androidx.compose.runtime.c_2.s(composer)
                    val rowLocals = composer.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.i0()
                    }
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composer, rowPolicy)
                    androidx.compose.runtime.c_2.J(setLocals, composer, rowLocals)
                    if (composer.O || composer.H() != rowHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(setModifier, composer, rowMaterialized)
                    // Both arms of each optional-button check open with composer.U and close with
                    // composer.p(false); they differ only in the key number and in whether a
                    // button is emitted.
                    if (buttonText == null) {
                        composer.U(592730585)
                        composer.p(false)
                    } else {
                        composer.U(592730586)
                        // The plain text button receives onDismiss directly as its action.
                        DialogTextButton(
                            buttonText,
                            dialogStyle.buttonTextStyle,
                            dialogStyle.buttonColor,
                            onDismiss,
                            null,
                            composer,
                            0,
                            16
                        )
                        composer.p(false)
                    }
                    if (infoLink == null) {
                        composer.U(593025085)
                        composer.p(false)
                    } else {
                        composer.U(593025086)
                        // The link becomes a VIEW intent by parsing infoLink's string form as a
                        // Uri; the context is read from the composition local
                        // AndroidCompositionLocals_androidKt.b.
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(infoLink.toString()))
                        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                        val label = linkText ?: ""
                        val buttonTextStyle = dialogStyle.buttonTextStyle
                        val buttonColor = dialogStyle.buttonColor
                        val shouldShow = flag
                        // The four checks are joined with bitwise or, so all four composer calls
                        // run even after one returns true.
                        val invalid = composer.h(shouldShow) or composer.g(onDismiss) or
                            composer.i(context) or composer.i(intent)
                        // onLinkClick starts as composer.H(). A new VideoModalAction replaces it,
                        // and is passed to composer.f0, when any check above returned true or H()
                        // returned j_2.a.
                        var onLinkClick = composer.H()
                        if (invalid || onLinkClick == androidx.compose.runtime.j_2.a) {
                            onLinkClick = VideoModalAction(shouldShow, onDismiss, context, intent, 1)
                            composer.f0(onLinkClick)
                        }
                        DialogTextButton(
                            label,
                            buttonTextStyle,
                            buttonColor,
                            onLinkClick as () -> Unit,
                            null,
                            composer,
                            0,
                            16
                        )
                        composer.p(false)
                    }
                    // With neither a text button nor a link button, a dismiss button wired to
                    // onDismiss is emitted. The single composer.p(false) after this if/else closes
                    // whichever arm ran.
                    if (buttonText == null && infoLink == null) {
                        composer.U(593617093)
                        DialogDismissButton(
                            dialogStyle.buttonTextStyle,
                            dialogStyle.buttonColor,
                            onDismiss,
                            null,
                            composer,
                            0
                        )
                    } else {
                        composer.U(590517155)
                    }
                    composer.p(false)
                    if (ComposeOutlines.endGroups(composer, true, true)) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composer.N()
                }
            }
            else -> Timeline(
                target as Z_2,
                option as TimelineFrames,
                setting as OffsetDateTime,
                detail as OffsetDateTime,
                extra as MapFrameGranularity,
                flag,
                element as r_2,
                content as String,
                p1 as k_2,
                androidx.compose.runtime.c_2.M(1)
            )
        }

        return Unit
    }
}
