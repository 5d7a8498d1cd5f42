/*
 * Passes the reply's wallet to onSuccess, or null when the reply is null.
 */
package com.garlerix.model

internal class SendDressWalletHandler(private val onSuccess:(Any?) ->Unit): Function1<DressModel.SendDressResp?, Unit> {
    override fun invoke(p1: DressModel.SendDressResp?) {
       onSuccess(p1?.wallet)
    }
}
