/*
 * Base for dialog fragments that applies the style from getStyleRes, passes any arguments to
 * handleArguments in onCreate, and logs lifecycle steps under the subclass's simple name. Once the
 * activity is created, it sets outside-touch cancellation from canceledOnTouchOutside and widens
 * the window for confirm dialogs. It then calls initView, initListener and initData in that order,
 * and finally applies default insets to the view.
 */
package com.aldavia.boba.app

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.ConfirmDialogFragment
import tv.danmaku.android.log.BLog
import app.util.toast.CommonUtils

open class BaseDialogFragment : XBBaseDialogFragment() {

    val logTag: String = javaClass.simpleName

    open fun getStyleRes(): Int {
        return R.style.dialog
    }

    /**
     * Read only in onActivityCreated, so a change made after that point does not reach the dialog.
     */
    var canceledOnTouchOutside = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has no effect once the dialog exists, so it has to run here in onCreate for
        // getStyleRes to apply.
        setStyle(STYLE_NORMAL, getStyleRes())
        arguments?.let { handleArguments(it) }
        BLog.i(logTag, "onCreate")
    }

    open fun handleArguments(arguments: Bundle) {}

    /** Shows this dialog in [manager] under [tag], the safe way XBBaseDialogFragment.showAllowingStateLoss does. */
    fun showMe(manager: androidx.fragment.app.FragmentManager, tag: String?) = showAllowingStateLoss(this, manager, tag)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Only ConfirmDialogFragment instances get the resized window, unless a subclass overrides
        // isConfirmDialog.
        if (isConfirmDialog()) {
            adjustWindowSize()
        }
        // The hooks run after the dialog and its view exist, so subclasses can use both inside
        // them.
        initView()
        initListener()
        initData()
        view?.let {
            CommonUtils.applyDefaultInsets(it)
        }
    }

    open fun initData() {}

    open fun initListener() {}

    open fun initView() {}

    override fun onDestroyView() {
        super.onDestroyView()
        BLog.i(logTag, "onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        BLog.i(logTag, "pnPause")
    }

    override fun onResume() {
        super.onResume()
        BLog.i(logTag, "onResume")
    }

    final override fun onStop() {
        super.onStop()
        BLog.i(logTag, "onStop")
    }

    open fun isConfirmDialog(): Boolean {
        return this is ConfirmDialogFragment
    }

    /**
     * Makes the window full width and content height and dims what lies behind it; nothing happens
     * if the dialog or its window is null.
     */
    open fun adjustWindowSize() {
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}
