package bottombar

import com.garlerix.model.ChannelModel

/**
 * Channel type (by ordinal) to the bottom bar's layout kind: 1 for a mini-game room, whose chat
 * sits in the bottom bar; 0 for the others.
 */
object ChannelTypeSwitchMap {
    @JvmField
    val switchMapChannelType: IntArray = IntArray(ChannelModel.Type.values().size).also {
        it[ChannelModel.Type.MiniGame.ordinal] = 1
    }
}
