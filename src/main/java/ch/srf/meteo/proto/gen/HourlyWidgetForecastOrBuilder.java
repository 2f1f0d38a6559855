/*
 * Getters shared by HourlyWidgetForecast and its Builder, which delegates each to the message it
 * wraps.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HourlyWidgetForecastOrBuilder extends MessageLiteOrBuilder {
    String getDateString();

    /**
     * Returns a new UTF-8 encoding of getDateString's value on each call.
     */
    ByteString getDateStringBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    String getHour();

    ByteString getHourBytes();

    int getMaxTemp();

    float getRainfallPredictionTotal();

    int getSymbolCodeValue();

    boolean isInitialized();
}
