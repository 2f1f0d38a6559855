package analytics

import android.content.Context

/**
 * The application context module the
 * component is built with; its bindings read the application context from it.
 */
class AnalyticsCore(val appContext: Context)
