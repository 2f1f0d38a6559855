/*
 * Applies an animated value in one of three ways, picked by the integer a given at construction.
 * Case 0 treats the value as a location, stores it in k and builds a camera position update from
 * it with -1.0 in three numeric fields. The other cases treat it as a Float and pass it to k_2.b
 * only when their conditions hold.
 */
package org.maplibre.android.location

import camera.CameraPositionUpdate
import org.maplibre.android.geometry.LatLng

/**
 * Handles a new animated value; [a] selects how the value is applied to [b].
 */
class e_2(
    @JvmField val b: k_2,
    @JvmField val a: Int,
) : z_2 {
    override fun a(value: Any?) {
        when (a) {
            0 -> {
                val location = value as LatLng?
                with(b) {
                    if (!j) {
                        k = location
                        // The non-null assertion throws if a null location reaches this branch.
                        c.h(b, CameraPositionUpdate(location!!, -1.0, -1.0, -1.0, null), null)
                        (g.b as t_2).A.a()
                    }
                }
            }

            1 -> {
                val compassBearing = value as Float?
                with(b) {
                    // The bearing is forwarded unless both checks match: a equal to 36 and a
                    // current bearing of exactly 0.0.
                    if (a != 36 || b.d.d().bearing != 0.0) {
                        k_2.b(this, compassBearing)
                    }
                }
            }

            else -> {
                val location = value as Float?
                with(b) {
                    if (a == 32 || a == 16) {
                        k_2.b(this, location)
                    }
                }
            }
        }
    }
}
