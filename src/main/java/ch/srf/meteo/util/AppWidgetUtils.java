/*
 * Works out an app widget's current size in pixels, then derives a dp size and an approximate
 * home-screen cell count from it. getAppWidgetSizeInPixels starts from the provider's declared
 * minimum. It replaces that with the host's option bundle when both option values are positive,
 * using min values in portrait and max values in landscape, converted from dp to pixels.
 * estimateGridSize feeds that pixel size through convertToDp and rounds each side into 70 dp
 * cells.
 */
package ch.srf.meteo.util;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class AppWidgetUtils {

  // --- Constants -------------------------------------------------------------------------------

  public static final Size SIZE_ZERO = new Size(0, 0);

  // --- Public Methods --------------------------------------------------------------------------

  public static Size getAppWidgetSizeInPixels(Context _context, int _appWidgetId) {
    // Unknown widgets get SIZE_ZERO rather than null.
    if (_appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      return SIZE_ZERO;
    }

    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(_context);
    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(_appWidgetId);
    if (appWidgetInfo == null) {
      return SIZE_ZERO;
    }

    int width = appWidgetInfo.minWidth;
    int height = appWidgetInfo.minHeight;

    Bundle options = appWidgetManager.getAppWidgetOptions(_appWidgetId);
    if (options != null) {
      int optionWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
      int optionHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

      Configuration configuration = _context.getResources().getConfiguration();
      // In landscape the max width and height from the options replace the min values read just
      // above.
      if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        optionWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        optionHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
      }

      // options are given in dp, fall back to the provider's minimum size if missing
      if (optionWidth > 0 && optionHeight > 0) {
        DisplayMetrics displayMetrics = _context.getResources().getDisplayMetrics();
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, optionWidth, displayMetrics);
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, optionHeight, displayMetrics);
      }
    }

    return new Size(width, height);
  }

  public static Size convertToDp(Context _context, Size _sizeInPixels) {
    // A scale factor based on 160 dpi, so 480 dpi gives 3.0 and a 300 px width becomes 100 dp. The
    // division truncates toward zero.
    float density = _context.getResources().getDisplayMetrics().densityDpi / 160f;
    int rawWidth = (int) (_sizeInPixels.getWidth() / density);
    int rawHeight = (int) (_sizeInPixels.getHeight() / density);

    return new Size(rawWidth, rawHeight);
  }

  /**
   * Each cell counts as 70 dp, and a leftover of 40 dp or more adds a cell. A width of 250 dp
   * gives 3 cells with 40 left over, so the result is 4, while 245 dp gives 3. Despite the local
   * names, the values are in dp.
   */
  public static Size estimateGridSize(Context _context, Size _sizeInPixels) {
    Size sizeInPixel = convertToDp(_context, _sizeInPixels);

    int pixelWidth = sizeInPixel.getWidth();
    int gridWidth = pixelWidth / 70;
    if (pixelWidth % 70 >= 40) {
      ++gridWidth;
    }

    int pixelHeight = sizeInPixel.getHeight();
    int gridHeight = pixelHeight / 70;
    if (pixelHeight % 70 >= 40) {
      ++gridHeight;
    }

    return new Size(gridWidth, gridHeight);
  }

  // --- Class Size ------------------------------------------------------------------------------

  public static final class Size {

    /**
     * The width and height are set once in the constructor. The shared SIZE_ZERO instance
     * therefore cannot change.
     */
    private final int mWidth;
    private final int mHeight;

    // --- Constructors --------------------------------------------------------------------------

    public Size(int _width, int _height) {
      mWidth = _width;
      mHeight = _height;
    }

    // --- Getters -------------------------------------------------------------------------------

    public int getWidth() {
      return mWidth;
    }

    public int getHeight() {
      return mHeight;
    }
  }
}
