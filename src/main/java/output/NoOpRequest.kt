package output

/** A request that does nothing. */
class NoOpRequest : Request
