package paging

/**
 * Where a paged list stands: current is the page asked for next, pages the page count, total the
 * item count and size the page size, as the last page from the server gave them.
 */
class PageState(
    var current: Int,
    val pages: Int,
    val total: Int,
    val size: Int,
    // Passed by the page handlers (0 or 1); no caller reads it back.
    val mode: Int
) {
    /** Before the first load: page 1 of size items. */
    constructor(size: Int) : this(1, 0, 0, size, 0)

    constructor() : this(20)
}
