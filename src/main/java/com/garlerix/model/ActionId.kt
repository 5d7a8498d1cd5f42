/*
 * Gathers action codes as string constants, grouped by topic: seat operations, user moderation,
 * room management, PK, messages and tarot. Every value is four lowercase letters, and no two names
 * share a value, so each code maps to exactly one name. Where a Chinese doc comment is present, it
 * gives that action's meaning.
 */
package com.garlerix.model

/**
 * Every member is a const val, so its string is inlined into callers at compile time. A changed
 * value takes effect only in code that is recompiled against it.
 */
object ActionId {
    // --- 麦位操作 ---
    /** 申请上麦 */
    const val joinSeat = "smcg"
    /** 改变麦位 */
    const val changeSeat = "ghmw"
    /** 主播禁言某人 */
    const val owForbidSendAudio = "fzjm"
    /** 主播锁/解锁麦位 */
    const val owLockSeat = "fzss"
    /** 自己下麦 */
    const val leaveSeat = "zdxm"
    /** 抱人下麦 */
    const val removeSeatedUser = "yxmw"
    /** 表情包发到麦位 */
    const val emojiInSeat = "msbq"
    const val seatUser = "brsm"
    /** 锁麦 */
    const val lockSeat = "mwss"
    /** 全麦锁 */
    const val lockAllSeats = "qbss"
    /** 麦位人变化 */
    const val seatsChanged = "mwgb"

    // --- 用户业务 ---
    /** 直接禁麦 */
    const val forbidSendAudio = "jzsh"
    /** 禁言/解除禁言 */
    const val forbidSendMessage = "jzxx"
    /** 禁止公聊/解除 */
    const val forbidPublicChat = "gplt"
    /** 踢出房间/解除 */
    const val moveOutFromRoom = "ycdf"
    /** 禁止进入房间/解除 */
    const val forbidJoinRoom = "fjlh"
    const val messageIsRead = "xxyd"
    const val clearLoveCount = "qkax"
    /** 添加vip */
    const val appointAsVip = "swvp"
    /** 取消vip */
    const val removeFromVip = "cxvp"
    /** 添加管理员 */
    const val appointAsAdmin = "swfg"
    /** 取消管理员 */
    const val removeFromAdmin = "cxfg"
    /** 添加超管 */
    const val appointAsSuperAdmin = "swcg"
    /** 取消超管 */
    const val removeFromSuperAdmin = "cxcg"

    // --- 房间管理 ---
    const val userPrivilege = "sytq"
    /** 房间信息有变化 */
    const val changeRoomInfo = "gxfj"
    const val rectifyRoom = "fjzd"
    /** 屏蔽房间 */
    const val blockRoom = "fjfj"

    // --- PK ---
    /** pk操作 */
    const val pkStart = "kspk"
    /** 取消pk、中止pk */
    const val pkStop = "jspk"
    /** pk操作已回复 */
    const val pkResponse = "hfpk"

    // --- 消息/其他 ---
    /** 加入房间 */
    const val joinRoom = "jrfj"
    /** 离开房间 */
    const val leaveRoom = "lzzl"
    /**
     * sendGift and chatMessage sit in the messages group beside joinRoom and leaveRoom. As with
     * every member here, only the literal string ties each name to its action.
     */
    const val sendGift = "ayby"
    const val chatMessage = "ptxx"

    // --- 塔罗相关 ---
    /** 打开塔罗弹窗 */
    const val tarotOpenDialog = "trod"
    /** 开始塔罗牌选牌轮次 */
    const val tarotStartRound = "trsr"
    /** 塔罗牌点击取牌 */
    const val tarotReadCards = "trrc"
    /** 展示塔罗牌牌面 */
    const val tarotShowCards = "trsc"
    /** 塔罗牌折叠展示页 */
    const val tarotFoldCards = "trfc"
    /** 结束塔罗牌反馈轮次*/
    const val tarotFinishRound = "trfr"
}
