/*
 * Every field is nullable, so readers must handle absent icons, labels and decoration lists.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class SyviNexInfo(
val dressIcon:String?,//装扮链接url
val dressIconSvga:String?,//装扮svga链接
val accountLabel: List<UserLabel>?,//账号标签
val cardDecoration: List<String>?,//卡片装饰,
val homeDecoration: List<String>?//主页装饰
)
