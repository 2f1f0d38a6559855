/*
 * Combines the info-alert and CMS-host config provider interfaces into one type.
 */
package ch.srf.meteo.data.source.config;

import ch.srf.android.data.source.config.CmsHostConfigProvider;
import ch.srf.android.data.source.config.InfoAlertConfigProvider;

public interface ConfigProviders extends InfoAlertConfigProvider, CmsHostConfigProvider {}
