/*
 * Assigns the given view-model factory to the fragment's lateinit field, which onViewCreated then
 * reads.
 */
package apps.tim.pomos.base.ui.stat;

import apps.tim.pomos.base.di.TasksViewModelFactory;

public final class StatisticsFragmentInjector {
    public static void injectViewModelFactory(StatisticsFragment instance, TasksViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
