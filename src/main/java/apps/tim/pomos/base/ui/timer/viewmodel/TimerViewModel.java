/*
 * Exposes timer and task data to the timer screen as RxJava streams and forwards user actions to
 * the PomodoroTimer it is given. Tick pairs from the timer are mapped two ways, into "m:ss" clock
 * labels and into the percentage of the period still remaining. getInitialClock builds a label
 * from the saved settings, so something can be shown before any tick arrives. Completed pomodoros
 * come from the task repository: each task list it emits is reduced to the total pomodoro count of
 * its completed tasks.
 */
package apps.tim.pomos.base.ui.timer.viewmodel;

import apps.tim.pomos.base.data.model.Task;
import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.prefs.PomoStats;
import apps.tim.pomos.base.ui.base.BaseViewModel;
import apps.tim.pomos.base.ui.navigation.Router;
import apps.tim.pomos.base.ui.timer.PomodoroTimer;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TimerViewModel extends BaseViewModel
{
    private final TaskRepository tasksRepository;
    private final PomodoroTimer timer;
    private final Router router;

    /**
     * Credits the task with one finished pomodoro, by id.
     */
    public final Completable completeTask( long id )
    {
        return this.tasksRepository.incrementPomo( id );
    }

    /**
     * Reads the settings, not the timer, and emits one label; e.g. a 25-minute focus gives
     * 1,500,000 ms and "25:00".
     */
    public final Observable<String> getInitialClock(boolean isFocus) {
        int focusMin = PomoStats.Counter.getFocusMinutes();
        int breakMin = PomoStats.Counter.getBreakMinutes();
        int phaseMin = isFocus ? focusMin: breakMin;
        Observable<String> clock = Observable.just(new TimerViewModel.ClockTime(phaseMin * 60 * 1000)).map( TimerViewModel::formatClockTime );
        Intrinsics.checkExpressionValueIsNotNull( clock, "Observable.just(ClockTim\u2026conds}\"\n                }" );
        return clock;
    }

    public final Observable<String> getClockLabel()
    {
        // Emits only while a countdown ticks; the timer's subject does not replay, so nothing
        // arrives until the next tick.
        Observable<String> timerLabel = this.timer.getTimeObservable().map( TimerViewModel::formatRemainingTime );
        Intrinsics.checkExpressionValueIsNotNull( timerLabel, "timer.timeObservable\n   \u2026conds}\"\n                }" );
        return timerLabel;
    }

    public final Observable<Integer> getProgress()
    {
        // Counts down from 100 toward 0 as time runs out, since it is remaining over total.
        Observable<Integer> progress = this.timer
                .getTimeObservable()
                .map( TimerViewModel::toProgressPercent );
        Intrinsics.checkExpressionValueIsNotNull( progress, "timer.timeObservable\n   \u2026toInt()\n                }" );
        return progress;
    }

    /**
     * Toggles playback: it starts, pauses or resumes depending on the timer's current phase.
     */
    public final void startTimer()
    {
        this.timer.togglePlayback();
    }

    /**
     * Stops a running or paused countdown and returns to idle; it has no effect when idle.
     */
    public final void resetTimer()
    {
        this.timer.reset();
    }

    public final PublishSubject<PomodoroTimer.TimerState> getStateObservable()
    {
        return this.timer.getStateObservable();
    }

    /**
     * Switches between focus and break, loading the other mode's full duration.
     */
    public final void skipMode()
    {
        this.timer.skip();
    }


    /**
     * Reloads the focus and break minutes from settings, so changed durations take effect.
     */
    public final void restartTimer() {
        this.timer.resetAll();
    }

    public final Flowable<Integer> getCompletedCount()
    {
        // Each task list the repository emits produces a fresh total.
        Flowable<Integer> completedCount = this.tasksRepository.getTasks().flatMap( TimerViewModel::countCompletedPomodoros );
        Intrinsics.checkExpressionValueIsNotNull( completedCount, "tasksRepository.getTasks\u2026wable()\n                }" );
        return completedCount;
    }

    public final void openSettings()
    {
        // Navigation goes by the router's string screen key.
        this.router.navigateTo( "SETTINGS_SCREEN" );
    }

    public TimerViewModel( TaskRepository tasksRepository, PomodoroTimer timer, Router router )
    {
        Intrinsics.checkParameterIsNotNull( tasksRepository, "tasksRepository" );
        Intrinsics.checkParameterIsNotNull( timer, "timer" );
        Intrinsics.checkParameterIsNotNull( router, "router" );
        this.tasksRepository = tasksRepository;
        this.timer = timer;
        this.router = router;
    }

    private static final String formatClockTime( TimerViewModel.ClockTime it )
    {
        Intrinsics.checkParameterIsNotNull( it, "it" );
        // Seconds are padded to two digits and minutes are not, e.g. 65,000 ms gives "1:05".
        return it.getMinutes() + ":" + (it.getSeconds() < 10 ? "0" : "") + it.getSeconds();
    }

    private static final String formatRemainingTime( Pair<Integer, Integer> remaining )
    {
        Intrinsics.checkParameterIsNotNull( remaining, "it" );
        // Only the remaining time is shown; the total in the pair is ignored.
        TimerViewModel.ClockTime clock = new TimerViewModel.ClockTime(remaining.getFirst());
        return clock.getMinutes() + ":" + (clock.getSeconds() < 10 ? "0" : "") + clock.getSeconds();
    }

    private static final int toProgressPercent( Pair<Integer, Integer> remaining )
    {
        Intrinsics.checkParameterIsNotNull( remaining, "it" );
        // The float division keeps the fraction; with int division 750,000 / 1,500,000 would be 0
        // before scaling, while this gives 0.5 * 100 = 50.
        return (int)((float)remaining.getFirst() / (float)remaining.getSecond() * 100 );
    }

    // Sums the pomodoros of the completed tasks
    private static final Flowable<Integer> countCompletedPomodoros( List<Task> it )
    {
        Intrinsics.checkParameterIsNotNull( it, "it" );
        // An empty list, or one with no completed tasks, reduces to the seed and emits 0.
        return Observable.fromIterable( it ).filter( TimerViewModel::isCompletedTask )
                .map( TimerViewModel::pomodorosOf )
                .reduce( 0, TimerViewModel::sumPomodoros )
                .toFlowable();
    }

    private static final boolean isCompletedTask( Task it )
    {
        Intrinsics.checkParameterIsNotNull( it, "it" );
        return it.isComplete();
    }

    private static final int pomodorosOf( Task it )
    {
        Intrinsics.checkParameterIsNotNull( it, "it" );
        return it.getPomo();
    }

    /**
     * Addition is commutative, so the result does not depend on which parameter holds the
     * accumulator.
     */
    private static final int sumPomodoros( int n, int acc )
    {
        return acc + n;
    }

    public static final class ClockTime
    {
        private int minutes;
        private int seconds;

        public final int getMinutes()
        {
            return this.minutes;
        }

        public final int getSeconds()
        {
            return this.seconds;
        }

        /**
         * Whole minutes and the leftover whole seconds, with the milliseconds dropped: 90,500
         * gives 1 minute and 30 seconds.
         */
        public ClockTime(int millis) {
            this.minutes = millis / 60000;
            this.seconds = millis % 60000 / 1000;
        }
    }
}
