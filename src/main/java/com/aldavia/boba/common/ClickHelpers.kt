package com.aldavia.boba.common

import android.view.View
import app.util.recycler.DebouncedClickListener
import app.util.toast.CommonUtils

/** A click listener running [action], ignoring repeated taps within 500 ms. */
fun suppressMillisecondsClickTrace(action: (View) -> Unit): View.OnClickListener = DebouncedClickListener(500, action)

/** Tells the user why an action stopped, as a toast. */
fun bailOut(message: String) = CommonUtils.showCommonToast(message)
