package gradient

/** A gradient's colour stops: colors[i] at positions[i] (0..1). */
class GradientStops(val colors: IntArray, val positions: FloatArray)
