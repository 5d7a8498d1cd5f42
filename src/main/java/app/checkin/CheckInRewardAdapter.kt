/*
 * Turns a list of sign-in rewards into RecyclerView rows: each row is inflated, its required child
 * views are checked and wrapped in a binding held by a CheckInRewardHolder, and binding fills in
 * the reward's condition text and gift icon. The row count follows rewards, so changes to that
 * list show only after the adapter is notified.
 */
package app.checkin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.loadShopImage
import views.ViewFinder
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class CheckInRewardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty until the sign-in detail arrives, so the list can be laid out before it.
     */
    var rewards: ArrayList<UserModel.SignInReward> = ArrayList()

    override fun getItemCount(): Int {
        // Zero while rewards is empty, so no rows are created or bound.
        return rewards.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only CheckInRewardHolder or throws.
        val rewardHolder = holder as CheckInRewardHolder
        rewardHolder.binding.checkInRewardTitle.text = rewards[position].rewardCondition
        // position must stay below rewards.size, which holds while the list is not changed without
        // notifying the adapter.
        rewardHolder.binding.rewardIcon.loadShopImage(rewards[position].giftIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the root's layout params apply.
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_check_in_reward_item, parent, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.aux_point
        val chatNumberOneIcon = ViewFinder.findChildViewById(missingId, rootView) as View?
        if (chatNumberOneIcon != null) {
            missingId = R.id.aux_point_1
            val chatNumberOne = ViewFinder.findChildViewById(missingId, rootView) as View?
            if (chatNumberOne != null) {
                missingId = R.id.aux_point_2
                val chatNumberTwoIcon = ViewFinder.findChildViewById(missingId, rootView) as View?
                if (chatNumberTwoIcon != null) {
                    missingId = R.id.check_in_reward_title
                    val chatNumberTwo = ViewFinder.findChildViewById(missingId, rootView) as TextView?
                    if (chatNumberTwo != null) {
                        missingId = R.id.reward_bg
                        val background = ViewFinder.findChildViewById(missingId, rootView) as ImageView?
                        if (background != null) {
                            missingId = R.id.reward_icon
                            val cover = ViewFinder.findChildViewById(missingId, rootView) as ImageView?
                            if (cover != null) {
                                // Reached only when all six lookups succeed; the root cast throws
                                // ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return CheckInRewardHolder(
                                    ActivityCheckInRewardItemBinding(
                                        rootView as ConstraintLayout,
                                        chatNumberOneIcon,
                                        chatNumberOne,
                                        chatNumberTwoIcon,
                                        chatNumberTwo,
                                        cover
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }
}
