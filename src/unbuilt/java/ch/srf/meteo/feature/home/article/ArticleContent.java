/*
 * Turns one article part, or the whole forecast body, into a Function2 of composer and changed
 * flags. Kinds 0 to 3 call WeatherForecastArticle, Header, HeroImage and Subsection from
 * WeatherForecastArticleKt with the stored subject and modifier, after only a null check on p2.
 * Kind 4, set by the view-model constructor, checks the flags itself and hands g_2.f a remembered
 * PullToRefreshAction that calls the view model's onPullToRefresh, along with content built from
 * ForecastContentLayout over the state.
 */
package ch.srf.meteo.feature.home.article;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.i0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.data.weatherforecast.ArticleHeader;
import ch.srf.meteo.data.weatherforecast.ArticleImage;
import ch.srf.meteo.data.weatherforecast.ArticleSubsection;
import ch.srf.meteo.data.weatherforecast.WeatherForecastArticle;

public final class ArticleContent implements kotlin.jvm.functions.Function2 {
    // 0-3: article parts, 4: screen body
    public final int kind;
    /**
     * Holds the part being drawn for kinds 0 to 3, or the view model for kind 4; extra holds the
     * matching modifier or state.
     */
    public final Object subject;
    public final Object extra;

    public ArticleContent(WeatherForecastViewModel subject, d0_2 state) {
        kind = 4;
        this.subject = subject;
        extra = state;
    }

    /**
     * kind should be 0 to 3 with a subject of the matching type; any other value reaches the
     * default branch, which casts subject to WeatherForecastViewModel.
     */
    public ArticleContent(Object subject, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.subject = subject;
        extra = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    WeatherForecastArticle article = (WeatherForecastArticle) this.subject;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    WeatherForecastArticleKt.WeatherForecastArticle(article, modifier, composer, androidx.compose.runtime.c_2.M(49));
                    break;
                }
            case 1:
                {
                    ArticleHeader header = (ArticleHeader) this.subject;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    WeatherForecastArticleKt.Header(header, modifier, composer, androidx.compose.runtime.c_2.M(1));
                    break;
                }
            case 2:
                {
                    ArticleImage image = (ArticleImage) this.subject;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    WeatherForecastArticleKt.HeroImage(image, modifier, composer, androidx.compose.runtime.c_2.M(1));
                    break;
                }
            case 3:
                {
                    ArticleSubsection subsection = (ArticleSubsection) this.subject;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    WeatherForecastArticleKt.Subsection(subsection, modifier, composer, androidx.compose.runtime.c_2.M(1));
                    break;
                }
            default:
                {
                    WeatherForecastViewModel viewModel = (WeatherForecastViewModel) this.subject;
                    O0_2 state = (O0_2) extra;
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // Example: changed 2 gives shouldRun false, while 0, 1 or 3 give true;
                    // together with bit 0 it decides through composerImpl.K whether the body runs
                    // or N() is called.
                    boolean shouldRun = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.K(forced, shouldRun)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.article.WeatherForecastScreen.<anonymous> (WeatherForecastScreen.kt:99)");
                        }
                        FillElement fillModifier = i0_2.c;
                        boolean viewModelChanged = composerImpl.i(viewModel);
                        Object refreshAction = composerImpl.H();
                        // The action is rebuilt when composerImpl.i(viewModel) is true or H()
                        // returns j_2.a; otherwise the remembered one is passed on, so g_2.f keeps
                        // the same instance.
                        if (viewModelChanged || refreshAction == androidx.compose.runtime.j_2.a) {
                            // Kind 2 falls to PullToRefreshAction's default branch, so invoking it
                            // calls onPullToRefresh on this view model.
                            refreshAction = new PullToRefreshAction(viewModel, 2);
                            composerImpl.f0(refreshAction);
                        }
                        com.facebook.appevents.ml.g_2.f(390, (kotlin.jvm.functions.Function0) refreshAction, composerImpl,
                                androidx.compose.runtime.internal.b_2.e(1828608762, new ForecastContentLayout(state), composerImpl), fillModifier);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.N();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
        // Reached by kinds 0 to 3 through break; the default branch has already returned.
        return kotlin.Unit.INSTANCE;
    }
}
