/*
 * Forwards moment, comment, topic and interaction requests to Models.service and hands the outcome
 * back only through the caller's onSuccess/onFailure callbacks, holding no state between calls. On
 * success, each service object goes through getLocalized() before it reaches the caller, so
 * callers receive localized values, and list results are mapped item by item in their original
 * order. Failure values are passed as strings, either unchanged or turned into text with a string
 * template.
 */
package com.garlerix.model

class MomentModel {
    data class Moment(
        val momentId: String,
        val sender: User,
        val pictureUrls: List<String>,
        val thought: String,
        val location: String?,
        val topics: List<Topic>,
        val likerCount: Int,
        val isLiked: Boolean,
        val isFollowed: Boolean,
        val commentCount: Int,
        val comments: List<Comment>,
        val publishTime: Long,
    )

    data class Comment(
        val commentId: String,
        val sender: User,
        val at: User?,
        val opinion: String,
        val likerCount: Int,
        val isLiked: Boolean,
        val publishTime: Long,
    )

    data class Topic(
        val id: String,
        val title: String,
        val description: String,
        val iconUrl: String,
        val backgroundUrl: String?,
        )

    data class User(
        val userId: String,
        val nickName: String,
        val avatarUrl: String?,
        val level: Int?,
        val titleId: Int?,
        )

    data class Interaction(
        val interactionId: String,
        val type: Type,
        val isNew: Boolean,
        val sender: User?,
        val momentId: String?,
        val commentId: String?,
        val opinion: String?,
        val momentPictureUrl: String?,
    ){
        enum class Type{
            /**
             * Unknown has a numeric code of its own (0) in sendInteractionMessage, like every
             * other constant.
             */
            LikeMoment, LikeComment, Comment, CommentAt, Follow, Unknown
        }
    }

    data class LoadMomentsResult(
        val hasNew: Boolean,
        val moments: List<Moment>,
    )

    data class LoadInteractionsResult(
        val hasNew: Boolean,
        val interactions: List<Interaction>
    )

    fun loadTopics(onSuccess: (List<Topic>) -> Unit, onFailure: (String) -> Unit) {
        /**
         * Each topic is localized on its own, so the list keeps the service's order and length.
         */
        Models.service.loadTopics({ onSuccess(it.map { topic -> topic.getLocalized() }) }, onFailure)
    }

    fun loadMomentDetail(
        momentId: String,
        onSuccess: (Moment) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Models.service.loadMomentDetail(momentId, { onSuccess(it.getLocalized()) }, onFailure)
    }

    fun publishMoment(
        pictureUrls: List<String>,
        thought: String,
        location: String?,
        topicIds: List<String>,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Only the new moment's id reaches onSuccess, and the rest of the service response is
        // dropped.
        Models.service.publishMoment(
            pictureUrls, thought, location, topicIds, { onSuccess(it.momentId) }, onFailure
        )
    }

    /**
     * Unlike the other calls, the service reports success (code 0) and failure through this one
     * callback.
     */
    fun deleteMoment(momentId: String, onResult: (Boolean, String) -> Unit) {
        // Any nonzero code counts as failure, so code 3 with message null becomes onResult(false,
        // ""), since a null message is turned into an empty string.
        Models.service.deleteMoment(momentId) { code, message -> onResult(code == 0, message ?: "") }
    }

    enum class MomentType { Mine, User, Followed, Topic, All }
    fun loadMoments(
        type: MomentType,
        topicTitle: String? = null,
        targetUserId: String? = null,
        topId: String?,
        bottomId: String?,
        forward: Boolean?,
        count: Int = 10,
        onSuccess: (LoadMomentsResult) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // For All, the topic title and target user are dropped (sent as null), so those two
        // arguments only matter for the other types.
        if (type != MomentType.All) {
            // The service result is cast to LoadMomentsResponse before localizing, and the failure
            // value goes through a string template, so a null error arrives as the text "null".
            Models.service.loadMoments(type, topicTitle, targetUserId, topId, bottomId, forward, count, { onSuccess((it as LoadMomentsResponse).getLocalized()) }, { onFailure("$it") })
        } else {
            // This overload receives null where the other call takes the type, and it forwards
            // only the paging arguments: topId, bottomId, forward and count.
            Models.service.loadMoments(null, topId, bottomId, forward, count, { onSuccess(it.getLocalized()) }, { onFailure(it) })
        }
    }

    fun loadInteractions(
        current: Int, size: Int,
        onSuccess: (List<Interaction>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // current and size are forwarded unchanged, and each interaction is localized one by one.
        Models.service.loadInteractions(current, size, { onSuccess(it.map { interaction -> interaction.getLocalized() }) }, onFailure)
    }

    fun loadComments(
        momentId: String, currentPage: Int, pageSize: Int,
        onSuccess: (List<Comment>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // A null list from the service becomes an empty list, so onSuccess always gets a list, and
        // a null error message becomes "".
        Models.service.loadComments(momentId, currentPage, pageSize, { onSuccess(it.orEmpty().map { comment -> comment.getLocalized() }) }, { onFailure(it ?: "") })
    }

    fun makeComment(
        momentId: String, atUserId: String?, atCommentId: String?, opinion: String,
        onSuccess: (Comment) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The returned value is cast to CommentBean before localizing, so a result of any other
        // type throws inside this callback.
        Models.service.makeComment(
            momentId, atUserId, atCommentId, opinion, { onSuccess((it as CommentBean).getLocalized()) }, { onFailure("$it") }
        )
    }

    fun likeMoment(
        momentId: String, liking: Boolean,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The comment id is null here, so the shared like call acts on the moment itself, and
        // liking is forwarded as given.
        Models.service.likeMoment(momentId, null, liking, { onSuccess() }, { onFailure("$it") })
    }

    fun likeComment(
        momentId: String, commentId: String, liking: Boolean,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Comment likes go through the same service call as moment likes, but with the comment id
        // filled in.
        Models.service.likeMoment(momentId, commentId, liking, { onSuccess() }, { onFailure("$it") })
    }

    fun deleteComment(
        momentId: String, commentId: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Whatever the service returns on success is ignored, and onSuccess takes no arguments.
        Models.service.deleteComment(momentId, commentId, { onSuccess() }, { onFailure("$it") })
    }

    // Maps the interaction type to the numeric code the message model sends
    private fun sendInteractionMessage(targetUserId: String?, type: Interaction.Type) {
        // For example, Follow maps to 5 and Unknown maps to 0, and the when must list every
        // constant to compile.
        val ty = when (type) {
            Interaction.Type.Unknown -> 0
            Interaction.Type.Comment -> 1
            Interaction.Type.CommentAt -> 2
            Interaction.Type.LikeMoment -> 3
            Interaction.Type.LikeComment -> 4
            Interaction.Type.Follow -> 5
        }
        // A null target makes the method return before anything is sent, and the send's result
        // callback does nothing.
        Models.messageModel.sendInteractionMessage(targetUserId ?: return, ty) { _, _ -> }
    }
}
