/*
 * Shows the followed users in items as rows, with each group tag appearing only on the first row
 * of a run of equal tags. Each bind attaches two FriendItemClickListener instances: type 0 on the
 * operation label opens an unfollow confirmation, and type 1 on the row opens a chat. context is
 * set in onCreateViewHolder and is null before then.
 */
package app.chat2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils

class FriendListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    var context:Context?=null
    var items = ArrayList<FollowingData>()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every position is a FriendViewHolder; this list has no footer.
        val holder = holder as FriendViewHolder
        holder.itemView.tag = items[position]
        holder.nameView.text = items[position].data.nickName
        context?.let {
            GlideUtils.shopImageOfGlide1(it, items[position].data.avatarUrl, holder.iconView)
        }

        val isBidir = items[position].data.bothFollowed
        val view =holder.operationView
        // Mutual follows read as follow_both, others as followed.
        if (isBidir) {

            view.text = context?.getString(R.string.fans_item_fragment_follow_both)
        } else {
            view.text = context?.getString(R.string.followed)
        }

        val tagview=holder.tagView
        // A tag shows only when it differs from the row above. For example, tags A, A, B are shown
        // at positions 0 and 2 and hidden at 1.
        if (position>0) {
            if (items[position-1].tag==items[position].tag) tagview.visibility=View.GONE
            else {
                tagview.text=items[position].tag
                tagview.visibility=View.VISIBLE
            }
        } else {
            tagview.text=items[position].tag
            tagview.visibility=View.VISIBLE
        }




        view.setOnClickListener(FriendItemClickListener(this, position, 0))

        val clickListener = FriendItemClickListener(this, position, 1)
        holder.friendLayout.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.adapter_friend_list, parent, false)

        return FriendViewHolder(view)
    }
}
