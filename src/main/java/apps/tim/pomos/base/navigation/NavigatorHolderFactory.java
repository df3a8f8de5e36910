package apps.tim.pomos.base.navigation;

import a.a.c_2;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigatorHolderFactory implements a.a.b_2<NavigatorHolder> {
    private final NavigationModule module;

    public NavigatorHolderFactory(NavigationModule module) {
        this.module = module;
    }

    /**
     * Returns the navigator holder of the given module's Cicerone, so it pairs with that module's
     * router.
     */
    public static NavigatorHolder create(NavigationModule module) {
        return c_2.a(module.provideNavigatorHolder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public NavigatorHolder get() {
        return create(module);
    }

    @Override
    public Object b() {
        return get();
    }
}
