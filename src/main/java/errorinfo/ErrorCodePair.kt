package errorinfo

/** A playback error as the metrics report takes it: its error code and sub-code. */
class ErrorCodePair(val errorCode: Int, val subErrorCode: Int)
