/*
 * Shows a mode-type heading in the game-room list. The caller supplies the view type and the
 * stable-id flag instead of the fixed values the row adapters use.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import app.pk.viewdata.TitleViewData
import app.util.recycler.inflateView
import com.aldavia.boba.R

/**
 * 游戏房模式类型标题
 */
class ModeTypeTitleAdapter(
    viewType: Int, hasStableIds: Boolean
): AdapterDelegate<TitleViewData, DressOwnListCallback>(viewType, hasStableIds) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): DressOwnListCallback {
        return DressOwnListCallback(context.inflateView(R.layout.item_mode_type_title, parent, false))
    }

    override fun onBindViewHolder(holder: DressOwnListCallback, item: TitleViewData) {
        // Each bind sets only the title text, so a reused holder never shows the previous heading.
        holder.titleText.setText(item.title)
    }

}
