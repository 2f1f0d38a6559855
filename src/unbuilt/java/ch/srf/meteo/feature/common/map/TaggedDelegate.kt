/*
 * One class implements many unrelated callback interfaces, and each instance serves one of them.
 * The constructors store a target object in delegate and a number in tag, and most methods cast
 * delegate to the one type they need, so calling a method on an instance built for another purpose
 * fails with a ClassCastException. A few methods that serve two callers branch on tag instead. The
 * work covers Coil image-cache lookup and key building, WebVTT cue parsing and thumbnail reading
 * for Media3 playback, Gson and Retrofit plumbing, consent-service model building, and messaging
 * to a media browser service. No state is shared between methods beyond the two fields.
 */
package ch.srf.meteo.feature.common.map

import C1.h0_2

import P9.I_2
import P9.Y_2

import T7.u0_2

import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.session.MediaSessionCompat

import androidx.work.impl.WorkDatabase

import ch.srf.meteo.TaggedValue

import coil.request.NullRequestDataException

import coil3.size.Precision
import coil3.size.Scale

import com.facebook.FacebookException
import com.facebook.internal.N_2
import com.fasterxml.jackson.databind.introspect.A_2
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.introspect.B_2
import com.google.gson.JsonIOException
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.sdk.v2.settings.data.ServiceConsentTemplate
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.EnumSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.descriptors.SerialDescriptor

import org.maplibre.android.geometry.LatLng

import q7.i0_2
import q7.o0_2

import t2.J0_2

import u2.K_2

/**
 * Shared implementation of several callbacks; [tag] selects the behaviour and [delegate] holds its target.
 */
class TaggedDelegate(@JvmField val delegate: Any?, @JvmField val tag: Int) : Bc.a_2, h0_2, N_2, A_2,
    com.google.gson.internal.l_2, h2.k_2, retrofit2.f_2, v7.e_2, v7.d_2, v7.b_2, y1.b_2 {

    companion object {
        /**
         * For a NullRequestDataException the first argument of the result comes from story.C,
         * falling back to story.B_3 when that yields null; any other error uses story.B_3
         * directly.
         */
        @JvmStatic
        fun buildErrorResult(story: d5.h_2, error: Throwable): d5.d_2 = when (error) {
            is NullRequestDataException -> d5.d_2(
                coil.util.e_2.b(story, story.C) ?: coil.util.e_2.b(story, story.B_3),
                story,
                error
            )

            else -> d5.d_2(
                coil.util.e_2.b(story, story.B_3),
                story,
                error
            )
        }

        /**
         * Builds the display model for one consent template by pairing it with the full service
         * record of the same id and version. When none matches, a placeholder service stands in,
         * filled with empty strings, empty lists and nulls and carrying over only a few of the
         * template's own values.
         */
        @JvmStatic
        fun buildServiceModel(
            subService: va.b_2,
            services: List<UsercentricsService>,
            legalBasisLocalizations: LegalBasisLocalization
        ): P9.b_2 {
            // A match needs both b() equal to a and e() equal to b, so a service with the right id
            // but another version does not count.
            var service = services.find {
                subService.b() == it.a && subService.e() == it.b
            }
            if (service == null) {
                // No matching service: build a placeholder from the template's own data.
                val templateDescription = subService.description
                val templateId = subService.b()
                val templateVersion = subService.e()
                val templateFlag = subService.a()
                val templateValue = subService.c()
                val templateOption = subService.d()
                val emptyList = emptyList<Nothing>()
                service = UsercentricsService(
                    templateId, templateVersion, null, null, "", emptyList, null, "", "", "", emptyList,
                    emptyList, emptyList, emptyList, emptyList, emptyList, emptyList, null, "", null, null, null,
                    "", "", "", "", templateValue, null, "", "", "", "", "", null, "", templateDescription, null,
                    null, null, ConsentDisclosureObject(), null, templateFlag, null, templateOption, null, null,
                    false
                )
            }
            val serviceId = service.e
            var consentTypeIds = service.p
            val usesNonCookieAccess = service.m
            val distributionPaths = P9.s_2(
                service.G,
                service.I,
            )
            // Falls back to f only when n is empty, so a non-empty n always wins.
            val categorySlugs = service.n.ifEmpty { service.f }
            val processingCompanySlugs = service.o
            val dataProcessingIds = service.j
            val name = subService.b()
            val rawDescription =
                if (subService is ServiceConsentTemplate) subService.j else null

            // Consent type ids come from the template when it is a ServiceConsentTemplate with a
            // non-empty j list. Each entry is looked up in the localization map c and kept as is
            // when the key is missing or c is null, so ["x"] with no "x" key stays ["x"].
            // Otherwise the service's p list is used, and only if that is empty is it derived from
            // service.x.
            if (rawDescription != null && rawDescription.isNotEmpty()) {
                consentTypeIds = rawDescription.map {
                    legalBasisLocalizations.c?.get(it) as String? ?: it
                }
            } else if (consentTypeIds.isEmpty()) {
                consentTypeIds = a7.a_2.o(service.x)
            }
            // A null or blank service id becomes an empty string rather than null.
            val furtherInformationLink = if (serviceId.isNullOrBlank()) "" else serviceId
            val subServices = I_2(
                service.i,
                service.D,
                service.h,
            )
            val tcfPurposes = service.C
            val tcfVendorIds = service.k
            val fallback = Y_2(
                service.F,
                service.w,
                service.y,
                service.E,
            )
            // The value from e(), the same one matched as version above, fills the consent
            // category slot.
            val consentCategory = subService.e()
            // Only a ServiceConsentTemplate carries the k flag; any other template is treated as
            // not essential.
            val isEssential =
                if (subService is ServiceConsentTemplate) subService.k else false
            val vendorPrivacyUrl = service.K
            val vendorPrivacyUrlV3 = service.L
            val googleConsentMode = service.M
            val iabConsentMode = service.N
            val googleAdditionalConsentMode = service.O
            val isHidden = service.P

            return P9.b_2(
                usesNonCookieAccess,
                distributionPaths,
                categorySlugs,
                processingCompanySlugs,
                dataProcessingIds,
                name,
                consentTypeIds,
                furtherInformationLink,
                isEssential,
                subServices,
                tcfPurposes,
                tcfVendorIds,
                fallback,
                consentCategory,
                vendorPrivacyUrl,
                vendorPrivacyUrlV3,
                googleConsentMode,
                iabConsentMode,
                googleAdditionalConsentMode,
                isHidden,
            )
        }
    }

    constructor(idsGenerator: com.usercentrics.sdk.services.settings.a_2) : this(idsGenerator, 9)

    /**
     * Picks a default delegate for the tag: 16 gets a new l1.q_2, 24 a CountDownLatch with count 1
     * so a single b, c or onSuccess call releases waiters, 27 a J0_2, and any other tag an empty
     * ConcurrentHashMap, which lookup expects.
     */
    constructor(tag: Int) : this(
        when (tag) {
            16 -> l1.q_2()
            24 -> CountDownLatch(1)
            27 -> J0_2(23)
            else -> ConcurrentHashMap<Any, Any>(16)
        },
        tag
    )

    /**
     * Only the connectivity object is stored and imageLoader is not kept; adjustOptions casts
     * delegate back to it under tag 10.
     */
    constructor(imageLoader: coil.f_2, connectivity: coil.util.k_2) : this(connectivity, 10)

    /**
     * The painter argument is dropped; the loader is what readMemoryCache and createCacheKey cast
     * delegate to.
     */
    constructor(loader: coil3.q_2, painter: coil.compose.j_2) : this(loader, 14)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 12)

    constructor(notification: Notification) : this(notification, 22)

    /**
     * Routes a message to one channel on the o0_2 held by the delegate, picked by level and the
     * two flags. Level 2 picks h when isPrimary, i when neither flag is set and g when only
     * isSecondary is set, and level 5 chooses among L, M and H the same way. Levels 1 and 4 have
     * single channels, and every other level, including 3, goes to P.
     */
    fun logMessage(level: Int, message: String, args: List<Any?>, isPrimary: Boolean, isSecondary: Boolean) {
        val analytics = (delegate as i0_2).b as o0_2
        val channels = analytics.i
        // o0_2.g runs on the channel holder before any channel field is read.
        o0_2.g(channels)
        val logger = when (level - 1) {
            0 -> channels.Q
            1 -> if (isPrimary) channels.h else if (!isSecondary) channels.i else channels.g
            3 -> channels.R
            4 -> if (isPrimary) channels.L else if (!isSecondary) channels.M else channels.H
            else -> channels.P
        }
        // One to three arguments pick the matching overload; with none or more than three, only
        // the message is logged and any arguments are dropped.
        when (args.size) {
            1 -> logger.c(message, args[0])
            2 -> logger.d(message, args[0], args[1])
            3 -> logger.e(message, args[0], args[1], args[2])
            else -> logger.b(message)
        }
    }

    override fun a() {}

    override fun b() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Tag 0 turns the failure into a normal resumption with null, so the suspended caller sees no
     * exception. Every other tag counts the latch down like b and onSuccess do, and the exception
     * is not read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun c(exception: Exception) {
        when (tag) {
            0 -> (delegate as Oa.i<Any?>).resume(null)
            else -> (delegate as CountDownLatch).countDown()
        }
    }

    /**
     * Decodes one sample of WebVTT-in-MP4 into cues. Each top-level box is read as a size then a
     * type, only vttc boxes are opened, and all cues found go out together in one accept call.
     */
    override fun d(data: ByteArray, offset: Int, length: Int, outputOptions: h2.j_2, output: l1.f_2) {
        val parsable = delegate as l1.q_2
        // Limits the data to offset + length and starts reading at offset, so bytes before offset
        // or past the sample are not parsed.
        parsable.E(data, length + offset)
        parsable.G(offset)
        val cues = ArrayList<k1.b_2>()
        while (parsable.a() > 0) {
            l1.c_2.c(parsable.a() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            var remaining = parsable.g()
            // "vttc" box
            if (parsable.g() == 1987343459) {
                // The box size includes its 8-byte header, so 8 is taken off before walking the
                // child boxes.
                remaining -= 8
                var text: CharSequence? = null
                var builder: k1.a_2? = null
                while (remaining > 0) {
                    l1.c_2.c(remaining >= 8, "Incomplete vtt cue box header found.")
                    val boxSize = parsable.g()
                    val boxType = parsable.g()
                    remaining -= 8
                    // Child payloads are the box size minus the header; a 20-byte payl box, for
                    // example, carries 12 bytes of UTF-8 text.
                    val payloadLength = boxSize - 8
                    val payload = String(parsable.a, parsable.b, payloadLength, StandardCharsets.UTF_8)
                    parsable.H(payloadLength)
                    remaining -= payloadLength
                    // "sttg" box: cue settings
                    if (boxType == 1937011815) {
                        val info = p2.g_2()
                        p2.h_2.e(payload, info)
                        builder = info.a()
                        // Settings are kept aside and the text is attached after the loop, so the
                        // order of child boxes inside vttc does not matter.
                        continue
                    }
                    // "payl" box: cue text
                    if (boxType == 1885436268) {
                        // trim with this predicate drops every char at or below a space, not only
                        // whitespace.
                        text = p2.h_2.f(null, Collections.EMPTY_LIST, payload.trim { it <= ' ' })
                    }
                }
                // A vttc box without a payl child still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: k1.b_2
                if (builder != null) {
                    builder.a = text
                    cue = builder.a()
                } else {
                    // Without a settings box, a default info object carries the text.
                    val info = p2.g_2()
                    info.c = text
                    cue = info.a().a()
                }
                cues.add(cue)
                continue
            }
            // Any other box type is skipped whole: its size minus the 8 header bytes already read.
            remaining -= 8
            parsable.H(remaining)
        }
        output.accept(h2.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Finishes the host activity with the received bundle as extras, or with an empty bundle when
     * it is null; the error argument is not read.
     */
    override fun f(bundle: Bundle?, error: FacebookException?) {
        val activity = (delegate as com.facebook.internal.k_2).activity!!
        val intent = Intent()
        intent.putExtras(bundle ?: Bundle())
        activity.setResult(-1, intent)
        activity.finish()
    }

    /**
     * Returns true while the stream's e flag is false.
     */
    override fun g(): Boolean {
        return !(delegate as ch.alririo.pillarbox.core.business.source.h_2).e.get()
    }

    override fun h(): Int {
        return 2
    }

    /**
     * Serializes value through an f8.e_2 writer built from the four settings fields a to d and
     * returns the accumulated text; an IOException leaves whatever was written so far.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val settings = delegate as f8.d_2
            val jsonWriter = f8.e_2(writer, settings.a, settings.b, settings.c, settings.d)
            jsonWriter.h(value)
            jsonWriter.j()
            jsonWriter.b.flush()
        } catch (e: IOException) {
            // Writing to a StringWriter does not fail.
        }
        return writer.toString()
    }

    @Suppress("UNCHECKED_CAST")
    fun lookup(descriptor: SerialDescriptor, key: kotlinx.serialization.json.internal.p_2): Any? {
        // The delegate maps each descriptor to its own inner map; a descriptor never stored, or a
        // key missing from its map, yields null.
        val entries = (delegate as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return entries?.get(key)
    }

    /**
     * Returns 0 for every position.
     */
    override fun l(positionUs: Long): Int {
        return 0
    }

    /**
     * Serves thumbnail samples. When readFlags has the 2 bit set, only the format is filled in.
     * Once e is set, nothing is read. Otherwise the buffer gets the current position g as its time
     * and, when a sprite sheet is loaded, the JPEG bytes of one tile.
     */
    override fun m(formatHolder: h3.j_2, buffer: r1.d_2, readFlags: Int): Int {
        val stream = delegate as ch.alririo.pillarbox.core.business.source.h_2
        if ((readFlags and 2) != 0) {
            formatHolder.c = stream.f.a(0).d[0]
            return -5
        }
        if (stream.e.get()) {
            return -3
        }
        // The interval is kept in milliseconds while g is in microseconds, so 5000 ms becomes
        // 5,000,000 µs here.
        val intervalUs = stream.a.interval.toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.MICROSECONDS)
        // With g at 12,000,000 µs and a 5000 ms interval, index is 2.
        val index = stream.g / intervalUs
        buffer.d(1)
        buffer.g = stream.g
        val spriteSheet = stream.d
        if (spriteSheet != null) {
            // Cut the thumbnail out of the sprite sheet and hand it over as JPEG bytes.
            val tileIndex = max(index.toInt() - 1, 0)
            val thumbnailWidth = stream.a.thumbnailWidth
            val thumbnailHeight = stream.a.thumbnailHeight
            val bitmap = Bitmap.createBitmap(
                spriteSheet,
                tileIndex % stream.a.columns * thumbnailWidth,
                tileIndex / stream.a.columns * thumbnailHeight,
                thumbnailWidth,
                thumbnailHeight
            )
            // Encoded at quality 100; u gets the byte count before the bytes are put into e.
            val bytes = ByteArrayOutputStream().use { output ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
                output.toByteArray()
            }
            buffer.u(bytes.size)
            buffer.e?.put(bytes, 0, bytes.size)
        }
        // Without a sprite sheet, the buffer still gets the flag and time but no data.
        return -4
    }

    /**
     * Tag 6 creates the instance through t_2.a.a(type) and wraps any failure with a hint message.
     * Tag 7 builds an empty EnumSet. Every other tag calls the stored no-arg constructor.
     */
    override fun n(): Any? {
        when (tag) {
            6 -> {
                val type = delegate as Class<*>
                try {
                    return com.google.gson.internal.t_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type
                                + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }

            7 -> {
                val type = delegate as Type
                // Only a parameterized type whose first argument is a Class works. EnumSet<Color>
                // gives an empty EnumSet of Color, while a raw EnumSet or a wildcard element
                // throws JsonIOException.
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }

            else -> {
                val constructor = delegate as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + G8.c_2.b(constructor) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // InvocationTargetException is unwrapped, so the exception thrown inside the
                    // constructor becomes the cause.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + G8.c_2.b(constructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Delegates to p0 on the d field of the B_2 delegate.
     */
    override fun o(member: AnnotatedMember): Any? {
        return (delegate as B_2).d.p0(member)
    }

    /**
     * Tag 19 completes the future exceptionally with the throwable; any other tag resumes the
     * coroutine continuation with it as an exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: retrofit2.c_2, t: Throwable) {
        when (tag) {
            19 -> (delegate as retrofit2.g_2).completeExceptionally(t)
            else -> (delegate as kotlinx.coroutines.k_2<Any?>).resumeWithException(t)
        }
    }

    /**
     * Mirrors onFailure: under either tag the response is handed over as a normal result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: retrofit2.c_2, response: retrofit2.I_2) {
        when (tag) {
            19 -> (delegate as retrofit2.g_2).complete(response)
            else -> (delegate as kotlinx.coroutines.k_2<Any?>).resume(response)
        }
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Only the first location in the list is used; an empty list or a null first entry resumes
     * with null rather than a LatLng.
     */
    @Suppress("UNCHECKED_CAST")
    override fun p(result: H6.j_2) {
        val continuation = delegate as Oa.i<LatLng?>
        val locations = result.a as List<*>
        val location = if (locations.isEmpty()) null else locations[0] as Location?
        continuation.resume(if (location != null) LatLng(location.latitude, location.longitude) else null)
    }

    /**
     * Returns a memory-cache hit only when cachePolicy.a() is true, the key is found, and the
     * cached image still suits the request's size, scale and precision; otherwise it returns null.
     */
    fun readMemoryCache(request: n5.f_2, key: l5.a_2, size: o5.f_2, scale: Scale): l5.b_2? {
        val cachePolicy = request.i
        val precision = request.q
        if (cachePolicy.a()) {
            val memoryCache = (delegate as coil3.q_2).a.c.value as l5.d_2?
            val cached: l5.b_2? = if (memoryCache != null) {
                synchronized(memoryCache.c) {
                    // Strong entries in a are checked first. Only on a miss are the weak entries
                    // for the key scanned, taking the first whose image is still reachable, after
                    // which weakCache.b() is called.
                    var value = memoryCache.a.h(key)
                    if (value == null) {
                        val weakCache = memoryCache.b
                        val entries = weakCache.a.get(key) as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            for (i in 0 until count) {
                                val entry = entries[i] as l5.f_2
                                val image = entry.a.get() as coil3.k_2?
                                val candidate = if (image != null) l5.b_2(image, entry.b) else null
                                if (candidate != null) {
                                    value = candidate
                                    break
                                }
                            }
                            weakCache.b()
                        }
                    }
                    // When c() on the found image is false, the key is removed from both the
                    // strong and the weak cache; the value found is still returned.
                    if (value != null && !value.a.c()) {
                        synchronized(memoryCache.c) {
                            memoryCache.a.g(key)
                            memoryCache.b.a.remove(key)
                        }
                    }
                    value
                }
            } else {
                null
            }
            if (cached != null) {
                val image = cached.a
                val bitmapImage = image as? coil3.a_2
                val isValid = run check@{
                    if (bitmapImage != null) {
                        val config = bitmapImage.a.config
                        // Hardware bitmaps are rejected unless the request's n5.h_2.f option is
                        // true.
                        if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE
                            && !(coil3.n_2.d(request, n5.h_2.f) as Boolean)
                        ) {
                            return@check false
                        }
                    }
                    // Keys that createCacheKey gave a coil#size extra match only the exact same
                    // size string.
                    val cachedSize = key.b["coil#size"] as String?
                    if (cachedSize != null) {
                        return@check cachedSize == size.toString()
                    }
                    val sampled = cached.b["coil#is_sampled"] as? Boolean
                    // An image that is not sampled is accepted outright when size equals o5.f_2.c
                    // or precision is INEXACT.
                    if (!((sampled ?: false) || size != o5.f_2.c && precision != Precision.INEXACT)) {
                        return@check true
                    }
                    val width = image.width
                    val height = image.height
                    val maxSize = if (image is coil3.a_2) {
                        coil3.n_2.d(request, n5.g_2.b) as o5.f_2
                    } else {
                        o5.f_2.c
                    }
                    // Each target side is the smaller of the requested and maximum sizes. A side
                    // that is not an o5.a_2 counts as unbounded, and one unbounded side forces
                    // FIT.
                    val dstWidth = min(
                        (size.a as? o5.a_2)?.a ?: Int.MAX_VALUE,
                        (maxSize.a as? o5.a_2)?.a ?: Int.MAX_VALUE
                    )
                    val dstHeight = min(
                        (size.b as? o5.a_2)?.a ?: Int.MAX_VALUE,
                        (maxSize.b as? o5.a_2)?.a ?: Int.MAX_VALUE
                    )
                    val widthPercent = dstWidth.toDouble() / width
                    val heightPercent = dstHeight.toDouble() / height
                    val effectiveScale =
                        if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else Scale.FIT
                    val difference: Int
                    val multiplier: Double
                    // FILL follows the larger ratio and FIT the smaller. A 200x100 image for a
                    // 100x100 FIT target gives ratios 0.5 and 1.0, so width is used: difference
                    // 100, multiplier 0.5.
                    when (effectiveScale) {
                        Scale.FILL -> if (widthPercent > heightPercent) {
                            difference = abs(dstWidth - width)
                            multiplier = widthPercent
                        } else {
                            difference = abs(dstHeight - height)
                            multiplier = heightPercent
                        }

                        Scale.FIT -> if (widthPercent < heightPercent) {
                            difference = abs(dstWidth - width)
                            multiplier = widthPercent
                        } else {
                            difference = abs(dstHeight - height)
                            multiplier = heightPercent
                        }
                    }
                    // A difference of at most one pixel always passes. Otherwise EXACT needs a
                    // multiplier of exactly 1.0 and INEXACT one of at most 1.0, so the 0.5 above
                    // fails under EXACT.
                    if (difference > 1) {
                        when (precision) {
                            Precision.EXACT -> multiplier == 1.0
                            Precision.INEXACT -> multiplier <= 1.0
                        }
                    } else {
                        true
                    }
                }
                if (isValid) {
                    return cached
                }
            }
        }
        return null
    }

    /**
     * Wraps the delegate's j() result in a TaggedValue with tag 20.
     */
    fun wrapLayoutInfo(): TaggedValue {
        val layoutInfo = (delegate as androidx.compose.foundation.lazy.p_2).j()
        return TaggedValue(layoutInfo, 20)
    }

    /**
     * Asks each registered keyer whose type accepts data, in order, and stops at the first
     * non-null key; returns null when none answers.
     */
    fun createCacheKey(request: n5.f_2, data: Any, options: n5.l_2, eventListener: coil3.h_2): l5.a_2? {
        val extras = request.d
        val keyers = (delegate as coil3.q_2).c.c
        val count = keyers.size
        var key: String? = null
        for (i in 0 until count) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first as j5.a_2
            if ((pair.second as fb.d_2).isInstance(data)) {
                key = when (keyer.a) {
                    // Keyer 0 keys only android.resource URIs, appending the uiMode bits masked
                    // with 0x30 so the same resource gets separate entries per mode.
                    0 -> {
                        val uri = data as coil3.u_2
                        if (uri.c == "android.resource") {
                            val configuration = options.a.resources.configuration
                            "$uri:${configuration.uiMode and 0x30}"
                        } else {
                            null
                        }
                    }

                    1 -> {
                        val uri = data as coil3.u_2
                        val scheme = uri.c
                        // Keyer 1 returns null for a non-file scheme, a missing e part, an
                        // android_asset path, or a false n5.g_2.c option. Otherwise the key is the
                        // URI plus "-" and the file's last-modified value, so an edited file
                        // misses the cache.
                        if (scheme != null && scheme != "file" || uri.e == null) {
                            null
                        } else if (uri.c == "file"
                            && kotlin.collections.q_2.Z(coil3.n_2.g(uri)) == "android_asset"
                            || !(coil3.n_2.e(options, n5.g_2.c) as Boolean)
                        ) {
                            null
                        } else {
                            val path = coil3.n_2.f(uri)
                            if (path != null) {
                                val lastModified = options.f.B(bd.d_2.i(path, false)).g as Long?
                                "$uri-$lastModified"
                            } else {
                                null
                            }
                        }
                    }

                    else -> (data as coil3.u_2).a
                }
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }
        // When the request's n5.g_2.a list is non-empty, the size string is added to a copy of
        // extras as coil#size, which readMemoryCache later compares.
        if (!(coil3.n_2.d(request, n5.g_2.a) as List<*>).isEmpty()) {
            val map = extras.toMutableMap()
            map["coil#size"] = options.b.toString()
            return l5.a_2(key, map)
        }
        return l5.a_2(key, extras)
    }

    @Throws(RemoteException::class)
    fun sendConnect(token: K_2, rootHints: Bundle?) {
        // A null rootHints is replaced by a new Bundle; otherwise the caller's own bundle gets the
        // extra_service_version entry.
        val hints = rootHints ?: Bundle()
        hints.putInt("extra_service_version", 2)
        val data = Bundle()
        data.putString("data_media_item_id", "androidx.media3.session.MediaLibraryService")
        data.putParcelable("data_media_session_token", u0_2.d(token, MediaSessionCompat.Token.CREATOR))
        data.putBundle("data_root_hints", hints)
        sendRequest(1, data)
    }

    fun updateMode(mode: Int) {
        val component = delegate as org.maplibre.android.location.t_2
        // The second argument is true only when mode equals 36.
        component.k.h(component.a.d.d(), mode == 36)
    }

    /**
     * With no transformations, or with a config in g_2.a, HARDWARE falls back to ARGB_8888 unless
     * request.m is true. With transformations and any other config, ARGB_8888 is forced.
     */
    fun createOptions(request: d5.h_2, size: e5.e_2): d5.k_2 {
        val transformations = request.h
        var config = request.f
        if (transformations.isEmpty() || config in coil.util.g_2.a) {
            if (config == Bitmap.Config.HARDWARE && !request.m) {
                config = Bitmap.Config.ARGB_8888
            }
        } else {
            config = Bitmap.Config.ARGB_8888
        }
        // The request's own scale is used only when both size dimensions differ from e5.b_2.a;
        // otherwise it is FIT.
        val scale = if (!size.a.equals(e5.b_2.a) && !size.b.equals(e5.b_2.a)) {
            request.y
        } else {
            coil.size.Scale.FIT
        }
        // RGB565 is allowed only when request.n is true, there are no transformations and the
        // config is not ALPHA_8.
        val allowRgb565 = request.n && request.h.isEmpty() && config != Bitmap.Config.ALPHA_8
        return d5.k_2(
            request.a, config, null, size, scale, coil.util.e_2.a(request), allowRgb565, request.o, request.e,
            request.j, request.k, request.z, request.p, request.q, request.r
        )
    }

    @Throws(RemoteException::class)
    fun sendRequest(what: Int, data: Bundle?) {
        val message = Message.obtain()
        message.what = what
        // Every message gets arg1 set to 2 and carries data only when data is non-null; a
        // RemoteException from send reaches the caller.
        message.arg1 = 2
        if (data != null) {
            message.setData(data)
        }
        (delegate as Messenger).send(message)
    }

    /**
     * The first argument to e_2.a is 0 when the MIME type is null or fails K_2.l. It is 4 for
     * JPEG, WebP, BMP and PNG, for AVIF from SDK 34 and for HEIC or HEIF from SDK 26. It is 1 for
     * those types below that level and for any other type passing K_2.l.
     */
    fun supportsFormat(format: i1.n_2): Int {
        val mimeType = format.o
        if (mimeType != null && i1.K_2.l(mimeType)) {
            val sdkInt = l1.x_2.a
            return when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    androidx.media3.exoplayer.e_2.a(4, 0, 0, 0)
                } else {
                    androidx.media3.exoplayer.e_2.a(1, 0, 0, 0)
                }

                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    androidx.media3.exoplayer.e_2.a(4, 0, 0, 0)
                } else {
                    androidx.media3.exoplayer.e_2.a(1, 0, 0, 0)
                }

                "image/jpeg", "image/webp", "image/bmp", "image/png" -> androidx.media3.exoplayer.e_2.a(4, 0, 0, 0)
                else -> androidx.media3.exoplayer.e_2.a(1, 0, 0, 0)
            }
        }
        return androidx.media3.exoplayer.e_2.a(0, 0, 0, 0)
    }

    /**
     * Only the network cache policy can change. If a() is true and the connectivity check reports
     * offline, a copy with DISABLED is returned; otherwise the same options object comes back.
     */
    fun adjustOptions(options: d5.k_2): d5.k_2 {
        var result = options
        val config = options.b
        var networkCachePolicy = options.o
        var changed = false
        if (networkCachePolicy.a()) {
            val connectivity = delegate as coil.util.k_2
            // a() is called before e is read, both inside one lock on the connectivity object.
            val online = synchronized(connectivity) {
                connectivity.a()
                connectivity.e
            }
            // Without a network connection the network cannot be read.
            if (!online) {
                networkCachePolicy = coil.request.CachePolicy.DISABLED
                changed = true
            }
        }
        if (changed) {
            result = d5.k_2(
                options.a, config, options.c, options.d, options.e, options.f, options.g, options.h, options.i,
                options.j, options.k, options.l, options.m, options.n, networkCachePolicy
            )
        }
        return result
    }
}
