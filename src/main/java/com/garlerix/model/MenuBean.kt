/*
 * Groups a menu's label lists built from OnlineConfigBean types; only miniGameLabels may be null,
 * and four lists are var so they can be replaced.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MenuBean(
    val duanweiLabels: List<OnlineConfigBean.MenuItemBean>,
    var gameLabels: List<OnlineConfigBean.ConfigGameBean>,
    var qufuLabels: List<OnlineConfigBean.MenuItemBean>,
    var yuleLabels: List<OnlineConfigBean.MenuItemBean>,
    var gameModelLabels: List<OnlineConfigBean.MenuItemBean>,
    val gameStyleLabels: List<OnlineConfigBean.MenuItemBean>,
    val miniGameLabels: List<OnlineConfigBean.MenuItemBean>?
)
