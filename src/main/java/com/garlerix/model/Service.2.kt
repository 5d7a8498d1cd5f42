package com.garlerix.model

import android.os.Build
import app.App
import app.channel.ChannelIdReader
import app.config.AppContext
import com.google.android.gms.ads.identifier.a_2
import rx.Observable
import rx.functions.Action1
import java.util.Locale
import java.util.TimeZone

/**
 * Every request follows the same steps: merge the caller fields with the common fields, sign the
 * merged map, then send it as the body under a fresh per-request key. Several fields are repeated
 * as string headers.
 */
class Service : ServerBase() {

    fun addToGalbeRen(
        pictureUrl: String,
        onSuccess: (PictureBean?) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        val userId = getUserId()
        // 组装其他参数
        val otherMap = mapOf(
            "userId"  to userId,
            "url"     to pictureUrl
        )
        val failure = adjustFailure(onFailure)
        // Uppercased ISO code, or an empty string when none is set. The same value goes into both
        // the signed body and the "country" header.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // One key per request: it encrypts the body and is sent RSA-encrypted as "keyEn"
        val key = randomKey
        val apiMap  = mapOf(
            "token"        to token,
            "country"      to country,
            "lang"         to Models.lang,
            "timestamp"    to timestamp,
            "os"           to 0,
            "version"      to 3,
            "versionCode"  to AppContext.counter,
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        // On a key clash the right-hand map wins, so a common field such as "token" or "country"
        // overrides any caller field with the same name.
        val data = otherMap + apiMap
        // The signature covers exactly this merged map, and the body below is serialized from the
        // same map. Adding or changing a field after this line would make the body disagree with
        // "sign".
        val sign = signOfArgs(data)
        // Header values are all strings, so "os" and "versionCode" are converted here while the
        // body keeps them as numbers. "sign" covers only the body map, not these headers.
        val headersMap = mapOf(
            "sign"         to sign,
            "keyEn"        to RsaUtil.encrypt(key),
            "country"      to country,
            "lang"         to Models.lang,
            "appKey"       to AppContext.getAppKey(),
            "openid"       to ChannelIdReader.getChannelId(App.getContext()),
            "brand"     to Build.BRAND,
            "model"     to Build.MODEL,
            "os"        to 0.toString(),
            "versionCode"  to AppContext.counter.toString(),
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        // The body is the signed map serialized and turned into bytes, paired with the same key
        // whose encrypted form travels in the "keyEn" header.
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, a_2.q(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<PictureBean>> = serverMethods.addToGalbeRen(headersMap, customizedRequestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        a_2.t(failure, observable, Action1<ServerResponse<PictureBean>> { response ->
            if (response.result_code == 1) {
                onSuccess(response.data)
            } else {
                failure(response.result_code, response.result_msg)
            }
        })
    }

    fun addVideos(
        videoParamDtos: List<CinemaModel.VideoParamDtos>?,
        videos: List<CinemaModel.Video>?,
        onResult: (Boolean, String?) -> Unit
    ) {
        val otherMap = mutableMapOf<String, Any?>()
        // Null or empty lists are left out of the body entirely rather than sent empty. If both
        // lists are missing, only the common fields are signed and sent.
        if (videoParamDtos != null && videoParamDtos.isNotEmpty()) {
            otherMap["videoParamDtos"] = videoParamDtos
        }
        if (videos != null && videos.isNotEmpty()) {
            otherMap["videos"] = videos
        }
        // The response data is dropped; the caller only learns that the call succeeded.
        val success: (Any?) -> Unit = { onResult(true, null) }
        // The result code is dropped, so the caller sees only false and the server message, which
        // may be null.
        val failure: (Int, String?) -> Unit = { _, message -> onResult(false, message) }
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val apiMap = mapOf(
            "token"       to token,
            "country"     to country,
            "lang"        to Models.lang,
            "timestamp"   to timestamp,
            "os"          to 0,
            "version"     to 3,
            "versionCode" to AppContext.counter,
            "appVersion"  to AppContext.pendingMessage,
            "timezone"    to TimeZone.getDefault().id,
            "locale"      to Locale.getDefault().country
        )
        // Both names refer to the same merged map; the order of the steps below is the same as in
        // the other methods.
        val flatMap = otherMap + apiMap
        val data = flatMap
        val sign = signOfArgs(data)
        val headersMap = mapOf(
            "sign"        to sign,
            "keyEn"       to RsaUtil.encrypt(key),
            "country"     to country,
            "lang"        to Models.lang,
            "appKey"      to AppContext.getAppKey(),
            "openid"      to ChannelIdReader.getChannelId(App.getContext()),
            "brand"       to Build.BRAND,
            "model"       to Build.MODEL,
            "os"          to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion"  to AppContext.pendingMessage,
            "timezone"    to TimeZone.getDefault().id,
            "locale"      to Locale.getDefault().country
        )
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, a_2.q(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.addVideos(headersMap, customizedRequestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        a_2.x(failure, observable, Action1<ServerResponse<Any>> { response ->
            if (response.result_code == 1) {
                success(response.data)
            } else {
                failure(response.result_code, response.result_msg)
            }
        })
    }

    fun aliasUser(
        targetId: String,
        alias: String,
        onResult: (Boolean, String?) -> Unit
    ) {

        // 组装其他参数
        val otherMap = mapOf(
            "targetId"  to targetId,
            "operateType"  to 0,
            "alias"     to alias
        )
        val success: (Any?) -> Unit = { onResult(true, null) }
        val failure: (Int, String?) -> Unit = { _, message -> onResult(false, message) }
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val apiMap  = mapOf(
            "token"        to token,
            "country"      to country,
            "lang"         to Models.lang,
            "timestamp"    to timestamp,
            "os"           to 0,
            "version"      to 3,
            "versionCode"  to AppContext.counter,
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val data = otherMap + apiMap
        val sign = signOfArgs(data)
        val headersMap = mapOf(
            "sign"         to sign,
            "keyEn"        to RsaUtil.encrypt(key),
            "country"      to country,
            "lang"         to Models.lang,
            "appKey"       to AppContext.getAppKey(),
            "openid"       to ChannelIdReader.getChannelId(App.getContext()),
            "brand"     to Build.BRAND,
            "model"     to Build.MODEL,
            "os"        to 0.toString(),
            "versionCode"  to AppContext.counter.toString(),
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, a_2.q(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.operateUser(headersMap, customizedRequestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        a_2.x(failure, observable, Action1<ServerResponse<Any>> { response ->
            if (response.result_code == 1) {
                success(response.data)
            } else {
                failure(response.result_code, response.result_msg)
            }
        })
    }

    fun applySign(
        contractId: Int,
        validDate: Int,
        contractUpDateTime: Long,
        onSuccess: (Boolean, ContractApplyReturnBean?, String?) -> Unit,
        onFailure: (Int, String?) -> Unit
    ) {
        val otherMap = mapOf(
            "contractId" to contractId,
            "validDate" to validDate,
            "contractUpDateTime" to contractUpDateTime
        )
        // Success always reports true with a null message; the bean may be null if the server
        // sends no data.
        val success: (ContractApplyReturnBean?) -> Unit = { bean -> onSuccess(true, bean, null) }
        // The caller's callback is used unchanged, so it gets the raw result code and message. The
        // other methods here wrap theirs with adjustFailure instead.
        val failure = onFailure
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val apiMap  = mapOf(
            "token"        to token,
            "country"      to country,
            "lang"         to Models.lang,
            "timestamp"    to timestamp,
            "os"           to 0,
            "version"      to 3,
            "versionCode"  to AppContext.counter,
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val data = otherMap + apiMap
        val sign = signOfArgs(data)
        val headersMap = mapOf(
            "sign"         to sign,
            "keyEn"        to RsaUtil.encrypt(key),
            "country"      to country,
            "lang"         to Models.lang,
            "appKey"       to AppContext.getAppKey(),
            "openid"       to ChannelIdReader.getChannelId(App.getContext()),
            "brand"     to Build.BRAND,
            "model"     to Build.MODEL,
            "os"        to 0.toString(),
            "versionCode"  to AppContext.counter.toString(),
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, a_2.q(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<ContractApplyReturnBean>> = serverMethods.applySign(headersMap, customizedRequestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        a_2.t(failure, observable, Action1<ServerResponse<ContractApplyReturnBean>> { response ->
            if (response.result_code == 1) {
                success(response.data)
            } else {
                failure(response.result_code, response.result_msg)
            }
        })
    }

    fun appointAsAdmin(
        channelId: String,
        targetUserId: String,
        appointing: Boolean,
        onSuccess: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        // The flag only chooses which operation code is passed on: "201" when appointing, "202"
        // otherwise.
        doWithTargetInChannel(if (appointing) "201" else "202", channelId, targetUserId, onSuccess, onFailure)
    }

    fun appointAsSuperAdmin(
        channelId: String,
        targetUserId: String,
        undo: Boolean,
        onSuccess: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        // The flag is inverted compared with appointAsAdmin and appointAsVIP: here true means undo
        // and selects "210", false selects "209".
        doWithTargetInChannel(if (undo) "210" else "209", channelId, targetUserId, onSuccess, onFailure)
    }

    fun appointAsVIP(
        channelId: String,
        targetUserId: String,
        appointing: Boolean,
        onSuccess: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        // Same pattern as appointAsAdmin: "211" when appointing, "212" otherwise.
        doWithTargetInChannel(if (appointing) "211" else "212", channelId, targetUserId, onSuccess, onFailure)
    }

    fun banUser(
        targetUserId: String,
        reason: String?,
        banIP: Boolean,
        banDevice: Boolean,
        banMobile: Boolean,
        onSuccess: (Any?) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        val otherMap = mapOf(
            "targetId"   to targetUserId,
            "banIp"      to if (banIP) 1 else 0,
            "banDevice"  to if (banDevice) 1 else 0,
            "banMobile"  to if (banMobile) 1 else 0,
            "reason"     to reason
        )
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val apiMap  = mapOf(
            "token"        to token,
            "country"      to country,
            "lang"         to Models.lang,
            "timestamp"    to timestamp,
            "os"           to 0,
            "version"      to 3,
            "versionCode"  to AppContext.counter,
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val data = otherMap + apiMap
        val sign = signOfArgs(data)
        val headersMap = mapOf(
            "sign"         to sign,
            "keyEn"        to RsaUtil.encrypt(key),
            "country"      to country,
            "lang"         to Models.lang,
            "appKey"       to AppContext.getAppKey(),
            "openid"       to ChannelIdReader.getChannelId(App.getContext()),
            "brand"     to Build.BRAND,
            "model"     to Build.MODEL,
            "os"        to 0.toString(),
            "versionCode"  to AppContext.counter.toString(),
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, a_2.q(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.banUser(headersMap, customizedRequestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        a_2.t(failure, observable, Action1<ServerResponse<Any>> { response ->
            if (response.result_code == 1) {
                onSuccess(response.data)
            } else {
                failure(response.result_code, response.result_msg)
            }
        })
    }
}
