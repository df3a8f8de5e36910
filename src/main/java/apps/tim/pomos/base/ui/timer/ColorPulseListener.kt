/*
 * Applies each frame of an animator's integer color to an image as a tint over its visible pixels.
 */
package apps.tim.pomos.base.ui.timer

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.PorterDuff.Mode
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView

internal class ColorPulseListener(private val view: ImageView) :
  AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The cast needs an animator producing Int values, such as one made with ofArgb; any other
    // value type throws here.
    val color = animation.getAnimatedValue() as Int
    view.colorFilter = PorterDuffColorFilter(color, Mode.SRC_ATOP)
  }
}
