/*
 * Converts one BannerBean to a MainModel.Banner via getLocalized(); RankingCallback passes it to
 * localized().
 */
package com.garlerix.model

object RankingBannerMapper : (BannerBean) -> MainModel.Banner {
    override fun invoke(item: BannerBean): MainModel.Banner {
        return item.getLocalized()
    }

}
