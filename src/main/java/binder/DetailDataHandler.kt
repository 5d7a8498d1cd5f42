package binder

import com.garlerix.model.ChannelModel
import viewmodel.DetailViewModel

/**
 * The room detail's channel detail changed: its rows are rebuilt (kind 3, the detail's local data).
 */
class DetailDataHandler(private val viewModel: DetailViewModel, private val kind: Int) : (ChannelModel.ChannelDetail?) -> Unit {
    override fun invoke(detail: ChannelModel.ChannelDetail?) {
        viewModel.rebuild()
    }
}
