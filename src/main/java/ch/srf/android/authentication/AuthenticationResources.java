/*
 * Empty final holder with no members; its private constructor stops any instance from being
 * created.
 */
package ch.srf.android.authentication;

public final class AuthenticationResources {
    private AuthenticationResources() {
    }
}
