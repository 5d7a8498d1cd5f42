package output

/** A request's result, as a [RequestOutput] is told it. */
interface RequestResult
