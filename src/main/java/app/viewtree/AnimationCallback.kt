/*
 * Two notifications an animation listener gets: when it ends and when it is cancelled.
 */
package app.viewtree

interface AnimationCallback {
    fun onAnimationEnd()
    fun onAnimationCancel()
}
