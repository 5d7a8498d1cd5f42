package com.garlerix.model

import android.os.Build
import app.channel.ChannelIdReader
import app.config.AppContext
import core.ContextHolder
import mainthread.RxSchedulers
import threading.SchedulerProvider
import java.util.Locale
import java.util.TimeZone
import tv.danmaku.android.log.BLog

class Service : ServerBase() {

    /**
     * Loads the goods for paymentType. onSuccess receives the response data only when the server
     * returns code 0.
     */
    fun loadpayGoods(paymentType: String, onSuccess: (List<PayGoodsBean>) -> Unit, onFailure: (String) -> Unit) {
        val map = mapOf("paymentType" to paymentType)
        // Drops the status code, so the caller only gets the message, for server errors and thrown
        // errors alike.
        val call2Google: (Int, String) -> Unit = { _, msg -> onFailure(msg) }
        // Uppercased with Locale.ROOT so the result does not depend on the device locale. A null
        // or empty iso sends an empty country in both the body and the headers.
        val country =
            if (!Models.iso.isNullOrEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        // Read once so that the RSA-encrypted keyEn header and the request body are built from the
        // same key.
        val key = randomKey
        // 参与签名并作为请求体的参数
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // 请求头：签名、RSA 加密后的随机密钥及设备信息
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.read(ContextHolder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // The body serializes exactly the args that were signed above. Any entry added or changed
        // after signOfArgs would no longer match the sign header.
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        // The request runs on the io scheduler and both callbacks come back on the main thread.
        // Only code 0 counts as success. A thrown error is reported as code -1, with an empty
        // message when the throwable has none.
        serverMethods.loadGooglePayGoods(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread)
            .subscribe({ response: ServerResponse<List<PayGoodsBean>> ->
                if (response.code == 0) onSuccess(response.data) else call2Google(response.code, response.msg)
            }, { throwable: Throwable ->
                call2Google(-1, throwable.message ?: "")
            })
    }

    /**
     * 锁麦
     * operateType 103：全部座位加锁（锁房间），104：全部座位解锁（解锁房间）
     */
    fun lockAllSeats(channelId: String, lockUp: Boolean, onSuccess: (ChannelBean) -> Unit, onFailure: (String) -> Unit) {
        val map = mapOf(
            "channelId" to channelId,
            "operateType" to if (lockUp) "103" else "104"
        )
        // Takes the message-only onFailure and yields the (code, message) callback used below.
        val failure = adjustFailure(onFailure)
        val country =
            if (!Models.iso.isNullOrEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // The headers repeat several body fields as strings: os and versionCode go out as "0" and
        // counter.toString(), while the body keeps them numeric.
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.read(ContextHolder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.lockChannelSeat(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread)
            .subscribe({ response: ServerResponse<ChannelBean> ->
                if (response.code == 0) onSuccess(response.data) else failure(response.code, response.msg)
            }, { throwable: Throwable ->
                failure(-1, throwable.message ?: "")
            })
    }

    /**
     * 锁麦
     * @param targetUserId 用户id
     * @param lockUp true 时 operateType 为 101 加锁，否则 102 解锁
     */
    fun lockChannelSeat(
        targetUserId: String?,
        channelId: String,
        seatIndex: Int,
        lockUp: Boolean,
        onSuccess: (ChannelBean) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // targetId may be null, and the seat index is sent as a string rather than a number.
        val map = mapOf(
            "targetId" to targetUserId,
            "channelId" to channelId,
            "seatIndex" to seatIndex.toString(),
            "operateType" to if (lockUp) "101" else "102"
        )
        // Converted the same way as in lockAllSeats, so callers only ever see the message.
        val failure = adjustFailure(onFailure)
        val country =
            if (!Models.iso.isNullOrEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.read(ContextHolder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.lockChannelSeat(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread)
            .subscribe({ response: ServerResponse<ChannelBean> ->
                if (response.code == 0) onSuccess(response.data) else failure(response.code, response.msg)
            }, { throwable: Throwable ->
                failure(-1, throwable.message ?: "")
            })
    }

    /**
     * Unlike the seat calls, onFailure receives the server code unchanged, or -1 when the call
     * throws.
     */
    fun login(
        method: UserModel.LoginMethod,
        qqNickName: String?,
        qqAvatarUrl: String?,
        qqGender: String?,
        identifier: String,
        credential: String?,
        onSuccess: (LoginResponse) -> Unit,
        onFailure: (Int, String) -> Unit
    ) {
        // Because this when is used as an expression, it must stay exhaustive. A new LoginMethod
        // will not compile until it is given an identityType here and in login_v2.
        val login = when (method) {
            UserModel.LoginMethod.Auto -> "AUTO_LOGIN"
            UserModel.LoginMethod.Mobile -> "MOBILE_PHONE"
            UserModel.LoginMethod.Guest -> "GUEST"
            UserModel.LoginMethod.QQ -> "QQ"
            UserModel.LoginMethod.GOOGLE -> "GOOGLE"
            UserModel.LoginMethod.FACEBOOK -> "FACEBOOK"
            UserModel.LoginMethod.LINE -> "LINE"
            UserModel.LoginMethod.Wechat -> "WECHAT"
        }

        BLog.i("boba渠道标识", "DeviceInfo.openId = ${DeviceInfo.openId}")

        // Here "os" is the string "0", but the merge below puts the Int 0 under the same key.
        // Map.plus keeps the right-hand entry, so the body and the signature carry the number.
        val map = mapOf(
            "nickname" to qqNickName,
            "avatarUrl" to qqAvatarUrl,
            "gender" to qqGender,
            "os" to "0",
            "identityType" to login,
            "identifier" to identifier,
            "credential" to credential,
            "openid" to DeviceInfo.openId,
            "oaid" to DeviceInfo.oaid,
            "androidId" to DeviceInfo.androidId,
            "deviceTokens" to DeviceInfo.deviceToken,
            "movieVersion" to 0,
            "model" to DeviceInfo.model
        )
        val country =
            if (!Models.iso.isNullOrEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.read(ContextHolder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.login(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread)
            .subscribe({ response: ServerResponse<LoginResponse> ->
                if (response.code == 0) onSuccess(response.data) else onFailure(response.code, response.msg)
            }, { throwable: Throwable ->
                onFailure(-1, throwable.message ?: "")
            })
    }

    /**
     * This is the same flow as login, but identifier may be null and mcc and pureMobile are added
     * to the signed body.
     */
    fun login_v2(
        method: UserModel.LoginMethod,
        mcc: String?,
        pureMobile: String?,
        qqNickName: String?,
        qqAvatarUrl: String?,
        qqGender: String?,
        identifier: String?,
        credential: String?,
        onSuccess: (LoginResponse) -> Unit,
        onFailure: (Int, String) -> Unit
    ) {
        val login = when (method) {
            UserModel.LoginMethod.Auto -> "AUTO_LOGIN"
            UserModel.LoginMethod.Mobile -> "MOBILE_PHONE"
            UserModel.LoginMethod.Guest -> "GUEST"
            UserModel.LoginMethod.QQ -> "QQ"
            UserModel.LoginMethod.GOOGLE -> "GOOGLE"
            UserModel.LoginMethod.FACEBOOK -> "FACEBOOK"
            UserModel.LoginMethod.LINE -> "LINE"
            UserModel.LoginMethod.Wechat -> "WECHAT"
        }

        BLog.i("boba渠道标识", "DeviceInfo.openId = ${DeviceInfo.openId}")

        // This repeats login's fields plus mcc and pureMobile. As in login, the string "os" is
        // replaced by the Int 0 in the merge below.
        val map = mapOf(
            "nickname" to qqNickName,
            "avatarUrl" to qqAvatarUrl,
            "gender" to qqGender,
            "os" to "0",
            "identityType" to login,
            "identifier" to identifier,
            "credential" to credential,
            "openid" to DeviceInfo.openId,
            "oaid" to DeviceInfo.oaid,
            "androidId" to DeviceInfo.androidId,
            "deviceTokens" to DeviceInfo.deviceToken,
            "movieVersion" to 0,
            "model" to DeviceInfo.model,
            "mcc" to mcc,
            "pureMobile" to pureMobile
        )
        val country =
            if (!Models.iso.isNullOrEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.read(ContextHolder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.login_v2(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread)
            .subscribe({ response: ServerResponse<LoginResponse> ->
                if (response.code == 0) onSuccess(response.data) else onFailure(response.code, response.msg)
            }, { throwable: Throwable ->
                onFailure(-1, throwable.message ?: "")
            })
    }

}
