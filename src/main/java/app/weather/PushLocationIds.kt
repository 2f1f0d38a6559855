package app.weather

/**
 * Written from its callers (the favourites' push filter, the local forecast): the countries whose
 * places take warning pushes, by the country code the code checks elsewhere ("CH").
 */
object PushLocationIds {
    val countries: Set<CountryName> = setOf(CountryName("CH"))
}
