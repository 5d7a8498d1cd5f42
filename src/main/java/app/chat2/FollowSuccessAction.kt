package app.chat2

import android.view.View
import com.aldavia.boba.home.chat.ChatFragment

/** The private chat's follow succeeded: the partner counts as followed and the follow button goes. */
class FollowSuccessAction(private val chatFragment: ChatFragment) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        chatFragment.showRemarks = true
        chatFragment.chatLayoutBinding?.secondRankCount?.visibility = View.GONE
    }
}
