/*
 * Builds the task-related view models, handing each the shared repository and, for the task list,
 * also the router. A request is matched against TasksViewModel first, then StatisticsViewModel;
 * any other class throws IllegalArgumentException.
 */
package apps.tim.pomos.base.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.ui.base.BaseViewModel;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.stat.viewmodel.StatisticsViewModel;
import apps.tim.pomos.base.ui.tasks.TasksViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TasksViewModelFactory implements ViewModelProvider.Factory {
    private final TaskRepository tasksRepository;
    private final Router router;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        BaseViewModel model;
        // isAssignableFrom is true when modelClass is TasksViewModel or one of its supertypes, so
        // asking for ViewModel.class or BaseViewModel.class also yields a TasksViewModel.
        if (modelClass.isAssignableFrom(TasksViewModel.class)) {
            model = new TasksViewModel(tasksRepository, router);
        } else if (modelClass.isAssignableFrom(StatisticsViewModel.class)) {
            model = new StatisticsViewModel(tasksRepository);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // The cast is unchecked; it holds because the branch taken matched modelClass.
        return (T) model;
    }

    public TasksViewModelFactory(TaskRepository tasksRepository, Router router) {
        super();
        Intrinsics.checkParameterIsNotNull(tasksRepository, "tasksRepository");
        Intrinsics.checkParameterIsNotNull(router, "router");
        this.tasksRepository = tasksRepository;
        this.router = router;
    }
}
