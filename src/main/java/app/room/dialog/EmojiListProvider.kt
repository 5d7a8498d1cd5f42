/*
 * Builds a new emoji list on every call. The dice entry always comes first, then the online
 * config's emojis, then game entries that depend on channel features.
 */
package app.room.dialog

import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

object EmojiListProvider : Function0<ArrayList<MainModel.OnlineConfig.Emoji>> {

    override fun invoke(): ArrayList<MainModel.OnlineConfig.Emoji> {
        val emojis = ArrayList<MainModel.OnlineConfig.Emoji>()
        emojis.add(MainModel.OnlineConfig.Emoji("GIF_Dice", null, null))
        // A missing online config or emoji list adds nothing, so the result always holds at least
        // the dice entry.
        emojis.addAll(Models.mainModel.onlineConfig?.emojis ?: emptyList())
        // game emojis are not offered in mini-game channels
        if (Models.channelModel.features?.drawNumbersEnable == true && Models.channelModel.currentChannel?.channelType != ChannelModel.Type.MiniGame) {
            emojis.add(MainModel.OnlineConfig.Emoji("GIF_1Number", null, null))
            emojis.add(MainModel.OnlineConfig.Emoji("GIF_3Numbers", null, null))
        }
        // Tarot is checked apart from draw numbers, so with both features on, tarot comes after
        // the two number entries.
        if (Models.channelModel.features?.tarotEnable == true && Models.channelModel.currentChannel?.channelType != ChannelModel.Type.MiniGame) {
            emojis.add(MainModel.OnlineConfig.Emoji("GIF_TAROT", null, null))
        }
        return emojis
    }


}
