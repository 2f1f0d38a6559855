/*
 * Gives a raw user-agent string its own type, distinct from plain strings.
 */
package ch.srf.android.tracking.metadata

import kotlin.jvm.JvmInline

@JvmInline
value class UserAgent(val value: String)
