/*
 * Renders the plus tile of the avatar list. The tile is inflated from item_avatar_plus into a
 * PlusViewHolder. On each bind it gets a GenericClickListener built from this adapter and the code
 * 16.
 */
package app.user.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invite.GenericClickListener
import app.adapter.AdapterDelegate
import com.aldavia.boba.R

class PlusAvatarAdapter(val owner: PersonalSettingAction) : AdapterDelegate<Int, RecyclerView.ViewHolder>(1, false) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, payload: Int) {
        holder as PlusViewHolder
        payload as Int

        // setOnClickListener replaces any listener a recycled view already had.
        holder.itemView.setOnClickListener(GenericClickListener(this, 16))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_avatar_plus, parent, false)
        return PlusViewHolder(itemView)
    }
}
