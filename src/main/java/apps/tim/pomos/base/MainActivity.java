/*
 * Single activity that hosts the fragment container, receives its Router and NavigatorHolder from
 * the app component in initViews, and supplies BaseActivity with its AppNavigator and that holder.
 * On a fresh start it routes to the tasks screen.
 */
package apps.tim.pomos.base;

import android.os.Bundle;

import apps.tim.pomos.base.app.PomoApp;
import apps.tim.pomos.base.ui.base.BaseActivity;
import apps.tim.pomos.base.ui.navigation.AppNavigator;
import apps.tim.pomos.base.ui.navigation.Router;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

public final class MainActivity extends BaseActivity {

    public Router router;
    public NavigatorHolder navigatorHolder;
    private final AppNavigator navigator = new AppNavigator(this, R.id.fragmentContainer);

    @Override
    protected Navigator getNavigator() {
        return navigator;
    }

    @Override
    protected NavigatorHolder getNavigatorHolder() {
        // Reading the holder before injection has filled it throws rather than returning null.
        NavigatorHolder navigatorHolder = this.navigatorHolder;
        if (navigatorHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigatorHolder");
        }
        return navigatorHolder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        PomoApp.Companion.getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so the tasks screen is only
        // opened on first creation.
        if (savedInstanceState == null) {
            Router router = this.router;
            if (router == null) {
                Intrinsics.throwUninitializedPropertyAccessException("router");
            }
            router.navigateTo("TASKS_SCREEN");
        }
    }
}
