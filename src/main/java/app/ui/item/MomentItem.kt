/*
 * Copies one moment's field values once, when the item is built. After that, likerCount, liked,
 * followed and dirty are the only fields that can be reassigned, and dirty starts as false.
 */
package app.ui.item

import com.garlerix.model.MomentModel

class MomentItem(moment: MomentModel.Moment) : FeedItem {
    val momentId: String = moment.momentId
    val sender: MomentModel.User = moment.sender
    val pictureUrls: List<String> = moment.pictureUrls
    val thought: String = moment.thought
    val location: String? = moment.location
    val topics: List<MomentModel.Topic> = moment.topics
    var likerCount: Int = moment.likerCount
    var liked: Boolean = moment.isLiked
    var followed: Boolean = moment.isFollowed
    val commentCount: Int = moment.commentCount
    val comments: List<MomentModel.Comment> = moment.comments
    val publishTime: Long = moment.publishTime
    var dirty: Boolean = false
}
