package apps.tim.pomos.base.ui.navigation;

import ru.terrakok.cicerone.BaseRouter;
import ru.terrakok.cicerone.commands.Forward;

/**
 * Opens screens by key; AppNavigator turns each key into its fragment.
 */
public final class Router extends BaseRouter {

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Forward(screenKey, data));
    }
}
