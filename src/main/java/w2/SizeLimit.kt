package w2

/** A cache's size limit in bytes. */
class SizeLimit(val bytes: Long)
