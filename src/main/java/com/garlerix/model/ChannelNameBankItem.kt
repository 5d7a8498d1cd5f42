/*
 * Pairs a menu id with a list of names; @Keep shields it from code shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ChannelNameBankItem(
    val menuId: Int,
    val names: List<String>
)
