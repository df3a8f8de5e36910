/*
 * Builds TimerViewModel instances for ViewModelProvider, passing every one the same task
 * repository, timer and router given to this factory. As a result, all view models it creates
 * drive and observe one shared PomodoroTimer.
 */
package apps.tim.pomos.base.ui.timer.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;

import kotlin.jvm.internal.Intrinsics;

public final class TimerViewModelFactory implements ViewModelProvider.Factory
{
    private final TaskRepository tasksRepository;
    private final PomodoroTimer timer;
    private final Router router;

    @Override
    public <T extends ViewModel> T create( Class<T> modelClass )
    {
        Intrinsics.checkParameterIsNotNull( modelClass, "modelClass" );
        // The check passes for TimerViewModel or any supertype of it, such as ViewModel itself.
        // Any other class throws.
        if ( !modelClass.isAssignableFrom( TimerViewModel.class ) )
        {
            throw new IllegalArgumentException( "Unknown ViewModel class" );
        }
        // The cast is unchecked, but the check above ensures a TimerViewModel can be assigned to
        // the requested type.
        return (T) new TimerViewModel( this.tasksRepository, this.timer, this.router );
    }

    public TimerViewModelFactory( TaskRepository tasksRepository, PomodoroTimer timer, Router router )
    {
        Intrinsics.checkParameterIsNotNull( tasksRepository, "tasksRepository" );
        Intrinsics.checkParameterIsNotNull( timer, "timer" );
        Intrinsics.checkParameterIsNotNull( router, "router" );
        this.tasksRepository = tasksRepository;
        this.timer = timer;
        this.router = router;
    }
}
