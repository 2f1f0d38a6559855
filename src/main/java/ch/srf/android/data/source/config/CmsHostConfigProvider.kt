package ch.srf.android.data.source.config

/**
 * The host of the CMS web pages for the selected environment.
 */
interface CmsHostConfigProvider {
    val cmsHost: String
}
