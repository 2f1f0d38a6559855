/*
 * Captures the arguments of a GlanceComposables.GlanceText call in an object whose invoke takes a
 * Composer and an Integer. invoke casts the Integer and calls getClass on it, so a null or
 * non-Integer argument fails before the call. It then forwards the stored title, icon, interval,
 * size mode, timestamp and station id, followed by the Composer, a fixed flags value and
 * textLines.
 */
package ch.srf.meteo.widget;

import La.s_2;

import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.glance.n_2;

public final class WidgetContentLambda implements p_2 {
    public final int switchId;
    public final String title;
    public final int iconRes;
    public final long updateInterval;
    public final n_2 sizeMode;
    public final long lastUpdated;
    public final String stationId;
    public final int textLines;

    public WidgetContentLambda(String title, int iconRes, long updateInterval, n_2 sizeMode, long lastUpdated, String stationId, int changed, int textLines, int switchId) {
        this.switchId = switchId;
        this.title = title;
        this.iconRes = iconRes;
        this.updateInterval = updateInterval;
        this.sizeMode = sizeMode;
        this.lastUpdated = lastUpdated;
        this.stationId = stationId;
        this.textLines = textLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so the result does not depend on switchId.
        switch (this.switchId) {
            case 0:
                ((Integer) obj2).getClass();
                // textLines goes last, after the Composer and the flags value from c_2.M, not in
                // its constructor position.
                GlanceComposables.GlanceText(this.title, this.iconRes, this.updateInterval, this.sizeMode, this.lastUpdated, this.stationId, (Composer) obj, androidx.compose.runtime.c_2.M(24961 | 1), this.textLines);
                break;
            default:
                ((Integer) obj2).getClass();
                GlanceComposables.GlanceText(this.title, this.iconRes, this.updateInterval, this.sizeMode, this.lastUpdated, this.stationId, (Composer) obj, androidx.compose.runtime.c_2.M(24961 | 1), this.textLines);
                break;
        }
        return s_2.a;
    }
}
