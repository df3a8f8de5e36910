/*
 * Edits one Task taken from the fragment arguments. onCreate runs injection and reads the task,
 * then onViewCreated fills the form and wires the buttons. OK saves a rebuilt Task and delete
 * removes the original, both through tasksViewModel. Each pops the back stack on success, calls
 * showError on failure and adds its subscription to disposables.
 */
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
import apps.tim.pomos.base.DateFormatsKt.formatDateMillis
import apps.tim.pomos.base.DateFormatsKt.parseDate
import apps.tim.pomos.base.ui.binding.ContentFragment
import io.reactivex.rxkotlin.addTo

class EditTaskFragment : ContentFragment() {

    /**
     * Assigned in onCreate, which runs before onViewCreated reads it, so the lateinit is set by
     * then.
     */
    lateinit var task: Task

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PomoApp.component.screenComponent().inject(this)
        // Expects the Task stored under the key "task".
        task = arguments?.get("task") as Task
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTask()
        setupButtons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showTask() {

        view!!.findViewById<EditText>(R.id.taskTitle).setText(task.title)
        // Puts the cursor after the last character of the title.
        view!!.findViewById<EditText>(R.id.taskTitle).setSelection(view!!.findViewById<EditText>(R.id.taskTitle).length())
        view!!.findViewById<CheckBox>(R.id.active).isChecked = task.isActive
        // A deadline of 0L means none, so the field stays empty and removeDeadline keeps its
        // layout visibility. Any other value is formatted and the remove icon is shown.
        if (task.deadline != 0L) {
            view!!.findViewById<EditText>(R.id.deadline).setText(formatDateMillis(task.deadline))
            view!!.findViewById<ImageView>(R.id.removeDeadline).visibility = View.VISIBLE
        }
    }

    private fun setupButtons() {
        view!!.findViewById<Button>(R.id.ok).setOnClickListener {
            // Keeps id, pomo, currentPomo, created and isComplete from the loaded task. Takes
            // title, the parsed deadline text and the active state from the form.
            val updatedTask = Task(task.id, view!!.findViewById<EditText>(R.id.taskTitle).text.toString(),
                task.pomo, task.currentPomo, parseDate(view!!.findViewById<EditText>(R.id.deadline).text.toString()),
                task.created, task.isComplete, view!!.findViewById<CheckBox>(R.id.active).isChecked)
            // Closes once the save is stored; a failure shows the error and keeps the editor open.
            tasksViewModel.addTask(updatedTask)
                .subscribe({ fragmentManager?.popBackStack() }, { showError(it) })
                .addTo(disposables)
        }
        view!!.findViewById<ImageButton>(R.id.delete).setOnClickListener {
            // Deletes the task as it was loaded, ignoring any unsaved edits in the form, and
            // closes the screen once that completes.
            tasksViewModel.deleteTask(task)
                .subscribe({ fragmentManager?.popBackStack() }, { showError(it) })
                .addTo(disposables)
        }
    }
}
