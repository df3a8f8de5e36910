/*
 * Assigns the given view-model factory to the adapter's lateinit field, which the adapter's init
 * block reads.
 */
package apps.tim.pomos.base.ui.tasks.adapter;

import apps.tim.pomos.base.di.TasksViewModelFactory;

public final class TaskAdapterInjector {
    public static void injectViewModelFactory(TaskAdapter instance, TasksViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
