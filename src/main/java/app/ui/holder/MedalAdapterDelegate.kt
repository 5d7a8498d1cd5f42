package app.ui.holder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.UserMedalItem
import com.garlerix.model.UserModel
import app.util.recycler.inflateView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import app.boba.callbacks.MetalInfoDetailClickHandler

class MedalAdapterDelegate(val listener: MetalInfoDetailClickHandler) : AdapterDelegate<UserMedalItem, RecyclerView.ViewHolder>(1, false) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: UserMedalItem) {
        val vh = holder as UserMetalViewHolder
        val item = data as UserMedalItem
        // At most four medals are shown; medalList is typed List<Any>, so only MetalInfo entries
        // reach the layout.
        val list = item.medalList.filterIsInstance<UserModel.MetalInfo>().take(4)
        vh.metalLayout.setData(list)
        // The layout hands back the clicked medal itself; a click with no medal does nothing.
        vh.metalLayout.onItemClickListener = { _, model ->
            if (model != null) listener.invoke(model)
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return UserMetalViewHolder(context.inflateView(R.layout.item_user_detail_user_medal, parent, false))
    }
}
