package ch.srf.meteo.feature.cmswebcontent

/**
 * Written from its callers (AboutUsViewModel and its content mapper): the state of a CMS page, still
 * loading ([CmsLoading]) or ready with its content ([CmsContent]).
 */
interface CmsWebContentState
