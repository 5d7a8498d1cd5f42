/*
 * Shows a section heading in the game-room mode settings list. Unlike the row adapters, which fix
 * their view type, the caller chooses the view type and the stable-id flag.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import app.pk.viewdata.TitleViewData
import app.util.recycler.inflateView
import com.aldavia.boba.R

/**
 * 游戏房模式配置标题
 */
class ModeSettingTitleAdapter(
    viewType: Int, hasStableIds: Boolean
): AdapterDelegate<TitleViewData, AdminItemListener>(viewType, hasStableIds) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): AdminItemListener {
        return AdminItemListener(context.inflateView(R.layout.item_mode_setting_title, parent, false))
    }

    override fun onBindViewHolder(holder: AdminItemListener, item: TitleViewData) {
        // A rebind replaces only the title, so a recycled holder never keeps an earlier heading.
        holder.titleText.setText(item.title)
    }

}
