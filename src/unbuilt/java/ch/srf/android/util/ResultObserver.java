/*
 * LiveData observer whose behavior depends on _id: id 0 forwards each value to a
 * ConnectionCallback through invokeIfNonNull, and any other id treats the callback as a
 * WalletLoadingActivity and the value as a UriResult. In that case a result with no error and a
 * non-null uri opens the uri with a VIEW intent; otherwise the activity finishes.
 */
package ch.srf.android.util;

import functions.ConnectionCallback;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.urbanairship.actions.WalletLoadingActivity;

import wallet.UriResult;

public final class ResultObserver implements Observer {

    public final int _id;
    public final Object $callback;

    public ResultObserver(Object $callback, int _id) {
        this._id = _id;
        this.$callback = $callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this._id) {
            case 0:
                LiveDataExtensions.invokeIfNonNull((ConnectionCallback)this.$callback, obj);
                return;
            default:
                WalletLoadingActivity walletLoadingActivity = (WalletLoadingActivity)this.$callback;
                UriResult uriResult = (UriResult)obj;
                int ignored = WalletLoadingActivity.f0;
                walletLoadingActivity.getClass();
                Exception error = uriResult.error;
                Uri universalUri = uriResult.uri;
                // Both conditions are needed: a result carrying an error, or one lacking a uri,
                // falls through to finish, so no intent is started without a uri.
                if (error == null && universalUri != null) {
                    walletLoadingActivity.startActivity(new Intent("android.intent.action.VIEW", universalUri));
                } else {
                    walletLoadingActivity.finish();
                }
                return;
        }
    }
}
