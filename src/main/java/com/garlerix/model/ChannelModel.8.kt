package com.garlerix.model

/**
 * Holds no state; the nested types are not inner classes, so they can be used without a
 * ChannelModel instance.
 */
class ChannelModel {
    // 频道链接类型
    enum class LinkType {
        Unknown,
        ChannelId,
        WebUrl
    }

    // 礼物记录数据实体对象
    data class GiftRecord(
        val recordId: Long,
        val senderUserId: String,
        val senderNickname: String,
        val senderAvatarUrl: String,
        val targetUserId: String,
        val targetNickname: String,
        val giftId: Long,
        val giftCount: Int,
        val giftName: String,
        val giftIconUrl: String
    )

    // 挂件装饰实体
    data class PendantEntity(
        val name: String?, // 装饰名称
        val iconUrl: String?, // icon 图 URL
        val effectUrl: String?, // 动画文件的 URL
        val level: String?         // 等级
    )

    // 特权卡片实体
    data class PrivilegeCard(
        val ownerId: String, // 所有者 ID
        val type: PrivilegeType,
        val id: Long,
        val available: Boolean, // 是否可用
        val name: String,
        val imageUrl: String, // 图片 URL
        val description: String, // 描述
        val dailyTotalCount: Int,                  // 每天可用的总数量
        var dailyUsageCount: Int,                  // 今日已使用的数量
        val expireTime: Long
    )

    enum class PrivilegeType {
        /**
         * Unknown is first, so it has ordinal 0; reordering entries shifts every ordinal.
         */
        Unknown,
        FamilyCard,             // 家族卡
        ChannelCard             // 频道卡
    }

    // 频道排行榜
    enum class RankingsType {
        /**
         * Ordinals 0-2 are the Rich rankings and 3-5 the Charm rankings, each in daily, weekly,
         * total order.
         */
        RichDaily,
        RichWeekly,
        RichTotal,
        CharmDaily,
        CharmWeekly,
        CharmTotal
    }
}
