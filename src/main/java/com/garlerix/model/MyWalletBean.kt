/*
 * Wallet figures for one user; every field except invitation is mutable.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MyWalletBean (
    var userId:String,
    var diamondsAmount:Int,
    var signed:Int,
    var crystalAmount:Int,
    var giveAway:Int,
    var lovenum:Int,
    val invitation: Int
)
