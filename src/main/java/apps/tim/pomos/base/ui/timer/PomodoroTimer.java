/*
 * Runs a pomodoro countdown through two state machines that swap themselves out: a phase (idle,
 * running, paused) decides what a play/pause toggle does, and a mode (focus or break) decides
 * which duration comes next. Public calls forward to the current phase or mode, which call back
 * into the timer's private helpers and replace the timer's phase or mode field. An Android
 * CountDownTimer ticks once a second, saving the remaining milliseconds so a pause can resume from
 * there and publishing (remaining, total) pairs; state changes go out on a separate subject. When
 * a countdown ends, the mode completes (focus to break emits FINISHED, break to focus emits
 * CANCELLED) and the phase returns to idle, so the next period only starts on another toggle.
 * Durations are read from the PomoStats settings in the constructor and in resetAll.
 */
package apps.tim.pomos.base.ui.timer;

import android.os.CountDownTimer;

import apps.tim.pomos.base.prefs.PomoStats;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

public final class PomodoroTimer
{
	/**
	 * Each emission is a pair of (milliseconds remaining, full length of the current mode in
	 * milliseconds).
	 */
	private PublishSubject<Pair<Integer,Integer>> timeSubject;
	private PublishSubject<TimerState> stateSubject;
	/**
	 * Null until the first start; a new instance replaces it on every start or resume.
	 */
	private CountDownTimer countDownTimer;
	private int focusDuration;
	private int breakDuration;
	/**
	 * Where the next countdown begins: updated on every tick, and set back to a full duration
	 * whenever the mode changes or is reset.
	 */
	private long remainingMillis;
	private PomodoroTimer.TimerPhase phase;
	private PomodoroTimer.TimerMode mode;

	public final PublishSubject<Pair<Integer,Integer>> getTimeObservable()
	{
		return this.timeSubject;
	}

	/**
	 * Only the phase changes here; the mode and remaining time are left as they are.
	 */
	public final void setPhase( PomodoroTimer.TimerPhase state )
	{
		Intrinsics.checkParameterIsNotNull( state, "state" );
		this.phase = state;
	}

	public final PublishSubject<TimerState> getStateObservable()
	{
		return this.stateSubject;
	}

	/**
	 * Does nothing if no countdown was ever created. It leaves the phase unchanged, so callers
	 * that stop the timer set the idle phase themselves.
	 */
	public final void stop()
	{
		if ( countDownTimer != null )
		{
			if ( this.countDownTimer != null )
			{
				this.countDownTimer.cancel();
				// Mode reset restores the full focus duration and focus mode, so stopping in the
				// middle of a break returns the timer to focus.
				this.mode.reset();
				this.stateSubject.onNext( TimerState.CANCELLED );
			}
			else
			{
				Intrinsics.throwUninitializedPropertyAccessException( "timer" );
			}
		}
	}

	/**
	 * Idle starts a fresh countdown, running pauses it, and paused resumes it, each moving to the
	 * matching next phase.
	 */
	public final void togglePlayback()
	{
		this.phase.togglePlayback();
	}

	public final void reset()
	{
		// Idle ignores this; running and paused stop the countdown and go idle.
		this.phase.reset();
	}

	public final void skip()
	{
		// Focus switches to break and break switches to focus, each loading that mode's full
		// duration into remainingMillis. Only remainingMillis and the mode change; the phase is
		// left as it is.
		this.mode.skip();
	}
	/**
	 * Restart the timer, taking into account possible changes to the break / focus duration
	 */
	public final void resetAll()
	{
		// Stopping first cancels any countdown and emits CANCELLED before the durations are
		// reloaded.
		this.stop();
		// Minutes become milliseconds, e.g. 25 minutes gives 25 * 60 * 1000 = 1,500,000.
		this.focusDuration = PomoStats.Counter.getFocusMinutes() * 60 * 1000;
		this.breakDuration = PomoStats.Counter.getBreakMinutes() * 60 * 1000;
		this.remainingMillis = this.focusDuration;
		// Back to idle, so the next toggle emits STARTED and counts down the full new focus
		// duration.
		this.phase = new PomodoroTimer.IdlePhase( this );
		this.mode = new PomodoroTimer.FocusMode( this );
	}

	/**
	 * Used from idle; markPlayed runs the same countdown but emits PLAYED, which marks a resume
	 * from pause.
	 */
	private void markStarted()
	{
		this.startCountdown();
		this.stateSubject.onNext( TimerState.STARTED );
	}

	private void markPlayed()
	{
		this.startCountdown();
		this.stateSubject.onNext( TimerState.PLAYED );
	}

	private void startCountdown()
	{
		// The countdown runs from remainingMillis rather than the full duration, so a resume
		// continues where the last tick left off; ticks come every 1000 ms.
		this.countDownTimer = new CountDownTimer( this.remainingMillis, 1000L )
		{
			// Full length of the current mode, sent along with each tick to compute progress
			private final int totalDuration;

			@Override
			public void onTick( long millisUntilFinished )
			{
				// Saving this on each tick is what lets a pause and later resume continue; a
				// resume restarts from the value saved at the last tick.
				PomodoroTimer.this.remainingMillis = millisUntilFinished;
				PomodoroTimer.this.getTimeObservable().onNext( new Pair<>( (int) millisUntilFinished, this.totalDuration ) );
			}

			@Override
			public void onFinish()
			{
				// Ending on its own completes the current mode rather than stopping it.
				PomodoroTimer.this.advanceMode();
			}

			{
				// The total is fixed from the mode when the countdown is created, so after a
				// resume it still holds the full length: pausing a 1,500,000 ms focus at 600,000
				// and resuming gives ticks paired with 1,500,000.
				boolean isFocus = PomodoroTimer.this.mode instanceof PomodoroTimer.FocusMode;

				this.totalDuration = isFocus ? PomodoroTimer.this.focusDuration : PomodoroTimer.this.breakDuration;
			}
		};
		if ( this.countDownTimer != null )
		{
			this.countDownTimer.start();
		}
		else
		{
			Intrinsics.throwUninitializedPropertyAccessException( "timer" );
		}
	}

	private void advanceMode()
	{
		this.mode.complete();
		// The finished countdown is not restarted; the new mode waits in idle for the next toggle.
		this.phase = new PomodoroTimer.IdlePhase( this );
	}
	// Called at the end of stage due to the timer ending by itself
	private void markFinished()
	{
		// Finish normally because the timer ended by itself
		this.resetToBreakDuration();
		this.stateSubject.onNext( TimerState.FINISHED );
	}
	// Called when the break countdown has ended, going back to the focus duration
	private void markCancelled()
	{
		this.resetToFocusDuration();
		this.stateSubject.onNext( TimerState.CANCELLED );
	}

	private void resetToFocusDuration()
	{
		this.remainingMillis = this.focusDuration;
	}

	private void resetToBreakDuration()
	{
		this.remainingMillis = this.breakDuration;
	}

	private void pauseCountdown()
	{
		if ( this.countDownTimer != null )
		{
			// Cancelling keeps remainingMillis at its last tick value, which the next resume
			// counts down from.
			this.countDownTimer.cancel();
			this.stateSubject.onNext( TimerState.PAUSED );
		}
		else
		{
			Intrinsics.throwUninitializedPropertyAccessException( "timer" );
		}
	}

	/**
	 * Sets up the same starting state as resetAll, without stopping anything, and creates both
	 * subjects. Being PublishSubjects, they give subscribers only the events emitted after they
	 * subscribe.
	 */
	public PomodoroTimer()
	{
		this.focusDuration = PomoStats.Counter.getFocusMinutes() * 60 * 1000;
		this.breakDuration = PomoStats.Counter.getBreakMinutes() * 60 * 1000;
		this.phase = new PomodoroTimer.IdlePhase( this );
		this.mode = new PomodoroTimer.FocusMode( this );
		this.remainingMillis = this.focusDuration;
		PublishSubject<Pair<Integer,Integer>> createdTimeSubject = PublishSubject.create();
		Intrinsics.checkExpressionValueIsNotNull( createdTimeSubject, "PublishSubject.create()" );
		this.timeSubject = createdTimeSubject;
		PublishSubject<TimerState> createdStateSubject = PublishSubject.create();
		Intrinsics.checkExpressionValueIsNotNull( createdStateSubject, "PublishSubject.create()" );
		this.stateSubject = createdStateSubject;
	}

	/**
	 * STARTED is sent when starting from idle and PLAYED when resuming from pause. FINISHED is
	 * sent when focus runs out, and CANCELLED on a stop or when a break runs out.
	 */
	public enum TimerState
	{
		PLAYED,
		PAUSED,
		STARTED,
		FINISHED,
		CANCELLED;
	}

	// Playback state of the timer: idle, running or paused
	public abstract static class TimerPhase
	{
		private final PomodoroTimer timer;

		public abstract void togglePlayback();

		public abstract void reset();

		public final PomodoroTimer getTimer()
		{
			return this.timer;
		}

		public TimerPhase( PomodoroTimer timer )
		{
			Intrinsics.checkParameterIsNotNull( timer, "timer" );
			this.timer = timer;
		}
	}

	/**
	 * Toggling pauses the countdown and resetting stops it; both then swap in a new phase.
	 */
	public static final class RunningPhase extends PomodoroTimer.TimerPhase
	{
		@Override
		public void togglePlayback()
		{
			this.getTimer().pauseCountdown();
			// The countdown is cancelled before the phase changes, so a later toggle reaches the
			// paused phase and resumes.
			this.getTimer().setPhase( new PomodoroTimer.PausedPhase( this.getTimer() ) );
		}

		@Override
		public void reset()
		{
			this.getTimer().stop();
			this.getTimer().setPhase( new PomodoroTimer.IdlePhase( this.getTimer() ) );
		}

		public RunningPhase( PomodoroTimer timer )
		{
			super( timer );
			Intrinsics.checkParameterIsNotNull( timer, "timer" );
		}
	}

	public static final class PausedPhase extends PomodoroTimer.TimerPhase
	{
		@Override
		public void togglePlayback()
		{
			// Starts a new countdown from the saved remaining time before switching to running.
			this.getTimer().markPlayed();
			this.getTimer().setPhase( new PomodoroTimer.RunningPhase( this.getTimer() ) );
		}

		@Override
		public void reset()
		{
			this.getTimer().stop();
			this.getTimer().setPhase( new PomodoroTimer.IdlePhase( this.getTimer() ) );
		}

		public PausedPhase( PomodoroTimer timer )
		{
			super( timer );
			Intrinsics.checkParameterIsNotNull( timer, "timer" );
		}
	}

	public static final class IdlePhase extends PomodoroTimer.TimerPhase
	{
		@Override
		public void togglePlayback()
		{
			this.getTimer().markStarted();
			this.getTimer().setPhase( new PomodoroTimer.RunningPhase( this.getTimer() ) );
		}

		/**
		 * Nothing is counting down while idle, so there is nothing to stop.
		 */
		@Override
		public void reset()
		{
		}

		public IdlePhase( PomodoroTimer timer )
		{
			super( timer );
			Intrinsics.checkParameterIsNotNull( timer, "timer" );
		}
	}

	// Whether the timer is counting down a focus period or a break
	public abstract static class TimerMode
	{
		private final PomodoroTimer timer;

		public abstract void complete();

		public abstract void reset();

		public abstract void skip();

		public final PomodoroTimer getTimer()
		{
			return this.timer;
		}

		public TimerMode( PomodoroTimer timer )
		{
			Intrinsics.checkParameterIsNotNull( timer, "timer" );
			this.timer = timer;
		}
	}

	public static final class FocusMode extends PomodoroTimer.TimerMode
	{
		@Override
		public void complete()
		{
			// markFinished loads the break duration before the mode switches, so the next start
			// counts down a break and its countdown takes the break length as its total.
			this.getTimer().markFinished();
			this.getTimer().mode = new PomodoroTimer.BreakMode( this.getTimer() );
		}

		@Override
		public void reset()
		{
			this.getTimer().resetToFocusDuration();
			// Reset always returns to focus with the full focus duration, whichever mode was
			// active.
			this.getTimer().mode = new PomodoroTimer.FocusMode( this.getTimer() );
		}

		@Override
		public void skip()
		{
			// Jumps to the break without emitting any state event.
			this.getTimer().resetToBreakDuration();
			this.getTimer().mode = new BreakMode( this.getTimer() );
		}

		public FocusMode( PomodoroTimer timer )
		{
			super( timer );
			Intrinsics.checkParameterIsNotNull( timer, "timer" );
		}
	}

	public static final class BreakMode extends PomodoroTimer.TimerMode
	{
		@Override
		public void complete()
		{
			// A break running out emits CANCELLED and reloads the focus duration, returning to
			// focus.
			this.getTimer().markCancelled();
			this.getTimer().mode = new PomodoroTimer.FocusMode( this.getTimer() );
		}

		@Override
		public void reset()
		{
			this.getTimer().resetToFocusDuration();
			this.getTimer().mode = new PomodoroTimer.FocusMode( this.getTimer() );
		}

		@Override
		public void skip()
		{
			// Skipping a break behaves like reset: full focus duration, focus mode, no state
			// event.
			this.getTimer().resetToFocusDuration();
			this.getTimer().mode = new PomodoroTimer.FocusMode( this.getTimer() );
		}

		public BreakMode( PomodoroTimer timer )
		{
			super( timer );
			Intrinsics.checkParameterIsNotNull( timer, "timer" );
		}
	}
}
