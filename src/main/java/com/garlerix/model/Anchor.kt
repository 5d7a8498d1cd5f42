/*
 * Signed anchor record with sign and account ids, profile and expiry; only the medal list is var,
 * defaulting to null.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keeps class and members unrenamed when the build shrinks code.
 */
@Keep
data class Anchor(
    val signId: Int,                        //签约id

    val signRecordId: Long,                 //签约记录id

    val accountId: Long,                    //用户id

    val avatarUrl: String,                  //头像地址

    val expireDate: String,                 //过期时间

    val nickname: String,                   //昵称

    val renewal: Int,                       //续约标志

    val userId: String,                     //用户id

    var userMedalList: List<MedalTitleBean>?  = null,    //勋章列表

)
