/*
 * Setters that the app component calls to fill MainActivity's router and navigatorHolder; they
 * write the public fields directly, with no null check.
 */
package apps.tim.pomos.base;

import apps.tim.pomos.base.ui.navigation.Router;

import ru.terrakok.cicerone.NavigatorHolder;

public final class MainActivityInjector {
    public static void injectRouter(MainActivity instance, Router router) {
        instance.router = router;
    }

    public static void injectNavigatorHolder(MainActivity instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }
}
