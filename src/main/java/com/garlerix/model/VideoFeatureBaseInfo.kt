/*
 * Video feature settings with category menus; the nested CategoriesMenus pairs a category id with
 * its name.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class VideoFeatureBaseInfo(
    val uploadPerm: Int,
    val tagSwitch: Int,
    val tagName: String,
    val menus: List<CategoriesMenus>, // 分类标签列表
) {
    @Keep
    data class CategoriesMenus(
        val categoryId: Int,
        val name: String
    )
}
