/*
 * Holds one prop's type, name, icon and effect URLs; @Keep preserves it under shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PropInfoBean(
    val propType: Int?,
    //道具特效
    val effectUrl: String,
    //道具图标
    val propIcon: String,
    //道具名称
    val propName: String,
    //卡片动效图
    val propIconSvga: String
) {
    /**
     * Lists all five fields in order; a null propType prints as "null".
     */
    override fun toString(): String {
        return "PropInfoBean(" + "propType=" + propType + ", effectUrl=" + effectUrl + ", propIcon=" + propIcon + ", propName=" + propName + ", propIconSvga=" + propIconSvga + ')'
    }
}
