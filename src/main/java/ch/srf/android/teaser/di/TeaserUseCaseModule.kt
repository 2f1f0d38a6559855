/*
 * Maps use-case interfaces to implementations, so DefaultGetTeaser serves GetArticleTeaser and
 * DefaultGetTeaserGroups serves GetTeaserGroups, and callers depend only on the interfaces.
 */
package ch.srf.android.teaser.di

import ch.srf.android.teaser.uc.DefaultGetTeaser
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import ch.srf.android.teaser.uc.GetArticleTeaser
import ch.srf.android.teaser.uc.GetTeaserGroups

internal interface TeaserUseCaseModule {

    fun bindsGetTeaserByUrn(repository: DefaultGetTeaser): GetArticleTeaser

    fun bindsGetTeaserGroupsByUrn(repository: DefaultGetTeaserGroups): GetTeaserGroups
}
