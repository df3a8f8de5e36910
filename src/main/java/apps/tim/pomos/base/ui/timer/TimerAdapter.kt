/*
 * Shows one timer icon per pomodoro counted by PomoStats. Rows whose one-based number exceeds
 * currentPomo get the blue icon. The row at position currentPomo also pulses its tint through
 * ColorPulseListener on Lollipop and later. The animator is kept in its holder so that
 * onViewRecycled can cancel it.
 */
package apps.tim.pomos.base.ui.timer

import android.annotation.TargetApi
import android.animation.ValueAnimator
import android.os.Build
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import apps.tim.pomos.base.R
import apps.tim.pomos.base.app.PomoApp
import apps.tim.pomos.base.prefs.PomoStats
import kotlinx.android.extensions.LayoutContainer

/**
 * currentPomo is compared with zero-based row positions, so 0 makes the first row pulse.
 */
class TimerAdapter(private var currentPomo: Int = 0) : RecyclerView.Adapter<TimerAdapter.ViewHolder>() {

  // Pulses the icon tint between the icon color and the accent color until the row is recycled
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private fun startBlinker(v: ImageView): ValueAnimator {
    val accentColor = PomoApp.instance.getColor(R.color.colorAccent)
    val iconColor = PomoApp.instance.getColor(R.color.iconColor)
    return ValueAnimator.ofArgb(iconColor, accentColor).apply {
      // Each one-second sweep starts again at the icon color, because the repeat mode is left at
      // its default of restart.
      duration = 1000
      addUpdateListener(ColorPulseListener(v))
      repeatCount = ValueAnimator.INFINITE
      start()
    }
  }

  override fun getItemCount(): Int = PomoStats.count()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.item_pomo, parent, false)
    return ViewHolder(v)
  }

  /**
   * This does not notify the adapter, so visible rows keep their icons until they are next bound.
   */
  fun setCurrentPomo(value: Int) {
    currentPomo = value
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // For example, with currentPomo 2, rows 0 and 1 get the plain icon and rows 2 onward get the
    // blue one.
    holder.setIcon(currentPomo, position + 1)
    if (position == currentPomo) {
      // Starting the pulse waits for a later message on this thread's looper, so holder.blinker is
      // set only once that message runs.
      Handler().post {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          holder.blinker = startBlinker(holder.pomo)
        }
      }
    }
  }

  // A row leaves for reuse, or the list is torn down: its pulse stops and its tint goes.
  override fun onViewRecycled(holder: ViewHolder) {
    holder.blinker?.cancel()
    holder.pomo.clearColorFilter()
  }

  /**
   * Every row is rebound, so the pulse moves down one row and the previous current row turns
   * plain.
   */
  fun incrementCurrentPomo() {
    currentPomo++;
    notifyDataSetChanged()
  }

  class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
                                                       LayoutContainer {
    val pomo: ImageView = containerView.findViewById(R.id.pomo)
    var blinker: ValueAnimator? = null
    fun setIcon(currentPomo: Int, pomoNumber: Int) {
      val icon = if (pomoNumber > currentPomo) {
        R.drawable.ic_timer_blue
      } else {
        R.drawable.ic_timer
      }
      pomo.setImageResource(icon)
    }

  }
}
