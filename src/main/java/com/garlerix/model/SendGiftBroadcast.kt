/*
 * Carries one gift-sending event from a sender to one or more targets, with the gift's display
 * data and banner options. It passes its showPriority up to FullBroadcastBaseBean.
 */
package com.garlerix.model

/**
 * showPriority is overridden as a var, defaults to 1 and goes to the base constructor. giftName is
 * the only other mutable field, so copies and equality cover every constructor value.
 */
data class SendGiftBroadcast(val sender:UserIncompleteInfo,val targets:List<UserIncompleteInfo>,val giftId:Long,var giftName:String,val giftIconUrl:String,val giftCount:Int,val giftLoveCount:Int?,val giftEffectsUrl:String?,val showGlobal:Boolean,val showBanner: Boolean?,val channelId:String?,
                             val serverTime:Long,val bannerContent: String?= null, val bannerStyle: String?= null,val fontStyle:Int?=0,val sourName:String?=null,val isGlobalMessage:Boolean=false,val giftValue:Int=0,val gift_i18nlabels:String="",override var showPriority: Int = 1):FullBroadcastBaseBean(showPriority)
