package ch.alririo.pillarbox.ui.widget.player

/**
 * The order of the constants sets their ordinal values, so reordering them changes ordinal and
 * compareTo results.
 */
enum class SurfaceType {
    /**
     * Surface type
     */
    Surface,

    /**
     * Texture type for the player view.
     */
    Texture,

    /**
     * Spherical type for the player view.
     */
    Spherical
}
