/*
 * Common supertype of LocationUseCase and NoLocationUseCase; declares no members.
 */
package ch.srf.meteo.data.location.uc;

public interface LocationUseCaseResult {}
