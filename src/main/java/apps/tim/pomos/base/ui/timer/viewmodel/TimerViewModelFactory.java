package apps.tim.pomos.base.ui.timer.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;

import c.c.b.h;

/**
 * Every view model it creates gets the same timer, repository and router, so the timer state
 * outlives any single view model.
 */
public final class TimerViewModelFactory implements ViewModelProvider.Factory
{
    private final TaskRepository tasksRepository;
    private final PomodoroTimer timer;
    private final Router router;

    @Override
    public <T extends ViewModel> T create( Class<T> modelClass )
    {
        h.b( modelClass, "modelClass" );
        // Also accepts requests for a supertype of TimerViewModel, such as ViewModel itself. Any
        // other class is rejected.
        if ( !modelClass.isAssignableFrom( TimerViewModel.class ) )
        {
            throw new IllegalArgumentException( "Unknown ViewModel class" );
        }
        return (T) new TimerViewModel( this.tasksRepository, this.timer, this.router );
    }

    public TimerViewModelFactory( TaskRepository tasksRepository, PomodoroTimer timer, Router router )
    {
        h.b( tasksRepository, "tasksRepository" );
        h.b( timer, "timer" );
        h.b( router, "router" );
        this.tasksRepository = tasksRepository;
        this.timer = timer;
        this.router = router;
    }
}
