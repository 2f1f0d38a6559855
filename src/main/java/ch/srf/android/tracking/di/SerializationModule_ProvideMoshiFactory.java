/*
 * Supplies Moshi by delegating to SerializationModule.INSTANCE.provideMoshi; it needs no inputs,
 * so one shared factory instance serves all callers.
 */
package ch.srf.android.tracking.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class SerializationModule_ProvideMoshiFactory implements Provider {

    /**
     * Holder class delays creating the shared instance until create() first touches it, by Java
     * class-initialization rules.
     */
    public static final class InstanceHolder {
        static final SerializationModule_ProvideMoshiFactory INSTANCE = new SerializationModule_ProvideMoshiFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Moshi get() {
        return provideMoshi();
    }

    public static SerializationModule_ProvideMoshiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Moshi provideMoshi() {
        Moshi moshi = SerializationModule.INSTANCE.provideMoshi();
        Preconditions.checkNotNullFromProvides(moshi);
        return moshi;
    }
}
