// Stand-in for the LINE SDK's internal open-chat API client (no registry serves the LINE SDK), under the name the app's files use.
package linecategory

/** An open chat's category, sent by its id. */
class OpenChatCategory(val id: Int)
