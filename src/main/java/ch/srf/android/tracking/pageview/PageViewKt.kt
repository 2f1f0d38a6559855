/*
 * Reads one content-ID string from either kind of page view; the result may be null.
 */
@file:JvmName("PageViewKt")

package ch.srf.android.tracking.pageview

inline val PageView.contentId: String?
  get() = when (this) {
    is PageView.Native -> contentId.description
    is PageView.Web -> metaData.content_id
  }
