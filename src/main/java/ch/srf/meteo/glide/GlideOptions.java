package ch.srf.meteo.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's type of default request options, kept by {@link GlideRequests} (what Glide's
 * annotation processor writes beside GlideApp).
 */
public final class GlideOptions extends RequestOptions {
}
