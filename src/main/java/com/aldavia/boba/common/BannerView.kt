/*
 * Shows a pager of MainModel.Banner items with a page indicator, hiding itself when there is no
 * data. Item clicks and page changes are routed through handler objects that receive this view.
 */
package com.aldavia.boba.common

import com.drakeet.multitype.MultiTypeAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.BannerAdapter
import app.ui.BannerItemClickHandler
import app.ui.BannerPageChangeCallback
import com.aldavia.boba.R
import app.adapter.BannerViewBinding
import com.garlerix.model.MainModel

/**
 * The constructor needs a non-null AttributeSet.
 */
class BannerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    lateinit var binding: BannerViewBinding
    private val bannerAdapter = MultiTypeAdapter()
    var bannerItemClick: ((MainModel.Banner) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.banner_view, this)

        binding = BannerViewBinding.bind(this)
        // The adapter must be attached and registered for the Banner type before items are set, or
        // they cannot be bound.
        binding.bannerViewPager.adapter = bannerAdapter

        bannerAdapter.register(
            MainModel.Banner::class.java, BannerAdapter(BannerItemClickHandler(this))
        )

        binding.bannerViewPager.registerOnPageChangeCallback(BannerPageChangeCallback(this))
    }

    fun setViewBannerData(data: List<MainModel.Banner>) {
        // An empty list collapses the view to GONE. The adapter and indicator are still updated,
        // so the indicator count becomes 0.
        visibility = if (data.isEmpty()) {
            GONE
        } else {
            VISIBLE
        }
        bannerAdapter.items = data
        bannerAdapter.notifyDataSetChanged()
        binding.bannerIndicator.setIndicatorCount(data.size)
    }

}
