/*
 * Function2 that takes a composer as its first argument, calls NavigationBarContent.render with
 * the stored nav controller, navigation callback and content, and returns Unit; every caseIndex
 * value leads to the same call.
 */
package ch.srf.meteo.navigation;

public final class NavigationBarContentComposable implements functions.Function2 {
    public final int caseIndex;
    public final androidx.navigation.o_2 $navController;
    public final functions.Function1 $onNavigate;
    public final functions.Function0 $content;

    /**
     * The changed argument is not kept; the three captured values are stored for each later
     * invoke.
     */
    public NavigationBarContentComposable(androidx.navigation.o_2 navController, functions.Function1 onNavigate,
            functions.Function0 content, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$navController = navController;
        this.$onNavigate = onNavigate;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        switch (caseIndex) {
            case 0:
                {
                    // The flags come from the constant 1 through c_2.M, not from changedArg.
                    int flags = androidx.compose.runtime.c_2.M(1);
                    NavigationBarContent.render($navController, this.$onNavigate, $content, composer, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.c_2.M(1);
                    NavigationBarContent.render($navController, this.$onNavigate, $content, composer, flags);
                    break;
                }
        }
        return lang.Unit.INSTANCE;
    }
}
