package output

/** A request made by a [RequestOutput]. */
interface Request
