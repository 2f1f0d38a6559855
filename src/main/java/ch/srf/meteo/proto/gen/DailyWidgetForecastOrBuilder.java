package ch.srf.meteo.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both DailyWidgetForecast and its Builder, so reading code can accept either. Each
 * Bytes getter returns the same text as its String getter, encoded as UTF-8.
 */
public interface DailyWidgetForecastOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The dayShort.
     */
    String getDayShort();
    /**
     * @return The bytes for dayShort.
     */
    ByteString
    getDayShortBytes();

    /**
     * @return The dayFull.
     */
    String getDayFull();
    /**
     * @return The bytes for dayFull.
     */
    ByteString
    getDayFullBytes();

    /**
     * @return The minTemp.
     */
    int getMinTemp();

    /**
     * @return The maxTemp.
     */
    int getMaxTemp();

    /**
     * @return The symbolCodeValue.
     */
    int getSymbolCodeValue();

    /**
     * @return The rainfallPredictionTotal.
     */
    float getRainfallPredictionTotal();

    /**
     * @return The rainfallProbability.
     */
    String getRainfallProbability();
    /**
     * @return The bytes for rainfallProbability.
     */
    ByteString
    getRainfallProbabilityBytes();

    /**
     * @return The dateString.
     */
    String getDateString();
    /**
     * @return The bytes for dateString.
     */
    ByteString
    getDateStringBytes();
}
