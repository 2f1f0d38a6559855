package ch.srf.meteo

/*
 * Lines of FeatureFactory.get() that wait for classes outside the build; each goes back into
 * FeatureFactory's `when` (or, for the second, HomeViewModel's argument list) once they build:
 * index 8 ForecastViewModel (part widgets),
 * the HomeViewModel argument TrackingAction and MeteoHeadlineTeaserRepository (part data).
 */
internal fun FeatureFactory.waitingBranches(index: Int): Any = when (index) {
            8 -> ForecastViewModel(
                component.buildLocationRepository(),
                component.locationEventsProvider.get()
            )

            10 -> HomeViewModel(
                    TrackingAction(
                        MeteoHeadlineTeaserRepository(
                            parentComponent11.articleApiProvider.get(),
                            parentComponent11.headlineTeaserApiProvider.get(),
                            DefaultGetTeaser(
                                parentComponent11.mobileApiProvider.get(),
                                RokkaResolver(parentComponent11.buildSrfEnvironment()),
                                IlResolver(),
                                parentComponent11.networkClientProvider.get()
                            ),
                            parentComponent11.networkClientProvider.get()
                        ),
                        1
                    ),
            )
            else -> throw AssertionError(index)
}
