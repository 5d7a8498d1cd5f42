/*
 * Item delegate that inflates the title row and sets its text from a DeputyHeaderItem; type and
 * flag go to ItemDelegate unchanged.
 */
package app.family.ui

import android.content.Context
import android.view.ViewGroup
import app.util.recycler.inflateView
import com.aldavia.boba.R
import delegate.ItemDelegate

class FamilyTitleAdapter(type: Int, flag: Boolean) :
    ItemDelegate<DefaultStates, DeputyHeaderItem>(type, flag) {

    override fun bind(holder: DefaultStates, item: DeputyHeaderItem) {
        val title = item.title
        holder.titleText.text = title
    }

    override fun create(context: Context, parent: ViewGroup): DefaultStates =
        DefaultStates(
            inflateView(context, R.layout.fragment_family_manager_setting_title, parent, false)
        )
}
