/*
 * Getters shared by the DailyWeatherWarningIconInfo message and its Builder, so callers can read
 * fields from either.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DailyWeatherWarningIconInfoOrBuilder extends MessageLiteOrBuilder {
    /**
     * Zero when never set or after clearing, as with the two long getters below.
     */
    int getIconRes();

    long getBackgroundColor();

    long getTint();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
