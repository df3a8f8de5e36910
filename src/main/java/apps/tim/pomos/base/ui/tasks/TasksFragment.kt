/*
 * Keeps the activity's TimerView in step with the list. Every emission of the repository's task
 * stream goes both to the adapter and to timerView.tasks, so the timer credits the active tasks
 * that were last listed. The add and statistics buttons only ask the view model to navigate.
 */
package apps.tim.pomos.base.ui.tasks

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import apps.tim.pomos.base.R
import apps.tim.pomos.base.app.PomoApp
import apps.tim.pomos.base.di.TasksViewModelFactory
import apps.tim.pomos.base.ui.base.BaseFragment2
import apps.tim.pomos.base.ui.tasks.adapter.TaskAdapter
import apps.tim.pomos.base.ui.timer.TimerView
import io.reactivex.rxkotlin.addTo

/**
 * The task list under the timer panel.
 */
class TasksFragment : BaseFragment2() {
    lateinit var viewModelFactory: TasksViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection in onCreate sets viewModelFactory before onViewCreated uses it.
        PomoApp.component.screenComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tasks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TaskAdapter also gets TasksViewModel from this fragment's store, so both work on one
        // instance.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(TasksViewModel::class.java)
        val adapter = TaskAdapter(this)
        val list = view.findViewById<RecyclerView>(R.id.tasks)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val timerView = activity!!.findViewById<TimerView>(R.id.timerView)
        viewModel.getTasks()
            .subscribe({
                adapter.setTasks(it)
                timerView.tasks = it
            }, { showError(it) })
            .addTo(disposables)
        view.findViewById<Button>(R.id.addTask).setOnClickListener { viewModel.newTask() }
        view.findViewById<Button>(R.id.openStatistics).setOnClickListener { viewModel.openStatistics() }
    }
}
