package app.ui.holder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.UserMedalItem
import app.util.recycler.inflateView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import app.boba.callbacks.MetalInfoDetailClickHandler

class MedalAdapterDelegate(val listener: MetalInfoDetailClickHandler) : AdapterDelegate<UserMedalItem, RecyclerView.ViewHolder>(1, false) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: UserMedalItem) {
        val vh = holder as UserMetalViewHolder
        val item = data as UserMedalItem
        // At most four medals are shown. A click index still maps into the full list, because take
        // keeps the first four in order.
        val list = item.medalList.take(4)
        vh.metalLayout.setData(list)
        vh.metalLayout.setOnItemClickListener { index, _ ->
            listener.invoke(item.medalList[index])
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return UserMetalViewHolder(context.inflateView(R.layout.item_user_detail_user_medal, parent, false))
    }
}
