/*
 * Converts a page of PK game records into result view data and posts the list to the given view
 * model's history LiveData. For each game, the red and blue players become avatar lists through
 * toAvatars, which also receives the game type and that side's channel. The remain argument is not
 * used.
 */
package app.priletec

import com.garlerix.model.PKModel
import app.pk.viewdata.PkResultViewData
import app.pk.viewdata.PlayerAvatar

class PkHistoryMapper(private val viewModel: PkHistoryViewModel) : (Int, List<PKModel.PkGameInfo>) -> Unit {
    override fun invoke(remain: Int, data: List<PKModel.PkGameInfo>) {
        // The capacity is sized to the input, and an empty page still posts an empty list.
        val newList = ArrayList<PkResultViewData>(data.size)
        for (i in data) {
            @Suppress("UNCHECKED_CAST")
            val redPlayerInfoList = PkHistoryViewModel.toAvatars(
                viewModel, i.redPlayers, i.type, i.redChannel
            ) as List<PlayerAvatar>
            @Suppress("UNCHECKED_CAST")
            val bluePlayerInfoList = PkHistoryViewModel.toAvatars(
                viewModel, i.bluePlayers, i.type, i.blueChannel
            ) as List<PlayerAvatar>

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

        // This replaces the previous history value and does not append to it.
        viewModel.history.postValue(newList)
    }
}
