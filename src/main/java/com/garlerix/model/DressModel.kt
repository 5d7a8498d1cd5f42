/*
 * Wraps the service calls for dress items (gifting, buying, sending, wearing, and paging through
 * the catalog, gift list and owned items) and adapts each callback for the caller. Plain success
 * signals become ResultCode.SUCCESS with an empty message. Each returned page is localized item by
 * item through getLocalized before delivery. Some successes also update other models: a gift sends
 * a dress message, a purchase consumes diamonds, and a send updates the wallet.
 */
package com.garlerix.model

import androidx.annotation.Keep

class DressModel {

    /**
     * 送装扮
     * @param dressId 装扮ID
     * @param targetAccountId 目标账号ID
     */
    fun giveDress(
        dressId: Int,
        targetAccountId: String,
        onResult: (ResultCode, String) -> Unit
    ) {
        // The dress message goes out before the caller is told of success, but its result is
        // discarded, so a failed message still reports SUCCESS. Service failures go straight to
        // onResult.
        Models.service.giveDress(dressId, targetAccountId, { targetUserId, dressName ->
            Models.messageModel.sendDressMessage(targetUserId, dressId, dressName) { _, _ -> }
            onResult(ResultCode.SUCCESS, "")
        }, onResult)
    }

    /**
     * 购买装扮
     * @param dressId 装扮ID
     * @param dressPrice 装扮价格
     */
    fun buyDress(
        dressId: Int,
        dressPrice: Int,
        onResult: (ResultCode, String) -> Unit
    ) {
        Models.service.buyDress(
            dressId
        ) { code, msg ->
            if (code == ResultCode.SUCCESS) {
                // Diamonds are consumed only on SUCCESS, and the amount is the caller-supplied
                // dressPrice rather than a server value; for example, a price of 120 leads to
                // handleConsumeDiamond(120).
                Models.payModel.handleConsumeDiamond(dressPrice)
            }
            // Runs for both outcomes, forwarding the service's own code and message unchanged.
            onResult(code, msg)
        }
    }

    fun loadDressGifts(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (MainModel.Page<Dress>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The first argument is always null here.
        Models.service.loadDressGifts(
            null,
            pageIndex,
            pageSize,
            { page -> onSuccess(page.localized { it.getLocalized() }) },
            onFailure
        )
    }

    fun sendDress(
        dressId: Int,
        targetIds: Array<String>,
        total: Int,
        channelId: String,
        onResult: (ResultCode, String) -> Unit
    ) {
        Models.service.sendDress(dressId, targetIds, total, channelId, {
            // The wallet is applied only when the service returns one; when it is null, success is
            // still reported.
            it?.run { Models.payModel.handleWallet(this) }
            onResult(ResultCode.SUCCESS, "")
        }, onResult)
    }

    fun loadAllDresses(
        type: Type,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (MainModel.Page<Dress>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The failure value is turned into text with a string template, so any error type reaches
        // onFailure as a String.
        Models.service.loadAllDresses(
            type,
            pageIndex,
            pageSize,
            { page -> onSuccess(page.localized { it.getLocalized() }) },
            { onFailure("$it") }
        )
    }

    /**
     * 装备装扮
     * @param ownDressId 装扮拥有ID
     * @param undo 是否取消穿戴
     * @param onResult 结果
     */
    fun wearDress(
        ownDressId: Int,
        undo: Boolean,
        onResult: (ResultCode, String) -> Unit
    ) {
        // Any failure becomes ResultCode.ERROR carrying the error's text.
        Models.service.wearDress(
            ownDressId,
            undo,
            { onResult(ResultCode.SUCCESS, "") },
            { onResult(ResultCode.ERROR, "$it") }
        )
    }

    fun loadOwnDresses(
        type: Type,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (MainModel.Page<OwnDress>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Owned items are localized the same way as catalog pages.
        Models.service.loadOwnDresses(
            type,
            pageIndex,
            pageSize,
            { onSuccess(it.localized { own -> own.getLocalized() }) },
            onFailure
        )
    }

    enum class Type {
        Unknown,
        Mount,// 车
        Avatar,// 头像框
        Bubble,// 气泡框
        Decoration,// 房间装饰品
        TailLight,// 尾灯
    }

    @Keep
    data class SendDressResp(val wallet: MyWalletBean?)

    enum class HowToObtain {
        Unknown,
        Buy,
        ForPeerage,// 仅爵位
        InActivity,// 活动
    }

    /**
     * The internal constructor means only code in this module can create instances.
     */
    data class Dress internal constructor(
        val type: Type,
        val id: Int,// 装扮ID
        val name: String,
        val iconUrl: String?,
        val svgaUrl: String?,
        val price: Int,
        val durationDays: Int?,// 持续天数
        val howToObtain: HowToObtain,
        val note: String,
    )

    /**
     * The dressing field is a var so the worn state can change in place, and ownId, not the
     * catalog id, is what wearDress takes.
     */
    data class OwnDress internal constructor(
        val type: Type,
        val ownId: Int,// 拥有ID
        var dressing: Boolean,// 是否穿戴
        val name: String,
        val iconUrl: String?,
        val svgaUrl: String?,
        val price: Int,
        val durationDays: Int?,// 持续天数
        val activeTimestamp: Long?,// 激活时间
        val expireTimestamp: Long?,// 到期时间
        val howToObtain: HowToObtain,
        val note: String,
    )
}
