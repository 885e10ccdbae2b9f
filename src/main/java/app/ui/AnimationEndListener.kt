/*
 * Runs the given action only when an animation ends; start and repeat events do nothing.
 */
package app.ui

import android.view.animation.Animation

class AnimationEndListener(private val action: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        action()
    }

    override fun onAnimationStart(animation: Animation?) = Unit
    override fun onAnimationRepeat(animation: Animation?) = Unit
}
