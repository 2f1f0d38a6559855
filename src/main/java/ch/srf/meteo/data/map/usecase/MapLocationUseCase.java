/*
 * Stores the app config and the GetMapData repository it is built with, exposing both as public
 * final fields.
 */
package ch.srf.meteo.data.map.usecase;

import ch.srf.meteo.data.source.config.AppConfig;

public final class MapLocationUseCase {

  public final AppConfig config;
  public final GetMapData repository;

  public MapLocationUseCase(AppConfig config, GetMapData repository) {
    this.config = config;
    this.repository = repository;
  }
}
