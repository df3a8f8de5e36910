package apps.tim.pomos.base.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import apps.tim.pomos.base.R
import apps.tim.pomos.base.prefs.PomoStats
import apps.tim.pomos.base.ui.base.BaseFragment2
import apps.tim.pomos.base.ui.timer.TimerView

/**
 * Focus and break minutes and the daily pomodoro goal. Saving restarts the timer with them.
 */
class SettingsFragment : BaseFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val focus = view.findViewById<EditText>(R.id.focusMinutes)
        val pause = view.findViewById<EditText>(R.id.breakMinutes)
        val goal = view.findViewById<EditText>(R.id.pomoGoal)
        focus.setText(PomoStats.Counter.focusMinutes.toString())
        pause.setText(PomoStats.Counter.breakMinutes.toString())
        goal.setText(PomoStats.pomoGoal.toString())
        view.findViewById<Button>(R.id.save).setOnClickListener {
            // A field left empty or not a positive number keeps its value.
            PomoStats.Counter.focusMinutes = valueOf(focus, PomoStats.Counter.focusMinutes)
            PomoStats.Counter.breakMinutes = valueOf(pause, PomoStats.Counter.breakMinutes)
            PomoStats.pomoGoal = valueOf(goal, PomoStats.pomoGoal)
            // The timer panel sits above this screen in the activity.
            activity!!.findViewById<TimerView>(R.id.timerView).restartTimer()
            hideKeyboard()
            fragmentManager?.popBackStack()
        }
    }

    private fun valueOf(field: EditText, current: Int): Int =
        field.text.toString().toIntOrNull()?.takeIf { it > 0 } ?: current
}
