/*
 * LocationUseCaseResult case with no fields, unlike LocationUseCase, which holds data.
 */
package ch.srf.meteo.data.location.uc;

public final class NoLocationUseCase implements LocationUseCaseResult {}
