/*
 * Animation that moves a ProgressBar's progress from one value to another, linearly in
 * interpolated time and rounded to whole steps. For example, going from 20 to 80, a time of 0.5
 * sets progress to 50.
 */
package app.ui.progress

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import kotlin.math.roundToInt

class ProgressBarAnimation(
    private val progressBar: ProgressBar, private val from: Float, private val to: Float
) : Animation() {

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)

        val value = from + (to - from) * interpolatedTime
        progressBar.progress = value.roundToInt()
    }
}
