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

public final class DailyForecastWidgetStore extends
    GeneratedMessageLite<DailyForecastWidgetStore, DailyForecastWidgetStore.Builder> implements
    DailyForecastWidgetStoreOrBuilder {
  private DailyForecastWidgetStore() {
    geoLocationId_ = "";
    cityName_ = "";
    dailyWidgetForecasts_ = emptyProtobufList();
  }
  // Bit 0 marks weatherWarningIconInfo_ as set.
  private int bitField0_;
  public static final int GEO_LOCATION_ID_FIELD_NUMBER = 3;
  private String geoLocationId_;
  @Override
  public String getGeoLocationId() {
    return geoLocationId_;
  }
  @Override
  public ByteString
      getGeoLocationIdBytes() {
    return ByteString.copyFromUtf8(geoLocationId_);
  }
  private void setGeoLocationId(
      String value) {
    value.getClass();
    geoLocationId_ = value;
  }
  private void clearGeoLocationId() {
    geoLocationId_ = getDefaultInstance()
        .getGeoLocationId();
  }
  private void setGeoLocationIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    geoLocationId_ = value.toStringUtf8();
  }
  public static final int LAST_UPDATED_MILLIS_FIELD_NUMBER = 4;
  private long lastUpdatedMillis_;
  @Override
  public long getLastUpdatedMillis() {
    return lastUpdatedMillis_;
  }
  private void setLastUpdatedMillis(long value) {
    lastUpdatedMillis_ = value;
  }
  private void clearLastUpdatedMillis() {
    lastUpdatedMillis_ = 0L;
  }
  public static final int CITY_NAME_FIELD_NUMBER = 5;
  private String cityName_;
  @Override
  public String getCityName() {
    return cityName_;
  }
  @Override
  public ByteString
      getCityNameBytes() {
    return ByteString.copyFromUtf8(cityName_);
  }
  private void setCityName(
      String value) {
    value.getClass();
    cityName_ = value;
  }
  private void clearCityName() {
    cityName_ = getDefaultInstance().getCityName();
  }
  private void setCityNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    cityName_ = value.toStringUtf8();
  }
  public static final int WEATHER_WARNING_ICON_INFO_FIELD_NUMBER = 6;
  private DailyWeatherWarningIconInfo weatherWarningIconInfo_;
  @Override
  public boolean hasWeatherWarningIconInfo() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public DailyWeatherWarningIconInfo getWeatherWarningIconInfo() {
    return weatherWarningIconInfo_ == null ? DailyWeatherWarningIconInfo.getDefaultInstance() : weatherWarningIconInfo_;
  }
  private void setWeatherWarningIconInfo(DailyWeatherWarningIconInfo value) {
    value.getClass();
  weatherWarningIconInfo_ = value;
    bitField0_ |= 0x00000001;
    }
  private void clearWeatherWarningIconInfo() {  weatherWarningIconInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }
  @SuppressWarnings({"ReferenceEquality"})
  private void mergeWeatherWarningIconInfo(DailyWeatherWarningIconInfo value) {
    value.getClass();
  if (weatherWarningIconInfo_ != null &&
        weatherWarningIconInfo_ != DailyWeatherWarningIconInfo.getDefaultInstance()) {
      weatherWarningIconInfo_ =
        DailyWeatherWarningIconInfo.newBuilder(weatherWarningIconInfo_).mergeFrom(value).buildPartial();
    } else {
      weatherWarningIconInfo_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  public static final int DAILY_WIDGET_FORECASTS_FIELD_NUMBER = 7;
  private Internal.ProtobufList<DailyWidgetForecast> dailyWidgetForecasts_;
  @Override
  public List<DailyWidgetForecast> getDailyWidgetForecastsList() {
    return dailyWidgetForecasts_;
  }
  public List<? extends DailyWidgetForecastOrBuilder>
      getDailyWidgetForecastsOrBuilderList() {
    return dailyWidgetForecasts_;
  }
  @Override
  public int getDailyWidgetForecastsCount() {
    return dailyWidgetForecasts_.size();
  }
  @Override
  public DailyWidgetForecast getDailyWidgetForecasts(int index) {
    return dailyWidgetForecasts_.get(index);
  }
  public DailyWidgetForecastOrBuilder getDailyWidgetForecastsOrBuilder(
      int index) {
    return dailyWidgetForecasts_.get(index);
  }
  private void ensureDailyWidgetForecastsIsMutable() {
    Internal.ProtobufList<DailyWidgetForecast> tmp = dailyWidgetForecasts_;
    if (!tmp.isModifiable()) {
      dailyWidgetForecasts_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setDailyWidgetForecasts(
      int index, DailyWidgetForecast value) {
    value.getClass();
  ensureDailyWidgetForecastsIsMutable();
    dailyWidgetForecasts_.set(index, value);
  }
  private void addDailyWidgetForecasts(DailyWidgetForecast value) {
    value.getClass();
  ensureDailyWidgetForecastsIsMutable();
    dailyWidgetForecasts_.add(value);
  }
  private void addDailyWidgetForecasts(
      int index, DailyWidgetForecast value) {
    value.getClass();
  ensureDailyWidgetForecastsIsMutable();
    dailyWidgetForecasts_.add(index, value);
  }
  private void addAllDailyWidgetForecasts(
      Iterable<? extends DailyWidgetForecast> values) {
    ensureDailyWidgetForecastsIsMutable();
    AbstractMessageLite.addAll(values, dailyWidgetForecasts_);
  }
  private void clearDailyWidgetForecasts() {
    dailyWidgetForecasts_ = emptyProtobufList();
  }
  private void removeDailyWidgetForecasts(int index) {
    ensureDailyWidgetForecastsIsMutable();
    dailyWidgetForecasts_.remove(index);
  }
  public static final int IS_CURRENT_LOCATION_FIELD_NUMBER = 9;
  private boolean isCurrentLocation_;
  @Override
  public boolean getIsCurrentLocation() {
    return isCurrentLocation_;
  }
  private void setIsCurrentLocation(boolean value) {
    isCurrentLocation_ = value;
  }
  private void clearIsCurrentLocation() {
    isCurrentLocation_ = false;
  }
  public static DailyForecastWidgetStore parseFrom(
      ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DailyForecastWidgetStore parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DailyForecastWidgetStore parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DailyForecastWidgetStore parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DailyForecastWidgetStore parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DailyForecastWidgetStore parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DailyForecastWidgetStore parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DailyForecastWidgetStore parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DailyForecastWidgetStore parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DailyForecastWidgetStore parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DailyForecastWidgetStore parseFrom(
      CodedInputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DailyForecastWidgetStore parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DailyForecastWidgetStore prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DailyForecastWidgetStore, Builder> implements
      DailyForecastWidgetStoreOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    @Override
    public String getGeoLocationId() {
      return instance.getGeoLocationId();
    }
    @Override
    public ByteString
        getGeoLocationIdBytes() {
      return instance.getGeoLocationIdBytes();
    }
    public Builder setGeoLocationId(
        String value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setGeoLocationId(value);
      return this;
    }
    public Builder clearGeoLocationId() {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).clearGeoLocationId();
      return this;
    }
    public Builder setGeoLocationIdBytes(
        ByteString value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setGeoLocationIdBytes(value);
      return this;
    }
    @Override
    public long getLastUpdatedMillis() {
      return instance.getLastUpdatedMillis();
    }
    public Builder setLastUpdatedMillis(long value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setLastUpdatedMillis(value);
      return this;
    }
    public Builder clearLastUpdatedMillis() {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).clearLastUpdatedMillis();
      return this;
    }
    @Override
    public String getCityName() {
      return instance.getCityName();
    }
    @Override
    public ByteString
        getCityNameBytes() {
      return instance.getCityNameBytes();
    }
    public Builder setCityName(
        String value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setCityName(value);
      return this;
    }
    public Builder clearCityName() {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).clearCityName();
      return this;
    }
    public Builder setCityNameBytes(
        ByteString value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setCityNameBytes(value);
      return this;
    }
    @Override
    public boolean hasWeatherWarningIconInfo() {
      return instance.hasWeatherWarningIconInfo();
    }
    @Override
    public DailyWeatherWarningIconInfo getWeatherWarningIconInfo() {
      return instance.getWeatherWarningIconInfo();
    }
    public Builder setWeatherWarningIconInfo(DailyWeatherWarningIconInfo value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setWeatherWarningIconInfo(value);
      return this;
      }
    public Builder setWeatherWarningIconInfo(
        DailyWeatherWarningIconInfo.Builder builderForValue) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setWeatherWarningIconInfo(builderForValue.build());
      return this;
    }
    public Builder mergeWeatherWarningIconInfo(DailyWeatherWarningIconInfo value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).mergeWeatherWarningIconInfo(value);
      return this;
    }
    public Builder clearWeatherWarningIconInfo() {  copyOnWrite();
      ((DailyForecastWidgetStore) instance).clearWeatherWarningIconInfo();
      return this;
    }
    @Override
    public List<DailyWidgetForecast> getDailyWidgetForecastsList() {
      return Collections.unmodifiableList(
          instance.getDailyWidgetForecastsList());
    }
    @Override
    public int getDailyWidgetForecastsCount() {
      return instance.getDailyWidgetForecastsCount();
    }
    @Override
    public DailyWidgetForecast getDailyWidgetForecasts(int index) {
      return instance.getDailyWidgetForecasts(index);
    }
    public Builder setDailyWidgetForecasts(
        int index, DailyWidgetForecast value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setDailyWidgetForecasts(index, value);
      return this;
    }
    public Builder setDailyWidgetForecasts(
        int index, DailyWidgetForecast.Builder builderForValue) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setDailyWidgetForecasts(
          index, builderForValue.build());
      return this;
    }
    public Builder addDailyWidgetForecasts(DailyWidgetForecast value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).addDailyWidgetForecasts(value);
      return this;
    }
    public Builder addDailyWidgetForecasts(
        int index, DailyWidgetForecast value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).addDailyWidgetForecasts(index, value);
      return this;
    }
    public Builder addDailyWidgetForecasts(
        DailyWidgetForecast.Builder builderForValue) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).addDailyWidgetForecasts(builderForValue.build());
      return this;
    }
    public Builder addDailyWidgetForecasts(
        int index, DailyWidgetForecast.Builder builderForValue) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).addDailyWidgetForecasts(
          index, builderForValue.build());
      return this;
    }
    public Builder addAllDailyWidgetForecasts(
        Iterable<? extends DailyWidgetForecast> values) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).addAllDailyWidgetForecasts(values);
      return this;
    }
    public Builder clearDailyWidgetForecasts() {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).clearDailyWidgetForecasts();
      return this;
    }
    public Builder removeDailyWidgetForecasts(int index) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).removeDailyWidgetForecasts(index);
      return this;
    }
    @Override
    public boolean getIsCurrentLocation() {
      return instance.getIsCurrentLocation();
    }
    public Builder setIsCurrentLocation(boolean value) {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).setIsCurrentLocation(value);
      return this;
    }
    public Builder clearIsCurrentLocation() {
      copyOnWrite();
      ((DailyForecastWidgetStore) instance).clearIsCurrentLocation();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DailyForecastWidgetStore();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "geoLocationId_",
            "lastUpdatedMillis_",
            "cityName_",
            "weatherWarningIconInfo_",
            "dailyWidgetForecasts_",
            DailyWidgetForecast.class,
            "isCurrentLocation_",
          };
          String info =
              "\u0000\u0006\u0000\u0001\u0003\t\u0006\u0000\u0001\u0000\u0003\u0208\u0004\u0003\u0005\u0208"
              + "\u0006\u1009\u0000\u0007\u001b\t\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DailyForecastWidgetStore> parser = PARSER;
        if (parser == null) {
          synchronized (DailyForecastWidgetStore.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }
  private static final DailyForecastWidgetStore DEFAULT_INSTANCE;
  static {
    DailyForecastWidgetStore defaultInstance = new DailyForecastWidgetStore();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DailyForecastWidgetStore.class, defaultInstance);
  }
  public static DailyForecastWidgetStore getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  private static volatile Parser<DailyForecastWidgetStore> PARSER;
  public static Parser<DailyForecastWidgetStore> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
