/*
 * Converts a PKInfoBean page into a PkGameInfo page through localized with
 * PKModelLoadPKHistories11, then delivers it.
 */
package com.garlerix.model

import com.garlerix.model.PKModel.PkGameInfo

internal class PKModelLoadPKHistories1(private val onSuccess: (MainModel.Page<PkGameInfo>) -> Unit):(PageBean<PKInfoBean>)->Unit{
    override fun invoke(it: PageBean<PKInfoBean>) {
        onSuccess(it.localized(PKModelLoadPKHistories11))
    }
}
