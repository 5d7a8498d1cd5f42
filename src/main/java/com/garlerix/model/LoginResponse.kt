/*
 * Holds the login reply as immutable data classes marked Keep so their names survive code
 * shrinking. Nested types group family membership, real-name and adolescent settings, and
 * phone-binding permissions. Only isNew, firstLogin and user are non-null, so callers must handle
 * every other field being absent.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * 登录接口返回内容
 */
@Keep
data class LoginResponse(
    val isNew: Int,  // 1新用户
    val firstLogin: Int,
    val token: String?,
    val privateChannelToken: String?,
    val rtmToken: String?,
    val user: UserBean,
    val myChannel: ChannelBean?,
    val levelInfo: LevelInfoBean?,
    val inviteCode: String?,    //邀请好友口令
    val inviteConfig: InviteConfig?,
    val medalList: List<MedalTitleBean>?,
    val gameCardList: List<GameCardBean>?,
    val gameCardLimit: Int?,
    val sendMsgLimit: Int?,
    val family: FamilyId?,  //家族
    val syviNexInfo: SyviNexInfo?,
    val userSetting: UserSetting?,
    val signinInfo: SigInInfoBean?,
    val showInvite: Int?,
    val isOpenChannel: Boolean?,    // 是否开通过房间
    val bindMobile: BindMobile?,
    val recoverToken: String? //复活卡token，有值则打开复活卡
) {
    /**
     * All three family fields are nullable, so a family can be present without a name or power
     * type.
     */
    @Keep
    data class FamilyId(val familyId: String?, val familyName: String?, val powerType: String?)
    /**
     * Certification and adolescent states are Int codes, not Booleans, so callers compare against
     * the noted values.
     */
    @Keep
    data class UserSetting(
        val hasCertification: Int,      //0无1待审核2已实名认证
        val certificationAge: Int?,     //实名认证不通过的年龄
        val hasAdolescent: Int,     //是否处于青少年模式, 0.非 1.是
        val displayName: String?,   //实名认证的姓名
        val displayNumber: String?,     //实名认证的证件号码
        val movieVersion: Int    //电影模式版本
    )

    /**
     * The auth fields share one scale where 2 blocks the action, unlike isBindMobile's 0/1, so one
     * check can't serve both.
     */
    @Keep
    data class BindMobile(
        val createChannelAuth: Int,     //没绑定手机号2是 没有权限创建
        val upSeatAuth: Int,        //没绑定手机号2是 没有权限申请
        val publicChatAuth: Int,        //没绑定手机号2是 没有权限公聊
        val momentAuth: Int,        //没绑定手机号2是 没有权限发布动态
        val commentAuth: Int,       //没绑定手机号2是 没有权限评论动态
        val isBindMobile: Int,      // 0.否 1.是
    )
}
