@file:JvmName("TextViewExt")

package ch.srf.meteo.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import ch.srf.meteo.listener.OnSpanClickedListener

/**
 * Allows to add multiple clickable-text-spans to a TextView (or subclasses thereof).
 * @param source is the text which gets added to this TextView
 * @param listener which gets notified, if a certain text-span gets clicked
 * @param highlightString are the texts which gets highlighted in the source.
 */
fun TextView.setTextWithClickableSpansAndHighlights(source: String, listener: OnSpanClickedListener, vararg highlightString: String) {
    val spannableString = SpannableString(source)
    highlightString.forEach { highlight ->
        val start = source.indexOf(highlight)
        if (start > -1) {
            val end = start + highlight.length
            val clickableSpan = object : ClickableSpan() {
                // The clicked view is cast to TextView because this span is only attached to a
                // TextView's text.
                override fun onClick(textView: View) = listener.onSpanClicked(highlight, textView as TextView)

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Turns the underline on explicitly after the default link styling is applied.
                    ds.isUnderlineText = true
                }
            }
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    text = spannableString
    // Without LinkMovementMethod the spans receive no touch events and are never clicked.
    movementMethod = LinkMovementMethod.getInstance()
}
