package apps.tim.pomos.base.ui.tasks

import apps.tim.pomos.base.data.model.Task
import apps.tim.pomos.base.data.repository.TaskRepository
import apps.tim.pomos.base.ui.base.BaseViewModel
import apps.tim.pomos.base.ui.navigation.AppNavigator
import apps.tim.pomos.base.ui.navigation.Router
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo

class TasksViewModel(private val repository: TaskRepository, private val router: Router) : BaseViewModel() {

    fun getTasks(): Flowable<List<Task>> = repository.getTasks()

    /** Inserts the task, or replaces the one with the same id. */
    fun addTask(task: Task): Completable = repository.insertTask(task)

    fun deleteTask(task: Task): Completable = repository.deleteTask(task)

    fun setComplete(task: Task, complete: Boolean) {
        repository.setTaskStatus(complete, task.id).subscribe().addTo(disposables)
    }

    fun openTask(task: Task) = router.navigateTo(AppNavigator.EDIT_SCREEN, task)

    /** Opens the editor on a new task; id 0 gets a new id when it is saved. */
    fun newTask() = openTask(Task(0, "", 0, 0, 0, System.currentTimeMillis(), false, false))

    fun openStatistics() = router.navigateTo(AppNavigator.STATISTICS_SCREEN)
}
