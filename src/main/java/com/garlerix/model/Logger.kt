package com.garlerix.model

/** The model layer's debug log, `Logger.d(message)`: the app's BLog. */
typealias Logger = tv.danmaku.android.log.BLog
