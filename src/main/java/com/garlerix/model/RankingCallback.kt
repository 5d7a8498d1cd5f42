/*
 * Handles a PageBean of banners by localizing it with RankingBannerMapper as the item converter
 * and passing the resulting MainModel.Page to onSuccess.
 */
package com.garlerix.model

class RankingCallback constructor(private val onSuccess: (MainModel.Page<MainModel.Banner>) -> Unit) :
    (PageBean<BannerBean>) -> Unit {

    override fun invoke(it: PageBean<BannerBean>) {
        onSuccess(it.localized(RankingBannerMapper))
    }
}
