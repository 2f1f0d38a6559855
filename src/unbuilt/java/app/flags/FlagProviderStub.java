/*
 * Turns an IBinder into a FlagProvider. A null binder stays null, an in-process object for the
 * descriptor is returned directly, and anything else is wrapped in a FlagProviderProxy.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.BaseBinder;

public abstract class FlagProviderStub extends BaseBinder implements FlagProvider {

    public static FlagProvider asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (iInterface instanceof FlagProvider) {
            return (FlagProvider)iInterface;
        }

        return new FlagProviderProxy(binder);
    }
}
