package apps.tim.pomos.base.ui.binding

import android.arch.lifecycle.ViewModelProviders
import apps.tim.pomos.base.di.TasksViewModelFactory
import apps.tim.pomos.base.ui.base.BaseFragment2
import apps.tim.pomos.base.ui.tasks.TasksViewModel

/**
 * A screen that works on the tasks through TasksViewModel; ViewModelBinder sets its factory.
 */
open class ContentFragment : BaseFragment2() {
    lateinit var factory: TasksViewModelFactory

    val tasksViewModel: TasksViewModel by lazy {
        ViewModelProviders.of(this, factory).get(TasksViewModel::class.java)
    }
}
