/*
 * Implements TextAppearanceSpanProvider by building a TextAppearanceSpan from a style resource id
 * with the held Context.
 */
package ch.srf.android.util

import android.content.Context
import android.text.ParcelableSpan
import android.text.style.TextAppearanceSpan

class AndroidTextAppearanceSpanProvider(private val context: Context): TextAppearanceSpanProvider {
	override fun invoke(textAppearance: Int): ParcelableSpan = TextAppearanceSpan(context, textAppearance)
}
