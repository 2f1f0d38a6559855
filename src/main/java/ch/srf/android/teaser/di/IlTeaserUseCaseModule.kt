/*
 * Binds DefaultGetVideoTeasers as the implementation supplied wherever GetVideoTeasers is
 * requested.
 */
package ch.srf.android.teaser.di

import ch.srf.android.teaser.uc.DefaultGetVideoTeasers
import ch.srf.android.teaser.uc.GetVideoTeasers

internal interface IlTeaserUseCaseModule {

    fun bindsGetVideoTeasers(repository: DefaultGetVideoTeasers): GetVideoTeasers
}
