/*
 * Shows an emoji picker as a pager of grids with a dot indicator underneath. onCreateDialog sizes
 * the pager from the screen, splits the emoji list into pages of eight in four columns, and builds
 * one GridView per page. It hands the grids to BannerPagerAdapter and sizes the indicator from the
 * page count. EmojiPageChangeListener gets this fragment, so it can reach the public pointGroup.
 * onStart removes the dim behind the dialog once it is shown.
 */
package com.aldavia.boba.room.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.GridView
import android.widget.LinearLayout

import androidx.core.app.DialogCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import app.room.dialog.EmojiListProvider
import app.gift.adapter.BannerPagerAdapter
import app.room.dialog.DismissClickListener
import app.room.dialog.EmojiGridAdapter
import app.room.dialog.EmojiPageChangeListener
import app.room.dialog.ItemClickListener
import ranking.NavigationClickListener

import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.emoji.view.EmojiIndicatorView

class RoomEmotionDialog :DialogFragment(){
    private lateinit var roomEmotionDialog: Dialog
    private lateinit var complateEmotionVp: ViewPager
    lateinit var pointGroup: EmojiIndicatorView
    // The built-in dice first, then the config emojis and the room's game emojis (EmojiListProvider).
    private val emotionList by lazy { EmojiListProvider() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomEmotionDialog = Dialog(requireContext(), R.style.dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        roomEmotionDialog.setContentView(R.layout.dialog_emotion_seletor)
        complateEmotionVp = DialogCompat.requireViewById(roomEmotionDialog, R.id.vp_complate_emotion_layout) as ViewPager
        pointGroup = DialogCompat.requireViewById(roomEmotionDialog, R.id.ll_point_group) as EmojiIndicatorView

        val heightMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(heightMetrics)
        // Integer division happens before the multiply. A 1920-pixel-high screen gives 1920 / 640
        // = 3, and 3 * 214 = 642. A 2000-pixel screen also gives 3, because the remainder is
        // dropped.
        val roundedHeight = heightMetrics.heightPixels / 640 * 214
        // Subtracts 30dp rounded to pixels. At density 3.0 that is 30 * 3 + 0.5 = 90.5, which
        // becomes 90, so the 642 above leaves a grid height of 552.
        val gridViewHeight = roundedHeight - (30.0f * requireActivity().resources.displayMetrics.density + 0.5f).toInt()
        val widthMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(widthMetrics)
        val gridViewWidth = widthMetrics.widthPixels
        val density = requireActivity().resources.displayMetrics.density
        //取一半的高度
        val verticalSpacing = gridViewHeight / 2

        val layoutParams = complateEmotionVp.layoutParams
        // The pager takes the same height as each grid page.
        layoutParams.height = gridViewHeight
        complateEmotionVp.layoutParams = layoutParams
        //先根据选择的表情分页创建不同的页数,用一个集合装起来
        val gridViewList = arrayListOf<View>()
        //分页处理
        run {
            var i = 0
            // i advances by 8 and min clamps the last page. For example, 19 emojis give the slices
            // [0,8), [8,16) and [16,19), which is three grids. An empty list makes no grids and an
            // indicator count of 0.
            while (i < emotionList.size) {// 数字根据自己的分页要求写
                val list = emotionList.subList(i, Math.min(i + 8, emotionList.size))
                val gridView = GridView(activity)
                gridView.setSelector(android.R.color.transparent)
                gridView.numColumns = 4
                gridView.setPadding(0,0,0,0)
                val params = ViewGroup.LayoutParams(
                    gridViewWidth,
                    gridViewHeight
                )
                gridView.layoutParams = params
                // Each cell is a quarter of the screen width, for example 1080 / 4 = 270 pixels.
                // The cell also gets half the grid height, for example 552 / 2 = 276.
                gridView.adapter = EmojiGridAdapter(requireContext(), list,gridViewWidth/4,verticalSpacing)
                gridView.onItemClickListener = ItemClickListener(this,0)
                gridViewList.add(gridView)
                i += 8
            }
        }

        //底部的小点
        pointGroup.setIndicatorCount(gridViewList.size)
        //装载到viewpager显示数据
        val listViewPagerAdapter = BannerPagerAdapter(gridViewList)
        complateEmotionVp.adapter = listViewPagerAdapter

        complateEmotionVp.addOnPageChangeListener(EmojiPageChangeListener(this))

        (DialogCompat.requireViewById(roomEmotionDialog, R.id.emotion_layout) as LinearLayout).setOnClickListener(
            NavigationClickListener(0)
        )
        (DialogCompat.requireViewById(roomEmotionDialog, R.id.emotion_screen_layout) as LinearLayout)
            .setOnClickListener(
                DismissClickListener(roomEmotionDialog, 0)
            )
        return roomEmotionDialog
    }
    override fun onStart() {
        super.onStart()
        val dialog: Dialog = this.dialog!!
        val window: Window? = dialog.window
        val params: WindowManager.LayoutParams? = window?.attributes
        // With a dim amount of 0, the content behind the dialog is not darkened.
        params?.dimAmount = 0.0f
        window?.attributes = params
    }
}
