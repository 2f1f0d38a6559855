/*
 * Stand-in for the Glance experimental tools' appwidget-configuration library
 * (com.google.android.glance.tools:appwidget-configuration, not served here): the configuration
 * state of one widget that a configure activity edits, with only the members the app calls.
 */
package com.google.android.glance.appwidget.configuration

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.GlanceStateDefinition

/** The widget being configured (from the activity's EXTRA_APPWIDGET_ID) and its state as edited. */
class AppWidgetConfigurationState(
    val instance: GlanceAppWidget,
    val glanceId: GlanceId?,
    private val activity: Activity,
    private val instanceState: MutableState<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getCurrentState(): T? = instanceState.value as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> updateCurrentState(update: (T) -> T) {
        instanceState.value = update(instanceState.value as T)
    }

    /** Stores the edited state for the widget, redraws it and ends the activity with RESULT_OK. */
    suspend fun applyConfiguration() {
        val id = glanceId ?: return
        val state = instanceState.value ?: return
        @Suppress("UNCHECKED_CAST")
        updateAppWidgetState(activity, instance.stateDefinition as GlanceStateDefinition<Any?>, id) { state }
        instance.update(activity, id)
        val appWidgetId = GlanceAppWidgetManager(activity).getAppWidgetId(id)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        activity.finish()
    }

    fun discardConfiguration() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}

/** The configuration state of the widget the current activity was started for; the result stays CANCELED until applied. */
@Composable
fun rememberAppWidgetConfigurationState(configurationInstance: GlanceAppWidget): AppWidgetConfigurationState {
    val activity = LocalContext.current as Activity
    val state = remember {
        val appWidgetId = activity.intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        val glanceId = if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) null else GlanceAppWidgetManager(activity).getGlanceIdBy(appWidgetId)
        AppWidgetConfigurationState(configurationInstance, glanceId, activity, mutableStateOf(null))
    }
    LaunchedEffect(state) {
        val id = state.glanceId ?: return@LaunchedEffect
        val current = getAppWidgetState(activity, configurationInstance.stateDefinition!!, id)
        state.updateCurrentState<Any?> { current }
    }
    return state
}
