/*
 * Builds two int tables indexed by enum ordinal, giving Fit, Crop, Fill and Surface, Texture,
 * Spherical the numbers 1, 2 and 3, so a switch can branch on table[value.ordinal()]; for example
 * Crop yields 2.
 */
package app.player.compose;

import ch.alririo.pillarbox.ui.ScaleMode;
import ch.alririo.pillarbox.ui.widget.player.SurfaceType;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$ch$alririo$pillarbox$ui$ScaleMode;
    public static final int[] $SwitchMap$ch$alririo$pillarbox$ui$widget$player$SurfaceType;

    static {
        // Sized from values().length so every ordinal is in range; a constant not listed keeps 0.
        int[] scaleModes = new int[ScaleMode.values().length];
        try {
            // A NoSuchFieldError, raised when a listed constant does not exist at run time, is
            // caught so that entry stays 0 and the rest of the table is still filled.
            scaleModes[ScaleMode.Fit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleModes[ScaleMode.Crop.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleModes[ScaleMode.Fill.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$alririo$pillarbox$ui$ScaleMode = scaleModes;
        int[] surfaceTypes = new int[SurfaceType.values().length];
        try {
            surfaceTypes[SurfaceType.Surface.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            surfaceTypes[SurfaceType.Texture.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            surfaceTypes[SurfaceType.Spherical.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$alririo$pillarbox$ui$widget$player$SurfaceType = surfaceTypes;
    }
}
