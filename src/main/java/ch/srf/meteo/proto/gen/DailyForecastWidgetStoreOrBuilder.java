/*
 * Read accessors shared by the store message and its Builder, so callers can read fields from
 * either one without building first.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DailyForecastWidgetStoreOrBuilder extends
    MessageLiteOrBuilder {
  String getGeoLocationId();
  ByteString
      getGeoLocationIdBytes();
  long getLastUpdatedMillis();
  String getCityName();
  ByteString
      getCityNameBytes();
  /**
   * Only this tells unset from empty, because the store's getter returns the default instance when
   * nothing was set.
   */
  boolean hasWeatherWarningIconInfo();
  DailyWeatherWarningIconInfo getWeatherWarningIconInfo();
  List<DailyWidgetForecast> 
      getDailyWidgetForecastsList();
  DailyWidgetForecast getDailyWidgetForecasts(int index);
  int getDailyWidgetForecastsCount();
  boolean getIsCurrentLocation();
  @Override
  MessageLite getDefaultInstanceForType();
  boolean isInitialized();
}
