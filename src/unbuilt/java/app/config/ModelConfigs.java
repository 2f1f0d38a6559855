package app.config;

import com.facebook.d_2;

import kotlin.collections.B_2;

/**
 * Abstract holder for a shared constant, never instantiated directly.
 */
public abstract class ModelConfigs {
    // Configuration built from five empty lists
    public static final d_2 emptyConfig = new d_2(B_2.t(), B_2.t(), B_2.t(), B_2.t(), B_2.t());
}
