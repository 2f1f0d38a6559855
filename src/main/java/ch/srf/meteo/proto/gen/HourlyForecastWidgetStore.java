package ch.srf.meteo.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class HourlyForecastWidgetStore extends GeneratedMessageLite<HourlyForecastWidgetStore, HourlyForecastWidgetStore.Builder> implements HourlyForecastWidgetStoreOrBuilder {
    public static final int CITY_NAME_FIELD_NUMBER = 5;
    public static final int CURRENT_SYMBOL_CODE_VALUE_FIELD_NUMBER = 8;
    public static final int CURRENT_TEMPERATURE_FIELD_NUMBER = 9;
    private static final HourlyForecastWidgetStore DEFAULT_INSTANCE;
    public static final int GEO_LOCATION_ID_FIELD_NUMBER = 3;
    public static final int HOURLY_WIDGET_FORECASTS_FIELD_NUMBER = 13;
    public static final int IS_CURRENT_LOCATION_FIELD_NUMBER = 7;
    public static final int LAST_UPDATED_MILLIS_FIELD_NUMBER = 4;
    public static final int MAXTEMP_FIELD_NUMBER = 11;
    public static final int MINTEMP_FIELD_NUMBER = 10;
    private static volatile Parser PARSER = null;
    public static final int WEATHER_WARNING_ICON_INFO_FIELD_NUMBER = 12;
    private int bitField0_;
    private int currentSymbolCodeValue_;
    private int currentTemperature_;
    private boolean isCurrentLocation_;
    private long lastUpdatedMillis_;
    private int maxTemp_;
    private int minTemp_;
    private HourlyWeatherWarningIconInfo weatherWarningIconInfo_;
    private String geoLocationId_ = "";
    private String cityName_ = "";
    private Internal.ProtobufList hourlyWidgetForecasts_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<HourlyForecastWidgetStore, Builder> implements HourlyForecastWidgetStoreOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder addAllHourlyWidgetForecasts(Iterable<? extends HourlyWidgetForecast> iterable) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).addAllHourlyWidgetForecasts(iterable);
            return this;
        }

        public Builder addHourlyWidgetForecasts(HourlyWidgetForecast hourlyWidgetForecast) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).addHourlyWidgetForecasts(hourlyWidgetForecast);
            return this;
        }

        public Builder clearCityName() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearCityName();
            return this;
        }

        public Builder clearCurrentSymbolCodeValue() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearCurrentSymbolCodeValue();
            return this;
        }

        public Builder clearCurrentTemperature() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearCurrentTemperature();
            return this;
        }

        public Builder clearGeoLocationId() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearGeoLocationId();
            return this;
        }

        public Builder clearHourlyWidgetForecasts() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearHourlyWidgetForecasts();
            return this;
        }

        public Builder clearIsCurrentLocation() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearIsCurrentLocation();
            return this;
        }

        public Builder clearLastUpdatedMillis() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearLastUpdatedMillis();
            return this;
        }

        public Builder clearMaxTemp() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearMaxTemp();
            return this;
        }

        public Builder clearMinTemp() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearMinTemp();
            return this;
        }

        public Builder clearWeatherWarningIconInfo() {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).clearWeatherWarningIconInfo();
            return this;
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public String getCityName() {
            return ((HourlyForecastWidgetStore) this.instance).getCityName();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public ByteString getCityNameBytes() {
            return ((HourlyForecastWidgetStore) this.instance).getCityNameBytes();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public int getCurrentSymbolCodeValue() {
            return ((HourlyForecastWidgetStore) this.instance).getCurrentSymbolCodeValue();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public int getCurrentTemperature() {
            return ((HourlyForecastWidgetStore) this.instance).getCurrentTemperature();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public String getGeoLocationId() {
            return ((HourlyForecastWidgetStore) this.instance).getGeoLocationId();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public ByteString getGeoLocationIdBytes() {
            return ((HourlyForecastWidgetStore) this.instance).getGeoLocationIdBytes();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public HourlyWidgetForecast getHourlyWidgetForecasts(int i) {
            return ((HourlyForecastWidgetStore) this.instance).getHourlyWidgetForecasts(i);
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public int getHourlyWidgetForecastsCount() {
            return ((HourlyForecastWidgetStore) this.instance).getHourlyWidgetForecastsCount();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public List<HourlyWidgetForecast> getHourlyWidgetForecastsList() {
            return Collections.unmodifiableList(((HourlyForecastWidgetStore) this.instance).getHourlyWidgetForecastsList());
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public boolean getIsCurrentLocation() {
            return ((HourlyForecastWidgetStore) this.instance).getIsCurrentLocation();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public long getLastUpdatedMillis() {
            return ((HourlyForecastWidgetStore) this.instance).getLastUpdatedMillis();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public int getMaxTemp() {
            return ((HourlyForecastWidgetStore) this.instance).getMaxTemp();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public int getMinTemp() {
            return ((HourlyForecastWidgetStore) this.instance).getMinTemp();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public HourlyWeatherWarningIconInfo getWeatherWarningIconInfo() {
            return ((HourlyForecastWidgetStore) this.instance).getWeatherWarningIconInfo();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
        public boolean hasWeatherWarningIconInfo() {
            return ((HourlyForecastWidgetStore) this.instance).hasWeatherWarningIconInfo();
        }

        public Builder mergeWeatherWarningIconInfo(HourlyWeatherWarningIconInfo hourlyWeatherWarningIconInfo) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).mergeWeatherWarningIconInfo(hourlyWeatherWarningIconInfo);
            return this;
        }

        public Builder removeHourlyWidgetForecasts(int i) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).removeHourlyWidgetForecasts(i);
            return this;
        }

        public Builder setCityName(String str) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setCityName(str);
            return this;
        }

        public Builder setCityNameBytes(ByteString byteString) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setCityNameBytes(byteString);
            return this;
        }

        public Builder setCurrentSymbolCodeValue(int i) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setCurrentSymbolCodeValue(i);
            return this;
        }

        public Builder setCurrentTemperature(int i) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setCurrentTemperature(i);
            return this;
        }

        public Builder setGeoLocationId(String str) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setGeoLocationId(str);
            return this;
        }

        public Builder setGeoLocationIdBytes(ByteString byteString) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setGeoLocationIdBytes(byteString);
            return this;
        }

        public Builder setHourlyWidgetForecasts(int i, HourlyWidgetForecast hourlyWidgetForecast) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setHourlyWidgetForecasts(i, hourlyWidgetForecast);
            return this;
        }

        public Builder setIsCurrentLocation(boolean z) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setIsCurrentLocation(z);
            return this;
        }

        public Builder setLastUpdatedMillis(long j) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setLastUpdatedMillis(j);
            return this;
        }

        public Builder setMaxTemp(int i) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setMaxTemp(i);
            return this;
        }

        public Builder setMinTemp(int i) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setMinTemp(i);
            return this;
        }

        public Builder setWeatherWarningIconInfo(HourlyWeatherWarningIconInfo hourlyWeatherWarningIconInfo) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setWeatherWarningIconInfo(hourlyWeatherWarningIconInfo);
            return this;
        }

        public Builder addHourlyWidgetForecasts(int i, HourlyWidgetForecast hourlyWidgetForecast) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).addHourlyWidgetForecasts(i, hourlyWidgetForecast);
            return this;
        }

        public Builder setHourlyWidgetForecasts(int i, HourlyWidgetForecast.Builder builder) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setHourlyWidgetForecasts(i, (HourlyWidgetForecast) builder.build());
            return this;
        }

        public Builder setWeatherWarningIconInfo(HourlyWeatherWarningIconInfo.Builder builder) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).setWeatherWarningIconInfo((HourlyWeatherWarningIconInfo) builder.build());
            return this;
        }

        public Builder addHourlyWidgetForecasts(HourlyWidgetForecast.Builder builder) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).addHourlyWidgetForecasts((HourlyWidgetForecast) builder.build());
            return this;
        }

        public Builder addHourlyWidgetForecasts(int i, HourlyWidgetForecast.Builder builder) {
            copyOnWrite();
            ((HourlyForecastWidgetStore) this.instance).addHourlyWidgetForecasts(i, (HourlyWidgetForecast) builder.build());
            return this;
        }

        private Builder() {
            super(HourlyForecastWidgetStore.DEFAULT_INSTANCE);
        }
    }

    static {
        HourlyForecastWidgetStore hourlyForecastWidgetStore = new HourlyForecastWidgetStore();
        DEFAULT_INSTANCE = hourlyForecastWidgetStore;
        GeneratedMessageLite.registerDefaultInstance(HourlyForecastWidgetStore.class, hourlyForecastWidgetStore);
    }

    private HourlyForecastWidgetStore() {
    }

    private void addAllHourlyWidgetForecasts(Iterable<? extends HourlyWidgetForecast> iterable) {
        ensureHourlyWidgetForecastsIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.hourlyWidgetForecasts_);
    }

    private void addHourlyWidgetForecasts(HourlyWidgetForecast hourlyWidgetForecast) {
        hourlyWidgetForecast.getClass();
        ensureHourlyWidgetForecastsIsMutable();
        this.hourlyWidgetForecasts_.add(hourlyWidgetForecast);
    }

    private void addHourlyWidgetForecasts(int i, HourlyWidgetForecast hourlyWidgetForecast) {
        hourlyWidgetForecast.getClass();
        ensureHourlyWidgetForecastsIsMutable();
        this.hourlyWidgetForecasts_.add(i, hourlyWidgetForecast);
    }

    private void clearCityName() {
        this.cityName_ = getDefaultInstance().getCityName();
    }

    private void clearCurrentSymbolCodeValue() {
        this.currentSymbolCodeValue_ = 0;
    }

    private void clearCurrentTemperature() {
        this.currentTemperature_ = 0;
    }

    private void clearGeoLocationId() {
        this.geoLocationId_ = getDefaultInstance().getGeoLocationId();
    }

    private void clearHourlyWidgetForecasts() {
        this.hourlyWidgetForecasts_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearIsCurrentLocation() {
        this.isCurrentLocation_ = false;
    }

    private void clearLastUpdatedMillis() {
        this.lastUpdatedMillis_ = 0L;
    }

    private void clearMaxTemp() {
        this.maxTemp_ = 0;
    }

    private void clearMinTemp() {
        this.minTemp_ = 0;
    }

    private void clearWeatherWarningIconInfo() {
        this.weatherWarningIconInfo_ = null;
        this.bitField0_ &= -2;
    }

    private void ensureHourlyWidgetForecastsIsMutable() {
        Internal.ProtobufList protobufList = this.hourlyWidgetForecasts_;
        // A shared immutable list is copied before the first modification
        if (!protobufList.isModifiable()) {
            this.hourlyWidgetForecasts_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static HourlyForecastWidgetStore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeWeatherWarningIconInfo(HourlyWeatherWarningIconInfo hourlyWeatherWarningIconInfo) {
        hourlyWeatherWarningIconInfo.getClass();
        HourlyWeatherWarningIconInfo currentInfo = this.weatherWarningIconInfo_;
        if (currentInfo != null && currentInfo != HourlyWeatherWarningIconInfo.getDefaultInstance()) {
            this.weatherWarningIconInfo_ = (HourlyWeatherWarningIconInfo) ((HourlyWeatherWarningIconInfo.Builder) HourlyWeatherWarningIconInfo.newBuilder(this.weatherWarningIconInfo_).mergeFrom(hourlyWeatherWarningIconInfo)).buildPartial();
        } else {
            this.weatherWarningIconInfo_ = hourlyWeatherWarningIconInfo;
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static HourlyForecastWidgetStore parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HourlyForecastWidgetStore parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeHourlyWidgetForecasts(int i) {
        ensureHourlyWidgetForecastsIsMutable();
        this.hourlyWidgetForecasts_.remove(i);
    }

    private void setCityName(String str) {
        str.getClass();
        this.cityName_ = str;
    }

    private void setCityNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.cityName_ = byteString.toStringUtf8();
    }

    private void setCurrentSymbolCodeValue(int i) {
        this.currentSymbolCodeValue_ = i;
    }

    private void setCurrentTemperature(int i) {
        this.currentTemperature_ = i;
    }

    private void setGeoLocationId(String str) {
        str.getClass();
        this.geoLocationId_ = str;
    }

    private void setGeoLocationIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.geoLocationId_ = byteString.toStringUtf8();
    }

    private void setHourlyWidgetForecasts(int i, HourlyWidgetForecast hourlyWidgetForecast) {
        hourlyWidgetForecast.getClass();
        ensureHourlyWidgetForecastsIsMutable();
        this.hourlyWidgetForecasts_.set(i, hourlyWidgetForecast);
    }

    private void setIsCurrentLocation(boolean z) {
        this.isCurrentLocation_ = z;
    }

    private void setLastUpdatedMillis(long j) {
        this.lastUpdatedMillis_ = j;
    }

    private void setMaxTemp(int i) {
        this.maxTemp_ = i;
    }

    private void setMinTemp(int i) {
        this.minTemp_ = i;
    }

    private void setWeatherWarningIconInfo(HourlyWeatherWarningIconInfo hourlyWeatherWarningIconInfo) {
        hourlyWeatherWarningIconInfo.getClass();
        this.weatherWarningIconInfo_ = hourlyWeatherWarningIconInfo;
        this.bitField0_ |= 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new HourlyForecastWidgetStore();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0_", "geoLocationId_", "lastUpdatedMillis_", "cityName_", "isCurrentLocation_", "currentSymbolCodeValue_", "currentTemperature_", "minTemp_", "maxTemp_", "weatherWarningIconInfo_", "hourlyWidgetForecasts_", HourlyWidgetForecast.class};
                // Encoded field layout read by the protobuf runtime together with objArr
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\u0001\u0003\r\n\0\u0001\0\u0003\u0208\u0004\u0003\u0005\u0208\u0007\u0007\b\u0004\t\u0004\n\u0004\u000b\u0004\f\u1009\0\r\u001b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (HourlyForecastWidgetStore.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public String getCityName() {
        return this.cityName_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public ByteString getCityNameBytes() {
        return ByteString.copyFromUtf8(this.cityName_);
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public int getCurrentSymbolCodeValue() {
        return this.currentSymbolCodeValue_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public int getCurrentTemperature() {
        return this.currentTemperature_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public String getGeoLocationId() {
        return this.geoLocationId_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public ByteString getGeoLocationIdBytes() {
        return ByteString.copyFromUtf8(this.geoLocationId_);
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public HourlyWidgetForecast getHourlyWidgetForecasts(int i) {
        return (HourlyWidgetForecast) this.hourlyWidgetForecasts_.get(i);
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public int getHourlyWidgetForecastsCount() {
        return this.hourlyWidgetForecasts_.size();
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public List<HourlyWidgetForecast> getHourlyWidgetForecastsList() {
        return this.hourlyWidgetForecasts_;
    }

    public HourlyWidgetForecastOrBuilder getHourlyWidgetForecastsOrBuilder(int i) {
        return (HourlyWidgetForecastOrBuilder) this.hourlyWidgetForecasts_.get(i);
    }

    public List<? extends HourlyWidgetForecastOrBuilder> getHourlyWidgetForecastsOrBuilderList() {
        return this.hourlyWidgetForecasts_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public boolean getIsCurrentLocation() {
        return this.isCurrentLocation_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public long getLastUpdatedMillis() {
        return this.lastUpdatedMillis_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public int getMaxTemp() {
        return this.maxTemp_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public int getMinTemp() {
        return this.minTemp_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public HourlyWeatherWarningIconInfo getWeatherWarningIconInfo() {
        HourlyWeatherWarningIconInfo hourlyWeatherWarningIconInfo = this.weatherWarningIconInfo_;
        return hourlyWeatherWarningIconInfo == null ? HourlyWeatherWarningIconInfo.getDefaultInstance() : hourlyWeatherWarningIconInfo;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyForecastWidgetStoreOrBuilder
    public boolean hasWeatherWarningIconInfo() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(HourlyForecastWidgetStore hourlyForecastWidgetStore) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(hourlyForecastWidgetStore);
    }

    public static HourlyForecastWidgetStore parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static HourlyForecastWidgetStore parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static HourlyForecastWidgetStore parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static HourlyForecastWidgetStore parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static HourlyForecastWidgetStore parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static HourlyForecastWidgetStore parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static HourlyForecastWidgetStore parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HourlyForecastWidgetStore parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static HourlyForecastWidgetStore parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HourlyForecastWidgetStore parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyForecastWidgetStore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
