/*
 * Stateless mapper that turns one PKInfoBean into a PkGameInfo via getLocalized.
 */
package com.garlerix.model

import com.garlerix.model.PKModel.PkGameInfo

internal object PKModelLoadPKHistories11 : (PKInfoBean) -> PkGameInfo {
    override fun invoke(bean: PKInfoBean): PkGameInfo {
        return bean.getLocalized()
    }
}
