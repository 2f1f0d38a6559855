/*
 * One class stands in for three composable lambdas, and invoke picks the body by kind while
 * reading the same six fields with a different meaning in each branch. Kind 0 draws UpTopBar and
 * builds a kind 1 instance for its actions slot, handing over its own share flag, scope, tracking
 * service and context along with the current page metadata. Kind 1 shows a link icon button only
 * when that flag is set and the metadata has a urlLike. The remaining kind lays out the push
 * setting texts, then a row holding the given content and a MeteoSwitch. Every branch reads
 * Compose's changed bitmask and skips its body when the inputs are unchanged.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.WebViewEvent
import ch.srf.meteo.feature.common.MeteoSwitch
import ch.srf.meteo.feature.common.scaffold.UpTopBar
import ch.srf.meteo.feature.more.push.PushSettingTexts
import kotlinx.coroutines.CoroutineScope

/**
 * Composable lambdas told apart by [kind]: 0 is the top bar of the CMS web content screen,
 * 1 its actions row, 2 the content row of a push location setting.
 */
class CmsWebContentScreenLambda : (Any?, Any?, Any?) -> Any? {

    /**
     * Only 0 and 1 have their own branch in invoke; any other value runs the push setting branch.
     */
    val kind: Int
    /**
     * Holds the navigation state for kind 0, the page metadata for kind 1 and the title for kind
     * 2; invoke casts it to the type its branch expects.
     */
    val primary: Any?
    val secondary: Any?
    val flag: Boolean
    /**
     * Holds the TrackingService for kinds 0 and 1 and the onCheckedChange callback for kind 2.
     */
    val action: Any?
    val extra: Any?

    constructor(
        onCheckedChange: () -> Unit,
        content: ComposableLambda,
        title: String,
        subtitle: String,
        checked: Boolean
    ) {
        // This constructor always produces the push setting variant, whatever the content lambda
        // is.
        kind = 2
        primary = title
        secondary = subtitle
        flag = checked
        action = onCheckedChange
        extra = content
    }

    constructor(
        state: Any?,
        showShareButton: Boolean,
        scope: CoroutineScope,
        trackingService: TrackingService,
        context: Context,
        kind: Int
    ) {
        // Kind 0 expects a MutableState here and kind 1 page metadata, as the top bar branch does
        // when it builds its actions lambda.
        this.kind = kind
        primary = state
        // Reused as the share switch here, while the other constructor stores the checked state of
        // the switch in it.
        flag = showShareButton
        secondary = scope
        action = trackingService
        extra = context
    }

    /**
     * value is the lambda's argument (page metadata for kind 0, the RowScope receiver for kind 2,
     * unread for kind 1), composerValue the Composer and changedValue the changed bitmask.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, composerValue: Any?, changedValue: Any?): Any? {
        when (kind) {
            0 -> {
                val navigationState = primary as MutableState<*>
                val scope = secondary as CoroutineScope
                val trackingService = action as TrackingService
                val context = extra as Context
                val pageMetaData = value as WebViewEvent.PageMetaData?
                val composer = composerValue as Composer
                var dirty = changedValue as Int
                // When the caller left the argument's bits (mask 6) clear, the composer compares
                // the metadata itself and sets 4 for changed or 2 for unchanged; bit 8 picks
                // changedInstance over changed.
                if ((dirty and 6) == 0) {
                    val changed = if ((dirty and 8) == 0) {
                        composer.changed(pageMetaData)
                    } else {
                        composer.changedInstance(pageMetaData)
                    }
                    dirty = dirty or if (changed) 4 else 2
                }
                // Example: dirty 18 gives 18 and 0x13 = 18, so the body may be skipped; dirty 20
                // gives 16, so it runs.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // The title slot wraps the navigation state, and the actions slot is a new
                    // kind 1 instance carrying the current metadata.
                    UpTopBar(
                        null,
                        rememberComposableLambda(
                            1908152324,
                            true,
                            CmsWebContentTopBarLambda(navigationState, 1),
                            composer,
                            54
                        ),
                        rememberComposableLambda(
                            -1507330835,
                            true,
                            CmsWebContentScreenLambda(pageMetaData, flag, scope, trackingService, context, 1),
                            composer,
                            54
                        ),
                        null,
                        composer,
                        432,
                        9
                    )
                } else {
                    // Keeps the previously composed top bar when nothing changed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val pageMetaData = primary as WebViewEvent.PageMetaData?
                val scope = secondary as CoroutineScope
                val trackingService = action as TrackingService
                val context = extra as Context
                val composer = composerValue as Composer
                val dirty = changedValue as Int
                // This branch has no argument bits to check, so only bit 16 and bit 1 decide
                // whether it runs.
                if (composer.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    val urlLike = pageMetaData?.urlLike
                    if (urlLike == null) {
                        // Separate group keys for the null and non-null cases keep Compose from
                        // mixing their slots when urlLike appears or disappears.
                        composer.startReplaceGroup(-1009759805)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1009759804)
                        if (flag) {
                            composer.startReplaceGroup(-599933208)
                            // The MutableLongState starting at 0 is created at the first
                            // composition and reused afterwards, then handed to TopBarLinkAction
                            // together with the scope, tracking service, context and urlLike.
                            var lastClick = composer.rememberedValue()
                            if (lastClick === Composer.Empty) {
                                lastClick = mutableLongStateOf(0L)
                                composer.updateRememberedValue(lastClick)
                            }
                            IconButton(
                                TopBarLinkAction(lastClick as MutableLongState, scope, trackingService, context, urlLike),
                                null,
                                false,
                                null,
                                null,
                                null,
                                CmsWebContentScreenSingletons.iconContent,
                                composer,
                                1572864,
                                62
                            )
                        } else {
                            composer.startReplaceGroup(-605498793)
                        }
                        // Closes whichever inner group was opened, either the remembered-state
                        // group or the empty one, before the outer urlLike group is closed.
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val title = primary as String
                val subtitle = secondary as String
                val onCheckedChange = action as () -> Unit
                val content = extra as ComposableLambda
                // The receiver of the row this lambda is placed in.
                val rowScope = value as RowScope
                val composer = composerValue as Composer
                var dirty = changedValue as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // dirty and 0xe passes only the row scope's bits on to PushSettingTexts.
                    rowScope.PushSettingTexts(title, subtitle, null, 0L, composer, dirty and 0xe, 12)

                    // Outer row: nested row with the content, then the switch
                    val outerPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(24.dp),
                        Alignment.CenterVertically,
                        composer,
                        54
                    )
                    val outerKeyHash = composer.compoundKeyHash
                    val outerLocals = composer.currentCompositionLocalMap
                    val modifier = Modifier
                    val outerModifier = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Emits a layout node: a new node is created on first composition, and an
                    // existing one is reused on recomposition before its properties are updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, so an unchanged hash is not applied again.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        composer.updateRememberedValue(outerKeyHash)
                        composer.apply(outerKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(outerModifier, setModifier)

                    // The inner row spaces its children 4.dp apart and aligns them to the top.
                    val innerPolicy = rowMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Top, composer, 6)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerModifier = composer.materializeModifier(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        composer.updateRememberedValue(innerKeyHash)
                        composer.apply(innerKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(innerModifier, setModifier)
                    // The content runs inside the inner row node, with RowScopeInstance as its
                    // receiver.
                    content.invoke(RowScopeInstance, composer, 6)
                    // Ends the inner row before the switch, so the switch becomes its sibling in
                    // the outer row.
                    composer.endNode()

                    // The switch shows flag as its checked state and calls onCheckedChange when
                    // toggled.
                    MeteoSwitch(flag, onCheckedChange, composer, 0)
                    // Closes the outer row node opened above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
