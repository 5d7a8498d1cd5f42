/*
 * Pairs a family ID with its announcement text and edit time, both nullable.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class FamilyAnnouncement(
    val familyId: String,      //公会ID
    val announcement: String?,  //公会公告
    val announcementTime: Long? //公告修改时间
)
