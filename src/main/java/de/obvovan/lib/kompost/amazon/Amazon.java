/*
 * Static helpers that detect an Amazon device, by an installed package or by the build
 * manufacturer, and estimate a navigation bar width in pixels from fixed density-independent
 * sizes.
 */
package de.obvovan.lib.kompost.amazon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

public final class Amazon {

    private Amazon() {
    }

    private static float KINDLE_SCREEN_WIDTH_MDPI = 1024;
    private static float KINDLE_NAVIGATION_BAR_WIDTH_MPDI = 61;

    public static boolean isAmazonDevice(Context context) {
        return isAmazonDeviceByADCP(context) || isAmazonDeviceByManufacturer();
    }

    public static boolean isAmazonDeviceByManufacturer() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isAmazonDeviceByADCP(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // A missing package throws NameNotFoundException, which maps to false.
            pm.getPackageInfo("com.amazon.dcp", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getNavigationBarSize(DisplayMetrics dm) {
        // Ratio of the real pixel width to 1024 dp in pixels: widthPixels 2048 at densityDpi 320
        // gives 2048 / 2048 = 1, then 1 * (61 * 2) = 122 px.
        final float dpi = dm.widthPixels / convertDpToPixel(KINDLE_SCREEN_WIDTH_MDPI, dm);
        return (int) (dpi * convertDpToPixel(KINDLE_NAVIGATION_BAR_WIDTH_MPDI, dm));
    }

    private static float convertDpToPixel(float dp, DisplayMetrics dm) {
        // DENSITY_DEFAULT is 160, so at 320 dpi one dp becomes two pixels.
        return dp * ((float) dm.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

}
