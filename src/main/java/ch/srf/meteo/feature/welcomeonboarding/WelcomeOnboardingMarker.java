/*
 * Empty final class with no fields or methods, so only its type can be used.
 */
package ch.srf.meteo.feature.welcomeonboarding;

public final class WelcomeOnboardingMarker {
}
