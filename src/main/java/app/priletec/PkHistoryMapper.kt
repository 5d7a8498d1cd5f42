package app.priletec

import com.garlerix.model.PKModel
import app.pk.viewdata.PkResultViewData

class PkHistoryMapper(private val viewModel: PkHistoryViewModel) : (Int, List<PKModel.PkGameInfo>) -> Unit {
    /**
     * Order follows the input. Empty data posts an empty list. postValue allows calling from a
     * background thread.
     */
    override fun invoke(remain: Int, data: List<PKModel.PkGameInfo>) {
        val newList = ArrayList<PkResultViewData>(data.size)
        for (i in data) {
            // Each side is built from its own players and channel.
            val redPlayerInfoList = PkHistoryViewModel.toAvatars(
                viewModel, i.redPlayers, i.type, i.redChannel
            )
            val bluePlayerInfoList = PkHistoryViewModel.toAvatars(
                viewModel, i.bluePlayers, i.type, i.blueChannel
            )

            val pkGameInfo = PkResultViewData(
                i.createTime,
                i.redTeamScore,
                i.blueTeamScore,
                i.winner,
                i.type,
                redPlayerInfoList,
                bluePlayerInfoList,
                i.redChannel,
                i.blueChannel
            )
            newList.add(pkGameInfo)
        }

        viewModel.history.postValue(newList)
    }
}
