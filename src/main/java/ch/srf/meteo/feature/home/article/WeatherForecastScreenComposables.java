/*
 * Builds the weather report screen's scaffold slots as plain functions that take the slot
 * argument, a Composer and a change mask, the form in which Compose calls composable lambdas.
 * topBar captures the coroutine scope, context, tracking service and UI state and hands them to
 * the share action inside an up bar. body remembers a refresh action for the view model and wraps
 * ForecastContentLayout in RefreshableContent. Each lambda either runs its content or skips its
 * group, and wraps a run in trace events while tracing is on.
 */
package ch.srf.meteo.feature.home.article;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ch.srf.android.tracking.service.TrackingService;
import ch.srf.meteo.feature.common.refresh.RefreshableContentKt;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/** The weather report screen's top bar and body. */
public abstract class WeatherForecastScreenComposables {

    /** The top bar: an up bar whose only action is the share button; the scaffold hands it the picture-in-picture flag, which it does not read. */
    public static Function3<Boolean, Composer, Integer, Unit> topBar(CoroutineScope coroutineScope, Context context, TrackingService trackingService, State<?> uiState) {
        // Compose passes the picture-in-picture flag, the composer and a change mask; the result
        // is always Unit.
        return (isInPipMode, composer, changed) -> {
            // shouldExecute decides from the change mask whether this slot must run; otherwise the
            // group is skipped, so the composer stays in step with its slot table.
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                // Trace markers are written only while a trace is recording, and the same check
                // before traceEventEnd keeps start and end paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-220824404, changed, -1, "ch.srf.meteo.feature.home.article.WeatherForecastScreen.<anonymous> (WeatherForecastScreen.kt:75)");
                }
                // The only content is the share action over the four captured values. The other
                // three arguments are defaulted.
                TopBarKt.UpTopBar(null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1762403164, true,
                        (Function3<RowScope, Composer, Integer, Unit>) (row, actionsComposer, actionsChanged) -> {
                            // The actions lambda follows the same run-or-skip rule with its own
                            // composer and mask.
                            if (actionsComposer.shouldExecute((actionsChanged & 17) != 16, actionsChanged & 1)) {
                                WeatherForecastShareActionKt.WeatherForecastShareAction(coroutineScope, context, trackingService, uiState, actionsComposer, 0);
                            } else {
                                actionsComposer.skipToGroupEnd();
                            }
                            return Unit.INSTANCE;
                        }, composer, 54), null, composer, 384, 11);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /** The body: pull to refresh (PullToRefreshAction, kind 2) around ForecastContentLayout. */
    public static Function3<PaddingValues, Composer, Integer, Unit> body(WeatherForecastViewModel viewModel, State<?> state) {
        // Same calling form as topBar: the scaffold's inner padding, the composer and a change
        // mask.
        return (innerPadding, composer, changed) -> {
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(227642032, changed, -1, "ch.srf.meteo.feature.home.article.WeatherForecastScreen.<anonymous> (WeatherForecastScreen.kt:99)");
                }
                // The refresh action is rebuilt only when the view model changes or nothing is
                // remembered yet.
                boolean viewModelChanged = composer.changed(viewModel);
                // rememberedValue reads the current slot; Composer's Empty marker there means
                // nothing has been stored yet, as in the first composition.
                Object refreshAction = composer.rememberedValue();
                if (viewModelChanged || refreshAction == Composer.Companion.getEmpty()) {
                    // A new action captures the current view model, so after the view model
                    // changes a pull refreshes the new one.
                    refreshAction = new PullToRefreshAction(viewModel, 2);
                    // Storing it lets later compositions with the same view model reuse this
                    // instance.
                    composer.updateRememberedValue(refreshAction);
                }
                // The content lambda is created through rememberComposableLambda, so
                // recompositions reuse one lambda object and only its captured values are updated.
                RefreshableContentKt.RefreshableContent(false, (Function0) refreshAction, SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f), false, (Function3)
                        ComposableLambdaKt.rememberComposableLambda(1828608762, true,
                                (Function3<BoxScope, Composer, Integer, Unit>) (box, contentComposer, contentChanged) -> {
                                    if (contentComposer.shouldExecute((contentChanged & 17) != 16, contentChanged & 1)) {
                                        // The content is driven by the state object captured when
                                        // body was called.
                                        ForecastContentLayoutKt.ForecastContentLayout(state, contentComposer, 0);
                                    } else {
                                        contentComposer.skipToGroupEnd();
                                    }
                                    return Unit.INSTANCE;
                                }, composer, 54), composer, 0, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // When nothing relevant changed, the previous output of this group is kept as it
                // is.
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }
}
