package analytics

import android.content.Context

/**
 * Written from its callers (AppComponent, SwitchingProvider): the application context module the
 * component is built with; its bindings read the application context from it.
 */
class AnalyticsCore(val appContext: Context)
