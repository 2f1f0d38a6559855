/*
 * Bundles unrelated helpers under one abstract base. Subclasses supply string encode/decode and an
 * optional Jackson type. The companion adds serializer, decimal-parsing, comparison, reflection,
 * Bundle, TextView, vendor-conversion and logging utilities, plus Compose wind widgets.
 * parseDecimal locates sign, point and exponent, then passes digit runs to parseDigits, which
 * splits long runs recursively. The wind composables share a scale of 0.6 dp per speed unit inside
 * a 36 dp chart: WindSection stacks WindDirectionIcon, WindChart and text, and WindChart layers a
 * clipped gust gradient under WindSpeedLine, whose end heights come from midpointDp.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.TextView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.util.Preconditions
import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import androidx.webkit.WebViewCompat
import app.theme.LocalMeteoColors
import app.weather.HourlyWind
import app.weather.WindDirection
import app.weather.WindPrediction
import ch.srf.meteo.feature.common.ChartBackground
import ch.srf.meteo.feature.common.ValueText
import com.fasterxml.jackson.databind.JavaType
import com.usercentrics.sdk.services.deviceStorage.models.StorageVendor
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

public abstract class SupportHelpers constructor() {
   /**
    * Secondary constructor that only delegates to the no-argument constructor.
    */
   constructor(marker: Int) : this()

   /**
    * Subclasses decode size bytes starting at index and signal malformed input with
    * InvalidProtocolBufferException.
    */
   @Throws(InvalidProtocolBufferException::class)
   public abstract fun decodeString(bytes: ByteArray, index: Int, size: Int): String

   /**
    * Subclasses write input into output within offset and length and return an Int result.
    */
   public abstract fun encodeInto(input: String, output: ByteArray, offset: Int, length: Int): Int

   public abstract fun getJavaType(): JavaType?

   public open fun hasJavaType(): Boolean {
      // True exactly when the subclass's getJavaType returns a non-null type.
      return this.getJavaType() != null;
   }

   public companion object {
      /**
       * Mutable shared value exposed as a plain static field to Java callers; starts at 10.
       */
      @JvmField
      public var defaultValue: Int = 10

      @JvmStatic
      @Suppress("UNCHECKED_CAST")
      public fun <T : Any> asNullableSerializer(serializer: KSerializer<T>): KSerializer<T?> {
         // A serializer whose descriptor already accepts null is cast and reused as is, so
         // nullable serializers are never wrapped twice.
         return if (serializer.descriptor.isNullable) serializer as KSerializer<T?> else serializer.nullable;
      }

      @JvmStatic
      public fun midpointDp(first: Int, second: Int): Float {
         // Both inputs use the 0.6 dp-per-unit scale shared with the wind chart.
         val firstDp: Float = first.toFloat() * 0.6f;
         val secondDp: Float = second.toFloat() * 0.6f;
         var result: Float;
         // Both branches yield the average of the scaled values; for 10 and 20 that is 6 and 12,
         // giving 9. Equal inputs return firstDp unchanged.
         if (firstDp > secondDp) {
            val midpoint: Float = firstDp - (firstDp - secondDp) / 2;
            result = midpoint;
         } else {
            result = firstDp;
            if (firstDp < secondDp) {
               result = (secondDp - firstDp) / 2 + firstDp;
            }
         }

         return result;
      }

      @JvmStatic
      public fun parseDecimal(
         chars: CharArray,
         length: Int,
         splitLength: Int
      ): BigDecimal {
         // The scan records the exponent marker, the decimal point, the first digit after a
         // leading sign and the fraction digit count; misplaced duplicates throw
         // NumberFormatException.
         var exponentIndex: Int = -1;
         var dotIndex: Int = -1;
         var scale: Int = 0;
         var numberSigned: Boolean = false;
         var exponentSigned: Boolean = false;
         var start: Int = 0;
         var negative: Boolean = false;

         for (index in 0 until length) {
            val c: Char = chars[index];
            when (c) {
               'E', 'e' -> {
                  if (exponentIndex >= 0) {
                     throw NumberFormatException("Multiple exponent markers");
                  }

                  exponentIndex = index;
               }
               '+', '-' -> {
                  if (exponentIndex < 0) {
                     if (numberSigned) {
                        throw NumberFormatException("Multiple signs in number");
                     }

                     // Mantissa digits are read from just after the sign, so start skips the sign
                     // character.
                     start = index + 1;
                     numberSigned = true;
                     if (c == '-') {
                        negative = true;
                     }
                  } else {
                     if (exponentSigned) {
                        throw NumberFormatException("Multiple signs in exponent");
                     }

                     // Only repetition is checked here; the exponent sign stays in the text and is
                     // read by Integer.parseInt.
                     exponentSigned = true;
                  }
               }
               '.' -> {
                  if (dotIndex >= 0) {
                     throw NumberFormatException("Multiple decimal points");
                  }

                  dotIndex = index;
               }
               else -> {
                  // Digits after the decimal point (and before any exponent) count towards the scale.
                  if (dotIndex >= 0 && exponentIndex == -1) {
                     ++scale;
                  }
               }
            }
         }

         var end: Int = length;
         var exponent: Int;
         if (exponentIndex >= 0) {
            // The exponent is everything after the marker; a sign there is accepted by
            // Integer.parseInt.
            exponent = Integer.parseInt(String(chars, exponentIndex + 1, length - exponentIndex - 1));
            // The final scale is the fraction digit count minus the exponent, computed in Long so
            // that an out-of-Int result can be rejected. For "-12.5e2" this is 1 - 2 = -1.
            val adjustedScale: Long = scale.toLong() - exponent.toLong();
            if (adjustedScale > 2147483647L || adjustedScale < -2147483648L) {
               throw NumberFormatException(
                  "Scale out of range: "
                     + adjustedScale
                     + " while adjusting scale "
                     + scale
                     + " to exponent "
                     + exponent.toLong()
               );
            }

            scale = adjustedScale.toInt();
            // Digit parsing stops at the exponent marker.
            end = exponentIndex;
         } else {
            exponent = 0;
         }

         var result: BigDecimal;
         if (dotIndex >= 0) {
            // Integer and fraction digits are parsed separately and added. For "-12.5e2", "12" is
            // scaled by 10^2 to 1200 and "5" by 10^(2-1) to 50, giving 1250.
            val integerPart: BigDecimal = Companion.parseDigits(chars, start, dotIndex - start, exponent, splitLength);
            val fractionLength: Int = end - dotIndex - 1;
            result = integerPart.add(
               Companion.parseDigits(chars, dotIndex + 1, fractionLength, exponent - fractionLength, splitLength)
            );
         } else {
            result = Companion.parseDigits(chars, start, end - start, exponent, splitLength);
         }

         if (scale != 0) {
            // Forces the result to the scale derived from the text; the example becomes 1.25E+3
            // before negation.
            result = result.setScale(scale);
         }

         return if (negative) result.negate() else result;
      }

      @JvmStatic
      public fun parseDigits(
         chars: CharArray,
         offset: Int,
         length: Int,
         scale: Int,
         splitLength: Int
      ): BigDecimal {
         // A run longer than splitLength is halved; with splitLength of at least 1 every split
         // shortens the run until it fits.
         if (length > splitLength) {
            // Long digit runs are split in halves and parsed recursively.
            val half: Int = length / 2;
            // The upper half is shifted by the digit count of the lower half. For "123456" with
            // splitLength 4, "123" gets scale + 3 and becomes 123000, then adds 456.
            val upper: BigDecimal = Companion.parseDigits(chars, offset, half, scale + length - half, splitLength);
            val lower: BigDecimal = Companion.parseDigits(
               chars, offset + half, length - half, scale, splitLength
            );
            return upper.add(lower);
         } else if (length == 0) {
            // An empty run, such as the integer part of ".5" or the fraction of "5.", contributes
            // zero.
            return BigDecimal.ZERO;
         } else {
            return BigDecimal(chars, offset, length).scaleByPowerOfTen(scale);
         }
      }

      @JvmStatic
      public fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
         // Identical references, including two nulls, compare equal; otherwise null sorts before
         // any value.
         if (a === b) {
            return 0;
         } else if (a == null) {
            return -1;
         } else if (b == null) {
            return 1;
         } else {
            return a.compareTo(b);
         }
      }

      @JvmStatic
      @Throws(
         ClassNotFoundException::class,
         IllegalAccessException::class,
         NoSuchMethodException::class,
         InvocationTargetException::class
      )
      public fun getWebViewProviderFactory(): InvocationHandler {
         // Loads the class through the WebView class loader without initialising it and invokes
         // its static factory method with a null receiver; reflection failures propagate as the
         // declared exceptions.
         val factory: Any? = Class.forName(
               "org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebViewCompat.getWebViewClassLoader()
            )
            .getDeclaredMethod("createWebViewProviderFactory")
            .invoke(null);
         return factory as InvocationHandler;
      }

      @JvmStatic
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      public fun <T> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? {
         // API 34 and later use the type-checked getter; older versions read untyped and return
         // null when the stored value is not an instance of clazz.
         if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(key, clazz);
         } else {
            val parcelable: Parcelable? = bundle.getParcelable(key);
            var result: T?;
            if (clazz.isInstance(parcelable)) {
               result = parcelable as T;
            } else {
               result = null;
            }

            return result;
         }
      }

      @JvmStatic
      public fun setLineHeight(view: TextView, lineHeight: Int) {
         // A negative lineHeight throws IllegalArgumentException.
         Preconditions.checkArgumentNonnegative(lineHeight);
         // Passing null returns the font's recommended line spacing in pixels.
         val fontHeight: Int = view.paint.getFontMetricsInt(null);
         if (lineHeight != fontHeight) {
            // The difference becomes extra spacing with multiplier 1, so a 20 px font and
            // lineHeight 24 add 4 px; equal heights leave the view untouched.
            view.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f);
         }
      }

      @JvmStatic
      public fun toStorageVendor(vendor: TCFVendor): StorageVendor {
         // Each of the three lists is mapped element by element through its a field.
         return StorageVendor(
            vendor.f.map { it.a },
            vendor.i.map { it.a },
            vendor.l.map { it.a }
         );
      }

      @JvmStatic
      @Suppress("UNCHECKED_CAST")
      public fun toVendorMap(list: List<TCFVendor>): LinkedHashMap<Int?, StorageVendor> {
         // Entries keep list order; when two vendors share the same d key, the later vendor
         // replaces the earlier one.
         return list.associate { vendor -> vendor.d to Companion.toStorageVendor(vendor) } as LinkedHashMap<Int?, StorageVendor>;
      }

      @JvmStatic
      public fun logVerbose(message: String) {
         // Levels 2 and 5 are Log.VERBOSE and Log.WARN; messages are written only when the tag is
         // loggable at that level.
         if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", message);
         }
      }

      @JvmStatic
      public fun logWarning(message: String) {
         if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", message);
         }
      }

      @JvmStatic
      @Composable
      fun DialogActionButton(
         text: String,
         style: TextStyle,
         fontSize: Color,
         onClick: () -> Unit,
         modifier: Modifier = Modifier
      ) {
         // The fontSize parameter is a Color used as the button's content color;
         // RoundedCornerShape(0) gives square corners.
         TextButton(
            onClick = onClick,
            modifier = modifier.height(dimensionResource(2131165899)),
            shape = RoundedCornerShape(0),
            colors = ButtonDefaults.textButtonColors(contentColor = fontSize)
         ) {
            Text(text = text, style = style)
         }
      }

      @JvmStatic
      @Composable
      fun DialogOkButton(style: TextStyle, fontSize: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
         // Same as DialogActionButton, with the label taken from a string resource.
         DialogActionButton(stringResource(2131886399), style, fontSize, onClick, modifier);
      }

      @JvmStatic
      @Composable
      fun WindChart(prediction: WindPrediction, mainDir: HourlyWind?, subDir: HourlyWind?, modifier: Modifier = Modifier) {
         Box(modifier = modifier.height(36.dp)) {
            ChartBackground();
            // At 0.6 dp per unit, a gust of 60 reaches the full 36 dp chart height.
            val gustHeight: Float = prediction.gust * 0.6f;
            val density = LocalDensity.current;
            Box(
               modifier = Modifier.drawWithContent {
                  // Only the part of the gradient up to the gust height is shown.
                  clipRect(top = size.height - with(density) { gustHeight.dp.toPx() }) {
                     this@drawWithContent.drawContent();
                  }
               }
            ) {
               val colors = LocalMeteoColors.current;
               Box(
                  modifier = Modifier
                     .background(Brush.verticalGradient(listOf(colors.windGradient.start, colors.windGradient.end)))
                     .height(36.0f.dp)
                     .align(Alignment.BottomStart)
                     .width(63.dp)
               );
            }
            // Drawn after the gradient, so the speed line sits on top.
            WindSpeedLine(prediction.speed, mainDir, subDir);
         }
      }

      @JvmStatic
      @Composable
      fun WindDirectionIcon(direction: WindDirection, modifier: Modifier = Modifier) {
         val tint: Color = MaterialTheme.colorScheme.onSurface;
         // Variable winds use a separate icon that is never rotated; other directions rotate one
         // icon by the direction's rotation.
         if (direction.isVariable) {
            Icon(painterResource(2131231707), contentDescription = null, modifier = modifier, tint = tint);
         } else {
            Icon(painterResource(2131231706), contentDescription = null, modifier = modifier.rotate(direction.rotation), tint = tint);
         }
      }

      @JvmStatic
      @Composable
      fun WindSection(prediction: WindPrediction, mainDir: HourlyWind?, subDir: HourlyWind?, modifier: Modifier = Modifier) {
         Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
         ) {
            // Children are stacked in a column: direction icon, chart, then the speed and gust
            // values over the unit label.
            WindDirectionIcon(prediction.direction);
            WindChart(prediction, mainDir, subDir);
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
               ValueText("${prediction.speed} | ${prediction.gust}");
               Text(
                  text = "km/h",
                  color = LocalMeteoColors.current.text.unit,
                  textAlign = TextAlign.Center,
                  style = MaterialTheme.typography.bodySmall
               );
            }
         }
      }

      @JvmStatic
      @Composable
      fun WindSpeedLine(
         mainSpeed: Int,
         mainDir: HourlyWind?,
         subDir: HourlyWind?,
         modifier: Modifier = Modifier
      ) {
         val density = LocalDensity.current;
         // Y grows downward, so each height is subtracted from the chart height. Speed 20 is 12 dp
         // up, at y = 24 dp.
         val chartHeight: Float = with(density) { 36.dp.toPx() };
         val speedY: Float = chartHeight - with(density) { (mainSpeed * 0.6f).dp.toPx() };
         // Line ends meet the neighbouring hours halfway; without a neighbour the line stays flat.
         val startY: Float = if (mainDir != null) {
            // The line starts halfway between the previous hour's speed and this one: previous 10
            // and current 20 give 9 dp, so y = 27 dp.
            chartHeight - with(density) { Companion.midpointDp(mainDir.speed, mainSpeed).dp.toPx() };
         } else {
            speedY;
         }
         val endY: Float = if (subDir != null) {
            chartHeight - with(density) { Companion.midpointDp(mainSpeed, subDir.speed).dp.toPx() };
         } else {
            speedY;
         }
         val middleX: Float = with(density) { 32.dp.toPx() };
         val endX: Float = with(density) { 64.dp.toPx() };
         val strokeWidth: Float = with(density) { 1.dp.toPx() };
         val color: Color = MaterialTheme.colorScheme.onSurface;

         // The left half runs from the start height to the middle at this hour's speed, and the
         // right half continues to the end height.
         Canvas(modifier) {
            drawLine(color, Offset(0f, startY), Offset(middleX, speedY), strokeWidth);
         }
         Canvas(Modifier) {
            drawLine(color, Offset(middleX, speedY), Offset(endX, endY), strokeWidth);
         }
      }
   }
}
