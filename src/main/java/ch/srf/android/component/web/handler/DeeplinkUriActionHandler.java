/*
 * Routes top-level, non-login URIs to deep-link callbacks, falling back to a default action that
 * opens the link in a view. onHandleUri parses the URI into a deep-link schema object and looks up
 * the callbacks registered for its type. If no callback handles it, or parsing throws
 * SchemaParserException, defaultHandle runs instead. Callbacks are kept in per-type lists that
 * addCustom and removeCustom edit.
 */
package ch.srf.android.component.web.handler;

import android.content.Context;
import android.net.Uri;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;
import ch.srf.android.deeplink.util.Deeplink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeeplinkUriActionHandler extends AbstractUriActionHandler {

    private Map<Class<? extends ch.srf.android.deeplink.schema.Deeplink>, List<OnDeeplink<?>>> customHandles = new HashMap<>();

    /**
     * The default reparses the URI with an extra flag and opens the resulting Uri with a
     * bottom-to-top view transition; if that yields null, it opens the raw Uri instead.
     */
    private OnUri defaultHandle = (context, typedUri) -> {
        Uri handledUri = Functions.uncheckedException(() -> Deeplink.toSchemaObject(typedUri, false, true).getUri());

        handledUri = (handledUri == null) ? typedUri.toUri() : handledUri;

        return new ViewCommand(handledUri)
                .bottomToTop()
                .launch(context);
    };

    /**
     * Creates the list for a type on first use; adding the same callback twice makes it run twice.
     */
    public void addCustom(Class<? extends ch.srf.android.deeplink.schema.Deeplink> type, OnDeeplink<?> onDeeplink) {
        if(this.customHandles.get(type) == null) {
            this.customHandles.put(type, new ArrayList<>());
        }

        //noinspection ConstantConditions
        this.customHandles.get(type).add(onDeeplink);
    }

    /**
     * Removes only the first occurrence and leaves an emptied list in the map, which then falls
     * back to the default handle.
     */
    public void removeCustom(Class<? extends ch.srf.android.deeplink.schema.Deeplink> type, OnDeeplink<?> onDeeplink) {
        if(this.customHandles.get(type) != null) {
            //noinspection ConstantConditions
            this.customHandles.get(type).remove(onDeeplink);
        }
    }

    /**
     * Override default handle
     * @param onUri the handler to use
     */
    public void setDefault(OnUri onUri) {
        // Must not be null, because onHandleUri calls it unconditionally on every fallback.
        this.defaultHandle = onUri;
    }

    public OnUri getDefault() {
        return this.defaultHandle;
    }

    @Override
    public boolean canHandleUri(TypedUri typedUri, boolean isSubViewRequest) {
        // Subview requests and login URIs are left to other handlers.
        return !isSubViewRequest && !typedUri.isLogin();
    }

    @Override
    protected boolean onHandleUri(TypedUri typedUri, Context context, Referrer referrer) {
        try {
            ch.srf.android.deeplink.schema.Deeplink deeplink = Deeplink.toSchemaObject(typedUri, false);

            boolean handled = doHandleDeeplink(context, deeplink);

            if(!handled) {
                handled = this.defaultHandle.onUri(context, typedUri);
            }

            return handled;
        } catch (SchemaParserException e) {
            return this.defaultHandle.onUri(context, typedUri);
        }
    }

    private boolean doHandleDeeplink(Context context, ch.srf.android.deeplink.schema.Deeplink deeplink) {
        boolean handled = false;

        // The deep-link object's class must implement at least one interface. The first declared
        // interface is the map key, so addCustom must register with that interface type, not the
        // concrete class.
        Class<? extends ch.srf.android.deeplink.schema.Deeplink> type =
                (Class<? extends ch.srf.android.deeplink.schema.Deeplink>) deeplink.getClass().getInterfaces()[0];

        if(this.customHandles.get(type) != null) {
            //noinspection ConstantConditions
            Iterator<OnDeeplink<?>> iterator = this.customHandles.get(type).iterator();

            // Callbacks run in registration order until one returns false. That false sends the
            // URI to the default handle, even though earlier callbacks already ran. A list that
            // exists but is empty falls back to the default handle.
            handled = iterator.hasNext();
            while(handled && iterator.hasNext()) {

                //noinspection unchecked,rawtypes
                OnDeeplink onDeeplink = iterator.next();

                //noinspection unchecked
                handled = onDeeplink.onDeeplink(context, deeplink);
            }
        }

        return handled;
    }

    public interface OnDeeplink<T extends ch.srf.android.deeplink.schema.Deeplink> {
        boolean onDeeplink(Context context, T deeplink);
    }

    public interface OnUri {
        boolean onUri(Context context, TypedUri typedUri);
    }
}
