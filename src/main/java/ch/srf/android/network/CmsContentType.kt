/*
 * Content kinds whose lowercased names lead SrfNss.Cms identifiers, e.g. "article".
 */
package ch.srf.android.network

enum class CmsContentType {
    ARTICLE,
    LANDINGPAGE,
    COLLECTION,
}
