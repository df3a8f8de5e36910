package apps.tim.pomos.base.ui.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import apps.tim.pomos.base.R
import apps.tim.pomos.base.app.PomoApp
import apps.tim.pomos.base.data.model.Task
import apps.tim.pomos.base.formatDateMillis
import apps.tim.pomos.base.parseDate
import apps.tim.pomos.base.ui.binding.ContentFragment
import b.a.g.a

class EditTaskFragment : ContentFragment() {

    lateinit var task: Task

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit, container)
    }

    override fun a(savedInstanceState: Bundle?) {
        super.a(savedInstanceState)
        PomoApp.component.fragmentComponent().inject(this)
        // The cast is non-null, so a missing or non-Task "task" entry throws here; the fragment
        // must be given one.
        task = m()?.get("task") as Task
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTask()
        setupButtons()
    }

    override fun k() {
        super.k()
    }

    private fun showTask() {

        y()!!.findViewById<EditText>(R.id.taskTitle).setText(task.title)
        // Puts the cursor after the existing title so typing continues it instead of starting at
        // the front.
        y()!!.findViewById<EditText>(R.id.taskTitle).setSelection(y()!!.findViewById<EditText>(R.id.taskTitle).length())
        y()!!.findViewById<CheckBox>(R.id.active).isChecked = task.active
        // A deadline of 0 means none; the field and remove icon then keep their layout defaults.
        if (task.deadline != 0L) {
            y()!!.findViewById<EditText>(R.id.deadline).setText(task.deadline.formatDateMillis())
            y()!!.findViewById<ImageView>(R.id.removeDeadline).visibility = View.VISIBLE
        }
    }

    private fun setupButtons() {
        y()!!.findViewById<Button>(R.id.ok).setOnClickListener {
            // Only title, deadline and active come from the form; id, pomo counts, created and
            // completion state carry over unchanged.
            val updatetask = Task(task.id, y()!!.findViewById<EditText>(R.id.taskTitle).text.toString(),
                task.pomo, task.currentPomo, parseDate(y()!!.findViewById<EditText>(R.id.deadline).text.toString()),
                task.created, task.isComplete, y()!!.findViewById<CheckBox>(R.id.active).isChecked)
            tasksViewModel.addTask(updatetask)
                .a({}, { showError(it) })
                .a(compositeDisposable)
            // Runs right after subscribing, without waiting for the save; a failure only reaches
            // showError.
            f()
        }
        y()!!.findViewById<ImageButton>(R.id.delete).setOnClickListener {
            tasksViewModel.deleteTask(task)
                .a({}, { showError(it) })
                .a(compositeDisposable)
            f()
        }
    }
}
