/*
 * Converts one BannerBean to a MainModel.Banner via getLocalized(); LoadBannersCallback passes it
 * to localized().
 */
package com.garlerix.model

object LoadBannersItemMapper : (BannerBean) -> MainModel.Banner {
    override fun invoke(item: BannerBean): MainModel.Banner {
        return item.getLocalized()
    }

}
