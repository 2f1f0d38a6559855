/*
 * Measures the project's TextView with unspecified bounds and compares its width with the glyph
 * bounds that a Paint of the same size and typeface gives for the same text. Native graphics mode
 * makes Paint measure real glyphs.
 */
package ch.srf.android.component.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Without font padding the view sizes itself to the glyph bounds of its own typeface. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextViewTest {

    @Test
    public void firstMeasureUsesTheViewsTypeface() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The typeface is set before the first measure, which must already use it rather than the
        // default.
        view.setTypeface(Typeface.MONOSPACE);
        view.setIncludeFontPadding(false);
        view.setText("iiii");

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Paint paint = new Paint();
        paint.setTextSize(view.getTextSize());
        paint.setTypeface(Typeface.MONOSPACE);
        Rect bounds = new Rect();
        paint.getTextBounds("iiii", 0, 4, bounds);
        // The expected width is the glyph bounds' width plus one pixel.
        assertEquals(bounds.width() + 1, view.getMeasuredWidth());
    }
}
