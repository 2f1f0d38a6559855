/*
 * Routes a WebView ValueCallback result to a static handler on TalvarioSDKLayout$12$1, chosen by
 * the kind fixed at construction.
 */
package de.talvario.sdk.android;

import android.webkit.ValueCallback;

public final class BooleanValueCallback implements ValueCallback
{
    public final int kind;
    
    public BooleanValueCallback(final int kind) {
        this.kind = kind;
    }
    
    // Forwards the result to one of two handlers, chosen by kind
    @Override
    public final void onReceiveValue(final Object o) {
        // Only kind 0 goes to b; any other kind goes to a. A non-Boolean value throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                TalvarioSDKLayout$12$1.b((Boolean) o);
                break;
            }
            default: {
                TalvarioSDKLayout$12$1.a((Boolean)o);
                break;
            }
        }
    }
}
