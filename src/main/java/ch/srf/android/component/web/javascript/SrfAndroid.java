/*
 * Connects a WebView page to the app through methods the page calls. Page-property updates are
 * parsed into WebPageProperties, forwarded to the callback with ID 1 and pushed on the event bus.
 * Image clicks are parsed into a Gallery and pushed on the bus in the same way, and inject loads
 * the raw srfandroid script into the page. ViewPagerSupport listens for the property event and
 * toggles horizontal paging of a custom ViewPager. It matches events by URL against the
 * WebViewFacade of the current page, which it tracks from onPageSelected.
 */
package ch.srf.android.component.web.javascript;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.R;
import ch.srf.android.component.entity.Gallery;
import ch.srf.android.component.web.Injectable;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.UUID;

public class SrfAndroid extends JSCallback<SrfAndroid.WebPageProperties> implements Injectable, EventBus.Consumer {
	public static final int ID_ON_PAGE_PROPERTIES_UPDATE = 1;

	public SrfAndroid() {
		this(null);
	}

	/**
	 * The name srfandroid is passed to JSCallback together with the callback, which is null when
	 * the no-argument constructor is used.
	 */
	public SrfAndroid(Callback<Result<WebPageProperties>> callback) {
		super("srfandroid", callback);
	}

	@Override
	protected WebPageProperties onMapResult(final String s) {
		return new Gson().fromJson(s, WebPageProperties.class);
	}

	@JavascriptInterface
	public void onPagePropertiesUpdate(final String json) {
		// The JSON is parsed first, so malformed input throws from Gson before either the callback
		// or the bus receives anything.
		final WebPageProperties webPageProperties = onMapResult(json);

		onReceiveValue(ID_ON_PAGE_PROPERTIES_UPDATE, json);

		// This event name must match the one ViewPagerSupport checks, or paging is never updated.
		new EventBus(this).push("event.component.web.webPagePropertiesUpdate", webPageProperties);
	}

	@Override
	public void inject(final WebViewFacade webViewFacade) {
		webViewFacade.injectJsContent(AppUtil.getFileContentFromRaw(webViewFacade.getContext(), R.raw.srfandroid));
	}

	@JavascriptInterface
	public void onImageClick(final String json) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Gallery fields of type byte[] arrive as Base64 text and are decoded by this adapter.
		gsonBuilder.registerTypeAdapter(byte[].class, new Base64Deserializer());
		Gallery gallery = gsonBuilder.create().fromJson(json, Gallery.class);

		new EventBus(this).push("event.component.web.webGalleryImageClick", gallery);
	}

	/**
	 * Empty and final: the class ignores every event delivered to it, and subclasses cannot change
	 * that.
	 */
	@Override
	public final void onEventBusEvent(final EventBus.Event event) {
	}

	/**
	 * Gson fills these fields from the page JSON through their SerializedName keys.
	 */
	public static class WebPageProperties {
		@SerializedName("uuid")
		private UUID uuid;

		@SerializedName("windowScrollX")
		private float windowScrollX;

		@SerializedName("windowScrollY")
		private float windowScrollY;

		@SerializedName("url")
		private String url;

		@SerializedName("title")
		private String title;

		/**
		 * The page key isViewportScrollX fills canScrollHorizontal.
		 */
		@SerializedName("isViewportScrollX")
		private boolean canScrollHorizontal;

		WebPageProperties(final UUID uuid, final String title, final String url, final boolean canScrollHorizontal, final int windowScrollX, final int windowScrollY) {
			this.uuid = uuid;
			this.title = title;
			this.url = url;
			this.canScrollHorizontal = canScrollHorizontal;
			this.windowScrollX = windowScrollX;
			this.windowScrollY = windowScrollY;
		}

		public UUID getUuid() {
			return this.uuid;
		}

		/**
		 * Scroll offsets are stored as float and rounded with Math.round, so 12.5 gives 13 and
		 * -1.5 gives -1.
		 */
		public int getWindowScrollX() {
			return Math.round(this.windowScrollX);
		}

		public int getWindowScrollY() {
			return Math.round(this.windowScrollY);
		}

		public String getUrl() {
			return this.url;
		}

		public String getTitle() {
			return this.title;
		}

		public boolean canScrollHorizontal() {
			return this.canScrollHorizontal;
		}

		@Override
		public String toString() {
			return "url = " + this.url +
					", title = " + this.title +
					", canScrollHorizontal = " + this.canScrollHorizontal +
					", windowScrollX = " + this.windowScrollX +
					", windowScrollY = " + this.windowScrollY;
		}
	}

	public static class ViewPagerSupport implements EventBus.Consumer, ViewPager.OnPageChangeListener {

		public interface WebViewFacadeProvider {
			public WebViewFacade getWebViewFacade(final int position);
		}

		private ch.srf.android.component.view.ViewPager viewPager;
		/**
		 * Holds the index whose WebViewFacade is compared with incoming properties. It keeps the
		 * constructor value until onPageSelected fires, so pass the pager's starting item.
		 */
		private int currentPage;
		private EventBus eventBus;

		public ViewPagerSupport(final ch.srf.android.component.view.ViewPager viewPager) {
			this(viewPager, 0);
		}

		public ViewPagerSupport(final ch.srf.android.component.view.ViewPager viewPager, final int currentPage) {
			this.viewPager = viewPager;
			this.currentPage = currentPage;
			this.eventBus = new EventBus(this);
		}

		/**
		 * Registers as the page listener and on the bus; pair each attach with a detach to remove
		 * both registrations.
		 */
		public void attach() {
			this.viewPager.addOnPageChangeListener(this);
			this.eventBus.attach();
		}

		public void detach() {
			this.viewPager.removeOnPageChangeListener(this);
			this.eventBus.detach();
		}

		@Override
		public void onEventBusEvent(final EventBus.Event event) {
			if ("event.component.web.webPagePropertiesUpdate".equals(event.getName())) {
				final WebPageProperties pageProperties = (WebPageProperties) event.getDto();

				final PagerAdapter adapter = this.viewPager.getAdapter();
				if (adapter instanceof WebViewFacadeProvider) {
					final WebViewFacade webViewFacade = ((WebViewFacadeProvider) adapter).getWebViewFacade(ViewPagerSupport.this.currentPage);
					// Properties apply only when their URL equals the current page's URI, so
					// updates from neighbouring pages are ignored; a null URI compares as the text
					// null.
					if ((webViewFacade != null) && String.valueOf(webViewFacade.getUri()).equals(pageProperties.getUrl())) {
						this.viewPager.setCanScrollHorizontally(pageProperties.canScrollHorizontal());
					}
				} else {
					LogHelper.log(this, LogHelper.WARN, "WebViewFacadeProvider expected", this.viewPager.getAdapter());
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(final int position) {
			// The index is stored before the lookup, so the next property event is matched against
			// the newly selected page.
			this.currentPage = position;

			final PagerAdapter adapter = this.viewPager.getAdapter();
			if (adapter instanceof WebViewFacadeProvider) {
				final WebViewFacade webViewFacade = ((WebViewFacadeProvider) adapter).getWebViewFacade(ViewPagerSupport.this.currentPage);

				// Without a facade, horizontal paging is switched off; otherwise a fetch of the
				// page properties is started.
				if (webViewFacade == null) {
					this.viewPager.setCanScrollHorizontally(false);
				} else {
					WebViewFacade.fetchWebPageProperties(webViewFacade, false);
				}

			} else {
				LogHelper.log(this, LogHelper.WARN, "WebViewFacadeProvider expected", this.viewPager.getAdapter());
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	private static class Base64Deserializer implements JsonDeserializer<byte[]> {

		@Override
		public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			// A JSON null maps to a null array; other values are read as strings and decoded with
			// Base64.DEFAULT, and decoding errors pass through Functions.uncheckedException.
			if (!json.isJsonNull()) {
				return Functions.uncheckedException(() -> Base64.decode(json.getAsString(), Base64.DEFAULT));
			}
			return null;
		}

	}
}
