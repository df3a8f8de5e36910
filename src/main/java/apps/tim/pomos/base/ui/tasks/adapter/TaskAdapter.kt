/*
 * Binds the list passed to setTasks into rows and sends check and click events to TasksViewModel.
 * The view model comes from the fragment's ViewModelProviders store, so it is the same instance
 * TasksFragment uses. setTasks replaces the whole list and redraws every row.
 */
package apps.tim.pomos.base.ui.tasks.adapter

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import apps.tim.pomos.base.DateFormatsKt
import apps.tim.pomos.base.R
import apps.tim.pomos.base.app.PomoApp
import apps.tim.pomos.base.data.model.Task
import apps.tim.pomos.base.di.TasksViewModelFactory
import apps.tim.pomos.base.ui.tasks.TasksViewModel

/**
 * One row a task: title, pomodoros, deadline and a completion box. Works through the fragment's
 * TasksViewModel.
 */
class TaskAdapter(fragment: Fragment) : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {
    lateinit var viewModelFactory: TasksViewModelFactory
    private val viewModel: TasksViewModel
    private var tasks: List<Task> = emptyList()

    init {
        // Injection must come before the next line, which reads the lateinit viewModelFactory.
        PomoApp.component.screenComponent().inject(this)
        viewModel = ViewModelProviders.of(fragment, viewModelFactory).get(TasksViewModel::class.java)
    }

    fun setTasks(tasks: List<Task>) {
        this.tasks = tasks
        // The list is replaced as a whole, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = tasks[position]
        holder.title.text = task.title
        holder.pomos.text = task.pomo.toString()
        // A deadline of 0 stands for none and leaves the text empty.
        holder.deadline.text = if (task.deadline != 0L) DateFormatsKt.formatDateMillis(task.deadline) else ""
        // The old listener is removed first. Otherwise setting isChecked on a recycled row would
        // fire the previous task's listener and write a status change for that task.
        holder.complete.setOnCheckedChangeListener(null)
        holder.complete.isChecked = task.isComplete
        // The new listener captures the task bound at this moment, so a recycled holder never
        // reports for its former task.
        holder.complete.setOnCheckedChangeListener { _, checked -> viewModel.setComplete(task, checked) }
        holder.itemView.setOnClickListener { viewModel.openTask(task) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val pomos: TextView = view.findViewById(R.id.pomos)
        val deadline: TextView = view.findViewById(R.id.deadline)
        val complete: CheckBox = view.findViewById(R.id.complete)
    }
}
