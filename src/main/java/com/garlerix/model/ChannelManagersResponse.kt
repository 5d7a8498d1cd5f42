/*
 * Groups a channel's admins and super admins into two non-null lists.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ChannelManagersResponse (
    val adminList: List<ChannelUserBean>,
    val superAdminList: List<ChannelUserBean>
)
