/*
 * Theme record with id, name, type, status and separate background URLs for game and party rooms.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Kept as declared under code shrinking.
 */
@Keep
data class AppTheme(
    val gameBgUrl: String,                   //开黑背景

    val id: Long,                            //主题id

    val partyBgUrl: String,                  //派对房背景

    val status: Int,                         //状态

    val themeName: String,                   //主题名称

    val themeType: Int                       //主题类型

)
