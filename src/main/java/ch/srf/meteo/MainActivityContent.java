/*
 * Implements both bodies of MainActivity's Compose content as one Function2 that Compose calls
 * with a Composer and an Integer of changed flags, picking the body by kind. The main-screen body
 * collects three MainViewModel flows as state, remembers a nav controller, a MainActivityTask and
 * a composition coroutine scope across recompositions, and feeds them, together with the context,
 * the rail choice and the Uri, into MeteoTheme through a MainContentLambda. When tracing runs, one
 * trace event is opened before that work and closed after it.
 */
package ch.srf.meteo;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import ch.srf.meteo.navigation.MeteoNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;


import meteo.theme.MeteoTheme;

import app.windowsize.WindowSizeClassProviderKt;

/**
 * One class serving two composable bodies: kind 0 (built with a listener) listens for
 * new intents; kind 1 (built with a Uri) renders the main screen.
 */
public final class MainActivityContent implements Function2 {
    /**
     * Set only by the constructors, 0 or 1. invoke sends every value other than 0 to the
     * main-screen branch.
     */
    public final int kind;
    public final MainActivity activity;
    /**
     * Holds a Function1 when kind is 0 and a Uri when kind is 1. invoke casts by kind, so any
     * other pairing throws ClassCastException.
     */
    public final Object arguments;

    /**
     * Builds kind 0, whose arguments is the listener later passed to listenForNewIntents.
     */
    public MainActivityContent(MainActivity activity, Function1 arguments, int unused) {
        this.kind = 0;
        this.activity = activity;
        this.arguments = arguments;
    }

    public MainActivityContent(MainActivity activity, Uri arguments) {
        this.kind = 1;
        this.activity = activity;
        this.arguments = arguments;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Function1 listener = (Function1) this.arguments;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                this.activity.listenForNewIntents(listener, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Uri uri = (Uri) this.arguments;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The low two bits of changed decide this. For example, changed = 2 gives 2 & 3 =
                // 2, so shouldCompose is false, while 0 or 3 give true. forceFlag is bit 0, so
                // changed = 3 yields 1.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                // If the composer reports nothing to redo, the body is skipped and skipToGroupEnd
                // below jumps past this group.
                if (composer.shouldExecute(shouldCompose, forceFlag)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Opens a trace event that traceEventEnd closes after MeteoTheme, only
                        // when a trace is in progress.
                        ComposerKt.traceEventStart(-1, changed, -1, "ch.srf.meteo.MainActivity.onCreate.<anonymous> (MainActivity.kt:176)");
                    }

                    MainActivity mainActivity = this.activity;

                    // Collects MainViewModel's uiState as lifecycle-aware state, and reads it
                    // again on each recomposition.
                    State mediaSessionState = FlowExtKt.collectAsStateWithLifecycle(mainActivity.getMainViewModel().getUiState(), (LifecycleOwner) null, null, null, composer, 0, 7);
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // showsRail is the negation of shouldShowBottomBar for the remembered window
                    // size class, so it is true exactly when no bottom bar is shown.
                    boolean showsRail = !WindowSizeClassProviderKt.shouldShowBottomBar(WindowSizeClassProviderKt.rememberWindowSizeClass(composer, 0), composer, 0);
                    NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
                    // rememberedValue reads the next slot in call order. This block and the scope
                    // block below must stay unconditional and keep their order across
                    // recompositions.
                    boolean activityChanged = composer.changedInstance(mainActivity);
                    Object factory = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The task is rebuilt when this activity instance changed or when the slot is
                    // still empty on first composition. Otherwise the stored MainActivityTask is
                    // reused.
                    if (activityChanged || factory == empty) {
                        factory = new MainActivityTask(mainActivity, 0);
                        composer.updateRememberedValue(factory);
                    }
                    MeteoNavigationKt.OnStandardScreenNavigation(navController, (Function0) factory, composer, 0);
                    Object scopeHolder = composer.rememberedValue();
                    // Without a key the scope is created once, on first composition, and then
                    // stays the same on every recomposition.
                    if (scopeHolder == empty) {
                        scopeHolder = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                        composer.updateRememberedValue(scopeHolder);
                    }
                    CoroutineScope scope = (CoroutineScope) scopeHolder;
                    Flow weatherIconAnimationsFlow = mainActivity.getMainViewModel().getWeatherIconAnimationsEnabled();
                    // The theme's two flags (weather icon and rain map animations) read as true until their
                    // flows emit.
                    Boolean initial = Boolean.TRUE;
                    State weatherIconAnimationsState = FlowExtKt.collectAsStateWithLifecycle(weatherIconAnimationsFlow, initial, (LifecycleOwner) null, null, null, composer, 48, 14);
                    State rainMapAnimationsState = FlowExtKt.collectAsStateWithLifecycle(mainActivity.getMainViewModel().getRainMapAnimationsEnabled(), initial, (LifecycleOwner) null, null, null, composer, 48, 14);

                    // A new MainContentLambda is built on each run with the current state, nav
                    // controller, scope, context, rail choice and Uri, and then becomes the
                    // theme's content.
                    MeteoTheme.MeteoTheme(
                            false,
                            (Boolean) weatherIconAnimationsState.getValue(),
                            (Boolean) rainMapAnimationsState.getValue(),
                            ComposableLambdaKt.rememberComposableLambda(
                                    1718276575, true,
                                    new MainContentLambda(
                                            mainActivity,
                                            mediaSessionState,
                                            navController,
                                            scope,
                                            context,
                                            showsRail,
                                            uri
                                    ).getContent(),
                                    composer, 54
                            ),
                            composer,
                            3072,
                            1
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
