package ch.srf.meteo

/*
 * Lines of FeatureFactory.get() that wait for classes outside the build; each goes back into
 * HomeViewModel's argument list in FeatureFactory once they build:
 * the HomeViewModel argument TrackingAction and MeteoHeadlineTeaserRepository (part data).
 */
internal fun FeatureFactory.waitingBranches(index: Int): Any = when (index) {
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
