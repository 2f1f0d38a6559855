package ch.srf.android.util

import androidx.activity.ComponentActivity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity this context belongs to, found through its context wrappers; null when there is none
 * (application or service context).
 */
fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
