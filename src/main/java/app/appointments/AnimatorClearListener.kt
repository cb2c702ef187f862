/*
 * Clears the fragment's animator reference once a tab-switch animation ends, so a finished
 * animator is not ended again on the next switch.
 */
package app.appointments

import android.animation.Animator

internal class AnimatorClearListener(private val fragment: AppointmentsListFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        fragment.animator = null
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
