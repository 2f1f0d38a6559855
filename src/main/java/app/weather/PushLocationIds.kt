package app.weather

/**
 * The countries whose places take warning pushes, by the country code the code checks elsewhere
 * ("CH").
 */
object PushLocationIds {
    val countries: Set<CountryName> = setOf(CountryName("CH"))
}
