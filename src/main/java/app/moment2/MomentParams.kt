/*
 * Holds the inputs of one moment feed load; toString prints them under the name Params.
 */
package app.moment2

data class MomentParams(
    val loadingType: Int,
    val userUid: String,
    val momentId: String?,
    val topicId: String?
) {
    override fun toString(): String =
        "Params(loadingType=$loadingType, userUid=$userUid, momentId=$momentId, topicId=$topicId)"
}
