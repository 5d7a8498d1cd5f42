/*
 * Supplies the fixed hot-list title row. It inflates the title layout into an EmptyViewHolder and
 * never reads the string item it is given.
 */
package app.home2

import android.content.Context
import android.view.ViewGroup
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import com.aldavia.boba.R

class HotTitleAdapter(viewType: Int, multi : Boolean) : AdapterDelegate<String, EmptyViewHolder>(viewType, multi) {

    override fun onBindViewHolder(holder: EmptyViewHolder, item: String) {
        // The title row is static; nothing to bind
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(inflateView(context, R.layout.item_home_hot_title, parent, false))
    }
}
