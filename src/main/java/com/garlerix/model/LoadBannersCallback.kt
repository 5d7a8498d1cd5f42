/*
 * Handles a banner page by calling localized() with LoadBannersItemMapper as the item converter,
 * then hands the resulting MainModel.Page to onSuccess.
 */
package com.garlerix.model

class LoadBannersCallback constructor(
    private val onSuccess: (MainModel.Page<MainModel.Banner>) -> Unit
) : (PageBean<BannerBean>) -> Unit {

    override fun invoke(it: PageBean<BannerBean>) {
        onSuccess(it.localized(LoadBannersItemMapper))
    }
}
