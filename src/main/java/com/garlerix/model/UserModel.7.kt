package com.garlerix.model

import androidx.annotation.Keep

/**
 * Groups the user-related value types and the result-code check. The outer class is used as a
 * namespace and as the receiver type of `toModel`.
 */
class UserModel {

    data class GalbeRenItem(
        val id: Long,
        val url: String,
        val isCover: Boolean,
        val sortKey: Int
    )

    /**
     * `momentId` defaults to null, so a Report built without it carries no moment reference
     * whatever its `type` is.
     */
    data class Report(val type: Type, val content: String, val momentId: String? = null) {
        enum class Type { User, Room, Moment }
    }

    /**
     * `dateTimestamp` is a String, while `signinTimestamp` is a nullable Long. Parse the first
     * before comparing the two.
     */
    data class SignInEntity(
        val dateTimestamp: String,
        val signinTimestamp: Long?,
        val showIcon: String?,
        val signined: Boolean
    )

    data class SignInDetail(
        val seriesDay: Int,
        val isSigned: Boolean,
        val monthTimestamp: Long,
        val signInList: List<SignInEntity>,
        val seriesRewards: List<SignInReward>
    )

    data class SignInReward(
        val giftName: String,
        val giftIcon: String,
        val remark: String,
        val count: Int?,
        val rewardCondition: String?
    )

    /**
     * Every field is nullable. Callers must handle a level object whose values are all null.
     */
    data class NextUserGiftWallLevel(
        val endLevelValue: Int?,
        val id: Int?,
        val levelIcon: String?,
        val levelNum: Int?,
        val levelTitle: String?,
        val startLevelValue: Int?,
    )

    @Keep
    data class RoomVipInfo(
        val treasure: Int,
        val total: Int,
        val isvip: Int,
        val differ: Int,
        val vipLevel: Int
    )

    enum class OnlineState { Online, Offline, Unreachable }
    enum class SendMessageResult { Success, Failure, InvalidUserId, Unreachable, CachedByServer, IsLimited}

    companion object {
        /**
         * Turns a numeric result code into an exception. A code of 0 returns normally. Each listed
         * code throws IllegalStateException (through `error`), and its message is the string key
         * on that branch, such as "String.CointNotEnough", not display text. Callers that want to
         * show the failure must catch IllegalStateException and read `message`.
         */
        fun throwIfWrongResult(resultCode: Int) {
            if (resultCode != 0) {
                // A `when` with no `else` throws only for the codes listed below. Any other
                // non-zero code falls through, and the method returns as if it had succeeded. A
                // new server code has to be added here before callers will see it as a failure.
                when (resultCode) {
                    //耳机单
                    101 -> error("String.Earphone.EarphoneOrderCannotBePurchased")
                    // The branches are not in numeric order (1000 and 1004 sit after 2000), which
                    // is harmless because every branch is a distinct constant. If a duplicate
                    // constant is added, the first matching branch wins and the later one is never
                    // reached, so search the whole list before adding a code.
                    1001 -> error("String.CointNotEnough")
                    1002 -> error("String.UserAlreadyHaveThisItem")
                    1003 -> error("String.NobleRankTooLow")
                    1005 -> error("String.UserAlreadyInTheseRoomAdmins")
                    1006 -> error("String.CannotPowerHigherUser")
                    1007 -> error("String.GoldNotEnoughGotoCharge")
                    1008 -> error("String.CanntSendGiftToSelfAdmin")
                    1009 -> error("String.CanntSendGiftToSelfUser")
                    1010 -> error("String.CanntSendGiftToSelf")
                    1011 -> error("String.GiftConfigInnerError")
                    1012 -> error("String.GiftNotExists")
                    1013 -> error("String.NoReachThisLevelForGift")
                    1014 -> error("String.GiftUnreachableNeedLargerPackage")
                    1015 -> error("String.CannotOperateSelf")
                    1016 -> error("String.NoReachThisLevelForBodyGuard")
                    1017 -> error("String.MasterIsBodyguard")
                    1018 -> error("String.BodyguardSetFail.ByDoubleLimit")
                    1019 -> error("String.BodyguardSetFail.NotEnoughExperience")
                    1020 -> error("String.BodyguardSetFail.NoReachToday")
                    1021 -> error("String.BodyguardSetFail.UseableTomorrow")
                    1023 -> error("String.CannotOperateAdmin")
                    1024 -> error("String.AdminSetFail.SuperAdminMax")
                    1025 -> error("String.AdminSetFail.AdminMax")
                    1026 -> error("String.AdminSetFail.ByDoubleLimit")
                    1027 -> error("String.AdminSetFail.NotEnoughMeili")
                    1028 -> error("String.AdminSetFail.UseableTomorrow")
                    1029 -> error("String.AdminSetFail.BodyguardWithoutPower")
                    1030 -> error("String.AdminSetFail.NoReachThisLevel")
                    1031 -> error("String.LoomNotHaveThisConfig")
                    1032 -> error("String.MoveWeightTypeError")
                    1033 -> error("String.MoveWeightFail.FreezeStateChanged")
                    1034 -> error("String.MoveWeightFail.GoodConfigNotFound")
                    1035 -> error("String.MoveWeightFail.NoReachToday")
                    1036 -> error("String.MoveWeightFail.ByDoubleLimit")
                    1037 -> error("String.ContractContenttooLong")
                    1038 -> error("String.YouNotOpenMicrophone")
                    1039 -> error("String.InteractContractTime")
                    1040 -> error("String.FreezeSendError")
                    1041 -> error("String.DestFreezeletter")
                    1042 -> error("String.repeatCurtain")
                    1043 -> error("String.CurtainLengthTooLong")
                    1044 -> error("String.FreedUseForbidden")
                    1045 -> error("String.UseForbidden")
                    1046 -> error("String.ContractSendError")
                    1047 -> error("String.UpDayLimit")
                    1048 -> error("String.UpWeekLimit")
                    1049 -> error("String.FreezeActive.FreeApp")
                    1050 -> error("String.FreezeActive.FreeInvoke")
                    1051 -> error("String.FreezeActive.InsufficientBalance")
                    1059 -> error("String.CannotExchange")
                    2000 -> error("String.MsgTypeNeedFlatbuffer")
                    1000 -> error("String.GoldOptFail")
                    1004 -> error("String.ExceedsWhiteListMaxOrNotInWhiteList")
                    2007 -> error("String.BaseDescribe.RoomMustHaveSuperAdmin")
                    2008 -> error("String.BaseDescribe.DoNotSelfCancel")
                    2009 -> error("String.RobSiteThanUserLessLevel")
                    2010 -> error("String.NobleRankTooLow")
                    // 1003, 2010 and 2018 all map to "String.NobleRankTooLow". Several other
                    // groups also share one key (3002/3004, 5000/5001, 5002/5005, 6005/6007), so
                    // the message alone does not identify which code was returned.
                    2011 -> error("String.RobSiteTheSameUser")
                    2012 -> error("String.RobSiteNotCalledAgain")
                    2013 -> error("String.RobSiteWithDraw")
                    2014 -> error("String.ApplyRobUp")
                    2016 -> error("String.ApplyRobConflict")
                    2017 -> error("String.ApplyRobOnSite")
                    2018 -> error("String.NobleRankTooLow")
                    2022 -> error("String.RobSiteUpMicIsFull")
                    3001 -> error("String.PrivacyMode")
                    3002 -> error("String.UserOrRoomFreeze")
                    3003 -> error("String.VerifyFail")
                    3004 -> error("String.UserOrRoomFreeze")
                    3005 -> error("String.TakeLargeScreenFullDeal")
                    3009 -> error("String.OnlyCreateRoomUserCanTakeLargeScreen")
                    3010 -> error("String.AdmireUser_Error4")
                    3011 -> error("String.Payment-CheckErrorPleaseRetry")
                    3012 -> error("String.AdmireUser_Error6")
                    3013 -> error("String.AdmireUser_Error7")
                    3014 -> error("String.AdmireUser_Error8")
                    3015 -> error("String.AdmireUser_Error9")
                    3016 -> error("String.AdmireUser_Error10")
                    3018 -> error("String.AdmireUser_Error12")
                    3020 -> error("String.Admire_NoReachThisNobleLevel")
                    3021 -> error("String.LikeHimLackOfBeansMemo")
                    5000 -> error("String.TaobaoAuthNoBinding")
                    5001 -> error("String.TaobaoAuthNoBinding")
                    5002 -> error("String.TaobaoAuthError")
                    5003 -> error("String.TaobaoAuthInvalid")
                    5004 -> error("String.BaseDescribe.ServerProcessError")
                    5005 -> error("String.TaobaoAuthError")
                    5006 -> error("String.TaobaoAuthRequestMaxLimit")
                    6000 -> error("String.WishList.NoReachWishLevel")
                    6001 -> error("String.WishList.ByDoubleLimit")
                    6002 -> error("String.WishList.HasWishGift")
                    6004 -> error("String.WishList.ByWishLimit")
                    6005 -> error("String.WishList.TotalWishFullDeal")
                    6007 -> error("String.WishList.TotalWishFullDeal")
                    7000 -> error("String.UserManagerAlime.NotReachLevelUse")
                    7001 -> error("String.UserManagerAlime.NotReachLevelPlayPk")
                    7002 -> error("String.UserManagerAlime.YouAlreadyPlayingRoom")
                    7003 -> error("String.UserManagerAlime.PkingOne")
                    7004 -> error("String.UserManagerAlime.InvitePlayer")
                    7005 -> error("String.UserManagerAlime.RoomNotPlayPk")
                    8001 -> error("String.ErrorFlower")
                    8002 -> error("String.Err8002")
                    8003 -> error("String.Err8003")
                    8004 -> error("String.Err8004")
                    9003 -> error("String.ErrCode9003")
                    9004 -> error("String.ErrCode9004")
                    9005 -> error("String.ErrCode9005")
                    9006 -> error("String.ErrCode9006")
                    9007 -> error("String.ErrCode9007")
                    9010 -> error("String.ErrCode9010")
                    9016 -> error("String.ErrCode9016")
                    9017 -> error("String.ErrCode9018")
                    9018 -> error("String.ErrCode9018")
                    9019 -> error("String.ErrCode9019")
                    9021 -> error("String.ErrCode9021")
                    10001 -> error("String.ErrCode10001")
                    10002 -> error("String.ErrCode10002")
                    10003 -> error("String.ErrCode10003")
                    10004 -> error("String.ErrCode10004")
                    10005 -> error("String.ErrCode10005")
                    10006 -> error("String.ErrCode10006")
                    10007 -> error("String.ErrCode10007")
                    10008 -> error("String.ErrCode10008")
                    10009 -> error("String.ErrCode10009")
                    10010 -> error("String.ErrCode10010")
                    10011 -> error("String.ErrCode10011")
                    10012 -> error("String.ErrCode10012")
                    20001 -> error("String.ErrCode20001")
                    20002 -> error("String.ErrCode20002")
                    20003 -> error("String.ErrCode20003")
                    20004 -> error("String.ErrCode20004")
                    20005 -> error("String.ErrCode20005")
                    20006 -> error("String.ErrCode20006")
                    20007 -> error("String.ErrCode20007")
                    20008 -> error("String.ErrCode20008")
                    20009 -> error("String.ErrCode20009")
                    20010 -> error("String.ErrCode20010")
                    20011 -> error("String.ErrCode20011")
                    20012 -> error("String.ErrCode20012")
                    20013 -> error("String.ErrCode20013")
                    20014 -> error("String.ErrCode20014")
                    20015 -> error("String.ErrCode20015")
                    20016 -> error("String.ErrCode20016")
                    20017 -> error("String.ErrCode20017")
                    20018 -> error("String.ErrCode20018")
                    20019 -> error("String.ErrCode20019")
                    20020 -> error("String.ErrCode20020")

                    21001 -> error("String.ErrCode21001")
                    21002 -> error("String.ErrCode21002")
                    21003 -> error("String.ErrCode21003")
                    21004 -> error("String.ErrCode21004")
                    21005 -> error("String.ErrCode21005")
                    21012 -> error("String.ErrCode21012")
                    21013 -> error("String.ErrCode21013")
                    21014 -> error("String.ErrCode21014")
                    21021 -> error("String.ErrCode21021")
                    21022 -> error("String.ErrCode21022")

                    23001 -> error("String.Yummy.queryFail")
                    23002 -> error("String.Yummy.updateFailed")
                    23003 -> error("String.Yummy.applicateFailed")
                    23004 -> error("String.BeautifyTimeLimit")
                    23009 -> error("String.ErrCode23009");
                    30000 -> error("String.Anchor_Name_Bad")
                    30001 -> error("String.Anchor_Phone_Bad")
                    30002 -> error("String.Anchor_IDNO_Bad")
                    30003 -> error("String.Anchor_Signing")
                    30004 -> error("String.Anchor_Signed")
                    30005 -> error("String.Anchor_ExNotSigned")
                    30006 -> error("String.Anchor_SignFailed")
                    30007 -> error("String.Anchor_SignFailedRetry")
                    30008 -> error("String.Anchor_SignChannelNotMatched")
                    51001 -> error("String.FreeFlower")
                    51002 -> error("String.FreeFlowerFull")

                }
            }
        }

        /**
         * This extension is declared inside the companion object. It has to be called with the
         * companion in scope, for example `with(UserModel) { user.toModel() }` or by importing
         * `UserModel.Companion.toModel`.
         */
        fun UserModel.toModel(): UserBaseModel = UserBaseModel(
            alias = alias,
            avatar = avatar,
            borderId = borderId,
            createdAt = createdAt,
            gender = gender,
            height = height,
            id = id,
            isIncarMirror = isIncarMirror,
            isOfficial = isOfficial,
            isVerify = isVerify,
            isVip = isVip,
            levelValue = levelValue,
            ncode = ncode,
            nobleLevelValue = nobleLevelValue,
            pictureUrl = pictureUrl,
            roomVip = roomVip,
            seqId = seqId,
            signature = signature,
            tag = tag,
            userName = userName,
            verifyTag = verifyTag,
            veryTel = veryTel,
            totalScore = totalScore,
                followed = false,
            intimacy = intimacy,
            isTeenager = isTeenager
        )
    }
}
