/*
 * Holds one Cicerone built around a new Router and hands out its router and its navigator holder.
 * For a given module instance, both provider methods return parts of the same Cicerone.
 */
package apps.tim.pomos.base.navigation;

import apps.tim.pomos.base.ui.navigation.Router;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule {

    /**
     * Created together with the module. The router and the holder come from this one instance, so
     * commands given to the router reach the navigators set on the holder.
     */
    private final Cicerone<Router> cicerone = Cicerone.create(new Router());

    public final Router provideRouter() {
        final Cicerone<Router> cicerone = this.cicerone;
        // Intrinsics throws if the value is null, so neither provider returns null.
        Intrinsics.checkExpressionValueIsNotNull(cicerone, "cicerone");
        final Router router = cicerone.getRouter();
        Intrinsics.checkExpressionValueIsNotNull(router, "cicerone.router");
        return router;
    }

    public final NavigatorHolder provideNavigatorHolder() {
        final Cicerone<Router> cicerone = this.cicerone;
        Intrinsics.checkExpressionValueIsNotNull(cicerone, "cicerone");
        final NavigatorHolder navigatorHolder = cicerone.getNavigatorHolder();
        Intrinsics.checkExpressionValueIsNotNull(navigatorHolder, "cicerone.navigatorHolder");
        return navigatorHolder;
    }
}
