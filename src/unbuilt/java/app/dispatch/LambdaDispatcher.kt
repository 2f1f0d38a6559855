/*
 * Routes a single-argument callback to one of 29 bodies selected by an integer code fixed at
 * construction. The code pairs a captured value with the runtime argument. Each branch casts both
 * to the types it expects, then mutates one of them or computes a result from them. The work
 * covers serialization descriptors, subtitle cues, semantics, Room, media sources, location
 * results and string rendering of collections. No state is kept between calls beyond the two
 * constructor fields.
 */
package app.dispatch

import android.content.Context
import android.location.Location
import android.text.Spanned
import android.widget.TextView
import androidx.compose.material3.m3_2
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.Longitude
import ch.srf.android.player.countdown.Direction
import ch.srf.android.player.countdown.slideTransition
import ch.srf.android.player.pip.updateSourceRectHint
import ch.srf.android.teaser.aron.model.AronMobileImage
import ch.srf.android.teaser.aron.model.AronMobileTeaserImage
import ch.srf.android.teaser.uc.DefaultGetTeaser
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import ch.srf.android.ui.motionlayout.MotionLayoutInListScrollState
import ch.srf.meteo.data.location.CoordinatesSuccess
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.data.source.config.RemoteConfigRepository
import ch.srf.meteo.feature.localforecast.isBeforeOrEqual
import ch.alririo.pillarbox.core.business.integrationlayer.data.Chapter
import ch.alririo.pillarbox.core.business.integrationlayer.data.MediaComposition
import database.SqlDatabase
import datasource.BaseSourceFactory
import datasource.HttpSourceFactory
import drawing.DrawingScope
import drawing.StrokeStyle
import geometry.PackedIntPair
import java.io.IOException
import java.time.Instant
import java.time.OffsetDateTime
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import manifest.ManifestParser
import mediasource.MediaSourceBuilder

/**
 * Single-argument callback that runs one of several lambda bodies, chosen by [type],
 * with [target] as the captured value.
 */
class LambdaDispatcher(
    val target: Any?,
    val type: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts target and arg unchecked, so a mismatched pairing throws
     * ClassCastException. Branches that only cause side effects return Unit, and the others return
     * their computed value.
     */
    @Suppress("cyclomaticcomplexmethod")
    override operator fun invoke(arg: Any?): Any? =
        when (type) {
            0 -> {
                // Assigns the annotations reference itself to the builder rather than appending to
                // the builder's existing list.
                target as ListHolder
                arg as ClassSerialDescriptorBuilder

                arg.annotations = target.annotations
                Unit
            }
            1 -> {
                target as PluginGeneratedSerialDescriptor
                // Index 0 with element "id" and a descriptor whose serialName is "kotlin.Int"
                // yields "id: kotlin.Int".
                target.getElementName(arg as Int) + ": " + target.getElementDescriptor(arg).serialName
            }
            2 -> {
                target as TripleElementSerializer
                arg as ClassSerialDescriptorBuilder

                // The call order fixes the element indices: first is 0, second is 1, third is 2.
                arg.element("first", target.firstSerializer.descriptor)
                arg.element("second", target.secondSerializer.descriptor)
                arg.element("third", target.thirdSerializer.descriptor)
                Unit
            }
            3 -> {
                target as List<Cue>
                arg as SubtitleView

                // The cues are set first, then a() and b() run on the same view in that order.
                arg.setCues(target)
                arg.a()
                arg.b()
                Unit
            }
            4 -> {
                target as androidx.compose.runtime.b0_2
                arg as PackedIntPair
                // upper 32 bits of the packed value
                @Suppress("MagicNumber")
                val removedIndex: Int = (arg.packedValue shr 32).toInt()

                (target as androidx.compose.runtime.F0_2).n(removedIndex)
                // Example: packedValue 0x0000000500000003 gives removedIndex 5, and the lower
                // half, 3, is ignored.
                Unit
            }
            5 -> {
                target as m3_2
                arg as androidx.compose.material3.A0_2

                // Yields a Boolean using equals, not identity.
                arg.a == target
            }
            6 -> {
                target as androidx.compose.material3.internal.r_2
                arg as androidx.compose.ui.semantics.w_2

                // Nothing is added when the value is zero or negative. Otherwise that value is
                // passed with the range 0 to 1 and a third argument of 0.
                if (target.invoke() > 0f) {
                    androidx.compose.ui.semantics.t_2.h(
                        arg,
                        androidx.compose.ui.semantics.f_2(
                            target.invoke(),
                            0f..1f,
                            0,
                        ),
                    )
                }
                Unit
            }
            7 -> {
                target as androidx.room.r_2
                arg as SqlDatabase

                // Stores the database on the target and returns nothing.
                target.g = arg
                Unit
            }
            8 -> {
                target as androidx.room.v_2
                arg as androidx.room.b_2

                // Returns whatever g produces for the argument.
                target.g(arg)
            }
            // Returns the transition built for the captured direction.
            9 -> slideTransition(
                direction = target as Direction,
                state = arg as androidx.compose.animation.g_2,
            )
            // The captured value must be a Context, and the layout coordinates come from the
            // argument.
            10 -> updateSourceRectHint(
                activity = target as Context,
                coordinates = arg as androidx.compose.ui.layout.p_2,
            )
            // Branches 11 and 12 differ only in receiver and image type, and both return the
            // created source.
            11 -> (target as DefaultGetTeaser)
                .createImageSource(arg as AronMobileTeaserImage)
            12 -> (target as DefaultGetTeaserGroups)
                .createImageSource(arg as AronMobileImage)
            13 -> {
                target as kotlinx.coroutines.k_2<Any>
                (arg as Location?)?.apply {
                    // The continuation is resumed only when x() is true, wrapping latitude and
                    // longitude in a success value.
                    if (target.x()) {
                        target.resumeWith(
                            Result.success(
                                value = CoordinatesSuccess(
                                    value = Coordinates(
                                        latitude = Latitude(latitude),
                                        longitude = Longitude(longitude),
                                    ),
                                ),
                            ),
                        )
                    }
                }
                Unit
            }
            // Returns null when the key is absent.
            14 -> (target as Map<String, Instant>)[arg as String]
            15 -> {
                target as RemoteConfigRepository
                arg as Boolean

                // The Boolean argument is ignored. Every call publishes the full key set of all
                // config entries.
                target.updates.publish(target.firebaseConfig.all.keys)
                Unit
            }
            16 -> {
                target as Spanned
                arg as TextView

                // Sets the styled text as is, so its spans are kept.
                arg.text = target
                Unit
            }
            17 -> {
                target as StrokeStyle
                arg as DrawingScope

                // Draws with the captured stroke style and a colour derived from o_2.d with 0.4f.
                arg.draw(
                    androidx.compose.ui.graphics.o_2.b(androidx.compose.ui.graphics.o_2.d, 0.4f),
                    style = target,
                )
                Unit
            }
            18 -> {
                target as MapTeaser
                arg as androidx.compose.ui.semantics.w_2

                // Applies i with 0 and then e with the teaser title, in that order.
                androidx.compose.ui.semantics.t_2.i(arg, 0)
                androidx.compose.ui.semantics.t_2.e(target.title, arg)
                Unit
            }
            19 -> {
                target as org.maplibre.android.maps.C
                arg as Context

                // Ignores the Context and returns the captured object unchanged.
                target
            }
            20 -> {
                // Evaluates arg.isBeforeOrEqual(target), with the argument as receiver.
                target as OffsetDateTime
                (arg as OffsetDateTime).isBeforeOrEqual(target)
            }
            21 -> {
                target as ManifestParser
                arg as ch.alririo.pillarbox.core.business.source.f_2

                // A new HTTP factory is built on every call, with 8000 ms connect and read
                // timeouts and cross-protocol redirects allowed.
                val httpDataSourceFactory = HttpSourceFactory().apply {
                    connectTimeoutMs = 8_000
                    readTimeoutMs = 8_000
                    allowCrossProtocolRedirects = true
                }
                val mediaSourceFactory = MediaSourceBuilder().apply {
                    dataSourceFactory = BaseSourceFactory()
                    manifestParser = target
                    this.httpDataSourceFactory = httpDataSourceFactory
                }
                // The factory is handed to the argument, and the same captured parser backs every
                // media source it builds.
                arg.a = mediaSourceFactory
                Unit
            }
            22 -> {
                target as MediaComposition
                (arg as Chapter) != target.mainChapter
            }
            23 -> {
                target as coil3.disk.d_2
                arg as IOException

                // Any IOException sets the flag, and the exception itself is not inspected.
                target.M = true
                Unit
            }
            // The identity check stops endless recursion when a collection contains itself. A null
            // element renders as "null".
            24 -> if (arg === (target as AbstractCollection<*>)) "(this Collection)" else arg.toString()
            25 -> {
                target as AbstractMap<*, *>
                arg as Map.Entry<*, *>

                buildString {
                    // Key and value are each checked against the map by identity. Key "a" with the
                    // map as its value renders "a=(this Map)".
                    append(if (arg.key === target) "(this Map)" else arg.key.toString())
                    append('=')
                    append(if (arg.value === target) "(this Map)" else arg.value.toString())
                }
            }
            26 -> {
                target as kotlin.jvm.internal.o_2
                arg as KTypeProjection

                val variance = arg.variance
                val type = arg.type
                // A null variance marks a star projection, so the type is not consulted.
                if (variance == null) {
                    "*"
                } else {
                    // Uses a(true) when the type is of the same class as target, otherwise
                    // toString. With "T" and IN the result is "in T".
                    val stringValue = (type as? kotlin.jvm.internal.o_2)?.a(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> stringValue
                        KVariance.IN -> "in $stringValue"
                        KVariance.OUT -> "out $stringValue"
                    }
                }
            }
            27 -> {
                target as kotlinx.serialization.json.internal.r_2
                arg as kotlinx.serialization.json.b_2

                // Uses the last entry of target.a as the key, so an empty list throws
                // NoSuchElementException.
                target.O(
                    target.a.last() as String,
                    arg,
                )
                Unit
            }
            28 -> {
                target as Ref.ObjectRef<Any?>
                arg as kotlinx.serialization.json.b_2

                // Overwrites the reference with each call, so only the latest element remains.
                target.element = arg
                Unit
            }
            else -> {
                // Every code outside 0 to 28 lands here. Progress 0.5 passes 90, and progress 1
                // passes 180.
                target as MotionLayoutInListScrollState
                arg as androidx.compose.ui.graphics.v_2

                (arg as androidx.compose.ui.graphics.G_2).e(target.scrollProgress.value * 180f)
                Unit
            }
        }
}
