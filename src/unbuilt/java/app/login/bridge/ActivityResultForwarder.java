/*
 * Implements g_2 by passing each a(resultCode, data) call straight to loginManager.e together with
 * the stored callbackManager, so the pair fixed at construction is used for every call.
 */
package app.login.bridge;

import android.content.Intent;

import com.facebook.f_2;
import com.facebook.internal.g_2;
import com.facebook.login.r_2;

public final class ActivityResultForwarder implements g_2 {
    public final r_2 loginManager;
    public final f_2 callbackManager;

    public ActivityResultForwarder(r_2 loginManager, f_2 callbackManager) {
        this.loginManager = loginManager;
        this.callbackManager = callbackManager;
    }

    @Override
    public final void a(int resultCode, Intent data) {
        this.loginManager.e(resultCode, data, this.callbackManager);
    }
}
