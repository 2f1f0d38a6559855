/*
 * Gathers shared helpers around an abstract base whose subclasses supply value comparisons, thread
 * and state callbacks and metadata decoding, with decode checking the buffer before handing it to
 * decodeBuffer. The companion holds static helpers: Compose pieces for a modal bottom sheet and a
 * partially filled icon, an onboarding check, a consent-response mapping, a reflective ViewModel
 * factory, Parcel unmarshalling, and a line-based text format for network response headers.
 * writeResponseHeader and readResponseHeader must agree on that format: three numeric lines, a
 * count line, then one "name:value" line per header value.
 */
package app.bridge

import android.content.Context
import android.os.Parcel
import android.os.SystemClock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.decoder.InputBuffer
import app.futures.Listener
import app.futures.ResolvableFuture
import app.futures.Waiter
import app.metadata.Metadata
import app.policy.DispatcherInfo
import app.selection.ActiveEntries
import app.theme.LocalAppColors
import app.util.Assertions
import ch.srf.android.onboarding.usecase.OnboardingState
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.navigation.AppSettingsOpener
import coil3.network.NetworkHeaders
import coil3.network.NetworkResponse
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsUserInteraction
import com.usercentrics.sdk.ui.PredefinedUIInteraction
import com.usercentrics.sdk.ui.PredefinedUIResponse
import java.nio.ByteBuffer
import okio.BufferedSink
import okio.BufferedSource

/**
 * Subclasses implement the abstract comparison, callback and decoding hooks; decode is the one
 * concrete instance method and passes its work on to decodeBuffer.
 */
abstract class AppUtils {
    abstract fun isSameAttribute(d: ResolvableFuture, lg: Listener, r: Listener): Boolean
    abstract fun isSameValue(wn: ResolvableFuture, ln: Any?, rn: Any?): Boolean
    abstract fun isSameRange(d: ResolvableFuture, ln: Waiter, rn: Waiter): Boolean

    abstract fun onThreadAcquired(cb: Waiter, charSequence: Thread)

    abstract fun onStateChanged(cb: Waiter, state: Waiter)

    fun decode(bytes: InputBuffer): Metadata {
        // The !! throws if the input carries no data buffer, before any check runs.
        val buffer = bytes.data!!
        // Requiring position zero, a backing array and an array offset of zero means array index 0
        // is the first byte of the data, so decodeBuffer can work on the backing array directly;
        // otherwise checkArgument rejects the call.
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeBuffer(bytes, buffer)
    }

    // Decodes [bb], the array-backed data of [bytes] positioned at zero.
    abstract fun decodeBuffer(bytes: InputBuffer, bb: ByteBuffer): Metadata

    companion object {
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun Sheet(
            sheetState: SheetState,
            modifier: Modifier = Modifier,
            onDismissRequest: () -> Unit,
            shape: Shape,
            tonalElevation: Dp = BottomSheetDefaults.Elevation,
            dismissable: Boolean = true,
            dragHandle: @Composable (() -> Unit)? = null,
            content: @Composable () -> Unit,
        ){
            // Sheet gestures follow dismissable, so a non-dismissable sheet cannot be dragged
            // closed; zero content window insets leave inset handling to the content.
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = modifier,
                sheetState = sheetState,
                sheetGesturesEnabled = dismissable,
                shape = shape,
                containerColor = MaterialTheme.colorScheme.surface,
                tonalElevation = tonalElevation,
                dragHandle = dragHandle,
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            ){
                content.invoke()
            }
        }

        /**
         * True when usecase is not among the onboarding ids already recorded as seen.
         */
        @JvmStatic
        fun isAbsentFrom(state: OnboardingState, usecase: String): Boolean =
            !state.seenOnboardingIds.contains(usecase)

        // Draws the icon twice; the second copy is clipped to the given share of the width.
        @Composable
        @JvmStatic
        fun SunMinutes(sunrise: Float, modifier: Modifier = Modifier) {
            Box(
                modifier =
                    modifier
                        .padding(vertical = 24.dp)
            ) {
                Icon(
                    painter = painterResource(id = 2131231702),
                    contentDescription = null,
                    tint = LocalAppColors.current.iconTrack,
                )

                Icon(
                    painter = painterResource(id = 2131231702),
                    contentDescription = null,
                    tint = LocalAppColors.current.iconProgress,
                    modifier =
                        Modifier.drawWithContent {
                            // sunrise is a fraction of the width: 0.25 on a 96-pixel-wide icon
                            // shows only the left 24 pixels of the progress tint, 0 hides it and 1
                            // shows it fully over the track icon drawn first.
                            clipRect(right = size.width * sunrise) {
                                this@drawWithContent.drawContent()
                            }
                        }
                )
            }
        }

        @JvmStatic
        fun countActiveEntries(entries: ActiveEntries): DispatcherInfo {
            // One timestamp is taken before the loop so every entry is tested against the same
            // moment; for example 5 entries with 2 active give DispatcherInfo(1, 0, 5, 2).
            val now = SystemClock.elapsedRealtime()
            val count = entries.length()
            var active = 0
            for (i in 0 until count) {
                if (entries.isActive(i, now)) active++
            }
            return DispatcherInfo(1, 0, count, active)
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            // Needs a no-argument constructor; the three reflection failures caught below are
            // rethrown as RuntimeException naming the class, while a class that is not a ViewModel
            // fails at the cast instead.
            return try {
                modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun unmarshallParcelable(bytes: ByteArray, creator: (Parcel) -> Any): Any {
            val parcel = Parcel.obtain()
            try {
                parcel.unmarshall(bytes, 0, bytes.size)
                // Unmarshalling leaves the read position at the end of the data, so it is rewound
                // before creator reads from it.
                parcel.setDataPosition(0)
                return creator(parcel)
            } finally {
                // Recycling in finally returns the parcel even when creator throws, so creator
                // must not keep the parcel after it returns.
                parcel.recycle()
            }
        }

        // Reads the lines written by writeResponseHeader; header names are lower-cased.
        @JvmStatic
        fun readResponseHeader(source: BufferedSource): NetworkResponse {
            // The numeric lines come in the order writeResponseHeader writes them and are passed
            // to NetworkResponse by position; a non-numeric line makes toInt or toLong throw
            // NumberFormatException.
            val statusCode = source.readUtf8LineStrict().toInt()
            val contentLength = source.readUtf8LineStrict().toLong()
            val sentRequestAtMillis = source.readUtf8LineStrict().toLong()
            val headersMap = mutableMapOf<String, MutableList<String>>()
            val headerCount = source.readUtf8LineStrict().toInt()

            repeat(headerCount) {
                val header = source.readUtf8LineStrict()
                // The first colon splits the line, so values may contain colons; only the name is
                // trimmed, so "Accept: x" yields name "accept" and value " x".
                val index = header.indexOf(':')
                require(index != -1) { "Unexpected header: $header" }

                val name = header.substring(0, index).trim()
                val value = header.substring(index + 1)

                // Names that differ only in case share one list, and repeated names append their
                // values in read order.
                val values = headersMap.getOrPut(name.lowercase()) { mutableListOf() }
                values.add(value)
            }

            return NetworkResponse(
                statusCode,
                contentLength,
                sentRequestAtMillis,
                NetworkHeaders(headersMap.toMap()),
                null,
                null,
            )
        }

        // Bytes above -65 (0xBF) are not UTF-8 continuation bytes.
        @JvmStatic
        fun isNotUtf8Continuation(b: Byte): Boolean = b > -65

        /**
         * Maps each consent UI interaction to the SDK interaction of the same name, passing
         * consents and controller id through unchanged; the when has no else branch, so it must
         * cover every interaction constant to compile.
         */
        @JvmStatic
        fun UsercentricsUserInteraction(response: PredefinedUIResponse): UsercentricsConsentUserResponse {
            val interaction =
                when (response.userInteraction) {
                    PredefinedUIInteraction.ACCEPT_ALL -> UsercentricsUserInteraction.ACCEPT_ALL
                    PredefinedUIInteraction.DENY_ALL -> UsercentricsUserInteraction.DENY_ALL
                    PredefinedUIInteraction.GRANULAR -> UsercentricsUserInteraction.GRANULAR
                    PredefinedUIInteraction.NO_INTERACTION -> {
                        UsercentricsUserInteraction.NO_INTERACTION
                    }
                }
            return UsercentricsConsentUserResponse(
                interaction,
                response.consents,
                response.controllerId,
            )
        }

        @JvmStatic
        fun writeResponseHeader(
            headersMap: NetworkResponse,
            sink: BufferedSink
        ) {
            // Writes the status code, requestMillis and responseMillis, each on its own line.
            sink.writeDecimalLong(headersMap.code.toLong())
            sink.writeByte('\n'.code)
            sink.writeDecimalLong(headersMap.requestMillis)
            sink.writeByte('\n'.code)
            sink.writeDecimalLong(headersMap.responseMillis)
            sink.writeByte('\n'.code)

            // The count is of header values, not names: {"a": ["1","2"], "b": ["3"]} gives 3,
            // matching the three lines written below that readResponseHeader loops over.
            var headerCount = 0
            headersMap.headers.asMap().map { it.value.size }.forEach {
                headerCount += it
            }
            sink.writeDecimalLong(headerCount.toLong())
            sink.writeByte('\n'.code)

            for ((name, values) in headersMap.headers.asMap()) {
                for (value in values) {
                    // No space follows the colon, so the value is read back exactly as written.
                    sink.writeUtf8(name)
                    sink.writeUtf8(":")
                    sink.writeUtf8(value)
                    sink.writeByte('\n'.code)
                }
            }
        }
    }
}
