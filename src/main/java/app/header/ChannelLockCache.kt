/*
 * Holds channel lock overrides applied when lists are rendered, plus a volatile selected index
 * that other handlers read.
 */
package app.header

import com.garlerix.model.MainModel
import java.util.concurrent.ConcurrentHashMap

object ChannelLockCache {
    /**
     * 锁定标记缓存：刷新列表时优先使用缓存值
     * key = channelId, value = 锁定状态
     */
    val lockOverrides = ConcurrentHashMap<String, Boolean>()

    /**
     * 对频道数据应用锁定标记覆盖
     * 如果缓存中有该频道的锁定记录且与 API 返回不同，使用缓存值
     */
    fun applyLockOverride(channel: MainModel.ChannelInfoInSearch): MainModel.ChannelInfoInSearch {
        // No cached entry returns the same instance; a mismatch returns a copy, so the input
        // object itself is not changed.
        val override = lockOverrides[channel.channelId] ?: return channel
        return if (channel.isLocked != override) {
            channel.copy(isLocked = override)
        } else {
            channel
        }
    }

    @Volatile
    var selectedIndex: Int = 0
}
