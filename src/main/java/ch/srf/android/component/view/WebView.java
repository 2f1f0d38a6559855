package ch.srf.android.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.core.view.GestureDetectorCompat;

import ch.srf.android.Srf;
import ch.srf.android.component.web.WebViewFacade;

import java.beans.PropertyChangeSupport;
import java.util.Map;

/**
 * Web view that keeps its own references to its clients, reports URL changes to its facade and
 * forwards scroll changes. It also swallows single taps while a stateful client is busy.
 */
public class WebView extends android.webkit.WebView {

    public interface OnWebViewScrollListener {

        void onScrollChanged(int scrollX, int scollY);
    }

    /**
     * A web view client implementing this decides whether taps are blocked.
     */
    public interface StatefulWebViewClient {

        /**
         * The web view is in an idle state.
         */
        int STATE_IDLE = 0;

        /**
         * The web view is in a busy state.
         */
        int STATE_BUSY = 1;

        int getState();
    }

    private GestureDetectorCompat gestureDetector;

    private PropertyChangeSupport propertyChangeSupport;

    private OnWebViewScrollListener onWebViewScrollListener;

    private WebViewFacade webViewFacade;

    private WebViewClient webViewClient;

    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        super(context);
        onConstruct(context, null);
    }

    public WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        onConstruct(context, attributeSet);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        onConstruct(context, attributeSet);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        onConstruct(context, attributeSet);
    }

    /**
     * Runs from every constructor. The change support must exist before the facade is registered
     * on it, and the detector must exist before the first touch is dispatched.
     */
    protected void onConstruct(Context context, AttributeSet attributeSet) {
        // Init the property change support
        propertyChangeSupport = new PropertyChangeSupport(this);

        // Init the web view facade and the property support
        webViewFacade = Srf.Configuration.getWebFactory()
            .createWebViewFacadeBuilder(context, this)
            .build();
        // The facade receives every "url" change fired by loadUrl.
        propertyChangeSupport.addPropertyChangeListener(webViewFacade);

        // Init gesture detector to intercept taps while the web view is busy
        gestureDetector = new GestureDetectorCompat(context, new LoadingInterceptor());
    }

    /**
     * Gets the web view facade that provides convenience features of the web view.
     * The returned instance will be always the same during the lifetime of the web view.
     *
     * @return the defined web view facade.
     */
    public WebViewFacade getWebViewFacade() {
        return webViewFacade;
    }

    /**
     * Gets the state of the current {@link StatefulWebViewClient web view client}.
     *
     * @return the state of the web view client or {@code STATE_IDLE} if there is no
     * {@link StatefulWebViewClient web view client configured}.
     */
    public int getWebViewClientState() {
        // A null client, or one that does not implement the interface, counts as idle, so taps are
        // then never blocked.
        if (webViewClient instanceof StatefulWebViewClient) {
            return ((StatefulWebViewClient)webViewClient).getState();
        }
        return StatefulWebViewClient.STATE_IDLE;
    }

    /**
     * Gets the web chrome client compat set for this web view.
     *
     * @return the set web chrome client.
     */
    public WebChromeClient getWebChromeClientCompat() {
        return webChromeClient;
    }

    /**
     * Gets the web view client compat set for this web view.
     *
     * @return the set web view client.
     */
    public WebViewClient getWebViewClientCompat() {
        return webViewClient;
    }

    /**
     * Sets a listener for scroll changes.
     *
     * @param onWebViewScrollListener the defined listener.
     */
    public void setOnWebViewScrollListener(OnWebViewScrollListener onWebViewScrollListener) {
        this.onWebViewScrollListener = onWebViewScrollListener;
    }

    /**
     * Gets the registered listener that listens for scroll changes.
     *
     * @return the registered listener.
     */
    public OnWebViewScrollListener getOnWebViewScrollListener() {
        return onWebViewScrollListener;
    }

    /**
     * Store the reference of the web view client and call the super function.
     *
     * @param client the defined client.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        // Kept so the client can be read back through getWebViewClientCompat, since the platform
        // getter exists only from API level 26.
        webViewClient = client;
    }

    /**
     * Delegates all touch events to the {@link LoadingInterceptor} first.
     *
     * @param event the motion event to dispatch.
     * @return {@code true} if motion event was handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees each event first. Only a single tap-up while busy is consumed and
        // never reaches the page; all other events pass through.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onScrollChanged(int l, int t, int lOld, int tOld) {
        super.onScrollChanged(l, t, lOld, tOld);

        if (onWebViewScrollListener != null) {
            // Passes the absolute scroll offsets; the previous values are not forwarded.
            onWebViewScrollListener.onScrollChanged(getScrollX(), getScrollY());
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Additionally the {@link WebView#propertyChangeSupport} notifies listeners that the url has changed.
     */
    @Override
    public void loadUrl(String url) {
        // Read before loading so the old and new URL can be compared. PropertyChangeSupport fires
        // nothing when both are equal and non-null.
        String existingUrl = getUrl();
        super.loadUrl(url);
        propertyChangeSupport.firePropertyChange("url", existingUrl, getUrl());
    }

    /**
     * {@inheritDoc}
     * <p>
     * Additionally the {@link WebView#propertyChangeSupport} notifies listeners that the url has changed.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Same as loadUrl(String), with the extra headers passed through unchanged.
        String existingUrl = getUrl();
        super.loadUrl(url, additionalHttpHeaders);
        propertyChangeSupport.firePropertyChange("url", existingUrl, getUrl());
    }

    /**
     * Overridden to store the reference of the client.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        webChromeClient = client;
    }

    /**
     * A simple {@link android.view.GestureDetector.OnGestureListener motion event interceptor} for the {@link WebView web view}.
     *
     * It will not consume anything except the {@link LoadingInterceptor#onSingleTapUp(MotionEvent)} event,
     * which will be only consumed if the web view client is in the {@link StatefulWebViewClient#STATE_BUSY state},
     * which indicates that the web view is busy.
     */
    private class LoadingInterceptor implements GestureDetector.OnGestureListener {

        /**
         * {@inheritDoc}
         *
         * @return always {@code false}
         */
        public boolean onDown(MotionEvent e) {
            return false;
        }

        public void onShowPress(MotionEvent e) {
        }

        /**
         * {@inheritDoc}
         *
         * @return {@code true} if the state of the {@link WebView web view} is
         * {@link StatefulWebViewClient#STATE_BUSY}, {@code false} otherwise.
         */
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning true consumes the tap. Every other gesture callback returns false, so only
            // taps are affected.
            return getWebViewClientState() == StatefulWebViewClient.STATE_BUSY;
        }

        /**
         * {@inheritDoc}
         *
         * @return always {@code false}
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public void onLongPress(MotionEvent e) {
        }

        /**
         * {@inheritDoc}
         *
         * @return always {@code false}
         */
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
