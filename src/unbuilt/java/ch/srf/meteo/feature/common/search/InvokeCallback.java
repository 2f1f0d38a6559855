/*
 * Holds a search item and a one-argument callback, so that invoking the wrapper passes the item to
 * the callback and returns Unit.
 */
package ch.srf.meteo.feature.common.search;

import app.weather.SearchItem;

import base.Unit;

public final class InvokeCallback implements functions.ActionCallback {
    public final int kind;
    public final functions.ConnectionCallback onResult;
    public final SearchItem result;

    public InvokeCallback(functions.ConnectionCallback onResult, SearchItem searchItem, int i) {
        this.kind = i;
        this.onResult = onResult;
        this.result = searchItem;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // Kind 0 and every other kind take the same path, so the value of kind never changes the
        // outcome.
        switch (this.kind) {
            case 0:
                this.onResult.invoke(this.result);
                return Unit.INSTANCE;
            default:
                this.onResult.invoke(this.result);
                return Unit.INSTANCE;
        }
    }
}
