// The back-end environment the app talks to, chosen with Srf.Configuration.setEnvironment.
package ch.srf.android.core.util;

import ch.srf.android.Srf;

public enum Environment {
    Prod, Stage, Test, Other;

    /** The configured environment; Prod when none or an unknown one is set. */
    public static Environment get() {
        String name = Srf.Configuration.getEnvironment();
        for (Environment environment : values()) {
            if (environment.name().equals(name)) {
                return environment;
            }
        }
        return Prod;
    }
}
