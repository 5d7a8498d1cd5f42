package app.dress.viewdata

/** A dress row's payload: whether the dress is now worn. */
data class DressingState(val dressing: Boolean)
