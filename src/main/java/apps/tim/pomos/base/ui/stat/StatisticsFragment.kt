/*
 * Shows statistics from StatisticsViewModel. onCreate injects the view-model factory;
 * onViewCreated subscribes to the statistics and cleared signals and then requests a load. Each
 * statistics emission is remembered and redraws both lists from scratch. A cleared signal triggers
 * a fresh load, which redraws the screen. Both subscriptions go into disposables.
 */
package apps.tim.pomos.base.ui.stat

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import apps.tim.pomos.base.DateFormatsKt
import apps.tim.pomos.base.R
import apps.tim.pomos.base.app.PomoApp
import apps.tim.pomos.base.di.TasksViewModelFactory
import apps.tim.pomos.base.ui.base.BaseFragment2
import apps.tim.pomos.base.ui.stat.viewmodel.StatisticsViewModel
import io.reactivex.rxkotlin.addTo

/**
 * Today's active tasks and the recent days. The new-day button saves today and clears the tasks.
 */
class StatisticsFragment : BaseFragment2() {
    lateinit var viewModelFactory: TasksViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so viewModelFactory is set before onViewCreated reads it;
        // reading the lateinit field earlier would throw.
        PomoApp.component.screenComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_statistics, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(StatisticsViewModel::class.java)
        // Stays null until the first emission, so a tap on the new-day button before any
        // statistics arrive does nothing.
        var shown: StatisticsViewModel.CombinedStatistics? = null
        viewModel.statisticsSignal.subscribe {
            shown = it
            show(view, it)
        }.addTo(disposables)
        viewModel.clearedSignal.subscribe { viewModel.loadStatistics() }.addTo(disposables)
        view.findViewById<Button>(R.id.newDay).setOnClickListener {
            // Only the first day entry of the last shown statistics is passed on; with an empty
            // stats list this index throws.
            shown?.let { viewModel.startNewDay(it.stats[0]) }
        }
        viewModel.loadStatistics()
    }

    private fun show(view: View, statistics: StatisticsViewModel.CombinedStatistics) {
        val inflater = LayoutInflater.from(view.context)
        val tasks = view.findViewById<LinearLayout>(R.id.statTasks)
        // Clearing first keeps a repeated emission from appending rows after the old ones.
        tasks.removeAllViews()
        for (item in statistics.items) {
            val row = inflater.inflate(R.layout.item_stat_task, tasks, false)
            row.findViewById<TextView>(R.id.title).text = item.title
            row.findViewById<TextView>(R.id.pomos).text = item.pomos.toString()
            // The percent string resource formats item.percent here and stat.completed for the day
            // rows below.
            row.findViewById<TextView>(R.id.percent).text = getString(R.string.percent, item.percent)
            row.findViewById<TextView>(R.id.deadline).text =
                if (item.deadline != 0L) DateFormatsKt.formatDateMillis(item.deadline) else ""
            row.findViewById<CheckBox>(R.id.complete).isChecked = item.isComplete
            tasks.addView(row)
        }
        val days = view.findViewById<LinearLayout>(R.id.statDays)
        days.removeAllViews()
        for (stat in statistics.stats) {
            val row = inflater.inflate(R.layout.item_stat_day, days, false)
            row.findViewById<TextView>(R.id.date).text = DateFormatsKt.formatDateMillis(stat.date)
            row.findViewById<TextView>(R.id.percent).text = getString(R.string.percent, stat.completed)
            days.addView(row)
        }
    }
}
