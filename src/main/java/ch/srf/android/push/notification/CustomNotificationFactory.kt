/*
 * Customizes each Airship notification before it is shown: after the library's own defaults, it
 * sets the title, a small icon chosen by Android version, an accent color and a style. The style
 * starts as BigTextStyle and is replaced only when the message's style extra parses, through
 * Moshi, into a big_picture PushStyle with a URL. That image is fetched with Coil while the
 * calling thread blocks for at most 5 seconds, and requests to the two test hosts carry a Basic
 * auth header built from the injected TestEnvCredentials.
 */
package ch.srf.android.push.notification

import android.content.Context
import android.os.Build
import ch.srf.android.push.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments
import androidx.core.app.NotificationCompat
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okio.ByteString
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import java.io.IOException
import java.nio.charset.StandardCharsets

class CustomNotificationFactory(
    context: Context,
    configOptions: AirshipConfigOptions,
    private val testEnvCredentials: TestEnvCredentials
) : AirshipNotificationProvider(context, configOptions) {

    override fun onExtendBuilder(
        context: Context,
        builder: NotificationCompat.Builder,
        arguments: NotificationArguments
    ): NotificationCompat.Builder {
        // The parent runs first, so the title, icon, color and style set below replace whatever
        // its defaults put on the builder.
        super.onExtendBuilder(context, builder, arguments)

        // Small icon - notification_drawer_small_icon, with a separate variant from SDK 31 on
        val smallIconRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            R.drawable.notification_drawer_small_icon_a_12
        } else {
            R.drawable.notification_drawer_small_icon
        }
        builder.setContentTitle(arguments.message.title)
        builder.setSmallIcon(smallIconRes)

        // Color: set programmatically
        builder.setColor(
            context.resources.getColor(
                R.color.srf_push_notification_icon_color,
                null
            )
        )

        // Style: com.urbanairship.style with big_picture support
        setCorrectStyle(arguments, context, builder)

        return builder
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun setCorrectStyle(
        arguments: NotificationArguments,
        context: Context, builder: NotificationCompat.Builder
    ) {
        // BigTextStyle is the fallback. It stays if the style extra is missing, is not
        // big_picture, has no URL, or the image load fails or times out.
        builder.setStyle(
            NotificationCompat.BigTextStyle()
        )
        // The companion constant is read here, before the local named style below is declared; a
        // message without this extra keeps the text style.
        val airshipStyle = arguments.message.getExtra(style)
        if(airshipStyle != null){
            // A new Moshi instance is built for every notification that carries the extra, and it
            // resolves the adapter through the generated PushStyleJsonAdapter.
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter<PushStyle>()

            // A style JSON with no "type", a null or unknown "type", or malformed JSON makes the
            // adapter throw here; such a style is taken as none, so the text style stays.
            val style = try {
                jsonAdapter.fromJson(airshipStyle)
            } catch (e: JsonDataException) {
                null
            } catch (e: IOException) {
                null
            }
            // big_text and inbox types, and a big_picture without a URL, fall through here and
            // keep the BigTextStyle set above.
            if(style != null && style.type == PushStyleType.BIG_PICTURE && style.bigPicture != null){
                setBigPictureStyle(style.bigPicture, context, builder)
            }
        }
    }

    // Loads the image synchronously (at most 5 seconds) and applies it as big picture style.
    private fun setBigPictureStyle(
        imageUrl: String,
        context: Context,
        builder: NotificationCompat.Builder
    ) {
        // runBlocking holds the calling thread until the load finishes or 5000 ms pass; on timeout
        // the block is cancelled and the builder keeps its text style.
        runBlocking {
            withTimeoutOrNull(5000L) {
                // A fresh ImageLoader is created for each call, so no cache or loader is shared
                // between notifications.
                val loader = ImageLoader(context)
                val requestBuilder = ImageRequest.Builder(context)
                    .data(imageUrl)
                // toHttpUrlOrNull yields null for malformed or non-http(s) URLs, so such images
                // are requested without credentials.
                val imageHost = imageUrl.toHttpUrlOrNull()?.host
                // The host must match exactly; any other host never receives the credentials.
                if (imageHost == "www.dev.srf.ch" || imageHost == "www.int.srf.ch") {
                    requestBuilder.headers(
                        Headers.Builder().add(
                            "Authorization",
                            "Basic " + basicAuth(testEnvCredentials)
                        ).build()
                    )
                }
                val result = loader.execute(requestBuilder.build())
                // An error result or a drawable that is not a BitmapDrawable ends the block with
                // null, so neither the large icon nor the picture style is set.
                val bitmap: Bitmap? = ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
                    ?: return@withTimeoutOrNull null
                // Both setters run with no suspension point between them, so they are applied
                // together or not at all.
                builder.setLargeIcon(bitmap)
                val bigPictureStyle =
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null as Bitmap?)
                builder.setStyle(bigPictureStyle)
            }
        }
    }

    private fun basicAuth(
        credentials : TestEnvCredentials
    ): String {
        // Joins username:password, encodes it as ISO-8859-1 and then Base64, for example "a" and
        // "b" give "a:b" and then "YTpi"; characters outside ISO-8859-1 become '?' before
        // encoding.
        return ByteString.of(*(credentials.username + ":" + credentials.password).toByteArray(StandardCharsets.ISO_8859_1)).base64()
    }

    companion object {
        private const val style = "com.urbanairship.style"
    }
}
