/*
 * Stores bitmaps as PNG files in the app's private files directory and builds the radar widget
 * image. A radar PNG written earlier under WIDGET_RADAR_FILE_NAME by writeBitmapToDisk is read
 * back by getMapWithRadarBitmap. That method stretches it over a bundled map drawable and returns
 * the combined image. drawFavoriteOnMapBitmap then marks a saved location on such an image with a
 * white square. It places the square through ProjectionUtil's geo-to-pixel mapping.
 */
package ch.srf.meteo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Pair;

import ch.srf.meteo.R;
import ch.srf.meteo.persistent.LocationWidgetEntity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import maps.wrapper.LatLng;

import timber.log.Timber;

public class BitmapStorageUtil {

  private static final String PNG_SUFFIX = ".png";
  public static final String WIDGET_RADAR_FILE_NAME = "widget_radar";

  /**
   * The name is given without suffix, and ".png" is appended, the same as in writeBitmapToDisk.
   */
  public static boolean bitmapExists(Context _context, String _fileName) {
    File contextDir = _context.getFilesDir();
    File pngFile = new File(contextDir, _fileName + PNG_SUFFIX);
    return pngFile.exists();
  }

  /**
   * Returns null when the radar file is missing or when either bitmap fails to decode.
   */
  public static Bitmap getMapWithRadarBitmap(Context _context) {
    File contextDir = _context.getFilesDir();
    File pngFile = new File(contextDir, WIDGET_RADAR_FILE_NAME + PNG_SUFFIX);
    if (pngFile.exists()) {
      Bitmap dynamicBitmap = readBitmapFromDisk(pngFile.getAbsolutePath());
      Bitmap mapBitmap = BitmapFactory.decodeResource(_context.getResources(), R.drawable.img_karte_2);
      if (mapBitmap != null && dynamicBitmap != null) {
        // The radar image is stretched to the map's exact size without filtering, so both layers
        // line up pixel for pixel.
        Bitmap dynamicBitmapScaled = Bitmap.createScaledBitmap(dynamicBitmap, mapBitmap.getWidth(),
                                                               mapBitmap.getHeight(), false);
        // A fresh mutable ARGB_8888 bitmap is the drawing target, leaving the decoded map
        // untouched. The map is drawn first and the radar second, so the radar sits on top.
        Bitmap mapBitmapCopy = Bitmap.createBitmap(mapBitmap.getWidth(), mapBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mapBitmapCopy);
        Matrix mMatrix = new Matrix();
        canvas.drawBitmap(mapBitmap, mMatrix, null);

        mMatrix = new Matrix();
        canvas.drawBitmap(dynamicBitmapScaled, mMatrix, null);
        return mapBitmapCopy;
      }
    }

    return null;
  }

  private static Bitmap readBitmapFromDisk(String filePath) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    return BitmapFactory.decodeFile(filePath, options);
  }

  /**
   * Returns true only when opening, compressing, flushing and closing raise no IOException. The
   * boolean returned by compress is not checked.
   */
  public static boolean writeBitmapToDisk(Context _context, final Bitmap _bitmap, final String _fileName) {
    File contextDir = _context.getFilesDir();
    if (!contextDir.exists()) {
      contextDir.mkdirs();
    }
    boolean ok = false;
    FileOutputStream fos = null;
    try {
      // openFileOutput writes into the same files directory that the readers use. It overwrites
      // any existing file, and the name must not contain a path separator.
      fos = _context.openFileOutput(_fileName + PNG_SUFFIX, Context.MODE_PRIVATE);
      BufferedOutputStream bos = new BufferedOutputStream(fos, 8192);
      // PNG is lossless, so the quality value of 100 has no effect on the output.
      _bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
      bos.flush();
      bos.close();
      ok = true;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return ok;
  }

  public static Bitmap drawFavoriteOnMapBitmap(Context context, Bitmap _radarAndMapBitmap,
                                               LocationWidgetEntity _locationWidgetEntity, boolean processGivenBitmap,
                                               int edgeSizeDimens) {
    Bitmap mapWithRadarFaveBitmap;
    // When processGivenBitmap is false, the marker goes on a mutable copy and the caller's bitmap
    // is unchanged. When it is true, the given bitmap is drawn on directly and so must be mutable
    // for Canvas.
    if (!processGivenBitmap) {
      mapWithRadarFaveBitmap = _radarAndMapBitmap.copy(Bitmap.Config.ARGB_8888, true);
    } else {
      mapWithRadarFaveBitmap = _radarAndMapBitmap;
    }
    Canvas canvas = new Canvas(mapWithRadarFaveBitmap);
    if (_locationWidgetEntity != null) {
      Pair<Integer, Integer> pixelPosition = ProjectionUtil
          .getImageCoordinatesForGeoCoordinates(new LatLng(_locationWidgetEntity.getLatitude(),
                                                                     _locationWidgetEntity.getLongitude()),
                                                mapWithRadarFaveBitmap);

      Timber.d("lat pixel: %s , lon pixel: %s", pixelPosition.first, pixelPosition.second);

      Paint paint = new Paint();
      paint.setColor(Color.WHITE);

      int dimensionPixelSize = context.getResources().getDimensionPixelSize(edgeSizeDimens);

      Timber.d("Size is : %s", dimensionPixelSize);
      // Draws a square with sides twice the dimension, centred on the location. Position (120, 80)
      // with size 4 gives the rectangle from (116, 76) to (124, 84).
      canvas.drawRect(pixelPosition.first - dimensionPixelSize, pixelPosition.second - dimensionPixelSize,
                      pixelPosition.first + dimensionPixelSize, pixelPosition.second + dimensionPixelSize, paint);
    }
    return mapWithRadarFaveBitmap;
  }

}
