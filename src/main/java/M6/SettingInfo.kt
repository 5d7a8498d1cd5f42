/*
 * Mutable holder for the chosen server, rank and mode items, plus flags that mark which of them
 * must be chosen before a game room can be submitted.
 */
package M6

import com.garlerix.model.MainModel

data class SettingInfo(
        var server: MainModel.OnlineConfig.Item? = null,
        var rank: MainModel.OnlineConfig.Item? = null,
        var mode: MainModel.OnlineConfig.Item? = null,
        var serverActive: Boolean = false,
        var rankActive: Boolean = false,
        var modeActive: Boolean = false
)
