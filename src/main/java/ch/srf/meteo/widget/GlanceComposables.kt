/*
 * Provides a Material 3 dialog that explains the background location request, with its confirm and
 * dismiss actions passed in by the caller. It also provides a Glance text element that draws a
 * string in a font resource onto a bitmap and shows it as an Image. The bitmap helper sizes its
 * canvas from the measured text width and the font's ascent plus descent, so the image fits one
 * line of text closely.
 */
package ch.srf.meteo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.core.content.res.ResourcesCompat
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import ch.srf.meteo.R

@Composable
fun BackgroundLocationPermissionRationale(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Tapping outside the dialog or pressing back calls onDismiss, the same callback the dismiss
    // button uses.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onConfirm) { Text(stringResource(R.string.widget_location_rationale_confirm)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.widget_location_rationale_dismiss)) } },
        title = { Text(stringResource(R.string.widget_location_rationale_title)) },
        text = { Text(stringResource(R.string.widget_location_rationale_text)) }
    )
}

// Renders the text into a bitmap so that a custom font can be shown in a Glance widget.
@Composable
fun GlanceText(
    text: String,
    font: Int,
    fontSize: TextUnit,
    modifier: GlanceModifier = GlanceModifier,
    color: Color,
    contentDescription: String? = null
) {
    // Empty text emits nothing. Its measured width would be 0, and Bitmap.createBitmap rejects a
    // zero width.
    if (text.isEmpty()) {
        return
    }
    val bitmap = LocalContext.current.textAsBitmap(text, fontSize, color, font)
    Image(
        provider = ImageProvider(bitmap),
        contentDescription = contentDescription,
        modifier = modifier
    )
}

fun Context.textAsBitmap(text: String, fontSize: TextUnit, color: Color, font: Int): Bitmap {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    // The size is in sp, so it follows the user's font scale; 14sp at
    // density 2 and font scale 1 gives 28px.
    textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize.value, resources.displayMetrics)
    textPaint.color = color.toArgb()
    textPaint.typeface = ResourcesCompat.getFont(this, font)
    // ascent() is negative because it lies above the baseline. Negating it gives the distance from
    // the top of the bitmap to the baseline, so drawing at y = fAscent keeps the tops of the
    // glyphs inside the image.
    val fAscent = -textPaint.ascent()
    val bitmapCreateBitmap = Bitmap.createBitmap(
        textPaint.measureText(text).toInt(),
        (textPaint.descent() + fAscent).toInt(),
        Bitmap.Config.ARGB_8888
    )
    Canvas(bitmapCreateBitmap).drawText(text, 0.0f, fAscent, textPaint)
    return bitmapCreateBitmap
}
