package app.animation

/** One key frame of an animation: its values and the interval paired with each. */
class AnimationItem {
    var frameNumber = 0f
    var interval = 0f
    var transition = 0f
    var transitionInterval = 0f
    var scale = 0f
    var scaleInterval = 0f
    var rotation = 0f
    var rotationInterval = 0f

    /** The change of each value per shifted index: the item's frame interval. */
    fun step(): Float = interval
}
