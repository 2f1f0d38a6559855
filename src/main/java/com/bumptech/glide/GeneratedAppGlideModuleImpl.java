/*
 * Forwards each configuration hook that Glide calls to one SrfGlideModule instance owned by this
 * object. Options, component registration and the manifest decision therefore all come from that
 * module. No library module is excluded. Request managers are produced through the GlideRequests
 * constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import ch.srf.meteo.glide.GlideRequests;
import ch.srf.meteo.glide.SrfGlideModule;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's {@link SrfGlideModule}: Glide finds this
 * class by name, applies the module's options and builds {@link GlideRequests} for GlideApp.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Created once per instance and read by every overridden hook, so all hooks share this module's
   * state.
   */
  private final SrfGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new SrfGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide also scans the manifest for modules is left to the app module.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no library module is excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // The constructor reference serves as the factory, so every request manager Glide creates is a
    // GlideRequests.
    return GlideRequests::new;
  }
}
