/*
 * Turns router commands into fragment transactions on the activity's support fragment manager.
 * applyCommands acts only on Forward commands and passes over any other command type. For each
 * Forward, createFragment maps the screen key to a new fragment, which replaces the container's
 * content. The back-stack entry is named after the screen key, so it can be found by that key
 * later.
 */
package apps.tim.pomos.base.ui.navigation;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import apps.tim.pomos.base.ui.edit.EditTaskFragment;
import apps.tim.pomos.base.ui.settings.SettingsFragment;
import apps.tim.pomos.base.ui.stat.StatisticsFragment;
import apps.tim.pomos.base.ui.tasks.TasksFragment;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

/**
 * Shows each screen in the container. The first screen starts the back stack; every later one is
 * put on it, so back returns to the screen before.
 */
public final class AppNavigator implements Navigator {
    /**
     * These keys are public so view models can open these screens; the tasks and settings keys
     * appear only as string literals in createFragment.
     */
    public static final String EDIT_SCREEN = "EDIT_SCREEN";
    public static final String STATISTICS_SCREEN = "STATISTICS_SCREEN";

    private final FragmentActivity activity;
    private final int containerId;

    public AppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        for (Command command : commands) {
            if (command instanceof Forward) {
                Forward forward = (Forward) command;
                FragmentTransaction transaction = fragmentManager.beginTransaction()
                        .replace(containerId, createFragment(forward.getScreenKey(), forward.getTransitionData()));
                if (fragmentManager.findFragmentById(containerId) != null) {
                    transaction.addToBackStack(forward.getScreenKey());
                }
                transaction.commit();
                // Running the commit now makes findFragmentById see this screen before the next
                // Forward in the same array is checked. Without it, a second command in one batch
                // would still find the old container state.
                fragmentManager.executePendingTransactions();
            }
        }
    }

    private Fragment createFragment(String screenKey, Object data) {
        switch (screenKey) {
            case "TASKS_SCREEN":
                return new TasksFragment();
            case "SETTINGS_SCREEN":
                return new SettingsFragment();
            case STATISTICS_SCREEN:
                return new StatisticsFragment();
            case EDIT_SCREEN:
                Bundle arguments = new Bundle();
                // The transition data is cast to Parcelable, so a value of another type throws
                // ClassCastException here, while null passes through.
                arguments.putParcelable("task", (Parcelable) data);
                Fragment fragment = new EditTaskFragment();
                fragment.setArguments(arguments);
                return fragment;
            default:
                // An unknown key throws after beginTransaction but before commit, so the container
                // keeps its current screen.
                throw new IllegalArgumentException("Unknown screen " + screenKey);
        }
    }
}
