/*
 * Shows a full-width emoji dialog anchored to the bottom, with one tab and one pager page for each
 * seat-emoji group in the online config. onCreateView inflates the layout and binds its required
 * children by hand, throwing with the resource name of the first one that is missing.
 * onViewCreated clears the dim and the background and pins the window to the bottom. initView
 * builds the tab navigator and the page fragments from one filtered list, so tab positions line up
 * with page positions. IndicatorPageChangeCallback keeps the indicator in step with the pager.
 */
package com.aldavia.boba.room.dialog


import views.ViewFinder

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import indicator.IndicatorPageChangeCallback
import app.listener.DelegatingClickListener
import statusbar.StatusBarUtils
import app.ui.adapters.TabNavigatorAdapter
import ranking.PagerFragmentAdapter

import androidx.core.os.bundleOf
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.garlerix.model.Models

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RoomEmotionDialogV2 : BaseDialogFragment() {
    private var binding: FragmentRoomEmotionV2Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_room_emotion_v2, container, false)
        // Id of the child currently looked up, reported if it is missing
        var missingId = R.id.dissmissView
        val dismissView: View? = ViewFinder.findChildViewById(missingId, view)
        if (dismissView != null) {
            missingId = R.id.gift_selector_ll
            // gift_selector_ll is only checked for presence and is not kept in the binding.
            if (ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? != null) {
                missingId = R.id.magicIndicator
                val indicator = ViewFinder.findChildViewById(missingId, view) as MagicIndicator?
                if (indicator != null) {
                    missingId = R.id.viewPager
                    val pager = ViewFinder.findChildViewById(missingId, view) as ViewPager2?
                    if (pager != null) {
                        // The cast throws if the layout root is not a LinearLayout.
                        val root = view as LinearLayout
                        binding = FragmentRoomEmotionV2Binding(root, dismissView, indicator, pager)
                        return root
                    }
                }
            }
        }
        // Reached whenever any required child is null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarColor(dialog, 0)
        val layoutParams = dialog?.window?.attributes
        layoutParams?.dimAmount = 0.0f
        dialog?.window?.attributes = layoutParams
        // 设置宽度为全屏
        dialog?.window?.apply {
            val p = attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun getStyleRes() = R.style.CommonFullDialog
    override fun initView() {
        // Without a binding from onCreateView, no listeners, tabs or pages are set up.
        val binding = this.binding ?: return
        binding.dismissView.setOnClickListener(DelegatingClickListener(this, 6))
        // This is null when the config or its seatEmojis is absent. filterNotNull drops null
        // entries, so the tabs and the pages are built from the same count.
        val data = Models.mainModel.onlineConfig?.seatEmojis?.filterNotNull()
        //初始化tab
        val navigator = CommonNavigator(requireContext())
        navigator.scrollPivotX = 0.65f
        navigator.adapter = TabNavigatorAdapter(
            requireContext(),
            data?.map { it.iconUrl ?: "" } ?: emptyList(),
            binding.viewPager
        )
        binding.magicIndicator.navigator = navigator
        val viewPager2 = binding.viewPager
        viewPager2.registerOnPageChangeCallback(IndicatorPageChangeCallback(binding.magicIndicator))
        //初始化viewpage
        if (data != null) {
            viewPager2.adapter = PagerFragmentAdapter(
                data.map { seatEmoji ->
                    ExtraEmotionFragment().apply {
                        // Each page receives its group name under "groupName" (the key the page
                        // reads), or an empty string when the name is null.
                        arguments = bundleOf(
                            "groupName" to (seatEmoji.name
                                ?: "")
                        )
                    }
                }.toCollection(ArrayList()),
                this
            )
        }
    }
}
