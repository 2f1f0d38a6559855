/*
 * Wraps one a_2 configuration as an m_2, with data-class equality.
 */
package app.glance

import androidx.glance.m_2
import androidx.glance.semantics.a_2

internal data class SemanticsModifier(val configuration: a_2) : m_2
