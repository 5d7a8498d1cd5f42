package app.svga

/** Told why a load failed. */
typealias FailureCallback = (Exception) -> Unit
