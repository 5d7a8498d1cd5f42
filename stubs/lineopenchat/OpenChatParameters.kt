// Stand-in for the LINE SDK's internal open-chat API client (no registry serves the LINE SDK), under the name the app's files use.
package lineopenchat

/** The settings of an open chat to create. */
class OpenChatParameters(
    val name: String?,
    val description: String?,
    val creatorDisplayName: String?,
    val category: Any?,
    val allowSearch: Boolean,
)
