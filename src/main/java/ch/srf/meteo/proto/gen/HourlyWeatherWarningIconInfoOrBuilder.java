/*
 * Getters shared by HourlyWeatherWarningIconInfo and its Builder, which forwards each to its
 * current instance; unset fields read as zero.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HourlyWeatherWarningIconInfoOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    long getBackgroundColor();

    int getIconRes();

    long getTint();

    boolean isInitialized();
}
