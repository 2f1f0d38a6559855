package ch.srf.meteo.data.source.config;

import com.squareup.moshi.E_2;
import com.squareup.moshi.H_2;

/** Shared Moshi instance with the meteo URN resource adapter registered. */
public abstract class MoshiHolder {
  /**
   * Built once at class load and shared; adapters must be registered before the builder is turned
   * into an instance.
   */
  public static final H_2 moshi;

  static {
    E_2 builder = new E_2();
    builder.b(new MeteoUrnResourceAdapter());
    moshi = new H_2(builder);
  }
}
