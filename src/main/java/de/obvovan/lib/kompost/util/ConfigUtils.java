/*
 * Static helpers for the update flow: reading a bundled asset or a downloaded URL into one string,
 * picking the store link prefix for the device, and checking whether an UpdateData URL names this
 * app's own package. Both readers join lines without separators, because readLine drops line
 * terminators. UpdateHandler calls getMarketURL once when it is constructed and calls
 * isSamePackage to choose between its two dialogs.
 */
package de.obvovan.lib.kompost.util;

import android.content.Context;

import de.obvovan.lib.kompost.amazon.Amazon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ConfigUtils
  {
    /**
     * Private constructor so the class cannot be instantiated; every member is static.
     */
    private ConfigUtils() {}

    /**
     * Both prefixes end at the id parameter, so a bare package name can be appended directly.
     */
    private static final String marketURL = "market://details?id=";
    private static final String amazonURL = "amzn://apps/android?p=";


//---------------------------------------------------------------------------------------------------------------------
// ASSET FILE
//---------------------------------------------------------------------------------------------------------------------

    public static String openAssetFile(Context context, String filename, String charsetName) throws IOException
      {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try
          {
            // The asset stream is opened with the caller's charset and wrapped by the reader,
            // which owns it and closes it in the finally block.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename), charsetName));
            String line;

            // Lines are appended with no separator, so an asset holding "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null)
              {
                text.append(line);
              }
          }
        finally
          {
            if (reader != null)
              {
                // An IOException from close is not caught here, so it reaches the caller and can
                // replace one thrown inside the try block.
                reader.close();
              }
          }
        return text.toString();
      }


//---------------------------------------------------------------------------------------------------------------------
// DOWNLOAD URL
//---------------------------------------------------------------------------------------------------------------------

    public static String downloadUrlContent(String urlConfig, int timeoutMillis) throws IOException
      {
        StringBuilder buf = new StringBuilder();
        HttpURLConnection urlConnection = null;
        BufferedReader in = null;
        try
          {
            URL url = new URL(urlConfig);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The same limit applies to connecting and to each read; a value of zero means wait
            // indefinitely.
            urlConnection.setConnectTimeout(timeoutMillis);
            urlConnection.setReadTimeout(timeoutMillis);
            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
            String line;
            // As with assets, line breaks are lost when the lines are joined.
            while ((line = in.readLine()) != null)
              {
                buf.append(line);
              }
          }
        finally
          {
            if (in != null)
              {
                try
                  {
                    // A failure on close is swallowed, so disconnect still runs and a body that
                    // was fully read is still returned.
                    in.close();
                  }
                catch (IOException ignore)
                  {
                  }
              }
            if (urlConnection != null)
              {
                urlConnection.disconnect();
              }
          }

        return buf.toString();
      }


//---------------------------------------------------------------------------------------------------------------------
// MARKET URL
//---------------------------------------------------------------------------------------------------------------------

    public static String getMarketURL(Context context)
      {
        // The Amazon check alone decides which store scheme the update links use.
        if (Amazon.isAmazonDevice(context))
          {
            return amazonURL;
          }
        else
          {
            return marketURL;
          }
      }


//---------------------------------------------------------------------------------------------------------------------
// SAME PACKAGE
//---------------------------------------------------------------------------------------------------------------------

    public static boolean isSamePackage(Context context, UpdateData default_ud)
      {
        String packageName = context.getPackageName();
        // A plain substring test: null data or a null URL yields false, and package "com.a" would
        // also match a URL containing "com.ab".
        return default_ud != null && default_ud.getURL() != null && default_ud.getURL().contains(packageName);
      }
  }
