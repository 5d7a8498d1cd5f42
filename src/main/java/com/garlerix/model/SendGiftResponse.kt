/*
 * Holds the result of sending a gift: the gift, the updated wallet, diamond, love and game-coin
 * amounts, server time, seat users, PK and level state, medals, and banner or lottery display
 * data.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Only diamondsAmount, lovenum and systemTime are non-null; every other field may be null.
 */
@Keep
class SendGiftResponse(val gift:GiftListItemBean?, val wallet:MyWalletBean?, val diamondsAmount:Int,val lovenum:Int, val gameCoin:Int?, val systemTime: Long, val userInSeats: List<ChannelUserBean>?, val pkGame: PKInfoBean?, val levelInfo: LevelInfoBean?
, val isGiftBanner:Int?,val medalList:List<MedalTitleBean>?,val syviNexResult:SyviNexResult?,val showGlobal:Int?,val bannerContent: String?,
                       val bannerStyle: String?,val fontStyle:Int?,val lotteryEffcts:String?,val giftShowIcon:String?,val lotteryName:String?
                       ){
    /**
     * Nested wrapper that holds only an optional pendant info.
     */
    @Keep
    data class SyviNexResult(val pendantInfo:MedalListResponseBean.PendantInfo?)
}
