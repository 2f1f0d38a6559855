package ch.srf.meteo.data.source.config;

import com.squareup.moshi.Moshi;

/** Shared Moshi instance with the meteo URN resource adapter registered. */
public abstract class MoshiHolder {
  /**
   * Built once at class load and shared; adapters must be registered before the builder is turned
   * into an instance.
   */
  public static final Moshi moshi;

  static {
    Moshi.Builder builder = new Moshi.Builder();
    builder.add(new MeteoUrnResourceAdapter());
    moshi = builder.build();
  }
}
