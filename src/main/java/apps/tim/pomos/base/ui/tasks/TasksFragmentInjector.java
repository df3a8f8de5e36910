/*
 * Assigns the given view-model factory to the fragment's lateinit field before onViewCreated reads
 * it.
 */
package apps.tim.pomos.base.ui.tasks;

import apps.tim.pomos.base.di.TasksViewModelFactory;

public final class TasksFragmentInjector {
    public static void injectViewModelFactory(TasksFragment instance, TasksViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
