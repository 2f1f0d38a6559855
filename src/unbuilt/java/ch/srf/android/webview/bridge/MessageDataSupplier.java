/*
 * Action callback whose invoke only returns the result of JsBridgeKt$messageData$1.unitResult().
 */
package ch.srf.android.webview.bridge;

import functions.ActionCallback;

public final class MessageDataSupplier implements ActionCallback {
    @Override
    public final Object invoke() {
        return JsBridgeKt$messageData$1.unitResult();
    }
}
