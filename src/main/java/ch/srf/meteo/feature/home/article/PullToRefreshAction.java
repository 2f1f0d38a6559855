package ch.srf.meteo.feature.home.article;

/**
 * Kinds 0 and 1 both invoke target as a kotlin.jvm.functions.Function0. Any other kind needs target to be a
 * WeatherForecastViewModel, which ArticleContent supplies with kind 2.
 */
public final class PullToRefreshAction implements kotlin.jvm.functions.Function0 {
    // 0 and 1: run the wrapped action, otherwise refresh the view model
    public final int kind;
    public final Object target;

    public PullToRefreshAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ((kotlin.jvm.functions.Function0) this.target).invoke();
                    break;
                }
            case 1:
                {
                    ((kotlin.jvm.functions.Function0) this.target).invoke();
                    break;
                }
            default:
                {
                    ((WeatherForecastViewModel) this.target).onPullToRefresh();
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
