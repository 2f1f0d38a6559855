/*
 * Holds one service's host names for the production, stage and test environments, mapping an
 * Environment to its host and classifying a URL by its host. equals and hashCode both use all
 * three hosts, so equal instances behave the same as map keys.
 */
package ch.srf.android.core.util;

import android.net.Uri;

import java.util.Objects;

public class Host {

    private String prod;

    private String stage;

    private String test;

    public Host(String prod, String stage, String test) {
        this.prod = prod;
        this.stage = stage;
        this.test = test;
    }

    /**
     * Any other Environment value, such as Other, falls through the switch and yields the
     * production host.
     */
    public String valueOf(Environment env) {
        switch (env) {
            case Prod: return prod;
            case Stage: return stage;
            case Test: return test;
        }
        return prod;
    }

    public Environment getEnvironment(String url) {
        Uri uri = Uri.parse(url);
        if (prod.equals(uri.getHost())) {
            return Environment.Prod;
        }
        else if(stage.equals(uri.getHost())) {
            return Environment.Stage;
        }
        else if(test.equals(uri.getHost())) {
            return Environment.Test;
        }
        else {
            return Environment.Other;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(prod, stage, test);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Comparing classes means a subclass instance never equals a plain Host.
        if (other.getClass() != this.getClass()) {
            return false;
        }
        final Host that = (Host)other;
        return Objects.equals(this.prod, that.prod)
                && Objects.equals(this.stage, that.stage)
                && Objects.equals(this.test, that.test);
    }

}
