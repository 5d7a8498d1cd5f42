/*
 * Handles one button of a SelectPictureDialog, chosen by type: 0 cancels the dialog, 1 opens the
 * camera and any other value opens the gallery. Both picker paths read isCircle, and the gallery
 * also reads maxCount, from the dialog's arguments, attach the same crop and compression engines,
 * and start PictureSelector from the dialog so the result comes back with request code 307 for the
 * camera or 306 for the gallery.
 */
package app.picker

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.view.View
import com.zendelio.obs.R
import com.zendelio.selector.SelectPictureDialog
import com.luck.picture.lib.R as PictureR
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import compress.ClassFileFilter
import crop.UCropFileEngine

class PickerClickListener(@JvmField val dialog: SelectPictureDialog, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                // The flag is set before onPickCancelled and dismiss, so it is already true while they
                // run.
                dialog.resultReceived = true
                // getCallback may return null, in which case no callback runs; the dialog is
                // dismissed either way.
                dialog.getCallback()?.onPickCancelled()
                dialog.dismiss()
            }
            1 -> {
                dialog.arguments?.getBoolean("enableCrop")
                // Null arguments or a missing key both give false, so UCropFileEngine receives
                // false unless isCircle is set.
                val isCircle = dialog.arguments?.getBoolean("isCircle") ?: false

                // The camera result goes through forResultActivity with code 307; no image engine
                // or UI style is set on this path, unlike the gallery.
                PictureSelector.create(dialog)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(UCropFileEngine(isCircle))
                    .setCompressEngine(ClassFileFilter(1, 0.toByte()))
                    .forResultActivity(307)
            }
            else -> {
                // Null arguments give 1, but arguments without the key give Bundle's default 0;
                // both lead to selection mode 1 below.
                val mMaxSelectNum = dialog.arguments?.getInt("maxCount") ?: 1

                dialog.arguments?.getBoolean("enableCrop")
                val isCircle = dialog.arguments?.getBoolean("isCircle") ?: false

                PictureSelector.create(dialog)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine())
                    .setMaxSelectNum(mMaxSelectNum)
                    .run {
                        // All colours below are resolved against this context.
                        val context = views.ViewFinder.appContext()
                        val mTitleBarStyle: TitleBarStyle = TitleBarStyle().apply {
                            titleBackgroundColor = ContextCompat.getColor(context, PictureR.color.ps_color_white)
                            titleDrawableRightResource = R.drawable.ic_orange_arrow_down
                            titleLeftBackResource = PictureR.drawable.ps_ic_black_back
                            titleTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_black)
                            titleCancelTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_53575e)
                            isDisplayTitleBarLine = true
                        }

                        val mBottomNavBarStyle: BottomNavBarStyle = BottomNavBarStyle().apply {
                            setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"))
                            bottomPreviewSelectTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_53575e)
                            bottomPreviewNormalTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_9b)
                            bottomPreviewSelectTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_fa632d)
                            isCompleteCountTips = false
                            bottomEditorTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_53575e)
                            bottomOriginalTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_53575e)
                        }

                        val mSelectMainStyle: SelectMainStyle = SelectMainStyle().apply {
                            statusBarColor = ContextCompat.getColor(context, PictureR.color.ps_color_white)
                            isDarkStatusBarBlack = true
                            selectNormalTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_9b)
                            selectTextColor = ContextCompat.getColor(context, PictureR.color.ps_color_fa632d)
                            previewSelectBackground = R.drawable.ps_demo_white_preview_selector
                            selectBackground = PictureR.drawable.ps_checkbox_selector
                            setSelectText(PictureR.string.ps_done_front_num)
                            mainListBackgroundColor = ContextCompat.getColor(context, PictureR.color.ps_color_white)

                        }


                        // The three styles take effect only once wrapped in one
                        // PictureSelectorStyle and passed to setSelectorUIStyle.
                        val selectorStyle = PictureSelectorStyle()
                        selectorStyle.setTitleBarStyle(mTitleBarStyle)
                        selectorStyle.setBottomBarStyle(mBottomNavBarStyle)
                        selectorStyle.setSelectMainStyle(mSelectMainStyle)

                        setSelectorUIStyle(selectorStyle)
                    }
                    .setCropEngine(UCropFileEngine(isCircle))
                    .setCompressEngine(ClassFileFilter(1, 0.toByte()))
                    .isDisplayCamera(false)
                    .setSelectionMode(if (mMaxSelectNum > 1) 2 else 1)
                    .forResult(306)
            }
        }
    }
}
