package app.svga

/** Told by the SVGA parser (DefaultStates) how a parse ended. */
interface ParseCallback {
    fun done(result: ParseResult)

    fun onError()
}
