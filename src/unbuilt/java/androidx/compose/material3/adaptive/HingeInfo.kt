package androidx.compose.material3.adaptive

/**
 * Properties of a hinge in the window.
 *
 * @param bounds the bounds of the hinge
 * @param isFlat whether the hinge is flat
 * @param isVertical whether the hinge is vertical
 * @param isSeparating whether the hinge is separating
 * @param isOccluding whether the hinge is occluding
 */
data class HingeInfo(
    val bounds: D.c_2,
    val isFlat: Boolean,
    val isVertical: Boolean,
    val isSeparating: Boolean,
    val isOccluding: Boolean
)
