/*
 * Holds one privilege card's data as read-only properties, marked @Keep so a code shrinker keeps
 * the class and its members.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PrivilegeCardBean(
    //特权卡id
    val privilegeCardId: Long,
    //特权卡名称
    val cardName: String,
    //特权卡图标
    val cardUrl: String,
    //特权卡类型
    val cardType: Int,
    //特权卡描述
    val cardDescription: String,
    //剩余可用次数
    val effectiveCount: Int,
    //今日可使用剩余次数
    val todayUseCount: Int,
    //特权卡过期时间
    val expireTime: Long,
    //聊天通道状态
    val channelAvailableStatus: Int,
    val userId: String
) {
    /**
     * Replaces the generated toString with an equivalent listing of all ten fields in declaration
     * order, for example "PrivilegeCardBean(privilegeCardId=1, cardName=..., userId=...)".
     */
    override fun toString(): String {
        return "PrivilegeCardBean(" + "privilegeCardId=" + privilegeCardId + ", cardName=" + cardName + ", cardUrl=" + cardUrl + ", cardType=" + cardType + ", cardDescription=" + cardDescription + ", effectiveCount=" + effectiveCount + ", todayUseCount=" + todayUseCount + ", expireTime=" + expireTime + ", channelAvailableStatus=" + channelAvailableStatus + ", userId=" + userId + ')'
    }
}
