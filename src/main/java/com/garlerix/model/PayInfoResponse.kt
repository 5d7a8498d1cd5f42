/*
 * Bundles the goods list, the wallet and the available payment channels.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PayInfoResponse(
    val goods: List<Goods>,
    val wallet: MyWalletBean,
    val payChannels: List<PayChannel>,
    )
