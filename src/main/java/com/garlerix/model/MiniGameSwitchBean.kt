/*
 * Pairs an enable flag with a menu id; @Keep stops code shrinkers from removing or renaming it.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class MiniGameSwitchBean(
    val enable: Int,
    val menuid: Int,
)
