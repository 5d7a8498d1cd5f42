/*
 * Mutable holder for one recent message, whose unset fields start at zero or empty strings.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class RecentMessageBean {
    var accountId: Long = 0
    var channelId: String = ""
    var content: String = ""
    var createTime: String = ""
    var id = 0
    /**
     * Unlike the var fields, level and titleId are vals with a null default.
     */
    val level: Int? = null
    var msgType: String = ""
    var nickname: String = ""
    var powerType: String = ""
    var status = 0
    val titleId: Int? = null
    var userId: String = ""
}
