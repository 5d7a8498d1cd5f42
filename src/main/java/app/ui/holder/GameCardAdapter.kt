/*
 * Provides a row showing the game card list layout for AppUtil items. Creating a holder inflates
 * that layout and looks up its game_card_rv view, while binding always throws, so rows of this
 * type can be created but never bound.
 */
package app.ui.holder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import app.adapter.AdapterDelegate
import app.data.AppUtil
import app.util.recycler.getItemView
import app.util.recycler.inflateView
import com.aldavia.boba.R
import com.garlerix.model.UserModel

/**
 * The superclass is always given 1 and false.
 */
class GameCardAdapter(
    seqLen: Int,
    onEmpty: (() -> Unit)?,
    onLoad: ((UserModel.GameCardInfo) -> Unit)?
) : AdapterDelegate<AppUtil, PlainViewHolder>(1, false) {

    private val rvAdapter = MultiTypeAdapter()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup):PlainViewHolder {
        val view = PlainViewHolder(
            inflateView(
                context,
                R.layout.item_user_game_card_list,
                parent, false
            )
        )
        val card = view.getItemView(R.id.game_card_rv)

        return view
    }

    override fun onBindViewHolder(holder: PlainViewHolder, item: AppUtil) {
        // no item type is ever bound by this delegate
        throw ClassCastException()
    }

}
