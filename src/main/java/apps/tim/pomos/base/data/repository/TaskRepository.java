/*
 * Routes task and statistics reads and writes through the two DAOs that the TaskDatabase supplies.
 * Each write is wrapped in a Function0 and turned by toCompletable into a Completable. The DAO
 * call only runs once that Completable is subscribed to; it runs on the io scheduler and
 * completion or error is delivered on the Android main thread. The two reads return DAO Flowables
 * with the same thread switching. Callers must subscribe to the returned value, or no database
 * work happens.
 */
package apps.tim.pomos.base.data.repository;

import apps.tim.pomos.base.data.TaskDatabase;
import apps.tim.pomos.base.data.dao.StatisticsDao;
import apps.tim.pomos.base.data.dao.TaskDao;
import apps.tim.pomos.base.data.model.Statistics;
import apps.tim.pomos.base.data.model.Task;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TaskRepository {
   private final TaskDao taskDao;
   private final StatisticsDao statDao;

   public final Completable incrementPomo(final long id) {
      return this.toCompletable(new Function0() {
         public final void run() {
            taskDao.incrementPomo(id);
         }

         // Returning Unit gives the Callable a non-null result; fromCallable ignores that value
         // and only signals completion or the thrown error.
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
   }

   public final Completable insertStatistics(final Statistics stat) {
      Intrinsics.checkParameterIsNotNull(stat, "stat");
      return this.toCompletable(new Function0() {
         public final void run() {
            statDao.insert(stat);
         }

         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
   }

   public final Completable insertTask(final Task task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
      return this.toCompletable(new Function0() {
         public final void run() {
            taskDao.insert(task);
         }

         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
   }

   public final Completable setTaskStatus(final boolean complete, final long id) {
      return this.toCompletable(new Function0() {
         public final void run() {
            taskDao.setComplete(complete, id);
         }

         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * The DAO query runs on the io scheduler and each emitted list reaches subscribers on the main
    * thread, so UI code can use the results directly.
    */
   public final Flowable<List<Task>> getTasks() {
      Flowable<List<Task>> tasks = this.taskDao.getTasks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      // The second argument is just a label used in the error message if the chain returned null.
      Intrinsics.checkExpressionValueIsNotNull(tasks, "taskDao.getTasksByDateRa…dSchedulers.mainThread())");
      return tasks;
   }

   public final Completable activateTask(long id) {
      return this.toCompletable(new Function0() {
         public final void run() {
            taskDao.activate(id);
         }

         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
   }

   public final Completable deleteTask(final Task task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
      return this.toCompletable(new Function0() {
         public final void run() {
            taskDao.delete(task);
         }

         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * Uses the same threading as getTasks: the query runs on io and the lists are delivered on the
    * main thread.
    */
   public final Flowable<List<Statistics>> getLastStats() {
      Flowable<List<Statistics>> stats = this.statDao.getStatistics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Intrinsics.checkExpressionValueIsNotNull(stats, "statDao.getLastStats()\n …dSchedulers.mainThread())");
      return stats;
   }

   public final Completable deactivateTasks() {
      return this.toCompletable(new Function0() {
         public final void run() {
            taskDao.deactivateAll();
         }

         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
   }

   public final Completable deleteCompletedTasks() {
      return this.toCompletable(new Function0() {
         public final void run() {
            taskDao.deleteCompleted();
         }

         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * Both every public write and the subscriber see the same scheduling: the action runs on the io
    * scheduler at subscription time and the result is observed on the main thread. Each call
    * builds a new cold Completable, so subscribing twice runs the DAO call twice.
    */
   private final Completable toCompletable(Function0 action) {
      Completable completable = Completable.fromCallable(action != null ? new FunctionCallable(action) : null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026dSchedulers.mainThread())");
      return completable;
   }

   /**
    * Both DAOs are fetched once here and reused for the repository's lifetime.
    */
   public TaskRepository(TaskDatabase taskDatabase) {
      Intrinsics.checkParameterIsNotNull(taskDatabase, "taskDatabase");
      this.taskDao = taskDatabase.taskDao();
      this.statDao = taskDatabase.statisticsDao();
   }
}
