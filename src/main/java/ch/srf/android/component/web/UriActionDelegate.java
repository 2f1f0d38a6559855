package ch.srf.android.component.web;

import android.content.Context;
import android.net.Uri;

import ch.srf.android.Srf;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.aware.ContextAware;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers a URI to the registered handlers until one handles it. While disabled, no handler is
 * asked.
 */
public class UriActionDelegate implements ContextAware {

    private Referrer referrer;

    private boolean enabled = true;

    private List<UriActionHandler> uriActionHandlers;

    private Context context;

    public UriActionDelegate(Context context) {
        this.context = context;
        this.uriActionHandlers = new ArrayList<>();
    }

    /**
     * The context stays null until setContext is called. Handlers receive it as it is.
     */
    public UriActionDelegate() {
        this.uriActionHandlers = new ArrayList<>();
    }

    public interface UriActionHandler {

        boolean canHandleUri(TypedUri typedUri, boolean isSubViewRequest);

        boolean doHandleUri(TypedUri typedUri, Context context, Referrer referrer) throws InterruptedException;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Add a handle as top priority uriActionHandler
     * @param uriActionHandler the handler to append
     */
    public void addUriActionHandler(UriActionHandler uriActionHandler) {
        appendUriActionHandler(uriActionHandler);
    }

    /**
     * Add a handle as top priority uriActionHandler
     * @param uriActionHandler the handler to append
     */
    public void appendUriActionHandler(UriActionHandler uriActionHandler) {
        this.uriActionHandlers.add(uriActionHandler);
    }

    /**
     * Add a handle as last priority uriActionHandler
     * @param uriActionHandler the handler to append
     */
    public void prependUriActionHandler(UriActionHandler uriActionHandler) {
        this.uriActionHandlers.add(0, uriActionHandler);
    }

    /**
     * Remove a handle
     * @param uriActionHandler the handler to remove
     */
    public void removeUriActionHandler(UriActionHandler uriActionHandler) {
        // Removes only the first occurrence, so a handler added twice stays registered once.
        this.uriActionHandlers.remove(uriActionHandler);
    }

    public void setReferrer(Referrer referrer) {
        this.referrer = referrer;
    }

    public boolean handle(String uri, boolean isSubViewRequest) {
        return handle(Srf.Configuration.getWebFactory().createUri(Uri.parse(uri)), isSubViewRequest);
    }

    /**
     * Try to find a uriActionHandler which can handle the given uri
     * @param uri the uri to handle
     * @param isSubViewRequest is a subview handle request
     * @return either if the uri was handled or not
     */
    public boolean handle(TypedUri uri, boolean isSubViewRequest) {

        if(!isEnabled()) {
            return false;
        }

        // Walks from the end, so the most recently appended handler is asked first and prepended
        // handlers are asked last.
        for(int i = this.uriActionHandlers.size() - 1; i >= 0; i--) {
            UriActionHandler uriActionHandler = this.uriActionHandlers.get(i);
            try {
                // A handler that accepts the URI but returns false from doHandleUri lets the
                // search go on to the next handler.
                if(uriActionHandler.canHandleUri(uri, isSubViewRequest) && uriActionHandler.doHandleUri(uri, this.context, this.referrer)) {
                    return true;
                }
            } catch (InterruptedException e) {
                // An interruption ends the whole search, and the remaining handlers are not asked.
                LogHelper.log(this, LogHelper.INFO, "uri handling interrupted", e);
                Thread.currentThread().interrupt();
                return false;
            }
        }

        return false;
    }
}
