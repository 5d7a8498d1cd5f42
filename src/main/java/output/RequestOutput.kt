package output

/** Where requests' results go: told each result, flushed, and asked for a request of a size. */
interface RequestOutput {
    fun onResult(result: RequestResult)
    fun flush()
    fun createRequest(width: Int, height: Int): Request
}
