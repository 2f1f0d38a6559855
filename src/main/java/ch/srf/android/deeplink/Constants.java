package ch.srf.android.deeplink;

public class Constants {

    /**
     * Intent extra keys; the value is prefixed with the package name to keep it apart from other
     * extras.
     */
    public static class Params {

        /**
         * The constant of the routing match intent extra.
         */
        public static final String ROUTE_MATCH = "ch.srf.android.deeplink#routeMatch";
    }

}
