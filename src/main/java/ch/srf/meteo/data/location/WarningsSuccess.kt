/*
 * Carries a list of meteo warnings as a successful LocationIssue.
 */
package ch.srf.meteo.data.location

class WarningsSuccess(val warnings: List<ch.srf.meteo.data.meteo.model.MeteoWarning>) : LocationIssue
