package callback

/** A target holding an optional no-arg callback (DispatchLambda's unlisted kinds run it). */
interface CallbackHolder {
    val callback: (() -> Any?)?
}
