/*
 * Loads webcam data as a GsonTask without the progress indicator, decoding the response as
 * ISO-8859-1.
 */
package ch.srf.meteo.tasks;

import android.content.Context;

import ch.srf.meteo.data.WebcamData;

public class WebcamsTask extends GsonTask<WebcamData> {

  public WebcamsTask(Context context, String url) {
    super(context, url, WebcamData.class, false);
    overwriteHttpResponseEncoding("ISO-8859-1");
  }
}
