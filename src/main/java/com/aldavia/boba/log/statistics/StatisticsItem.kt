/*
 * Captures one analytics event together with device, account, app build, network and locale
 * details, each filled from a default argument when the item is constructed.
 * StatisticsCenter.addEvent passes only event_name and event_params, so every other field is a
 * snapshot of state at that moment.
 */
package com.aldavia.boba.log.statistics

import android.os.Build
import androidx.annotation.Keep
import app.config.AppContext
import app.channel.ChannelIdReader
import com.blankj.utilcode.util.NetworkUtils
import com.garlerix.model.DeviceInfo
import com.garlerix.model.Models
import h1.CursorUtil
import views.ViewFinder
import tv.danmaku.android.log.BLog
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

@Keep
data class StatisticsItem constructor(
    val device_id: String = DeviceInfo.androidId,
    val user_id: String = if (CursorUtil.loginName != null) Models.userModel.loggedUser?.userId
        ?: "" else "",
    val account_id: Long =
        if (CursorUtil.loginName != null) Models.userModel.loggedUser?.accountId
            ?: 0 else 0,

    val country: String = Models.iso.uppercase(),
    val lang: String = Models.lang,
    val os: String = "android",
    val os_version: String = Build.VERSION.SDK_INT.toString(),
    val version_name: String = AppContext.pendingMessage,
    val version_code: Int = AppContext.counter,
    val event_time: Long = System.currentTimeMillis(),
    val channel: String = ChannelIdReader.getChannelId(ViewFinder.appContext()),
    val device_model: String = Build.MODEL,
    val device_brand: String = Build.BRAND,
    val event_id: String = UUID.randomUUID().toString().replace("-", ""),
    val network: String =
        try {
            /**
             * Maps NetworkUtils types to short labels; any type without its own branch reports
             * "unknown".
             */
            when (NetworkUtils.getNetworkType()) {
                NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
                    "ethernet"
                }

                NetworkUtils.NetworkType.NETWORK_WIFI -> {
                    "wifi"
                }

                NetworkUtils.NetworkType.NETWORK_5G -> {
                    "5G"
                }

                NetworkUtils.NetworkType.NETWORK_4G -> {
                    "4G"
                }

                NetworkUtils.NetworkType.NETWORK_3G -> {
                    "3G"
                }

                NetworkUtils.NetworkType.NETWORK_2G -> {
                    "2G"
                }

                NetworkUtils.NetworkType.NETWORK_NO -> {
                    "none"
                }

                else -> {
                    "unknown"
                }
            }
        } catch (e: Exception) {
            // An exception while reading the network type is logged and yields "unknown", so
            // constructing the item does not fail.
            BLog.w("getNetwork fail", e)
            "unknown"
        },
    val event_name: String,
    val event_params: Map<String, Any?> = emptyMap(),
    val locale: String = Locale.getDefault().country.uppercase(),
    val timezone: String = TimeZone.getDefault().id,
    internal var retryCount: Int = 1,
) {
    companion object
}
