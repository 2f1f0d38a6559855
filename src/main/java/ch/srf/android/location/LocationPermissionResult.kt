package ch.srf.android.location

/**
 * Derived by LocationPermissionHolder.getResult, where Disabled takes precedence over every
 * permission state, including granted permissions.
 */
enum class LocationPermissionResult {

    /**
     * Inhibits the usage from the location services.
     * The permissions are not granted and no rationale should be shown.
     */
    Undecided,

    /**
     * Inhibits the usage from the location services.
     * The permissions are not granted and a rationale should be shown.
     */
    Denied,

    /**
     * Enables the usage from the location services.
     */
    Granted,

    /**
     * Inhibits the usage from the location services.
     * The location services are disabled in the system settings.
     */
    Disabled,
}
