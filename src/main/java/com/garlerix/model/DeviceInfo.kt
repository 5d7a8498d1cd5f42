/*
 * Supplies device identity values: a device ID resolved once from local storage, the system
 * setting or a new random UUID and then persisted, a channel-derived open ID, the device model,
 * and app IDs read from manifest meta-data. Each derived value is a lazy property, so it is
 * computed on first read and cached for the life of the process.
 */
package com.garlerix.model

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.channel.ChannelIdReader
import java.io.File
import java.util.UUID
import tv.danmaku.android.log.BLog
import views.ViewFinder

object DeviceInfo {
    var oaid: String? = null
    var deviceToken: String? = null
    /** 运行环境是否是模拟器 */
    val isEmulator by lazy { File("/system/lib/libldutils.so").exists() }
    /** 设备型号 */
    val model by lazy { systemModel() }
    fun deviceId(): String = androidId
    /**
     * Exposed to Java as openIdOf, because the openId property already generates a getOpenId
     * getter with the same JVM signature.
     */
    @JvmName("openIdOf")
    fun getOpenId(): String = openId
    val openId by lazy {
        val channelIdReader = ChannelIdReader
        channelIdReader.getChannelId(Models.context)
    }

    private fun systemModel(): String =
        try {
            Build.MODEL ?: ""
        } catch (e: Exception) {
            ""
        }

    private fun getMetaData(): Bundle =
        Models.context
            .packageManager
            .getApplicationInfo(Models.context.packageName, PackageManager.GET_META_DATA)
            .metaData

    val QQappID by lazy {
        // A missing key yields the string "null", because toString is called on a nullable value;
        // a numeric entry becomes its decimal text.
        getMetaData()["QQAPPID"].toString()
    }
    val WXappID by lazy {
        getMetaData()["WECHATAPPID"].toString()
    }

    private fun getSystemAndroidId(): String? {
        return try {
            Settings.System.getString(
                ViewFinder.appContext().contentResolver,
                "android_id"
            )
        } catch (e: java.lang.Exception) {
            BLog.w("DeviceInfo", "getSystemAndroidId fail", e)
            null
        }
    }

    val androidId by lazy {
        // 依次从本地存储、系统 android_id 获取，都无效时生成随机 UUID 并保存
        var deviceId = Persistent.deviceId
        BLog.i("DeviceInfo", "get deviceId from sp=$deviceId")
        if (deviceId.isNullOrBlank()) {
            deviceId = getSystemAndroidId()
            BLog.i("DeviceInfo", "get deviceId from system=$deviceId")
        }
        // Rejects blank IDs and any ID starting with "0000", including a stored one; the UUID is
        // written back below, so it is reused on every later launch.
        if (deviceId.isNullOrBlank() || deviceId.startsWith("0000")) {
            deviceId = UUID.randomUUID().toString()
            BLog.i("DeviceInfo", "get deviceId from uuid=$deviceId")
        }
        Persistent.deviceId = deviceId
        deviceId
    }
}
