/*
 * Describes one web page to show: the resource to load, its title, a title-bar flag and an enabled
 * switch.
 */
package ch.srf.meteo.feature.cmswebcontent;

import ch.srf.android.webview.WebViewResource;

public interface WebContentSource {
    WebViewResource getResource();

    String getTitle();

    boolean hasTitleBar();

    boolean isEnabled();
}
