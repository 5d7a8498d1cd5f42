/*
 * Base for bottom-anchored dialogs. Before the view is built, it makes the dialog cancelable by
 * back press and outside touch, centers the window horizontally at the bottom with the DialogTheme
 * animation and no dimming, and removes the title; subclasses only supply the content through
 * createContent.
 */
package com.aldavia.boba.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

abstract class IosStyleDialogFragment : BaseDialogFragment() {
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        with (dialog?.window?.attributes) {
            this?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            dialog?.onWindowAttributesChanged(this)
            // 修改动画样式
            dialog?.window?.setWindowAnimations(R.style.DialogTheme)
            // 设置Dialog背景昏暗度
            dialog?.window?.setDimAmount(0f)
        }
        // This must come before the dialog's content is set, which happens after onCreateView
        // returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView: View = createContent(inflater, container)
        return contentView
    }

    abstract fun createContent(inflater: LayoutInflater, container: ViewGroup?): View
}
