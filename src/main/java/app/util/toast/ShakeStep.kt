package app.util.toast

/** One swing of the privilege card's shake: the rotation from and to, in degrees, over duration ms. */
data class ShakeStep(val duration: Long, val from: Float, val to: Float)
