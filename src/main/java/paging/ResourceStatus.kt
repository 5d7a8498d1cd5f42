package paging

/** The state of a load that a Resource2 reports. */
enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
