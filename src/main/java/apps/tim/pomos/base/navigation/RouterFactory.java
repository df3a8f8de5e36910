/*
 * Dagger factory that yields the Router of NavigationModule's Cicerone. The static provideRouter
 * gives callers the router without needing a factory instance.
 */
package apps.tim.pomos.base.navigation;

import apps.tim.pomos.base.ui.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactory implements Factory<Router> {
    private final NavigationModule module;

    public RouterFactory(NavigationModule module) {
        this.module = module;
    }

    public static RouterFactory create(NavigationModule module) {
        return new RouterFactory(module);
    }

    /**
     * A null router from the module throws NullPointerException with the message below.
     */
    public static Router provideRouter(NavigationModule module) {
        return Preconditions.checkNotNull(module.provideRouter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public Router get() {
        return provideRouter(module);
    }
}
