package paging

/**
 * The result of a load: on SUCCESS data holds the value, on ERROR code and message tell what went
 * wrong (code -1 for a failure of the app's own).
 */
class Resource2<T>(
    val status: ResourceStatus,
    val data: T?,
    val code: Int,
    val message: String?
)
