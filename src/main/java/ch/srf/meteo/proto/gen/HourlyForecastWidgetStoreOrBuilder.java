package ch.srf.meteo.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Call hasWeatherWarningIconInfo to tell an absent warning from a default one; the getter alone
 * cannot show this.
 */
public interface HourlyForecastWidgetStoreOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The isCurrentLocation.
     */
    boolean getIsCurrentLocation();

    /**
     * @return The cityName.
     */
    String getCityName();
    /**
     * @return The bytes for cityName.
     */
    ByteString
    getCityNameBytes();

    /**
     * @return The geoLocationId.
     */
    String getGeoLocationId();
    /**
     * @return The bytes for geoLocationId.
     */
    ByteString
    getGeoLocationIdBytes();

    /**
     * @return Whether the weatherWarningIconInfo field is set.
     */
    boolean hasWeatherWarningIconInfo();
    /**
     * @return The weatherWarningIconInfo.
     */
    HourlyWeatherWarningIconInfo getWeatherWarningIconInfo();

    List<HourlyWidgetForecast>
    getHourlyWidgetForecastsList();
    /**
     * Index must be from 0 to getHourlyWidgetForecastsCount() minus one.
     */
    HourlyWidgetForecast getHourlyWidgetForecasts(int index);
    int getHourlyWidgetForecastsCount();

    /**
     * @return The currentSymbolCodeValue.
     */
    int getCurrentSymbolCodeValue();

    /**
     * @return The currentTemperature.
     */
    int getCurrentTemperature();

    /**
     * @return The minTemp.
     */
    int getMinTemp();

    /**
     * @return The maxTemp.
     */
    int getMaxTemp();

    /**
     * @return The lastUpdatedMillis.
     */
    long getLastUpdatedMillis();
}
