/*
 * Models a page view as either a native screen or a web page, both exposing the two navigation
 * levels.
 */
package ch.srf.android.tracking.pageview

import ch.srf.android.tracking.mapp.MappMetaData

sealed interface PageView {

  val navLevel1: NavLevel1?
  val navLevel2: String?

  data class Native(
    override val navLevel1: NavLevel1?,
    override val navLevel2: String? = null,

    val contentId: ContentId,
    val contentCategory: String,
    val contentCategory2: String? = null,
    val contentCategory3: String? = null,
  ) : PageView

  /**
   * Takes its content details from Mapp metadata rather than its own fields; isReload defaults to
   * false.
   */
  data class Web(
    override val navLevel1: NavLevel1?,
    override val navLevel2: String? = null,

    val metaData: MappMetaData,
    val isReload: Boolean = false,
  ) : PageView

}
