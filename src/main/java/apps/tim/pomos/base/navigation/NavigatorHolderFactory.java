/*
 * Dagger factory that takes the NavigatorHolder from NavigationModule's Cicerone on each get.
 */
package apps.tim.pomos.base.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigatorHolderFactory implements Factory<NavigatorHolder> {
    private final NavigationModule module;

    public NavigatorHolderFactory(NavigationModule module) {
        this.module = module;
    }

    /**
     * Returns the module's holder directly after a non-null check, and get delegates here. A null
     * holder throws NullPointerException.
     */
    public static NavigatorHolder create(NavigationModule module) {
        return Preconditions.checkNotNull(module.provideNavigatorHolder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public NavigatorHolder get() {
        return create(module);
    }
}
