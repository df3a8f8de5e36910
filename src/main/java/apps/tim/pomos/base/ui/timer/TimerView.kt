package apps.tim.pomos.base.ui.timer

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import apps.tim.pomos.base.R
import apps.tim.pomos.base.app.PomoApp
import apps.tim.pomos.base.data.model.Task
import apps.tim.pomos.base.ui.timer.PomodoroTimer.TimerState
import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModel
import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * The timer panel above every screen of MainActivity: clock, progress, controls, the day's pomodoro
 * row and the completed count. It lives as long as the activity, so a focus that ends on any
 * screen still credits the active tasks and advances the row.
 */
class TimerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var viewModelFactory: TimerViewModelFactory

    /** The task list TasksFragment last handed over; its active tasks get a pomodoro when focus ends. */
    var tasks: List<Task> = emptyList()

    private lateinit var viewModel: TimerViewModel

    private val disposables = CompositeDisposable()
    private val pomoAdapter = TimerAdapter()
    private var focusMode = true

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_timer, this)
        PomoApp.component.screenComponent().timerComponent.inject(this)
        findViewById<RecyclerView>(R.id.pomos).apply {
            // Recycling the rows on detach stops the current row's pulse when the activity goes.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply { recycleChildrenOnDetach = true }
            adapter = pomoAdapter
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel = ViewModelProviders.of(context as FragmentActivity, viewModelFactory).get(TimerViewModel::class.java)
        val clock = findViewById<TextView>(R.id.clock)
        val play = findViewById<Button>(R.id.play)
        viewModel.getInitialClock(true).subscribe { clock.text = it }.addTo(disposables)
        viewModel.getClockLabel().subscribe { clock.text = it }.addTo(disposables)
        viewModel.getProgress().subscribe { findViewById<ProgressBar>(R.id.progress).progress = it }.addTo(disposables)
        viewModel.getCompletedCount().subscribe { findViewById<TextView>(R.id.completed).text = it.toString() }
            .addTo(disposables)
        viewModel.getStateObservable().subscribe { state ->
            play.setText(when (state) {
                TimerState.STARTED, TimerState.PLAYED -> R.string.pause
                TimerState.PAUSED -> R.string.resume
                else -> R.string.start
            })
            if (state == TimerState.FINISHED) {
                tasks.filter { it.isActive }.forEach { viewModel.completeTask(it.id).subscribe().addTo(disposables) }
                pomoAdapter.incrementCurrentPomo()
            }
            if (state == TimerState.FINISHED || state == TimerState.CANCELLED) {
                focusMode = state == TimerState.CANCELLED
                viewModel.getInitialClock(focusMode).subscribe { clock.text = it }.addTo(disposables)
            }
        }.addTo(disposables)
        play.setOnClickListener { viewModel.startTimer() }
        findViewById<Button>(R.id.reset).setOnClickListener { viewModel.resetTimer() }
        findViewById<Button>(R.id.skip).setOnClickListener {
            viewModel.skipMode()
            focusMode = !focusMode
            viewModel.getInitialClock(focusMode).subscribe { clock.text = it }.addTo(disposables)
        }
        findViewById<Button>(R.id.settings).setOnClickListener { viewModel.openSettings() }
    }

    /** Restarts the timer with the saved settings and shows the new focus length and pomo row. */
    fun restartTimer() {
        viewModel.restartTimer()
        focusMode = true
        viewModel.getInitialClock(true).subscribe { findViewById<TextView>(R.id.clock).text = it }.addTo(disposables)
        pomoAdapter.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
