/*
 * Holds one static a_2 instance, created at class initialisation from a fixed integer key and
 * SwitchedFunction2(16).
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout;

import app.ui.compose.SwitchedFunction2;

public abstract class MotionPlaceholderContent {
    public static final androidx.compose.runtime.internal.a_2 PlaceholderContent = new androidx.compose.runtime.internal.a_2(-1520960245, new SwitchedFunction2(16), false);
}
