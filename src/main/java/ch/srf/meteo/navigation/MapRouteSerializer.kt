package ch.srf.meteo.navigation

/** Serializer of [Map]: the elements of [CmsWebContentScreen] under the Map route's name. */
object MapRouteSerializer : CmsWebContentElementsSerializer<Map>(
    "ch.srf.meteo.navigation.Route.Map",
    ::Map,
    { CmsWebContentScreen(it.cmsUrn, it.isLightVariant, it.isPullToRefreshEnabled, it.title, it.isSharingEnabled) },
)
