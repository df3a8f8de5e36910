/*
 * Builds the statistics screen's data from the task repository and pushes it to observers through
 * two PublishSubjects. loadStatistics combines the current task rows with the recent stored
 * statistics plus a fresh entry for now, and emits each pair as a CombinedStatistics on
 * statisticsSignal. startNewDay runs a chain of repository writes and signals clearedSignal when
 * the chain completes. Both subscriptions are added to getDisposables() from BaseViewModel.
 * PublishSubjects do not replay, so an observer sees only the emissions made after it subscribes.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import apps.tim.pomos.base.data.model.Statistics;
import apps.tim.pomos.base.data.repository.TaskRepository;
import apps.tim.pomos.base.prefs.PomoStats;
import apps.tim.pomos.base.ui.base.BaseViewModel;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import java.util.Calendar;
import java.util.List;

/**
 * Refines data from TasksRepository into digested statistics
 * Propagates current statistics, and resets/clears tasks/stats when needed.
 */
public final class StatisticsViewModel extends BaseViewModel {

    /**
     * Value pair emitted on statisticsSignal; equality, hash and text all come from both lists.
     */
    public static final class CombinedStatistics {

        private final List<StatisticItem> items;
        private final List<Statistics> stats;

        public CombinedStatistics(@NotNull List<StatisticItem> items, @NotNull List<Statistics> stats) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            Intrinsics.checkParameterIsNotNull(stats, "stats");

            this.items = items;
            this.stats = stats;
        }

        @NotNull
        public final List<StatisticItem> getItems() {
            return items;
        }

        @NotNull
        public final List<Statistics> getStats() {
            return stats;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof CombinedStatistics) {
                if (Intrinsics.areEqual(this.items, ((CombinedStatistics) other).items)) {
                    if (Intrinsics.areEqual(this.stats, ((CombinedStatistics) other).stats)) {
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            int result = this.items != null ? this.items.hashCode() : 0;
            result = 31 * result + (this.stats != null ? this.stats.hashCode() : 0);

            return result;
        }

        @Override
        @NotNull
        public String toString() {
           return "CombinedStatistics(items=" + this.items + ", stats=" + this.stats + ")";
        }
    }

    public static final Companion Companion = new Companion(null);

    private final TaskRepository repository;
    /**
     * Carries one CombinedStatistics for each combined update from loadStatistics.
     */
    private final PublishSubject<CombinedStatistics> statisticsSignal;
    /**
     * Emits Unit after the repository chain in startNewDay completes.
     */
    private final PublishSubject<Unit> clearedSignal;

    /**
     * Each call adds a new subscription, so calling it twice leaves two live pipelines that both
     * emit on statisticsSignal.
     */
    public final void loadStatistics() {
        int pomoGoal = PomoStats.Companion.getPomoGoal();
        // Shared with PercentConsumer: the task pipeline writes the latest completion percent
        // here, and the subscriber reads it.
        Ref.IntRef percent = new Ref.IntRef();

        percent.element = 0;

        // doOnNext runs before combineLatest sees the task list, so percent already matches that
        // list when the combined result reaches the subscriber.
        Flowable<List<StatisticItem>> tasksFlow = this.getTasks()
                .doOnNext(new PercentConsumer(percent, pomoGoal));
        // percent.element is still 0 here because nothing is subscribed yet, so this entry only
        // supplies the current time as its date; the subscriber rebuilds index 0.
        Statistics currentStat = new Statistics(0L, Calendar.getInstance().getTimeInMillis(), percent.element);
        // StatsPrepender puts this entry at index 0, ahead of up to three stored entries, which
        // gives at most four.
        Flowable statsFlow = this.getStats().flatMap(new StatsPrepender(currentStat));
        BiFunction adapter = new BiFunctionAdapter(CombineFunction.INSTANCE);

        // combineLatest emits nothing until both flows have produced a value, and after that it
        // emits again whenever either flow emits.
        Disposable disposable = Flowable.combineLatest(tasksFlow, statsFlow, adapter).subscribe(new Consumer<CombinedStatistics>() {
            // Index 0 always exists, because StatsPrepender places an entry there before any
            // combination happens.
            @Override
            public final void accept(StatisticsViewModel.CombinedStatistics it) {
                // Today's entry takes the percent of the task list that this result shows.
                it.getStats().set(0, new Statistics(0L, it.getStats().get(0).getDate(), percent.element));
                statisticsSignal.onNext(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "Flowable.combineLatest(i…ext(it)\n                }");
        DisposableKt.addTo(disposable, this.getDisposables());
    }

    /**
     * Order matters here: completed tasks are deleted first, the remaining tasks are deactivated
     * next, and then stat is stored. Each step starts only after the previous one completes, and
     * clearedSignal fires only after all three have finished.
     */
    public final void startNewDay(@NotNull Statistics stat) {
        Intrinsics.checkParameterIsNotNull(stat, "stat");
        Disposable disposable = this.repository.deleteCompletedTasks().andThen(this.repository.deactivateTasks()).andThen(this.repository.insertStatistics(stat)).subscribe(new Action() {
            @Override
            public final void run() {
                clearedSignal.onNext(Unit.INSTANCE);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "tasksRepository.deleteCo…t(Unit)\n                }");
        DisposableKt.addTo(disposable, this.getDisposables());
    }

    @NotNull
    public final Flowable<List<Statistics>> getStats() {
        // Cuts each repository emission of stored statistics down to its three newest entries.
        Flowable statsFlow = this.repository.getLastStats().flatMap(RecentStatsLoader.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(statsFlow, "tasksRepository.getStats…wable()\n                }");
        return statsFlow;
    }

    @NotNull
    public final Flowable<List<StatisticItem>> getTasks() {
        // The goal is read once for each call and captured in TasksToItems, so a later change to
        // the goal takes effect only on a new getTasks call.
        int pomoGoal = PomoStats.Companion.getPomoGoal();
        Flowable tasksFlow = this.repository.getTasks().flatMap(new TasksToItems(pomoGoal));
        Intrinsics.checkExpressionValueIsNotNull(tasksFlow, "tasksRepository.getTasks…wable()\n                }");
        return tasksFlow;
    }

    @NotNull
    public final PublishSubject<CombinedStatistics> getStatisticsSignal() {
        return this.statisticsSignal;
    }

    @NotNull
    public final PublishSubject<Unit> getClearedSignal() {
        return this.clearedSignal;
    }

    public StatisticsViewModel(@NotNull TaskRepository tasksRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(tasksRepository, "tasksRepository");

        this.repository = tasksRepository;
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.statisticsSignal = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.clearedSignal = subject;

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
