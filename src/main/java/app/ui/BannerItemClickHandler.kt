package app.ui

import com.aldavia.boba.common.BannerView
import com.garlerix.model.MainModel

class BannerItemClickHandler(
    private val view: BannerView
) : (MainModel.Banner) -> Unit {

    /**
     * 点击 Banner 项时触发。 [banner] 为点击的 Banner 模型.
     */
    override fun invoke(banner: MainModel.Banner) {
        // 获取内置的点击监听器，如果存在则回调。
        val listener = view.bannerItemClick
        // Clicks are dropped while the view has no bannerItemClick set.
        listener?.invoke(banner)
    }
}
