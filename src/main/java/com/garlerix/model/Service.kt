package com.garlerix.model

import app.config.AppContext
import mainthread.RxSchedulers
import openid.OpenIdProvider
import scheduling.SchedulerProvider
import android.os.Build
import java.util.Locale
import java.util.TimeZone
import rx.Observable

import app.AppProvider
import app.channel.ChannelIdReader
import kotlin.Pair
import app.util.CollectionUtil
import views.ViewFinder
import com.google.android.gms.ads.identifier.AppHelpers
import com.garlerix.model.DeviceInfo
import java.util.UUID
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import text.Encoding
import mainthread.RxSchedulers.MainThread
import tv.danmaku.android.log.BLog
import kotlin.Function1
import kotlin.Function2

/**
 * Each call builds its own arguments, adds the shared signed fields, then posts a sign and wrapped
 * key in the query and the JSON arguments in the body. Results are reported on the main thread.
 */
class Service : ServerBase() {
    /**
     * Folds the server code into the message, so code 403 with "denied" reaches onFailure as
     * "403,denied", and a transport error as "-1,<error message>".
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified E> adjustFailure(noinline onFailure: (E) -> Unit): (Any?, Any?) -> Unit {
        return { code, message ->
            // the code comes as a number or a ResultCode, the message as text or the error itself
            val number = (code as? ResultCode)?.code ?: code as? Int
            val text = "$number,${(message as? Throwable)?.message ?: message ?: ""}"
            val report = onFailure as (Any?) -> Unit
            if (text is E) report(text) else if (number is E) report(number) else report(message as? Throwable ?: Exception(text))
        }
    }

    private fun doWithTargetInChannel(operateType: String, channelId: String, targetUserId: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        val args = mapOf("channelId" to channelId, "targetId" to targetUserId, "operateType" to operateType)

        val success: (Any?) -> Unit = { onSuccess() }
        // Unlike adjustFailure, this drops the code, so onFailure receives only the server message
        // or the error text.
        val failure: (Int, String) -> Unit = { _, message -> onFailure(message) }
        // An empty iso stays empty rather than being uppercased, so both maps then carry an empty
        // country.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // The key is read once, so the body and keyEn are built from the same value.
        val key = randomKey
        // The signed arguments travel in the encrypted body; the query carries the sign and the RSA-wrapped key.
        val signedArgs = args + mapOf<String, Any?>(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionsCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // The sign covers signedArgs exactly as built above, so any field added to or changed in
        // signedArgs has to happen before this map is built. os goes into the body as the number 0
        // but into the query as the string "0".
        val query = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.instance.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionsCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // The body is the UTF-8 JSON of signedArgs, wrapped with the same key sent as keyEn.
        val body = ServerBase.CustomizedRequestBody(key, toJson(signedArgs).toByteArray(Charsets.UTF_8))
        val subscribe: Observable<ServerResponse<Any>> = serverMethods.doWithTargetInChannel(query, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
        // Only code 0 counts as success. Any other code goes to failure with msg, or an empty
        // string when msg is null. A thrown error is reported as code -1.
        subscribe.subscribe({ response ->
            if (response.code == 0) success(response.data) else failure(response.code, response.msg.orEmpty())
        }, { error -> failure(-1, error.message.orEmpty()) })
    }

    private fun doWithTargetInSeat(operateType: String, channelId: String, targetUserId: String?, seatIndex: Int? = null, onSuccess: (List<ChannelUserBean>) -> Unit, onFailure: (String) -> Unit) {
        // seatIndex is sent as a string, or as null when the caller gives none.
        val args = mapOf("channelId" to channelId, "targetId" to targetUserId, "seatIndex" to seatIndex?.toString(), "operateType" to operateType)

        val failure = adjustFailure(onFailure)
        // The response data, a list of ChannelUserBean on success, is passed to onSuccess
        // unchanged.
        val success = onSuccess
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // The signed arguments travel in the encrypted body; the query carries the sign and the RSA-wrapped key.
        val signedArgs = args + mapOf<String, Any?>(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionsCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val query = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.instance.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionsCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val body = ServerBase.CustomizedRequestBody(key, toJson(signedArgs).toByteArray(Charsets.UTF_8))
        val subscribe: Observable<ServerResponse<List<ChannelUserBean>>> = serverMethods.doWithTargetInSeat(query, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
        subscribe.subscribe({ response ->
            if (response.code == 0) success(response.data) else failure(response.code, response.msg.orEmpty())
        }, { error -> failure(-1, error.message.orEmpty()) })
    }

    private fun getLoggedUser(): UserModel.User {
        // Throws NullPointerException when no user is logged in.
        return Models.userModel.loggedUser!!
    }

    private fun getUserId(): String? {
        // Returns null when no user is logged in, and callers then send a null userId.
        return Models.userModel.loggedUser?.userId
    }

    fun activeDevice(onResult: (code: kotlin.Int?, message: kotlin.String?) -> Unit) {
        val args = mapOf(
            "oaid" to DeviceInfo.oaid,
            "androidId" to DeviceInfo.androidId,
            "model" to DeviceInfo.model
        )
        // Success is reported as code 0 with a null message. The response data is ignored.
        val success: (Any?) -> Unit = { onResult(0, null) }
        val failure: (Int, String) -> Unit = { code, message -> onResult(code, message) }
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // The signed arguments travel in the encrypted body; the query carries the sign and the RSA-wrapped key.
        val signedArgs = args + mapOf<String, Any?>(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionsCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val query = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.instance.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionsCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val body = ServerBase.CustomizedRequestBody(key, toJson(signedArgs).toByteArray(Charsets.UTF_8))
        val subscribe: Observable<ServerResponse<Any>> = serverMethods.activeDevice(query, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
        subscribe.subscribe({ response ->
            if (response.code == 0) success(response.data) else failure(response.code, response.msg.orEmpty())
        }, { error -> failure(-1, error.message.orEmpty()) })
    }

    fun addToMyMusicList(musicId: String, onResult: (code: kotlin.Int?, message: kotlin.String?) -> Unit) {
        // userId is null when no user is logged in. The request is still sent.
        val args = mapOf("fileId" to musicId, "userId" to getUserId())
        val success: (Any?) -> Unit = { onResult(0, null) }
        val failure: (Int, String) -> Unit = { code, message -> onResult(code, message) }
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // The signed arguments travel in the encrypted body; the query carries the sign and the RSA-wrapped key.
        val signedArgs = args + mapOf<String, Any?>(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionsCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val query = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.instance.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionsCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val body = ServerBase.CustomizedRequestBody(key, toJson(signedArgs).toByteArray(Charsets.UTF_8))
        val subscribe: Observable<ServerResponse<Any>> = serverMethods.addToMyMusics(query, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
        subscribe.subscribe({ response ->
            if (response.code == 0) success(response.data) else failure(response.code, response.msg.orEmpty())
        }, { error -> failure(-1, error.message.orEmpty()) })
    }

/**
 * Every request follows the same steps: merge the caller fields with the common fields, sign the
 * merged map, then send it as the body under a fresh per-request key. Several fields are repeated
 * as string headers.
 */
    fun addToGalbeRen(
        pictureUrl: String,
        onSuccess: (PictureBean) -> Unit,
        onFailure: (String) -> Unit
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
            "openid"       to ChannelIdReader.getChannelId(ViewFinder.appContext()),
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
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, AppHelpers.toJsonBody(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<PictureBean>> = serverMethods.addToGalbeRen(headersMap, customizedRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(failure, observable, Action1<ServerResponse<PictureBean>> { response ->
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
            "openid"      to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand"       to Build.BRAND,
            "model"       to Build.MODEL,
            "os"          to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion"  to AppContext.pendingMessage,
            "timezone"    to TimeZone.getDefault().id,
            "locale"      to Locale.getDefault().country
        )
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, AppHelpers.toJsonBody(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.addVideos(headersMap, customizedRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(failure, observable, Action1<ServerResponse<Any>> { response ->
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
            "openid"       to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand"     to Build.BRAND,
            "model"     to Build.MODEL,
            "os"        to 0.toString(),
            "versionCode"  to AppContext.counter.toString(),
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, AppHelpers.toJsonBody(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.operateUser(headersMap, customizedRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(failure, observable, Action1<ServerResponse<Any>> { response ->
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
        onSuccess: (String, Boolean, Boolean) -> Unit,
        onFailure: (Int, String?) -> Unit
    ) {
        val otherMap = mapOf(
            "contractId" to contractId,
            "validDate" to validDate,
            "contractUpDateTime" to contractUpDateTime
        )
        // Success reports the sign record id and whether its source and first flags are 1.
        val success: (ContractApplyReturnBean) -> Unit = InviteSignSuccessHandler(onSuccess)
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
            "openid"       to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand"     to Build.BRAND,
            "model"     to Build.MODEL,
            "os"        to 0.toString(),
            "versionCode"  to AppContext.counter.toString(),
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, AppHelpers.toJsonBody(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<ContractApplyReturnBean>> = serverMethods.applySign(headersMap, customizedRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(failure, observable, Action1<ServerResponse<ContractApplyReturnBean>> { response ->
            if (response.isSuccess) {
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
        onFailure: (String) -> Unit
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
            "openid"       to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand"     to Build.BRAND,
            "model"     to Build.MODEL,
            "os"        to 0.toString(),
            "versionCode"  to AppContext.counter.toString(),
            "appVersion"   to AppContext.pendingMessage,
            "timezone"     to TimeZone.getDefault().id,
            "locale"       to Locale.getDefault().country
        )
        val customizedRequestBody = ServerBase.CustomizedRequestBody(key, AppHelpers.toJsonBody(this, data, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.banUser(headersMap, customizedRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(failure, observable, Action1<ServerResponse<Any>> { response ->
            if (response.result_code == 1) {
                onSuccess(response.data)
            } else {
                failure(response.result_code, response.result_msg)
            }
        })
    }

// Every request is signed: the call's own parameters are merged with the common ones, signed,
// and sent as a JSON body encrypted with a random key, while the RSA-encrypted key and the
// device data go along as a separate header map.
    /**
     * Binds an identity to userId. The nullable values go into the parameter map as they are, so
     * nulls are passed on.
     */
    fun bindAccount(userId: String, identityType: BindInfoType, mcc: String?, pureMobile: String?, identifier: String?, credential: String?, nickname: String?, authCode: String?, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        // Any other identity type is sent as an empty string.
        val params = mapOf("userId" to userId, "identityType" to when (identityType) {
            BindInfoType.Mobile -> "MOBILE_PHONE"
            BindInfoType.Google -> "GOOGLE"
            BindInfoType.Facebook -> "FACEBOOK"
            BindInfoType.Line -> "LINE"
            else -> ""
        }, "mcc" to mcc, "pureMobile" to pureMobile, "identifier" to identifier, "credential" to credential, "nickname" to nickname, "authCode" to authCode)
        val failure = adjustFailure(onFailure)
        // An empty iso gives an empty country. Locale.ROOT keeps the upper-casing independent of
        // the device language.
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        // Read once so the key that encrypts the body and the key RSA-encrypted into keyEn are the
        // same value.
        val randomKey = this.randomKey
        // Common fields come after the call's own, so on a shared key the common value wins. The
        // same merged map is both signed and sent as the body, so a field added to one has to go
        // into the other too.
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to AppContext.versionCode, "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        // Header values are all strings, so os and versionCode go as text here, while the signed
        // parameters carry them as numbers.
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey(), "openid" to OpenIdProvider.instance.encode(DeviceInfo.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.versionCode.toString(), "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.bindAccount(headers, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val responseAction = Action1<ServerResponse<Any>> { response -> if (response.isSuccess) onSuccess(response.data.toString()) else failure(response.code, response.msg) }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, observable, responseAction)
    }

    /**
     * Adds targetId to the blacklist or takes it out, through the operateUser endpoint.
     */
    fun blacklistUser(targetId: String, movingIn: Boolean, onResult: (Boolean, String) -> Unit) {
        // operateType 1 moves the user into the blacklist, 2 takes him out
        val params = mapOf("targetId" to targetId, "operateType" to if (movingIn) 1 else 2)
        // Success is reported as (true, null) and failure as (false, message), and the response
        // code is dropped.
        val onDone: (Any?) -> Unit = { onResult(true, "") }
        val failure: (Any?, Any?) -> Unit = { _, message -> onResult(false, message.toString()) }
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = this.randomKey
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to AppContext.versionCode, "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey(), "openid" to OpenIdProvider.instance.encode(DeviceInfo.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.versionCode.toString(), "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.operateUser(headers, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val responseAction = Action1<ServerResponse<Any>> { response -> if (response.isSuccess) onDone(response.data) else failure(response.code, response.msg) }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, observable, responseAction)
    }

    /**
     * On success onResult gets SUCCESS and an empty message.
     */
    fun buyDress(dressId: Int, onResult: (ResultCode, String) -> Unit) {
        // operateType 2 buys the dress
        val params = mapOf("operateType" to 2, "syviNexId" to dressId)
        val onDone: (DressOperationResponse?) -> Unit = { onResult(ResultCode.SUCCESS, "") }
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = this.randomKey
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to AppContext.versionCode, "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey(), "openid" to OpenIdProvider.instance.encode(DeviceInfo.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.versionCode.toString(), "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<DressOperationResponse>> = serverMethods.doWithDress(headers, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // On failure onResult gets the response code and message, not a Boolean first argument.
        val responseAction = Action1<ServerResponse<DressOperationResponse>> { response -> if (response.isSuccess) onDone(response.data) else onResult(ResultCode.parse(response.code), response.msg) }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe({ _: Any?, message: Any? -> onResult(ResultCode.EXCEPTION, message.toString()) }, observable, responseAction)
    }

    /**
     * Goes to the setDefaultContract endpoint with type 1. Success calls onSuccess without the
     * response data.
     */
    fun cancelDefaultContract(contractId: Int, onSuccess: Function0<Unit>, onFailure: (String) -> Unit) {
        val params = mapOf("contractId" to contractId, "type" to 1)
        val onDone: (Any?) -> Unit = { onSuccess() }
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = this.randomKey
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to AppContext.versionCode, "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey(), "openid" to OpenIdProvider.instance.encode(DeviceInfo.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.versionCode.toString(), "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.setDefaultContract(headers, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val responseAction = Action1<ServerResponse<Any>> { response -> if (response.isSuccess) onDone(response.data) else failure(response.code, response.msg) }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, observable, responseAction)
    }

    fun changePhone(mcc: String, pureMobile: String, authCode: String, verifyPassToken: String, onSuccess: Function1<Any?, Unit>, onFailure: Function1<Any?, Unit>) {
        // mobilePhone is the two parts joined with no separator, e.g. mcc "86" and pureMobile
        // "12345678" give "8612345678".
        val params = mapOf("mcc" to mcc, "pureMobile" to pureMobile, "mobilePhone" to mcc + pureMobile, "authCode" to authCode, "verifyPassToken" to verifyPassToken)
        val onDone: (Any?) -> Unit = { data -> onSuccess(data) }
        // Only the message reaches onFailure; the response code is dropped.
        val failure: (Any?, Any?) -> Unit = { _, message -> onFailure(message) }
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = this.randomKey
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to AppContext.versionCode, "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey(), "openid" to OpenIdProvider.instance.encode(DeviceInfo.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.versionCode.toString(), "appVersion" to AppContext.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.changePhone(headers, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val responseAction = Action1<ServerResponse<Any>> { response -> if (response.isSuccess) onDone(response.data) else failure(response.code, response.msg) }
        // Subscribed directly, so a transport error reaches onFailure as the throwable's message
        // with a null code.
        observable.subscribe(responseAction, Action1<Throwable> { error -> failure(null, error.message) })
    }

    fun changeSkillPrice(skillId: Int, price: Int, onResult: (Boolean, String) -> Unit) {
        // Only the price is given; every other field of the revision is passed as null.
        submitSkillReviseApplication(skillId, null, null, null, null, null, null, null, price, null, onResult)
    }

/**
 * Each method here sends the same kind of request. A fresh key is captured, the business args are
 * merged with common fields and signed, and the JSON of that merged map becomes the body. The sign
 * and the RSA-encrypted key travel in the query map.
 */
    fun checkInRoom(
        userIds: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        val bizArgs: Map<String, Any> = mapOf(
            "userIds" to userIds
        )
        // The lambda's parameter type must match what serverMethods.checkInRoom declares for
        // response.data. onSuccess still receives it as Any?.
        val callback: (Map<String, ChatListOnlineData>?) -> Unit = { onSuccess(it) }
        val callbackFailure = adjustFailure(onFailure)
        // An empty iso is sent as an empty country in both the signed args and the query map.
        val country = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else ""
        // The key is read once so the same value is used both to build the body and,
        // RSA-encrypted, as "keyEn".
        val key = randomKey
        // Common arguments, signed and sent in the body together with the request arguments
        val mapEn = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        // plus() lets mapEn win on duplicate keys, so a business arg named "token", "country",
        // "timestamp" and so on is replaced by the common value rather than sent.
        val args = bizArgs.plus(mapEn)
        // The sign is computed over exactly the map serialized into the body below. Any entry
        // added to args after this line would be sent but not covered by the sign.
        val sign = signOfArgs(args)

        // Only the body args are signed. These query entries, including the repeated country,
        // lang, timezone and locale, are not part of the sign.
        val map = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        // The body carries "os" and "versionCode" as JSON numbers. The query map sends them as
        // strings, so the two copies differ in type.
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        // Work runs on the io scheduler and both callbacks are delivered on the main thread. A
        // transport error is reported with code -1 and the throwable's message, which may be null.
        serverMethods.checkInRoom(map, body).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) callback(response.data) else callbackFailure(response.code, response.msg)
            }, { error -> callbackFailure(-1, error.message) })
    }

    fun checkOrderStatus(
        bizArgs: Map<String, String>,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        // This drops the code, so the caller gets only the message. A server failure and a
        // transport error (-1) cannot be told apart by code here.
        val callbackFailure: (Int, String?) -> Unit = { _, msg -> onFailure(msg) }
        val country = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else ""
        val key = randomKey
        val mapEn = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        // bizArgs holds only strings, but the merged map mixes in the numeric common fields.
        // Common fields overwrite any same-named entries the caller passes.
        val args = bizArgs.plus(mapEn)
        val sign = signOfArgs(args)

        val map = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.checkOrderStatus(
            map,
            body
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe(
                { response ->
                    if (response.isSuccess) onSuccess(response.data) else callbackFailure(response.code, response.msg)
                },
                { error -> callbackFailure(-1, error.message) }
            )
    }

    fun checkRefundUser(
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        // With no business args, the signed body consists only of the common fields.
        val bizArgs: Map<String, Any> = mapOf()
        val callbackFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else ""
        val key = randomKey
        val mapEn = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val args = bizArgs.plus(mapEn)
        val sign = signOfArgs(args)

        val map = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.checkRefundUser(
            map,
            body
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else callbackFailure(response.code, response.msg)
            }, { error -> callbackFailure(-1, error.message) })
    }

    /**
     * Unlike the methods using adjustFailure, onFailure here gets the raw code and message, with
     * -1 for transport errors.
     */
    fun checkVideoSaveInObs(
        md5: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Int, String?) -> Unit
    ) {
        val bizArgs: Map<String, Any> = mapOf(
            "md5" to md5
        )
        // Same as checkInRoom: this typed wrapper fixes the expected data type, while onSuccess
        // takes Any?.
        val callback: (MyUploadHistoryBean?) -> Unit = { onSuccess(it) }
        val country = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else ""
        val key = randomKey
        val mapEn = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val args = bizArgs.plus(mapEn)
        val sign = signOfArgs(args)

        val map = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.checkVideoSaveInObs(map, body).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) callback(response.data) else onFailure(response.code, response.msg)
            }, { error -> onFailure(-1, error.message) })
    }

    /** Records an uploaded video's address under its MD5 (rest/video/upload/record); the data is dropped. */
    fun recordVideoUrl(
        md5: String,
        obsUrl: String,
        videoSize: Long,
        videoName: String,
        devicePath: String,
        onSuccess: () -> Unit,
        onFailure: (Int, String?) -> Unit
    ) {
        val bizArgs: Map<String, Any> = mapOf(
            "md5" to md5,
            "obsUrl" to obsUrl,
            "videoSize" to videoSize,
            "videoName" to videoName,
            "devicePath" to devicePath
        )
        val callback: (Any?) -> Unit = { onSuccess() }
        val country = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else ""
        val key = randomKey
        val mapEn = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val args = bizArgs.plus(mapEn)
        val sign = signOfArgs(args)

        val map = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.recordVideoUrl(map, body).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) callback(response.data) else onFailure(response.code, response.msg)
            }, { error -> onFailure(-1, error.message) })
    }

    fun clearLoveCount(
        channelId: String,
        onSuccess: (List<ChannelUserBean>) -> Unit,
        onFailure: (ResultCode, String) -> Unit
    ) {
        // operateType is sent as a string, fixed for this call.
        val bizArgs: Map<String, Any> = mapOf(
            "channelId" to channelId,
            "operateType" to "107"
        )
        val country = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else ""
        val key = randomKey
        val mapEn = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val args = bizArgs.plus(mapEn)
        val sign = signOfArgs(args)

        val map = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.clearLoveCount(map, body).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else onFailure(ResultCode.parse(response.code), response.msg)
            }, { error -> onFailure(ResultCode.EXCEPTION, error.message.orEmpty()) })
    }

    fun clickQuickInput(
        id: Int,
        contentType: Int,
        content: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        // getUserId() is read at call time, so the request carries whichever user is current when
        // this method runs.
        val bizArgs: Map<String, Any?> = mapOf(
            "userId" to getUserId(),
            "content" to content,
            "id" to id,
            "contentType" to contentType
        )
        val callback: (Any?) -> Unit = { onSuccess(it) }
        val callbackFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else ""
        val key = randomKey
        val mapEn = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val args = bizArgs.plus(mapEn)
        val sign = signOfArgs(args)

        val map = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.clickQuickInput(map, body).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) callback(response.data) else callbackFailure(response.code, response.msg)
            }, { error -> callbackFailure(-1, error.message) })
    }

/**
 * Each call builds a signed argument map for the encrypted JSON body and a plain map of common
 * fields for the request, then posts callbacks on the main thread.
 */
    fun closePk(channelId: String, roundId: String, onSuccess: (PKInfoBean) -> Unit, onFailure: (String) -> Unit) {
        // The operate type goes out as a string, not a number, so its signed form matches what the
        // body carries.
        val args = mapOf("operateType" to "110", "channelId" to channelId, "pkRoundId" to roundId)
        // Only the message reaches the caller; the response code is dropped here rather than
        // passed to adjustFailure.
        val pAdjustFailure = { _: Int?, msg: String? -> onFailure(msg.orEmpty()) }

        val iso = Models.iso
        // An empty iso stays empty instead of being uppercased; "us" becomes "US". Kotlin's
        // uppercase() ignores the device locale.
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        // randomKey is read once so the same value both encrypts the body and is sent
        // RSA-encrypted as keyEn. Reading it twice could make the two disagree.
        val pKey = randomKey

        // With map plus, the right side wins on duplicate keys, so the shared fields replace any
        // caller argument of the same name.
        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        // The sign covers every signed field, token and timestamp included. The body is serialized
        // from this same map, so a field added to only one of them would break the match.
        val pSign = signOfArgs(pAllArgs)

        // These fields travel outside the encrypted body. Token and timestamp appear only in the
        // signed map, and os and versionCode are strings here but Ints in the signed map.
        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        // The signed arguments are serialized to JSON and sent as the encrypted body.
        val pBody = AppHelpers.toJsonBody(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        // Work runs on the background scheduler and both callbacks run on the main thread. A
        // transport error has no response code, so null is passed.
        serverMethods.closePk(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response.data) else pAdjustFailure(response.code, response.message)
                        },
                        { error -> pAdjustFailure(null, error.message) },
                )
    }

    fun confirmOldPhone(oldMobile: String, verifyCode: String, onSuccess: (ServerResponse<OldPhoneToken>) -> Unit, onFailure: (String) -> Unit) {
        val args = mapOf("oldMobile" to oldMobile, "verifyCode" to verifyCode)
        // Failures go through adjustFailure with the response code, or null on a transport error.
        val pAdjustFailure = adjustFailure(onFailure)

        val iso = Models.iso
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        val pKey = randomKey

        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        val pSign = signOfArgs(pAllArgs)

        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        val pBody = AppHelpers.toJsonBody(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        serverMethods.confirmOldPhone(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response) else pAdjustFailure(response.code, response.message)
                        },
                        { error -> pAdjustFailure(null, error.message) },
                )
    }

    fun createChannel(channelType: ChannelModel.Type, channelName: String, gameId: Int?, gameServerId: Int?, gameRankId: Int?, gameModeId: Int?, isMatch: Boolean, onSuccess: (ServerResponse<JoinChannelResponse>) -> Unit,
                      onFailure: (Int?, String?) -> Unit) {
        // match is sent as 1 or 0, not as a boolean.
        val args = mapOf("userId" to userId, "channelName" to channelName, "match" to if (isMatch) 1 else 0)
            .plus(when (channelType) {
                // gameId is sent under a different key for each channel type. The server, rank and
                // mode ids are used only for Game.
                ChannelModel.Type.Game ->
                    mapOf("channelType" to "KAI_HEI", "gameId" to gameId, "daquId" to gameServerId, "duanId" to gameRankId, "gameModelId" to gameModeId)
                // Chat and WatchTv both send gameId as yuleId and differ only in channelType.
                ChannelModel.Type.Chat ->
                    mapOf("channelType" to "YU_LE", "yuleId" to gameId)
                ChannelModel.Type.MiniGame ->
                    mapOf("channelType" to "MINI_GAME", "miniGameId" to gameId)
                ChannelModel.Type.WatchTv ->
                    mapOf("channelType" to "VIDEO", "yuleId" to gameId)
                // For Unknown the method returns before any request, and neither onSuccess nor
                // onFailure is called.
                ChannelModel.Type.Unknown -> return
            })

        val iso = Models.iso
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        val pKey = randomKey

        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        val pSign = signOfArgs(pAllArgs)

        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        val pBody = AppHelpers.toJsonBody(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        // Unlike closePk, the response code reaches onFailure unchanged, and it is null on a
        // transport error.
        serverMethods.createChannel(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response) else onFailure(response.code, response.message)
                        },
                        { error -> onFailure(null, error.message) },
                )
    }

    /**
     * validDateList is serialized as a JSON array. templateUpDateTime is a Long and keeps its full
     * range in the signed map.
     */
    fun createContract(contractName: String, templateId: Int, validDateList: List<Int>, templateUpDateTime: Long, onSuccess: (ContractIdBean) -> Unit,
                       onFailure: (Int?, String?) -> Unit) {
        val args =
                mapOf(
                    "contractName" to contractName,
                    "templateId" to templateId,
                    "validDateList" to validDateList,
                    "templateUpDateTime" to templateUpDateTime
                )

        val iso = Models.iso
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        val pKey = randomKey

        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        val pSign = signOfArgs(pAllArgs)

        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        val pBody = AppHelpers.toJsonBody(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        serverMethods.createContract(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response.data) else onFailure(response.code, response.message)
                        },
                        { error -> onFailure(null, error.message) },
                )
    }

    /**
     * iconUrl is sent under the key avatarUrl.
     */
    fun createFamily(name: String, iconUrl: String, declaration: String, onSuccess: (CreateFamilyResponse) -> Unit, onFailure: (String) -> Unit) {
        val args = mapOf("name" to name, "avatarUrl" to iconUrl, "declaration" to declaration)
        val pAdjustFailure = adjustFailure(onFailure)

        val iso = Models.iso
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        val pKey = randomKey

        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        val pSign = signOfArgs(pAllArgs)

        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        val pBody = AppHelpers.toJsonBody(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        serverMethods.createFamily(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response.data) else pAdjustFailure(response.code, response.message)
                        },
                        { error -> pAdjustFailure(null, error.message) },
                )
    }

/**
 * Each request method follows the same steps: collect its own fields, add the common fields, sign
 * the result, and send the JSON bytes with a one-off key. Callbacks run on the main-thread
 * scheduler.
 */
    fun createGooglePayOrder(args: MutableMap<String, String>, onSuccess: CallbackFn, onFailure: CallbackFn) {
        // Only the message reaches onFailure and the code is dropped. The message may be null,
        // since both the response message and Throwable.message can be.
        val onFailureErr: (Int, String?) -> Unit = { _, message -> onFailure(message) }
        // An empty iso stays empty. Otherwise the code is sent upper-cased, both in the body and
        // in the "country" header.
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once so that the RSA-encrypted "keyEn" header and the request body carry the same
        // key value.
        val keyCache = randomKey
        // In the body, "os" and "versionCode" are Ints, while in the headers they are strings. The
        // signature is computed over these body types.
        val paramMap = mapOf(
                "token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )
        // Kotlin map plus lets the right side win on duplicate keys, so the common fields replace
        // any caller entry with the same name. For example, args "country" to "us" with iso "DE"
        // sends "DE".
        val param = args + paramMap
        // The signature covers only the merged body, not the headers. It must be taken after the
        // merge and before serialising, so any entry added to param later would go out unsigned.
        val sign = param.signOfArgs()
        val headerMap = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(keyCache),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        // The work runs on the io scheduler and results come back on the main thread. A transport
        // error reaches the failure path with code -1, and a non-success response passes the
        // server's own code.
        serverMethods.createGooglePayOrder(
                headerMap,
                CustomizedRequestBody(
                        key = keyCache,
                        content = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
                .subscribe(
                        { response -> if (response.isSuccess()) onSuccess(response.data) else onFailureErr(response.code, response.message) },
                        { throwable -> onFailureErr(-1, throwable.message) })
    }

    fun createPk(channelId: String, typeTag: PKModel.PkGameType, topic: String, duration: Int, blueTeam: String = "", redTeam: String = "", onSuccess: (PKInfoBean) -> Unit, onFailure: (String) -> Unit) {
        // pkType: 0 for one-vs-one, 1 otherwise
        val typeNumber = if (typeTag == PKModel.PkGameType.OneVsOne) 0 else 1
        // Every value here is a string, so duration and pkType are converted before they are
        // signed.
        val paramFront = mapOf(
                "operateType" to "109",
                "channelId" to channelId,
                "topic" to topic,
                "duration" to duration.toString(),
                "pkType" to typeNumber.toString(),
                "blueTeam" to blueTeam,
                "redTeam" to redTeam,
        )
        val onFailureErr = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val keyCache = randomKey
        val paramMap = mapOf(
                "token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )
        // The common fields win over any key in paramFront that has the same name.
        val param = paramFront + paramMap
        val sign = param.signOfArgs()
        val headerMap = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(keyCache),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        serverMethods.createPk(
                headerMap,
                CustomizedRequestBody(
                        key = keyCache,
                        content = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
                .subscribe(
                        { response -> if (response.isSuccess()) onSuccess(response.data) else onFailureErr(response.code, response.message) },
                        { throwable -> onFailureErr(-1, throwable.message) })
    }

    fun createPlayWithOrder(gameId: Int, num: Int, targetId: String, onSuccess: CallbackFn, onFailure: CallbackFn) {
        // Unlike createPk, gameId and num stay Ints in the signed body.
        val paramFront = mapOf(
                "gameId" to gameId,
                "targetId" to targetId,
                "num" to num,
        )
        val onFailureErr = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val keyCache = randomKey
        val paramMap = mapOf(
                "token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )
        val param = paramFront + paramMap
        val sign = param.signOfArgs()
        val headerMap = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(keyCache),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        serverMethods.createPlayWithOrder(
                headerMap,
                CustomizedRequestBody(
                        key = keyCache,
                        content = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
                .subscribe(
                        { response -> if (response.isSuccess()) onSuccess(response.data) else onFailureErr(response.code, response.message) },
                        { throwable -> onFailureErr(-1, throwable.message) })
    }


    fun createWechatPayOrder(args: MutableMap<String, String>, onSuccess: CallbackFn, onFailure: CallbackFn) {
        // These writes go into the caller's own map, so the caller sees payChannel, cliBuyerId and
        // cpOrderNo in it afterwards. They also replace any values the caller put there under
        // those keys.
        args["payChannel"] = "WECHAT_APP"
        // A null userId is sent as an empty string rather than being left out.
        args["cliBuyerId"] = this.userId ?: ""
        // A new UUID is drawn on every call, so passing the same args map again still yields a
        // different cpOrderNo.
        args["cpOrderNo"] = UUID.randomUUID().toString()
        val onFailureErr: (Int, String?) -> Unit = { _, message -> onFailure(message) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val keyCache = randomKey
        val paramMap = mapOf(
                "token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )
        val param = args + paramMap
        val sign = param.signOfArgs()
        val headerMap = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(keyCache),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        serverMethods.createWechatPayOrder(
                headerMap,
                CustomizedRequestBody(
                        key = keyCache,
                        content = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
                .subscribe(
                        { response -> if (response.isSuccess()) onSuccess(response.data) else onFailureErr(response.code, response.message) },
                        { throwable -> onFailureErr(-1, throwable.message) })

    }

    fun deleteAccount(onResult: (Boolean, String) -> Unit) {
        // With no fields of its own, the body holds only the common fields.
        val emptyParam = emptyMap<String, String>()
        // The response data is ignored, and success is reported as (true, "").
        val onSuccess: (Any?) -> Unit = { onResult(true, "") }
        // A null message is turned into "", so onResult never receives null.
        val onFailure: (Int, String?) -> Unit = { _, message -> onResult(false, message ?: "") }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val keyCache = randomKey
        val paramMap = mapOf(
                "token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )
        val param = emptyParam + paramMap
        val sign = param.signOfArgs()
        val headerMap = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(keyCache),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        serverMethods.deleteAccount(
                headerMap,
                CustomizedRequestBody(
                        key = keyCache,
                        content = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
                .subscribe(
                        { response -> if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.message) },
                        { throwable -> onFailure(-1, throwable.message) })
    }

    fun deleteComment(momentId: String, commentId: String, onSuccess: EmptyFn, onFailure: CallbackFn) {
        // userId is sent as it stands here. The common map has no "userId" key, so the merge keeps
        // this value.
        val paramMap = mapOf(
                "userId" to userId,
                "momentId" to momentId,
                "commentId" to commentId,
        )
        // The response data is dropped, because the caller's callback takes no arguments.
        val onSuccessCallable: (Any?) -> Unit = { onSuccess() }
        val onFailureCallable = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val keyCache = randomKey
        val paramMap0 = mapOf(
                "token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )
        // Only this merged map is signed and serialised. The common fields take precedence on any
        // shared key.
        val param = paramMap + paramMap0
        val sign = param.signOfArgs()
        val headerMap = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(keyCache),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        serverMethods.deleteComment(
                headerMap,
                CustomizedRequestBody(
                        key = keyCache,
                        content = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
                .subscribe(
                        { response -> if (response.isSuccess()) onSuccessCallable(response.data) else onFailureCallable(response.code, response.message) },
                        { throwable -> onFailureCallable(-1, throwable.message) })
    }

/**
 * Each call merges its own arguments with the shared token, locale and version fields, signs that
 * map, and sends it as the body. The same locale fields also go into string headers next to the
 * sign and the encrypted key.
 */
    /**
     * Deletes a contract by id. onSuccess ignores the response data.
     */
    fun deleteContract(
        contractId: Int,
        onSuccess: () -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        val arguments = mapOf<String, Any>(
            "contractId" to contractId
        )
        val uiSuccess: (Any?) -> Unit = { onSuccess() }
        // onFailure takes only a message; adjustFailure gives the (code, message) form that the
        // response handlers below call.
        val uiFailure = adjustFailure(onFailure)

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once into a local so the same key goes into the encrypted keyEn header and into the
        // request body; the body and header must carry the same key.
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        // The signature is computed over exactly the map that is serialized into the body below,
        // so any field added to args after this line would be sent unsigned.
        val signString = signOfArgs(args)
        // Header values must all be strings, so os and versionCode repeat the body's integers as
        // text; country, lang, timezone and locale repeat the body values.
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )
        // The request runs on the background scheduler and both callbacks run on the callback
        // scheduler. Code 0 means success; any other code passes the server's msg to the failure
        // path, and a transport error is reported as code -1 with the exception message.
        serverMethods.deleteContract(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else uiFailure(response.code, response.msg)
                    },
                    { error -> uiFailure(-1, error.message) }
                )
    }

    /**
     * Deletes a moment owned by the current user. Success is reported as code 0 with a null
     * message.
     */
    fun deleteMoment(
        momentId: String,
        onResult: (code: Int, message: String?) -> Unit
    ) {
        val arguments = mapOf(
            "userId" to getUserId(),
            "momentId" to momentId
        )
        // Success and failure share one callback, told apart by the code.
        val uiSuccess: (Any?) -> Unit = { onResult(0, null) }
        val uiFailure: (Int, String?) -> Unit = { code, message -> onResult(code, message) }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Same single read of randomKey as in deleteContract, for the same reason.
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )
        serverMethods.deleteMoment(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else uiFailure(response.code, response.msg)
                    },
                    { error -> uiFailure(-1, error.message) }
                )
    }

    /**
     * Removes playIds from the current channel's play list. listVersion is sent as "index", and a
     * non-null result is handed to onSuccess.
     */
    fun deleteVideosInPlayList(
        playIds: List<Int>,
        listVersion: Int,
        onSuccess: (VideoPlayListVersionBean) -> Unit,
        onFailure: (code: Int, message: String?) -> Unit
    ) {
        // Mutable so that channelId can be added after construction.
        val argMap = mutableMapOf(
            "playIds" to playIds,
            "operateType" to 201,
            "index" to listVersion
        )
        // channelId is sent only when a current channel exists; otherwise the key is absent from
        // both the body and the signature.
        Models.channelModel.currentChannel?.channelId?.let { argMap["channelId"] = it }
        // If the server answers code 0 with no data, neither onSuccess nor onFailure is called.
        val uiSuccess: (VideoPlayListVersionBean?) -> Unit = { it?.let(onSuccess) }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Same single read of randomKey, keeping keyEn and the body on one key.
        val randomKey = randomKey
        val args = argMap + mapOf(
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
        // Signed over the final args, including channelId when present.
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )

        serverMethods.operateVideos(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else onFailure(response.code, response.msg)
                    },
                    { error -> onFailure(-1, error.message) }
                )
    }

    /**
     * Disbands a family. Success is reported as code 0 with a null message.
     */
    fun disbandFamily(
        familyId: String,
        onResult: (success: Boolean, message: String) -> Unit
    ) {
        val arguments = mapOf("familyId" to familyId)
        val uiSuccess: (Any?) -> Unit = { onResult(true, "") }
        val uiFailure: (Int, String?) -> Unit = { _, message -> onResult(false, message.orEmpty()) }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )
        serverMethods.disbandFamily(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else uiFailure(response.code, response.msg)
                    },
                    { error -> uiFailure(-1, error.message) }
                )
    }

    /**
     * Applies operateType to one or more members of a family. On success the callback receives the
     * response's message and the users it could not remove.
     */
    fun doWithTargetInFamily(
        operateType: Int,
        familyId: String,
        targetUserId: String?,
        targetUserIds: List<String>?,
        onResult: (success: Boolean, message: String, unRemoved: List<String>?) -> Unit
    ) {
        // Typed Any? so that targetUserId or targetUserIds can be null; both keys are always put
        // into the map.
        val arguments = mapOf<String, Any?>(
            "familyId" to familyId,
            "targetUserId" to targetUserId,
            "targetUserIds" to targetUserIds,
            "operation" to operateType
        )
        val uiSuccess: (MemberOperateResponse?) -> Unit = DoWithTargetInFamilySuccess(onResult)
        // Failures never carry a list.
        val uiFailure: (Int, String?) -> Unit = { _, message -> onResult(false, message.orEmpty(), null) }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )
        serverMethods.doWithTargetInFamily(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else uiFailure(response.code, response.msg)
                    },
                    { error -> uiFailure(-1, error.message) }
                )
    }

    /**
     * Updates a contract's name, template and valid dates and sends the request through
     * createContract. The response data is not passed to onSuccess.
     */
    fun editContract(
        contractId: String,
        contractName: String,
        templateId: Int,
        validDateList: List<Int>,
        templateUpDateTime: Long,
        onSuccess: () -> Unit,
        onFailure: (code: Int, message: String?) -> Unit
    ) {
        val arguments = mapOf<String, Any>(
            "contractId" to contractId,
            "contractName" to contractName,
            "templateId" to templateId,
            "validDateList" to validDateList,
            "templateUpDateTime" to templateUpDateTime
        )
        val uiSuccess: (ContractIdBean?) -> Unit = { onSuccess() }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )

        serverMethods.createContract(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else onFailure(response.code, response.msg)
                    },
                    { error -> onFailure(-1, error.message) }
                )
    }

/**
 * Every request here follows the same steps: the call's own fields plus shared client fields form
 * one signed map, which is serialized into the body. A second, unsigned map carries the sign, the
 * wrapped key and device fields.
 */
    fun editGameCard(
        cardId: String?,
        gameNickName: String,
        gameId: Int?,
        gameServerId: Int?,
        gameRankId: Int?,
        gameStyleIds: List<String>,
        onSuccess: (List<GameCardBean>) -> Unit,
        onFailure: Function1<Any?, Unit>
    ) {
        val userId = getUserId()
        val args = mapOf(
            "userId" to userId, "gameCardId" to cardId,
            "gameNickname" to gameNickName, "gameMenuid" to gameId,
            "zoneMenuid" to gameServerId, "danMenuid" to gameRankId,
            "gameStyleIds" to gameStyleIds
        )
        // This shadows the parameter, so the failure branch below calls the adjusted callback with
        // code and message.
        val onFailure = adjustFailure(onFailure)

        // An empty code stays empty; otherwise it is upper-cased, e.g. "us" becomes "US". The same
        // value goes into both maps.
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once, because the same key must reach both the request body and "keyEn". A second
        // read could give a body and header that do not match.
        val key = randomKey
        // On a key clash the right-hand map wins, so a call argument named like a shared field
        // (e.g. "country") is replaced by the shared value.
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )

        // The sign covers only what is in signArgs at this point. A field added to signArgs after
        // this line would be sent in the body without being signed.
        val signOfArgs = signOfArgs(signArgs)
        // Values here are strings ("os" is "0", versionCode goes through toString()), while
        // signArgs keeps them numeric.
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        // The body is built from signArgs, the same map that was signed, so the two must stay in
        // step.
        val strArgs = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = serverMethods.editGameCard(relArgs, bodyParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // A non-success response does not reach onSuccess. Its code and msg go to the failure
        // callback instead.
        val onNext: (ServerResponse<List<GameCardBean>>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, observable, Action1(onNext))
    }

    fun feedback(
        errorType: String?,
        errorInfo: String?,
        path: String,
        orderId: Long?,
        imgs: List<String>?,
        occurrenceTime: String?,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        val args = mapOf(
            "errorType" to errorType,
            "errorInfo" to errorInfo,
            "path" to path,
            "orderId" to orderId,
            "imgs" to imgs?.joinToString(","),
            "occurrenceTime" to occurrenceTime
        )
        val onFailure = adjustFailure(onFailure)

        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val signOfArgs = signOfArgs(signArgs)
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val strArgs = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = serverMethods.feedback(relArgs, bodyParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onNext: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, observable, Action1(onNext))
    }

    fun findUploadedMusic(
        md5: String,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function2<Any?, Any?, Unit>
    ) {
        val args = mapOf("md5" to md5)

        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val signOfArgs = signOfArgs(signArgs)
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val strArgs = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = serverMethods.findUploadedMusic(relArgs, bodyParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onNext: (ServerResponse<MusicBean>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, observable, Action1(onNext))
    }

    fun followUser(
        channelId: String?,
        targetId: String,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        val args = mapOf("channelId" to channelId, "userId" to getUserId(), "targetId" to targetId)
        // The build decides which of the two follow endpoints is called.
        val useApi = if (AppContext.isPrimaryBuild()) ServerMethods::followUser else ServerMethods::followUser_v2

        val onFailure = adjustFailure(onFailure)

        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val signOfArgs = signOfArgs(signArgs)
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val strArgs = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = useApi(serverMethods, relArgs, bodyParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onNext: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, observable, Action1(onNext))
    }

    fun forbidJoinRoom(
        channelId: String,
        targetUserId: String,
        forbidding: Boolean,
        onSuccess: Function0<Unit>,
        onFailure: (String) -> Unit
    ) {
        // Forbidding sends the first code and lifting sends the second. Only this code differs
        // from the other targeted channel actions.
        val type = if (forbidding) "205" else "206"

        doWithTargetInChannel(type, channelId, targetUserId, onSuccess, onFailure)
    }

    /**
     * This call has no target user, so it builds its own request with "operateType" rather than
     * going through doWithTargetInChannel. On success it passes a ChannelBean.
     */
    fun forbidPublicChat(
        channelId: String,
        forbidding: Boolean,
        onSuccess: (ChannelBean) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val args = mapOf("userId" to getUserId(), "channelId" to channelId, "operateType" to if (forbidding) "105" else "106")

        val onFailure = adjustFailure(onFailure)

        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val signOfArgs = signOfArgs(signArgs)
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val strArgs = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = serverMethods.forbidPublicChat(relArgs, bodyParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onNext: (ServerResponse<ChannelBean>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, observable, Action1(onNext))
    }

    fun forbidSendAudio(
        channelId: String,
        targetUserId: String,
        forbidding: Boolean,
        onSuccess: Function0<Unit>,
        onFailure: (String) -> Unit
    ) {
        // Here the forbidding code is the higher one of the pair, unlike forbidJoinRoom and
        // forbidSendMessage.
        val type = if (forbidding) "204" else "203"

        doWithTargetInChannel(type, channelId, targetUserId, onSuccess, onFailure)
    }

    fun forbidSendMessage(
        channelId: String,
        targetUserId: String,
        forbidding: Boolean,
        onSuccess: Function0<Unit>,
        onFailure: (String) -> Unit
    ) {
        // Forbidding sends the first code and lifting sends the second, passed with the target to
        // doWithTargetInChannel.
        val type = if (forbidding) "207" else "208"

        doWithTargetInChannel(type, channelId, targetUserId, onSuccess, onFailure)
    }

/**
 * Each call builds the same signed, encrypted request: common fields merged into the body, a
 * signature over that body, and a header carrying the encrypted key. Callbacks run on the main
 * thread.
 */
    fun generateWechatTicket(
        onSuccess: (body: Any) -> Unit,
        onFailure: (message: Any?) -> Unit
    ) {
        val onTicket = { result: Any? -> onSuccess(result ?: "") }
        val onTicketFailure = { code: Any?, message: Any? ->
            if (code == 200) onSuccess(message ?: "") else onFailure(message)
        }
        // Locale.ROOT keeps the upper-casing independent of the device language; a Turkish locale,
        // for example, would turn "i" into a dotted capital. An empty iso sends an empty country
        // rather than failing.
        val cc = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        // Read randomKey once and use it for both keyEn and the request body. The server recovers
        // the key from keyEn, so it must be the one the body was built with.
        val keyRaw = randomKey
        // 参数签名后，用随机密钥加密发送
        val bodyContent = emptyMap<String, Any?>() + mapOf(
            "token" to token,
            "country" to cc,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val header = mapOf(
            "sign" to signOfArgs(bodyContent),
            "keyEn" to RsaUtil.encrypt(keyRaw),
            "country" to cc,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // Kotlin's toByteArray encodes in UTF-8 by default, so non-ASCII values such as lang or
        // timezone ids are sent as UTF-8 bytes.
        val requestBody = ServerBase.CustomizedRequestBody(keyRaw, gson.toJson(bodyContent).toByteArray())
        serverMethods.requestWechatTicket(header, requestBody)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) onTicket(resp.result) else onTicketFailure(resp.code, resp.message)
                },
                { error -> onTicketFailure(null, error.message) }
            )
    }

    fun getApplySignInfo(
        onSuccess: (body: ApplySignInfo?) -> Unit,
        onFailure: (code: Int?, message: String?) -> Unit
    ) {
        val cc = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val keyRaw = randomKey
        // An empty base map means this request carries only the common fields.
        val bodyContent = emptyMap<String, Any?>() + mapOf(
            "token" to token,
            "country" to cc,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // Header values are all strings, so "os" and versionCode are sent here as text. In the
        // body the same fields stay numeric, as 0 and an Int.
        val header = mapOf(
            "sign" to signOfArgs(bodyContent),
            "keyEn" to RsaUtil.encrypt(keyRaw),
            "country" to cc,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestBody = ServerBase.CustomizedRequestBody(keyRaw, gson.toJson(bodyContent).toByteArray())
        // subscribeOn moves the request to the io scheduler. observeOn delivers both the success
        // and the error callback on the main thread, so they may touch UI directly.
        serverMethods.getApplySignInfo(header, requestBody)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) onSuccess(resp.result) else onFailure(resp.code, resp.message)
                },
                { error -> onFailure(null, error.message) }
            )
    }

    /**
     * 获取绑定账户
     */
    fun getBindAccount(
        userId: String,
        onSuccess: (body: List<BindInfoBean>?) -> Unit,
        onFailure: (message: Any?) -> Unit
    ) {
        val map = mapOf("userId" to userId)
        // The one-argument onFailure is wrapped so it can be called with both a code and a
        // message, as in the subscribe callbacks below.
        val adjustedFailure = adjustFailure(onFailure)
        val cc = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val keyRaw = randomKey
        // On duplicate keys, the right-hand map wins in Kotlin's plus. A caller field named like a
        // common one, such as "token", would be replaced by the common value.
        val bodyContent = map + mapOf(
            "token" to token,
            "country" to cc,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val header = mapOf(
            "sign" to signOfArgs(bodyContent),
            "keyEn" to RsaUtil.encrypt(keyRaw),
            "country" to cc,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestBody = ServerBase.CustomizedRequestBody(keyRaw, gson.toJson(bodyContent).toByteArray())
        // A response with code 200 goes to onSuccess. Any other code passes the server's code and
        // message on. A transport error passes a null code, which tells it apart from a
        // server-side failure.
        serverMethods.getBindAccount(header, requestBody)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) onSuccess(resp.result) else adjustedFailure(resp.code, resp.message)
                },
                { error -> adjustedFailure(null, error.message) }
            )
    }

    fun getFamilyChannelList(
        onSuccess: (body: ContractListBeans<ContractFamilyChannelListBean>) -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        val cc = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val keyRaw = randomKey
        val bodyContent = emptyMap<String, Any?>() + mapOf(
            "token" to token,
            "country" to cc,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val header = mapOf(
            "sign" to signOfArgs(bodyContent),
            "keyEn" to RsaUtil.encrypt(keyRaw),
            "country" to cc,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestBody = ServerBase.CustomizedRequestBody(keyRaw, gson.toJson(bodyContent).toByteArray())
        serverMethods.getFamilyChannelList(header, requestBody)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) onSuccess(resp.result) else onFailure(resp.message)
                },
                { error -> onFailure(error.message.orEmpty()) }
            )
    }

    /**
     * 获取百万火箭单列表
     */
    fun getMillionRocketList(
        channelId: String,
        onSuccess: (body: List<MillionRocketResponseInfoBean>) -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        val map = mapOf("channelId" to channelId)
        val adjustedFailure = adjustFailure(onFailure)
        val cc = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val keyRaw = randomKey
        // The channelId is part of the signed body, so it is covered by the sign in the header as
        // well.
        val bodyContent = map + mapOf(
            "token" to token,
            "country" to cc,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val header = mapOf(
            "sign" to signOfArgs(bodyContent),
            "keyEn" to RsaUtil.encrypt(keyRaw),
            "country" to cc,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestBody = ServerBase.CustomizedRequestBody(keyRaw, gson.toJson(bodyContent).toByteArray())
        serverMethods.getMillionRocketList(header, requestBody)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) onSuccess(resp.result) else adjustedFailure(resp.code, resp.message)
                },
                { error -> adjustedFailure(null, error.message) }
            )
    }

    /**
     * 获取快速输入
     */
    fun getQuickInput(
        onSuccess: (body: List<QuickInput>?) -> Unit,
        onFailure: (message: Any?) -> Unit
    ) {
        // The user id is read when the call is made, not when the response arrives.
        val map = mapOf("userId" to getUserId())
        // A null result is passed on as an empty list, so onSuccess here never receives null. It
        // does on the other list calls.
        val next = { data: List<QuickInput>? -> onSuccess(data ?: emptyList()) }
        val adjustedFailure = adjustFailure(onFailure)
        val cc = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val keyRaw = randomKey
        val bodyContent = map + mapOf(
            "token" to token,
            "country" to cc,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val header = mapOf(
            "sign" to signOfArgs(bodyContent),
            "keyEn" to RsaUtil.encrypt(keyRaw),
            "country" to cc,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestBody = ServerBase.CustomizedRequestBody(keyRaw, gson.toJson(bodyContent).toByteArray())
        serverMethods.getQuickInput(header, requestBody)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) next(resp.result) else adjustedFailure(resp.code, resp.message)
                },
                { error -> adjustedFailure(null, error.message) }
            )
    }

/**
 * 网络访问
 */
    /**
     * 邀请签约
     */
    fun inviteSign(
        accountId: String,
        channelId: String,
        contractId: Int,
        contractUpDateTime: Long,
        onSuccess: Function3<String, Boolean, Boolean, Unit>,
        onFailure: Function2<Int?, String, Unit>,
    ) {

        // contractId and contractUpDateTime are kept as Int and Long, so they are signed and sent
        // as numbers.
        val signMap = mapOf(
                "accountId" to accountId,
                "channelId" to channelId,
                "contractId" to contractId,
                "contractUpDateTime" to contractUpDateTime,
        )

        // onSuccess gets the sign record id and the source and first flags from the response bean.
        val nextAction: (ContractApplyReturnBean) -> Unit = InviteSignSuccessHandler(onSuccess)

        // Uppercased once and reused, so the country in the signed body and in the header always
        // match.
        val iso: String = Models.iso.uppercase()
        // One key is made per call and must be the same value in both places it is used: encrypted
        // into the keyEn header and handed to the request body.
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        // Caller fields come first and the shared fields are added after them, so a shared key
        // with the same name replaces the caller's value. The same map is both signed and sent as
        // the body, so any field added after signOfArgs would not be covered by the sign.
        val signArgs: Map<String, Any> = signMap
                .plus("token" to token)
                .plus("country" to iso)
                .plus("lang" to Models.lang)
                .plus("timestamp" to super.getTimestamp())
                .plus("os" to 0)
                .plus("version" to 3)
                .plus("versionCode" to AppContext.counter)
                .plus("appVersion" to AppContext.pendingMessage)
                .plus("timezone" to TimeZone.getDefault().id)
                .plus("locale" to Locale.getDefault().country)

        // The sign covers every entry in signArgs, including the timestamp read once above.
        val sign: String = this.signOfArgs(signArgs)
        // Several header fields repeat body fields. Here os is the string "0" and versionCode is
        // turned to a string, while the body holds the numbers 0 and the counter itself.
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        val stringParams: String = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        // The string form of signArgs is encoded as UTF-8 to give the bytes that go into the
        // request body.
        val params: ByteArray = stringParams
                .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val apply: Observable<ServerResponse<ContractApplyReturnBean>> = this.serverMethods.inviteSign(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        // A response that is not a success goes to onFailure with its code and msg. The code may
        // be null here.
        val action: (ServerResponse<ContractApplyReturnBean>) -> Unit = { response ->
            if (response.isSuccess) nextAction(response.data) else onFailure(response.code, response.msg)
        }
        // onFailure is given to t as well as being used inside the response handler.
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
                onFailure,
                apply,
                Action1(action)
        )
    }

    fun joinChannel(
        channelId: String,
        password: String?,
        onSuccess: Function1<JoinChannelResponse, Unit>,
        onFailure: Function2<Int?, String, Unit>,
    ) {
        // password may be null, so the args map takes nullable values (Map<String, Any?>).
        val signMap = mapOf(
                "userId" to getUserId(),
                "channelId" to channelId,
                "password" to password,
        )

        val iso: String = Models.iso.uppercase()
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        val signArgs: Map<String, Any?> = signMap
                .plus("token" to token)
                .plus("country" to iso)
                .plus("lang" to Models.lang)
                .plus("timestamp" to super.getTimestamp())
                .plus("os" to 0)
                .plus("version" to 3)
                .plus("versionCode" to AppContext.counter)
                .plus("appVersion" to AppContext.pendingMessage)
                .plus("timezone" to TimeZone.getDefault().id)
                .plus("locale" to Locale.getDefault().country)

        val sign: String = this.signOfArgs(signArgs)
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        val stringParams: String = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val params: ByteArray = stringParams
                .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val join: Observable<ServerResponse<JoinChannelResponse>> = this.serverMethods.joinChannel(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        val nextAction: (ServerResponse<JoinChannelResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
                onFailure,
                join,
                Action1(nextAction)
        )
    }

    /**
     * Joining and leaving a seat differ only in operateType, "301" or "302". targetUserId is null
     * in both.
     */
    fun joinChannelSeat(
        channelId: String,
        seatIndex: Int,
        onSuccess: Function1<List<ChannelUserBean>, Unit>,
        onFailure: Function1<String, Unit>,
    ) {
        doWithTargetInSeat(
                operateType = "301",
                channelId = channelId,
                targetUserId = null,
                seatIndex = seatIndex,
                onSuccess = onSuccess,
                onFailure = onFailure
        )
    }

    fun leaveChannelSeat(
        channelId: String,
        seatIndex: Int,
        onSuccess: Function1<List<ChannelUserBean>, Unit>,
        onFailure: Function1<String, Unit>,
    ) {
        doWithTargetInSeat(
                operateType = "302",
                channelId = channelId,
                targetUserId = null,
                seatIndex = seatIndex,
                onSuccess = onSuccess,
                onFailure = onFailure
        )
    }

    /**
     * 加入家族
     */
    fun joinFamily(
        familyId: String,
        needPush: Boolean,
        onSuccess: Function1<JoinFamilyResponse, Unit>,
        onFailure: (String) -> Unit,
    ) {

        // notification is sent as the string "1" or "0". likeMoment sends liking as the number 1
        // or 0 instead.
        val signMap = mapOf(
                "familyId" to familyId,
                "notification" to if (needPush) "1" else "0",
        )

        // Turns the one-argument onFailure into the two-argument (code, msg) form that both
        // failure paths below call.
        val adjustedOnFailure = adjustFailure(onFailure)

        val iso: String = Models.iso.uppercase()
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        val signArgs: Map<String, Any> = signMap
            .plus("token" to token)
            .plus("country" to iso)
            .plus("lang" to Models.lang)
            .plus("timestamp" to super.getTimestamp())
            .plus("os" to 0)
            .plus("version" to 3)
            .plus("versionCode" to AppContext.counter)
            .plus("appVersion" to AppContext.pendingMessage)
            .plus("timezone" to TimeZone.getDefault().id)
            .plus("locale" to Locale.getDefault().country)

        val sign: String = this.signOfArgs(signArgs)
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        val stringParams: String = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val params: ByteArray = stringParams
            .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val join: Observable<ServerResponse<JoinFamilyResponse>> = this.serverMethods.joinFamily(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        val nextAction: (ServerResponse<JoinFamilyResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjustedOnFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
                adjustedOnFailure,
                join,
                Action1(nextAction)
        )
    }

    /**
     * 点赞动态
     */
    fun likeMoment(
        momentId: String,
        commentId: String?,
        liking: Boolean,
        onSuccess: Function0<Unit>,
        onFailure: Function1<Int, Unit>,
    ) {

        // commentId may be null, so the map takes nullable values.
        val signMap = mapOf(
                "userId" to getUserId(),
                "momentId" to momentId,
                "commentId" to commentId,
                "liking" to if (liking) 1 else 0,
        )

        // The response data is ignored and onSuccess takes no argument.
        val nextAction: (Any?) -> Unit = { onSuccess() }
        val adjustedOnFailure = adjustFailure(onFailure)

        val iso: String = Models.iso.uppercase()
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        val signArgs: Map<String, Any?> = signMap
                .plus("token" to token)
                .plus("country" to iso)
                .plus("lang" to Models.lang)
                .plus("timestamp" to super.getTimestamp())
                .plus("os" to 0)
                .plus("version" to 3)
                .plus("versionCode" to AppContext.counter)
                .plus("appVersion" to AppContext.pendingMessage)
                .plus("timezone" to TimeZone.getDefault().id)
                .plus("locale" to Locale.getDefault().country)

        val sign: String = this.signOfArgs(signArgs)
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        val stringParams: String = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val params: ByteArray = stringParams
                .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val join: Observable<ServerResponse<Any>> = this.serverMethods.likeMoment(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        val action: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) nextAction(response.data) else adjustedOnFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
                adjustedOnFailure,
                join,
                Action1(action)
        )
    }

    fun loadAllDresses(type: DressModel.Type, pageIndex: Int, pageSize: Int, onSuccess: Function1<PageBean<DressBean>, Unit>, onFailure: Function1<Int, Unit>,
    ) {
        // Only Mount and Avatar map to a search type. Any other type leaves searchType null, which
        // is why the args map is Map<String, Any?>.
        val searchType = when (type) {
            DressModel.Type.Mount -> 0
            DressModel.Type.Avatar -> 1
            else -> null
        }
        // pageIndex is sent as "current" and pageSize as "size". Neither value is checked here.
        val signMap = mapOf(
                "searchType" to searchType,
                "current" to pageIndex,
                "size" to pageSize
        )

        val adjustedOnFailure = adjustFailure(onFailure)

        val iso: String = Models.iso.uppercase()
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        val signArgs: Map<String, Any?> = signMap
                .plus("token" to token)
                .plus("country" to iso)
                .plus("lang" to Models.lang)
                .plus("timestamp" to super.getTimestamp())
                .plus("os" to 0)
                .plus("version" to 3)
                .plus("versionCode" to AppContext.counter)
                .plus("appVersion" to AppContext.pendingMessage)
                .plus("timezone" to TimeZone.getDefault().id)
                .plus("locale" to Locale.getDefault().country)

        val sign: String = this.signOfArgs(signArgs)
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )

        val stringParams: String = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signArgs, "toJson(...)")
        val params: ByteArray = stringParams
                .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val observable: Observable<ServerResponse<PageBean<DressBean>>> = this.serverMethods.loadAllDresses(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        // On success the page is passed on as received. Otherwise the code and msg go to the
        // adjusted failure callback.
        val action: (ServerResponse<PageBean<DressBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjustedOnFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(adjustedOnFailure, observable, Action1(action))
    }

// Each request signs its merged parameters and sends the random request key RSA-encrypted as "keyEn".
    /**
     * Loads one page of the user's backpack gifts. The paging values go in as Ints, and the
     * current user id is added to them. The result is delivered to onSuccess, and failures go
     * through the adjusted handler.
     */
    fun loadBackpackGifts(
            current: Int,
            size: Int,
            onSuccess: Function1<PageBean<BackpackGiftBean>, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // These method-specific keys are merged with the common keys below. Keep their names
        // distinct from the common ones so each key has one clear value in the signed map.
        val parameters: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair<String, Any>("size", size),
                Pair<String, Any>("current", current),
                Pair<String, Any>("userId", getUserId().orEmpty())
        )
        // The same wrapped handler is given both to the callback and to the subscribing call, so
        // every failure path reports through it rather than through the raw onFailure.
        val wrapped = adjustFailure(onFailure)
        // Country is the upper-cased iso code, for example "us" becomes "US". It is an empty
        // string when no iso is set, and it goes into both the signed map and the query.
        @Suppress("KotlinConstantConditions")
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // The key is read once into a local. The RSA-encrypted "keyEn" and the request body must
        // carry the same bytes.
        val key: ByteArray = randomKey
        // This map is both signed and serialized as the body. Anything changed after signOfArgs
        // would make the sign disagree with the body. The map includes the token, the timestamp
        // and version 3, none of which are repeated in the query.
        val args = CollectionUtil.mergeMaps(
                parameters,
                CollectionUtil.mapOf(
                        Pair<String, Any>("token", token),
                        Pair<String, Any>("country", country),
                        Pair<String, Any>("lang", Models.lang),
                        Pair<String, Any>("timestamp", timestamp),
                        Pair<String, Any>("os", 0),
                        Pair<String, Any>("version", 3),
                        Pair<String, Any>("versionCode", AppContext.counter),
                        Pair<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair<String, Any>("locale", Locale.getDefault().country)
                )
        )
        // The query repeats some signed fields in string form ("os" as "0", versionCode via
        // toString()), while the signed map holds them as Ints. appKey, openid, brand and model
        // appear only here, so the sign does not cover them.
        val observable: Observable<ServerResponse<PageBean<BackpackGiftBean>>> = serverMethods.loadBackpackGifts(
                CollectionUtil.mapOf(
                    Pair<String, Any>("sign", signOfArgs(args)),
                    Pair<String, Any>("keyEn", RsaUtil.encrypt(key)),
                    Pair<String, Any>("country", country),
                    Pair<String, Any>("lang", Models.lang),
                    Pair<String, Any>("appKey", AppContext.appKey),
                    Pair<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
                    Pair<String, Any>("brand", Build.BRAND),
                    Pair<String, Any>("model", Build.MODEL),
                    Pair<String, Any>("os", "0"),
                    Pair<String, Any>("versionCode", AppContext.counter.toString()),
                    Pair<String, Any>("appVersion", AppContext.pendingMessage),
                    Pair<String, Any>("timezone", TimeZone.getDefault().id),
                    Pair<String, Any>("locale", Locale.getDefault().country)
                ),
                CustomizedRequestBody(key, AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.mainThread.scheduler)
        // The callback gets the wrapped failure handler, not the original onFailure.
        val subscriber: LoadBackpackGiftsCallback =
                LoadBackpackGiftsCallback(onSuccess, wrapped)
        // The network work is subscribed on the IO scheduler and observed on the main thread, so
        // onSuccess and the failure handler run on the main thread.
        AppHelpers.subscribe(wrapped, observable, RxAction1(subscriber))
    }

    /**
     * Loads one page of banners. Unlike the other paged calls, current and size are sent as
     * strings, and a fixed listType of 1 is added.
     */
    fun loadBanners(
            pageIndex: Int,
            pageSize: Int,
            onSuccess: Function1<PageBean<BannerBean>, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // The values are strings here, so the signed map and the JSON body carry "1" rather than 1
        // for page one. The server-side sign check sees the same form, since it is signed as-is.
        val args: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair("current", pageIndex.toString()),
                Pair("size", pageSize.toString()),
                Pair<String, Any>("listType", 1 as Any)
        )
        val adjusted = adjustFailure(onFailure)
        // Same rule as elsewhere: upper-cased iso, or an empty string when iso is empty.
        val iso: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key: ByteArray = randomKey
        val toSign = CollectionUtil.mergeMaps(
                args,
                CollectionUtil.mapOf(
                        Pair<String, Any>("token", token),
                        Pair<String, Any>("country", iso),
                        Pair<String, Any>("lang", Models.lang),
                        Pair<String, Any>("timestamp", timestamp),
                        Pair<String, Any>("os", 0),
                        Pair<String, Any>("version", 3),
                        Pair<String, Any>("versionCode", AppContext.counter),
                        Pair<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair<String, Any>("locale", Locale.getDefault().country)
                )
        )
        // Only these fields travel as query parameters. The sign is computed over toSign, which is
        // also the body, not over this map.
        val queryParams: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair<String, Any>("sign", signOfArgs(toSign)),
                Pair<String, Any>("keyEn", RsaUtil.encrypt(key)),
                Pair<String, Any>("country", iso),
                Pair<String, Any>("lang", Models.lang),
                Pair<String, Any>("appKey", AppContext.appKey),
                Pair<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
                Pair<String, Any>("brand", Build.BRAND),
                Pair<String, Any>("model", Build.MODEL),
                Pair<String, Any>("os", "0"),
                Pair<String, Any>("versionCode", AppContext.counter.toString()),
                Pair<String, Any>("appVersion", AppContext.pendingMessage),
                Pair<String, Any>("timezone", TimeZone.getDefault().id),
                Pair<String, Any>("locale", Locale.getDefault().country)
        )
        val call = serverMethods.loadBanners(
                queryParams,
                CustomizedRequestBody(key, AppHelpers.toJsonBody(this, toSign, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.mainThread.scheduler)
        val subscriber: BannersResponseHandler =
                BannersResponseHandler(onSuccess, adjusted)
        AppHelpers.subscribe(adjusted, call, RxAction1(subscriber))
    }

    /**
     * Loads the broadcaster channel list filtered by keyword. The keyword may be null.
     */
    fun loadBroadCasterChannelList(
            keyword: String?,
            onSuccess: Function1<PageBean<AnchorChannel>, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // A null keyword is still put into the map under "keyword", so it is part of both the
        // signed map and the serialized body.
        val args: Map<String, Any?> = CollectionUtil.singletonMap("keyword", keyword)
        val adjusted = adjustFailure(onFailure)
        val iso: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key: ByteArray = randomKey
        val toSign = CollectionUtil.mergeMaps(
                args,
                CollectionUtil.mapOf(
                        Pair<String, Any>("token", token),
                        Pair<String, Any>("country", iso),
                        Pair<String, Any>("lang", Models.lang),
                        Pair<String, Any>("timestamp", timestamp),
                        Pair<String, Any>("os", 0),
                        Pair<String, Any>("version", 3),
                        Pair<String, Any>("versionCode", AppContext.counter),
                        Pair<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair<String, Any>("locale", Locale.getDefault().country)
                )
        )
        val queryParams: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair<String, Any>("sign", signOfArgs(toSign)),
                Pair<String, Any>("keyEn", RsaUtil.encrypt(key)),
                Pair<String, Any>("country", iso),
                Pair<String, Any>("lang", Models.lang),
                Pair<String, Any>("appKey", AppContext.appKey),
                Pair<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
                Pair<String, Any>("brand", Build.BRAND),
                Pair<String, Any>("model", Build.MODEL),
                Pair<String, Any>("os", "0"),
                Pair<String, Any>("versionCode", AppContext.counter.toString()),
                Pair<String, Any>("appVersion", AppContext.pendingMessage),
                Pair<String, Any>("timezone", TimeZone.getDefault().id),
                Pair<String, Any>("locale", Locale.getDefault().country)
        )
        val call = serverMethods.loadBroadCasterChannelList(
                queryParams,
                CustomizedRequestBody(key, AppHelpers.toJsonBody(this, toSign, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.mainThread.scheduler)
        val subscriber: LoadBroadCasterChannelListCallback =
                LoadBroadCasterChannelListCallback(onSuccess, adjusted)
        AppHelpers.subscribe(adjusted, call, RxAction1(subscriber))
    }

    /**
     * Loads bill records for one channel and month. Year and month are sent unchanged as Ints
     * under searchYear and searchMonth. No range check is done here.
     */
    fun loadChannelBillRecords(
            channelId: String,
            year: Int,
            month: Int,
            onSuccess: Function1<ChannelBillRecordsResponse, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // Despite its name, this map holds only the method's own keys. The map that is signed and
        // serialized is args below.
        val toSign: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair<String, Any>("channelId", channelId),
                Pair<String, Any>("searchYear", year),
                Pair<String, Any>("searchMonth", month)
        )
        val adjusted = adjustFailure(onFailure)
        val iso: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key: ByteArray = randomKey
        val args = CollectionUtil.mergeMaps(
                toSign,
                CollectionUtil.mapOf(
                        Pair<String, Any>("token", token),
                        Pair<String, Any>("country", iso),
                        Pair<String, Any>("lang", Models.lang),
                        Pair<String, Any>("timestamp", timestamp),
                        Pair<String, Any>("os", 0),
                        Pair<String, Any>("version", 3),
                        Pair<String, Any>("versionCode", AppContext.counter),
                        Pair<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair<String, Any>("locale", Locale.getDefault().country)
                )
        )
        val queryParams: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair<String, Any>("sign", signOfArgs(args)),
                Pair<String, Any>("keyEn", RsaUtil.encrypt(key)),
                Pair<String, Any>("country", iso),
                Pair<String, Any>("lang", Models.lang),
                Pair<String, Any>("appKey", AppContext.appKey),
                Pair<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
                Pair<String, Any>("brand", Build.BRAND),
                Pair<String, Any>("model", Build.MODEL),
                Pair<String, Any>("os", "0"),
                Pair<String, Any>("versionCode", AppContext.counter.toString()),
                Pair<String, Any>("appVersion", AppContext.pendingMessage),
                Pair<String, Any>("timezone", TimeZone.getDefault().id),
                Pair<String, Any>("locale", Locale.getDefault().country)
        )
        val observable: Observable<ServerResponse<ChannelBillRecordsResponse>> = serverMethods.loadChannelBillRecords(
                queryParams,
                CustomizedRequestBody(key, AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.mainThread.scheduler)
        val subscriber: LoadChannelBillRecordsCallback =
                LoadChannelBillRecordsCallback(onSuccess, adjusted)
        AppHelpers.subscribe(adjusted, observable, RxAction1(subscriber))
    }

    /**
     * Loads the detail of a single channel by its id.
     */
    fun loadChannelDetail(
            channelId: String,
            onSuccess: Function1<ChannelDetailResponse, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // The channel id is the only method-specific key in this request.
        val key: Map<String, Any> = CollectionUtil.singletonMap("channelId", channelId)
        val wrapped = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // A local variable is not in scope inside its own initializer, so the right side reads the
        // class property. Later uses of randomKey in this method refer to this local copy.
        val randomKey: ByteArray = randomKey
        val args = CollectionUtil.mergeMaps(
                key,
                CollectionUtil.mapOf(
                        Pair<String, Any>("token", token),
                        Pair<String, Any>("country", country),
                        Pair<String, Any>("lang", Models.lang),
                        Pair<String, Any>("timestamp", timestamp),
                        Pair<String, Any>("os", 0),
                        Pair<String, Any>("version", 3),
                        Pair<String, Any>("versionCode", AppContext.counter),
                        Pair<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair<String, Any>("locale", Locale.getDefault().country)
                )
        )
        // This query map also carries the sign over args and the encrypted copy of the same local
        // key that goes into the body.
        val sign: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair<String, Any>("sign", signOfArgs(args)),
                Pair<String, Any>("keyEn", RsaUtil.encrypt(randomKey)),
                Pair<String, Any>("country", country),
                Pair<String, Any>("lang", Models.lang),
                Pair<String, Any>("appKey", AppContext.appKey),
                Pair<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
                Pair<String, Any>("brand", Build.BRAND),
                Pair<String, Any>("model", Build.MODEL),
                Pair<String, Any>("os", "0"),
                Pair<String, Any>("versionCode", AppContext.counter.toString()),
                Pair<String, Any>("appVersion", AppContext.pendingMessage),
                Pair<String, Any>("timezone", TimeZone.getDefault().id),
                Pair<String, Any>("locale", Locale.getDefault().country)
        )
        val observable: Observable<ServerResponse<ChannelDetailResponse>> = serverMethods.loadChannelDetail(
                sign,
                CustomizedRequestBody(randomKey, AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.mainThread.scheduler)
        val subscriber: LoadChannelDetailCallback =
                LoadChannelDetailCallback(onSuccess, wrapped)
        AppHelpers.subscribe(wrapped, observable, RxAction1(subscriber))
    }

    /**
     * Loads one page of all gifts. isVip is sent under the key "vip" as an Int together with the
     * paging values.
     */
    fun loadAllGifts(
            isVip: Int,
            current: Int,
            size: Int,
            onSuccess: Function1<PageBean<ListGiftBean>, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // As in the other paged calls (except loadBanners), size and current stay Ints, so they
        // are signed and serialized as numbers.
        val parameters: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair<String, Any>("vip", isVip),
                Pair<String, Any>("size", size),
                Pair<String, Any>("current", current)
        )
        val wrapped = adjustFailure(onFailure)
        @Suppress("KotlinConstantConditions")
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key: ByteArray = randomKey
        val args = CollectionUtil.mergeMaps(
                parameters,
                CollectionUtil.mapOf(
                        Pair<String, Any>("token", token),
                        Pair<String, Any>("country", country),
                        Pair<String, Any>("lang", Models.lang),
                        Pair<String, Any>("timestamp", timestamp),
                        Pair<String, Any>("os", 0),
                        Pair<String, Any>("version", 3),
                        Pair<String, Any>("versionCode", AppContext.counter),
                        Pair<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair<String, Any>("locale", Locale.getDefault().country)
                )
        )
        // The query and body are built in the same call here. The body still comes from args, the
        // same map that was signed.
        val observable: Observable<ServerResponse<PageBean<ListGiftBean>>> = serverMethods.loadAllGifts(
                CollectionUtil.mapOf(
                    Pair<String, Any>("sign", signOfArgs(args)),
                    Pair<String, Any>("keyEn", RsaUtil.encrypt(key)),
                    Pair<String, Any>("country", country),
                    Pair<String, Any>("lang", Models.lang),
                    Pair<String, Any>("appKey", AppContext.appKey),
                    Pair<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
                    Pair<String, Any>("brand", Build.BRAND),
                    Pair<String, Any>("model", Build.MODEL),
                    Pair<String, Any>("os", "0"),
                    Pair<String, Any>("versionCode", AppContext.counter.toString()),
                    Pair<String, Any>("appVersion", AppContext.pendingMessage),
                    Pair<String, Any>("timezone", TimeZone.getDefault().id),
                    Pair<String, Any>("locale", Locale.getDefault().country)
                ),
                CustomizedRequestBody(key, AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.mainThread.scheduler)
        // The callback and the subscribing call share the wrapped handler, as in the other
        // methods.
        val subscriber: LoadAllGiftsCallback =
                LoadAllGiftsCallback(onSuccess, wrapped)
        AppHelpers.subscribe(wrapped, observable, RxAction1(subscriber))
    }

/**
 * Every load method has the same shape. Endpoint args are merged with common args, signed, and
 * sent with an RSA-encrypted random key, and the result goes to onSuccess or onFailure. Each
 * method repeats the same country, common-argument and header rules, so a change to one must be
 * copied to all.
 */
    fun loadChannelGiftRecords(
        channelId: String,
        topId: Long?,
        bottomId: Long?,
        onSuccess: SuccessCallback<ChannelGiftRecordsResponse>,
        onFailure: ErrorCallback
    ) {
        // topId and bottomId are not filtered out when null. They stay in the map as null values,
        // and toJson decides how they are written.
        val originalArgs = mapOf(
            "channelId" to channelId,
            "topId" to topId,
            "bottomId" to bottomId
        )

        val handleError = adjustFailure(onFailure)
        // An empty iso stays an empty string, and any other value is uppercased, so "cn" becomes
        // "CN". uppercase() uses the invariant locale, so the device language does not change the
        // result.
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        // Read once so the key encrypted into keyEn is the same one handed to
        // CustomizedRequestBody.
        val key = randomKey
        val commonArgs = mapOf(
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
        // The sign and the JSON body are both built from this one map, so they carry the same
        // token and timestamp. On a duplicate key the right-hand commonArgs value wins, so an
        // endpoint argument with a common field's name would be replaced.
        val requestArgs = originalArgs + commonArgs

        // The header repeats several body fields as strings ("os" is "0", versionCode is
        // counter.toString()), while the signed body keeps them as numbers. Header fields other
        // than sign are not part of requestArgs, so the sign does not cover them.
        val call = serverMethods.loadChannelGiftRecords(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                content = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // A reply with isSuccess false reaches handleError with the server's code and msg. A
        // transport or parsing failure arrives with a null code and the Throwable instead.
        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelInfoRecord(
        channelId: String,
        menuId: String,
        onSuccess: SuccessCallback<ChannelInfoOfRecord>,
        onFailure: ErrorCallback
    ) {
        // Both ids are sent as given. Neither is checked for being empty here.
        val originalArgs = mapOf("channelId" to channelId, "menuId" to menuId)

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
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
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelInfoRecord(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                content = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelManagers(
        channelId: String,
        onSuccess: SuccessCallback<ChannelManagersResponse>,
        onFailure: ErrorCallback
    ) {
        // operateType travels as a string, not a number. getUserId() is read at call time, so it
        // reflects the user at the moment of the request.
        val originalArgs = mapOf(
            "operateType" to "313",
            "userId" to getUserId(),
            "channelId" to channelId
        )

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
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
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelManagers(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                content = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelNameBank(
        onSuccess: SuccessCallback<List<ChannelNameBankItem>>,
        onFailure: ErrorCallback
    ) {
        // The explicit type lets the empty map be added to commonArgs. The sign then covers only
        // the common fields.
        val originalArgs = mapOf<String, Any>()

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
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
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelNameBank(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                content = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelRankings(
        channelId: String,
        type: ChannelModel.RankingsType,
        onSuccess: SuccessCallback<ChannelRankingsResponse>,
        onFailure: ErrorCallback
    ) {
        val originalArgs = mapOf(
            "channelId" to channelId,
            "type" to when (type) {
                // The wire codes do not follow declaration order. Rich daily and weekly are 0 and
                // 1, the charm pair is 2 and 3, and the totals are 4 and 5. Because this when is
                // an expression, a new RankingsType value will not compile until it is given a
                // code here.
                ChannelModel.RankingsType.RichDaily -> 0
                ChannelModel.RankingsType.RichWeekly -> 1
                ChannelModel.RankingsType.RichTotal -> 4
                ChannelModel.RankingsType.CharmDaily -> 2
                ChannelModel.RankingsType.CharmWeekly -> 3
                ChannelModel.RankingsType.CharmTotal -> 5
            }
        )

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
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
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelRankings(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                content = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelReceivedGifts(
        channelId: String,
        current: Int,
        size: Int,
        onSuccess: SuccessCallback<PageBean<ReceivedGiftBean>>,
        onFailure: ErrorCallback
    ) {
        // current and size are passed through unchecked, so zero or negative values go to the
        // server as given.
        val originalArgs = mapOf("channelId" to channelId, "current" to current, "size" to size)

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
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
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelReceivedGifts(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                content = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

/**
 * 接口框架
 */
    /**
     * 获取个人资料
     */
    fun loadChannelTargetInfo(channelId: String, targetUserId: String, onSuccess: (TargetInfoBean) -> Unit, onFailure: (String) -> Unit) {
        // The pairs go into a LinkedHashMap, so the JSON body lists these fields in the order
        // written here. The map step copies each pair unchanged. targetUserId is sent under the
        // key targetId.
        val args = listOf(
            "channelId" to channelId,
            "targetId" to targetUserId,
            "operateType" to "300",
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        // The wrapped callback takes a code and a message. Server errors pass the response's own
        // code, and errors raised by the request itself pass -1.
        val realFailure = adjustFailure(onFailure)

        // An empty iso gives an empty string rather than null, so country is always present in
        // both the body and the headers. For example, "us" becomes "US".
        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        // The key is read once and passed both to the keyEn header and to the request body, so
        // both carry the same value.
        val encryptKey = randomKey

        // These shared fields go with every call. Here os and versionCode are numbers. The header
        // copies below are strings, because the header map holds String values.
        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        // The call's own fields come first and the shared fields are added after them. A shared
        // key with the same name as one of the call's fields would replace it.
        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        // The sign is computed from the same map that is serialized into the body. A field added
        // to allArgs after this line would be sent without being covered by the sign.
        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        // The JSON of allArgs becomes the body bytes, paired with encryptKey. The keyEn header
        // holds the RSA form of that same key.
        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        // The request runs on the io scheduler, and both callbacks run on the main thread. A
        // response whose isSuccess is false goes to the failure path with its code and message.
        serverMethods.loadChannelTargetInfo(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 获取频道用户
     */
    fun loadChannelUsers(channelId: String, pointId: Long?, role: ChannelModel.Role?, pageIndex: Int, pageSize: Int, onSuccess: (PageBean<ChannelUserBean>) -> Unit, onFailure: (String) -> Unit) {
        // role and pointId may be null, so powerType and pointId can be null in the map. current
        // and size are sent as strings. userId comes from the class, not from a parameter.
        val args = listOf(
            "powerType" to role?.getProtocolName(),
            "current" to pageIndex.toString(),
            "size" to pageSize.toString(),
            "operateType" to "308",
            "userId" to userId,
            "channelId" to channelId,
            "pointId" to pointId
        ).toMap()

        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        // The sign must follow the putAll above so that it covers the shared fields too.
        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        serverMethods.loadChannelUsers(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 获取频道列表
     */
    fun loadChannels(menuId: Int, pageIndex: Int, pageSize: Int, onSuccess: (PageBean<ChannelInSearchBean>?) -> Unit, onFailure: (String?) -> Unit) {
        // current and size go as strings, but menuId goes as a number. The openid in the body
        // comes from DeviceInfo, while the openid header comes from ChannelIdReader.
        val args = listOf(
            "current" to pageIndex.toString(),
            "size" to pageSize.toString(),
            "menuId" to menuId,
            "openid" to DeviceInfo.getOpenId()
        ).toMap()

        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        serverMethods.loadChannels(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 获取动态评论
     */
    fun loadComments(momentId: String, current: Int, size: Int, onSuccess: (List<CommentBean>?) -> Unit, onFailure: (String?) -> Unit) {
        // Unlike the channel calls, current and size are sent here as JSON numbers, not strings.
        val args = listOf(
            "momentId" to momentId,
            "current" to current,
            "size" to size,
            "userId" to userId
        ).toMap()

        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        serverMethods.loadComments(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 加载配置
     */
    fun loadConfig(onSuccess: (String?) -> Unit, onFailure: (String?) -> Unit) {
        val args = listOf(
            "code" to "READ_STATE"
        ).toMap()

        // Config data arrives as Any? and is handed on through toString(). Null data stays null
        // rather than becoming the text "null".
        val realSuccess: (Any?) -> Unit = { data -> onSuccess(data?.toString()) }
        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        // Success goes through realSuccess, so callers always receive a String? whatever type the
        // data arrived as.
        serverMethods.loadConfig(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) realSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 加载礼物数
     */
    fun loadCountGift(targetUserId: String, onSuccess: (CountGiftBean?) -> Unit, onFailure: (String?) -> Unit) {
        // The target's id is sent under the key userId, so this call concerns targetUserId, not
        // the userId held by the class.
        val args = listOf(
            "userId" to targetUserId
        ).toMap()

        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        // As in the other calls, this one value serves both the keyEn header and the body.
        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        serverMethods.loadCountGift(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }

/**
 * Each method builds the same two maps: a signed map sent as the request body, and a header-style
 * map that carries the signature, the encrypted key and device details.
 */
    /**
     * 获取支持的国家列表
     */
    fun loadCountryList(
        onSuccess: Function1<ServerResponse<List<CountryListBean?>?>, Unit>,
        onFailure: (ServerResponse<out Any>?) -> Unit
    ) {
        // No request-specific fields; only the common entries are signed and sent.
        val param: MutableMap<String, Any?> = mutableMapOf()
        val _onFailureHandle = adjustFailure(onFailure)
        // Locale.ROOT keeps uppercasing independent of the device language, e.g. "us" -> "US". An
        // empty iso sends an empty country rather than omitting the key.
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        // Read once so that keyEn and CustomizedRequestBody both get the same key. Reading
        // randomKey separately for each could pair the body with a different key.
        val _randomKey = randomKey
        // Map `+` lets right-hand entries win, so a request parameter with the same key as a
        // common field (e.g. "token") would be overwritten by the common value.
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // The signature is computed over appSignature, and that same map is later placed in the
        // body. Any entry added to appSignature after this line would leave the body and the sign
        // out of step.
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdProvider.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // onSuccess and onFailure may touch UI.
        val observable = serverMethods.loadCountrySelectList(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                AppHelpers.toJsonBody(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        // A response that arrives but is not isSuccess goes to the failure handler with false.
        // onSuccess only ever sees successful responses.
        val onResponse: (ServerResponse<List<CountryListBean?>?>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response) else _onFailureHandle(response, false)
        }
        AppHelpers.subscribe(_onFailureHandle, observable, Action1(onResponse))
    }

    /**
     * 获取支持的国家列表，包括热门国家列表
     */
    fun loadCountryWithHotList(
        onSuccess: Function1<ServerResponse<UserModel.HotCountryList?>?, Unit>,
        onFailure: (ServerResponse<out Any>?) -> Unit
    ) {
        val param: MutableMap<String, Any?> = mutableMapOf()
        val _onFailureHandle = adjustFailure(onFailure)
        // Same country derivation as loadCountryList: uppercased under Locale.ROOT, or empty when
        // iso is empty.
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdProvider.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val observable = serverMethods.loadCountryWithHotList(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                AppHelpers.toJsonBody(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<UserModel.HotCountryList?>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response) else _onFailureHandle(response, false)
        }
        AppHelpers.subscribe(_onFailureHandle, observable, Action1(onResponse))
    }

    /**
     * 获取装扮礼物列表
     */
    fun loadDressGifts(
        type: DressModel.Type?,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (PageBean<DressBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // pageIndex and pageSize are passed through unchecked as "current" and "size".
        val param: Map<String, Any?> = mapOf(
            Pair(
                "searchType", when (type) {
                    DressModel.Type.Mount -> 0
                    DressModel.Type.Avatar -> 1
                    else -> null
                }
            ),
            Pair("current", pageIndex),
            Pair("size", pageSize),
        )
        val _onFailureHandle = adjustFailure(onFailure)
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        // The paging and searchType entries join the signed map, so a change to any of them
        // changes the signature.
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdProvider.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val observable = serverMethods.loadDressGifts(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                AppHelpers.toJsonBody(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<PageBean<DressBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else _onFailureHandle(response, false)
        }
        AppHelpers.subscribe(_onFailureHandle, observable, Action1(onResponse))
    }

    /**
     * 搜索或直接获取家族列表
     */
    fun loadFamilies(
        familyId: String,
        sortBy: FamilyModel.SortMethod,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (PageBean<FamilyInfoBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // familyId is sent as the free-text "searchStr", so it serves both as a search term and as
        // a direct lookup.
        val param: Map<String, Any?> = mapOf(
            Pair("current", pageIndex),
            Pair("size", pageSize),
            Pair("searchStr", familyId),
            Pair(
                "sortType", when (sortBy) {
                    FamilyModel.SortMethod.CreateTime -> "CREATE_TIME"
                    FamilyModel.SortMethod.MemberCount -> "MEMBER_COUNT"
                }
            ),
        )
        val _onFailureHandle = adjustFailure(onFailure)
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdProvider.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val observable = serverMethods.loadFamilies(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                AppHelpers.toJsonBody(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<PageBean<FamilyInfoBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else _onFailureHandle(response, false)
        }
        AppHelpers.subscribe(_onFailureHandle, observable, Action1(onResponse))
    }

    fun loadFamilyAllIncome(
        familyId: String,
        onSuccess: (FamilyAllIncomeResponse) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The only request-specific field is familyId, and it is included in the signed map like
        // every other parameter.
        val param: Map<String, Any?> = mapOf(Pair("familyId", familyId))
        val _onFailureHandle = adjustFailure(onFailure)
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdProvider.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val observable = serverMethods.loadFamilyAllIncome(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                AppHelpers.toJsonBody(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<FamilyAllIncomeResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else _onFailureHandle(response, false)
        }
        AppHelpers.subscribe(_onFailureHandle, observable, Action1(onResponse))
    }

    fun loadFamilyIncome(
        familyId: String,
        year: Int,
        month: Int,
        day: Int,
        onSuccess: (PageBean<FamilyIncomeBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // year, month and day are sent as given, with no range check or calendar validation, e.g.
        // month 13 or day 0 go out unchanged.
        val param: Map<String, Any?> = mapOf(
            Pair("familyId", familyId),
            Pair("searchYear", year),
            Pair("searchMonth", month),
            Pair("searchDay", day),
        )
        val _onFailureHandle = adjustFailure(onFailure)
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdProvider.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // Calls the daily-income endpoint, so the date fields select a single day's page.
        val observable = serverMethods.loadFamilyDailyIncome(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                AppHelpers.toJsonBody(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<PageBean<FamilyIncomeBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else _onFailureHandle(response, false)
        }
        AppHelpers.subscribe(_onFailureHandle, observable, Action1(onResponse))
    }

/**
 * Every call here has the same shape. Caller fields are merged with a common set of client fields,
 * and that merged map is both signed and turned into the request body. A separate header map
 * carries the signature, the encrypted per-request key and device details. Results are observed on
 * the main thread.
 */
    /**
     * onSuccess can receive null data even when the server reports success. A non-success reply
     * never reaches onSuccess; its code and msg go to the wrapper built by adjustFailure.
     */
    fun loadFamilyInfo(familyId: String, onSuccess: (CreateFamilyResponse) -> Unit, onFailure: (String) -> Unit) {
        val params: Map<String, Any?> = mapOf(Pair("familyId", familyId))
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        // An empty iso becomes an empty country, and anything else is upper-cased, so "us" is sent
        // as "US". The same value goes into both body and header.
        val country = if (iso.length > 0) iso.uppercase() else ""
        // Read once into a local so that the key encrypted into keyEn and the key given to
        // CustomizedRequestBody are the same value.
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // When keys clash, the right-hand map wins. A caller field named like a common field, such
        // as "country", would be replaced without notice, so caller keys must stay distinct from
        // the common ones.
        val allParams = params + paramsMap
        // The signature covers exactly the map serialized below. Anything added to or changed in
        // allParams after this line would make the body differ from what was signed, so signing
        // must stay after the merge and before serialization.
        val sign = signOfArgs(allParams)
        // Header values are text, so os and versionCode are sent as strings here, while the body
        // keeps them as numbers. country and lang repeat the body values, so both places agree.
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = AppHelpers.toJsonBody(this, allParams, "toJson(...)")
        // The string is encoded as UTF-8 before it is wrapped with the per-request key.
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        // The request runs on the background scheduler and the result is delivered on the main
        // thread. The callbacks can therefore touch UI but must not block.
        val observable: Observable<ServerResponse<CreateFamilyResponse>> = serverMethods.loadFamilyInfo(header, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<CreateFamilyResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        AppHelpers.subscribe(adjust, observable, Action1(onResponse))
    }

    /**
     * current and size are passed through without checks. Zero, negative or oversized values reach
     * the server as given.
     */
    fun loadFamilyMembers(familyId: String, current: Int, size: Int, onSuccess: (PageBean<FamilyMemberBean>) -> Unit, onFailure: (String) -> Unit) {
        val params = mapOf(
            Pair("familyId", familyId),
            Pair("current", current),
            Pair("size", size),
        )
        // Same flow as loadFamilyInfo: merge, sign, serialize, then send with the shared header
        // set.
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = AppHelpers.toJsonBody(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<PageBean<FamilyMemberBean>>> = serverMethods.loadFamilyMembers(header, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<PageBean<FamilyMemberBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        AppHelpers.subscribe(adjust, observable, Action1(onResponse))
    }

    /**
     * pageIndex and pageSize are sent under the keys "current" and "size", the same names the
     * other paged calls use.
     */
    fun loadFamilyMonthlyIncome(familyId: String, pageIndex: Int, pageSize: Int, onSuccess: (FamilyMonthlyIncomeResponse) -> Unit, onFailure: (String) -> Unit) {
        val params = mapOf(
            Pair("familyId", familyId),
            Pair("current", pageIndex),
            Pair("size", pageSize),
        )
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // None of familyId, current or size clash with common keys, so all three survive the
        // merge.
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = AppHelpers.toJsonBody(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<FamilyMonthlyIncomeResponse>> = serverMethods.loadFamilyMonthlyIncome(header, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<FamilyMonthlyIncomeResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        AppHelpers.subscribe(adjust, observable, Action1(onResponse))
    }

    /**
     * Paged like loadFamilyMembers; current and size reach the server unchanged.
     */
    fun loadFamilyParties(familyId: String, current: Int, size: Int, onSuccess: (PageBean<FamilyPartyBean>) -> Unit, onFailure: (String) -> Unit) {
        val params = mapOf(
            Pair("familyId", familyId),
            Pair("current", current),
            Pair("size", size),
        )
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = AppHelpers.toJsonBody(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<PageBean<FamilyPartyBean>>> = serverMethods.loadFamilyParties(header, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<PageBean<FamilyPartyBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        AppHelpers.subscribe(adjust, observable, Action1(onResponse))
    }

    /**
     * selectType is fixed at 1 and is part of the signed body. The request is made through
     * serverMethods.loadVideos.
     */
    fun loadFavoritesVideo(current: Int, size: Int, onSuccess: (PageBean<VideoPlayListItemBean>?) -> Unit, onFailure: (Any?) -> Unit) {
        val params = mapOf(
            Pair("selectType", 1),
            Pair("current", current),
            Pair("size", size),
        )
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // selectType, current and size do not clash with common keys, so all three survive the
        // merge and are covered by the signature.
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = AppHelpers.toJsonBody(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<PageBean<VideoPlayListItemBean>>> = serverMethods.loadVideos(header, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<PageBean<VideoPlayListItemBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        AppHelpers.subscribe(adjust, observable, Action1(onResponse))
    }

    /**
     * The user id is taken from getUserId() when the call is made, not from an argument. The
     * request therefore always uses whatever id that returns at that moment.
     */
    fun loadFollowers(pageIndex: Int, pageSize: Int, onSuccess: (PageBean<FollowUserBean>?) -> Unit, onFailure: (Any?) -> Unit) {
        val params = mapOf(
            Pair("userId", getUserId()),
            Pair("current", pageIndex),
            Pair("size", pageSize),
        )
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // userId is merged and signed like any other caller field. Its value is not checked here,
        // so an empty or null id is sent as is.
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = AppHelpers.toJsonBody(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<PageBean<FollowUserBean>>> = serverMethods.loadFollowers(header, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<PageBean<FollowUserBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        AppHelpers.subscribe(adjust, observable, Action1(onResponse))
    }

/**
 * Every request here follows one pattern: endpoint arguments merged with shared client fields, a
 * sign header computed over that merged map, and the same merged map serialized as the body.
 */
    /**
     * Pages through the current user's followings. pageIndex goes out as "current" and pageSize as
     * "size".
     */
    fun loadFollowings(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (PageBean<FollowUserBean>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("userId" to getUserId(), "current" to pageIndex, "size" to pageSize)
        val failure = adjustFailure(onFailure)
        // An empty iso sends an empty country instead of failing. Otherwise it is upper-cased with
        // the root locale, so the result does not depend on the device language.
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        // Read once so that keyEn and the body are built from the same value.
        val key = randomKey
        // With Map plus Map, later entries win on duplicate keys, so an endpoint argument sharing
        // a name with a shared field (for example "country") would be silently replaced.
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // The random per-request key goes along RSA-encrypted; the body is built with it.
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // The body is serialized from exactly the map that was signed. Any new body field has to
        // go into signedArgs so sign covers it. The bytes are UTF-8 explicitly, not the platform
        // default.
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        // The body takes the same key that was RSA-encrypted into keyEn; building it with a
        // different key would break the pairing.
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        // The call is subscribed on the IO scheduler and its result is observed on the Android
        // main thread, so the response callback below runs on the main thread.
        val observable: Observable<ServerResponse<PageBean<FollowUserBean>>> = serverMethods
            .loadFollowings(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // onSuccess gets only response.data, and only when isSuccess holds. Otherwise failure
        // receives the server code and message. onFailure itself takes a single String and is
        // reached only through failure.
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
            failure,
            observable,
            Action1<ServerResponse<PageBean<FollowUserBean>>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * Same request shape and arguments as loadFollowings, sent to the loadFriend endpoint.
     */
    fun loadFriend(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (PageBean<FollowUserBean>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("userId" to getUserId(), "current" to pageIndex, "size" to pageSize)
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<PageBean<FollowUserBean>>> = serverMethods
            .loadFriend(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
            failure,
            observable,
            Action1<ServerResponse<PageBean<FollowUserBean>>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * current and size are fixed at "1" and "1000", so only the first page of at most 1000 results
     * is requested. Here they are strings, not the Ints the other methods send.
     */
    fun loadHotMusicList(
        searchText: String,
        onSuccess: (PageBean<MusicBean>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("searchStr" to searchText, "size" to "1000", "current" to "1")
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<PageBean<MusicBean>>> = serverMethods
            .loadHotMusics(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
            failure,
            observable,
            Action1<ServerResponse<PageBean<MusicBean>>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * The result is a plain list rather than a PageBean, although current and size are still sent.
     */
    fun loadInteractions(
        current: Int,
        size: Int,
        onSuccess: (List<InteractionBean>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("userId" to getUserId(), "current" to current, "size" to size)
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<List<InteractionBean>>> = serverMethods
            .loadInteractions(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
            failure,
            observable,
            Action1<ServerResponse<List<InteractionBean>>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * Only userId is sent besides the shared fields.
     */
    fun loadInvitationInfo(
        onSuccess: (InvitationBean) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("userId" to getUserId())
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<InvitationBean>> = serverMethods
            .loadInvitationInfo(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
            failure,
            observable,
            Action1<ServerResponse<InvitationBean>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * type is translated to a numeric searchType before the arguments are built. pageIndex and
     * pageSize go out as "current" and "size".
     */
    fun loadInvitedRecharges(
        type: UserModel.InvitationSearchType,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (LoadInvitedRechargesResponse) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        // The server codes do not follow the enum's order: Today is 2, Yesterday 3, ThisMonth 0,
        // LastMonth 1, All 4. Because this when is used as a value, adding an enum constant stops
        // compilation until a code is chosen for it.
        val searchType = when (type) {
            UserModel.InvitationSearchType.Today -> 2
            UserModel.InvitationSearchType.Yesterday -> 3
            UserModel.InvitationSearchType.ThisMonth -> 0
            UserModel.InvitationSearchType.LastMonth -> 1
            UserModel.InvitationSearchType.All -> 4
        }
        val args = mapOf(
            "searchType" to searchType,
            "current" to pageIndex,
            "size" to pageSize,
            "userId" to getUserId(),
        )
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<LoadInvitedRechargesResponse>> = serverMethods
            .loadInvitedRecharges(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
            failure,
            observable,
            Action1<ServerResponse<LoadInvitedRechargesResponse>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

// Each request signs its arguments together with the common request fields and sends them
// in a body encrypted with a fresh random key; the key itself goes along RSA-encrypted.
  /**
   * pageIndex is sent as "current" and pageSize as "size".
   */
  fun loadPKHistories(channelId: String,  pageIndex: Int, pageSize: Int, onSuccess: (PageBean<PKInfoBean>) -> Unit, onFailure: (String) -> Unit) {
    var args: Map<String, Any?> = mapOf(
        "channelId" to channelId,
        "current" to pageIndex,
        "size" to pageSize
    )

    val failure = adjustFailure(onFailure)
    // Read once into a local so the key that goes RSA-encrypted in keyEn is the same one that
    // encrypts the body. A second read of the property could hand the two places different values.
    val randomKey = randomKey

    // An empty iso stays empty. Otherwise Locale.ROOT keeps the upper-casing independent of the
    // device language, so "us" always becomes "US".
    val country = if (Models.iso.isEmpty()) "" else Models.iso.uppercase(Locale.ROOT)

    // Map plus keeps the right-hand value on a duplicate key. A call argument named like a common
    // field ("token", "country" and so on) would be replaced here, both in the sign and in the
    // body.
    args = args + mapOf(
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

    // The sign covers exactly the merged args map: call arguments plus common fields. Any entry
    // added to args after this line would go into the body unsigned. The menu entries are not part
    // of the sign.
    val sign = signOfArgs(args)
    // Several common fields are repeated here as strings. "os" is "0" and versionCode is its
    // toString, while args holds them as Int. brand, model, appKey and openid appear only here,
    // outside the sign.
    val menu = mapOf(
        "sign" to sign,
        "keyEn" to RsaUtil.encrypt(randomKey),
        "country" to country,
        "lang" to Models.lang,
        "appKey" to AppContext.getAppKey(),
        "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    // The body is built from the same args map that was signed, and with the same randomKey, so
    // body, sign and keyEn stay consistent with one another.
    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray())

    // The call runs on the io scheduler and the callbacks run on the main thread.
    val request: Observable<ServerResponse<PageBean<PKInfoBean>>> = serverMethods
        .loadPKHistories(menu, requestBody)
        .subscribeOn(SchedulerProvider.getInstance().io)
        .observeOn(RxSchedulers.MainThread.scheduler)

    // A success response passes only response.data to onSuccess. Otherwise the server code and msg
    // go to the adjusted failure.
    com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, request, Action1<ServerResponse<PageBean<PKInfoBean>>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
    })
  }

  fun loadPKTopics(onSuccess: (List<PKTopicBean>) -> Unit, onFailure: (String) -> Unit) {
    val failure = adjustFailure(onFailure)
    val randomKey = randomKey

    val country = if (Models.iso.isEmpty()) "" else Models.iso.uppercase(Locale.ROOT)

    // There are no request-specific arguments, so the sign and body hold only the common fields.
    var args = emptyMap<String, Any?>() + mapOf(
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

    val sign = signOfArgs(args)
    val menu = mapOf(
        "sign" to sign,
        "keyEn" to RsaUtil.encrypt(randomKey),
        "country" to country,
        "lang" to Models.lang,
        "appKey" to AppContext.getAppKey(),
        "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<List<PKTopicBean>>> = serverMethods
        .loadPKTopics(menu, requestBody)
        .subscribeOn(SchedulerProvider.getInstance().io)
        .observeOn(RxSchedulers.MainThread.scheduler)

    com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, request, Action1<ServerResponse<List<PKTopicBean>>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
    })
  }

  /**
   * The server code is dropped. The caller only gets a Throwable whose message is response.msg or
   * the error message, and that message may be null.
   */
  fun loadPayData(onSuccess: (Any) -> Unit, onFailure: (Throwable) -> Unit) {
    // Pay requests report failures straight to the caller, without adjustFailure.
    val failureCallback: (Int, String?) -> Unit = { _, message -> onFailure(Throwable(message)) }
    val randomKey = randomKey

    val country = if (Models.iso.isEmpty()) "" else Models.iso.uppercase(Locale.ROOT)

    var args = emptyMap<String, Any?>() + mapOf(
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

    val sign = signOfArgs(args)
    val menu = mapOf(
        "sign" to sign,
        "keyEn" to RsaUtil.encrypt(randomKey),
        "country" to country,
        "lang" to Models.lang,
        "appKey" to AppContext.getAppKey(),
        "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<PayInfoResponse>> = serverMethods
        .loadPayData(menu, requestBody)
        .subscribeOn(SchedulerProvider.getInstance().io)
        .observeOn(RxSchedulers.MainThread.scheduler)

    // Transport errors arrive through the second Action1 and are passed on as code -1.
    // failureCallback ignores the code, so only the message reaches onFailure.
    request.subscribe(Action1<ServerResponse<PayInfoResponse>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failureCallback(response.code, response.msg)
    }, Action1<Throwable> { error -> failureCallback(-1, error.message) })
  }

  fun loadPayGoodsNew(paymentType: String, onSuccess: (Any) -> Unit, onFailure: (Throwable) -> Unit) {
    // The currency is fixed to "CNY" whatever the paymentType.
    var args: Map<String, Any?> = mapOf(
        "paymentType" to paymentType,
        "payCurrency" to "CNY"
    )

    // Pay requests report failures straight to the caller, without adjustFailure.
    val failureCallback: (Int, String?) -> Unit = { _, message -> onFailure(Throwable(message)) }
    val randomKey = randomKey

    val country = if (Models.iso.isEmpty()) "" else Models.iso.uppercase(Locale.ROOT)

    args = args + mapOf(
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

    val sign = signOfArgs(args)
    val menu = mapOf(
        "sign" to sign,
        "keyEn" to RsaUtil.encrypt(randomKey),
        "country" to country,
        "lang" to Models.lang,
        "appKey" to AppContext.getAppKey(),
        "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<List<PayGoodsBean>>> = serverMethods
        .loadPayGoodsNew(menu, requestBody)
        .subscribeOn(SchedulerProvider.getInstance().io)
        .observeOn(RxSchedulers.MainThread.scheduler)

    request.subscribe(Action1<ServerResponse<List<PayGoodsBean>>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failureCallback(response.code, response.msg)
    }, Action1<Throwable> { error -> failureCallback(-1, error.message) })
  }

  fun loadPermissions(targetUserId: String, channelId: String?, content: String?, onSuccess: (UserPermissionBean) -> Unit, onFailure: (String) -> Unit) {

    // channelId may be null and is kept in the map as a null value, so it is part of both the
    // signed map and the serialized body. userId is the current user and targetId is the other
    // party.
    var args: Map<String, Any?> = mapOf(
        "userId" to getUserId(),
        "targetId" to targetUserId,
        "channelId" to channelId,
        "content" to content
    )

    // The log tag "SendMessage" ties this call to the message-sending flow in the logs.
    BLog.d("SendMessage", "Service ==> loadPermissions")
    val failure = adjustFailure(onFailure)
    val randomKey = randomKey

    val country = if (Models.iso.isEmpty()) "" else Models.iso.uppercase(Locale.ROOT)

    args = args + mapOf(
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

    val sign = signOfArgs(args)
    val menu = mapOf(
        "sign" to sign,
        "keyEn" to RsaUtil.encrypt(randomKey),
        "country" to country,
        "lang" to Models.lang,
        "appKey" to AppContext.getAppKey(),
        "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<UserPermissionBean>> = serverMethods
        .loadPermissions(menu, requestBody)
        .subscribeOn(SchedulerProvider.getInstance().io)
        .observeOn(RxSchedulers.MainThread.scheduler)

    com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, request, Action1<ServerResponse<UserPermissionBean>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
    })
  }

  fun loadGalbeRen(userId: String, onSuccess: (Any) -> Unit, onFailure: (Throwable) -> Unit) {
    // userId is passed in, not taken from getUserId(), so any user's picture wall can be
    // requested.
    var args: Map<String, Any?> = mapOf("userId" to userId)
    val failure = adjustFailure(onFailure)
    val randomKey = randomKey

    val country = if (Models.iso.isEmpty()) "" else Models.iso.uppercase(Locale.ROOT)

    args = args + mapOf(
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

    val sign = signOfArgs(args)
    val menu = mapOf(
        "sign" to sign,
        "keyEn" to RsaUtil.encrypt(randomKey),
        "country" to country,
        "lang" to Models.lang,
        "appKey" to AppContext.getAppKey(),
        "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<List<PictureBean>>> = serverMethods
        .loadGalbeRen(menu, requestBody)
        .subscribeOn(SchedulerProvider.getInstance().io)
        .observeOn(RxSchedulers.MainThread.scheduler)

    com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, request, Action1<ServerResponse<List<PictureBean>>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
    })
  }

/**
 * Each load method builds the same request: endpoint parameters plus common fields, signed, sent
 * as the body with a per-request key, and answered on the main thread.
 */
    /**
     * Callbacks run on the main-thread scheduler. Transport errors reach failure with code -1 and
     * an empty message when the throwable has none.
     */
    fun loadPlayList(channelId:String,onSuccess: (VideoPlayListBean)->Unit,onFailure: (String)->Unit) {
        // When the maps are joined with "+", the common fields on the right win on duplicate keys.
        // A request parameter named "token" or "country" would be replaced.
        val params = mapOf("channelId" to channelId)
        val failure = adjustFailure(onFailure)
        // The ISO code is upper-cased, or left empty when unset. The same value goes into both the
        // signed map and the "country" header.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        // The JSON of the signed map is the body content, so the body and the "sign" header come
        // from the same map.
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayList(headers, body)
             .subscribeOn(SchedulerProvider.getInstance().io)
             .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                 val data = when(response.code) {
                     // Only code 200 passes data on. If a 200 response has null data, the elvis
                     // returns early and neither onSuccess nor onFailure is called.
                     200 -> response.data
                     else -> {
                         // The failure callback takes the server code and message, while onFailure
                         // takes only a String. adjustFailure produces this two-argument form.
                         failure(response.code, response.msg)
                         null
                     }
                 } ?: return@subscribe
                onSuccess(data)
             }, { error ->
                failure(-1, error.message ?: "")
             })
    }

    /**
     * Same flow as loadPlayList. The result passes through the local success wrapper before
     * reaching onSuccess.
     */
    fun loadPlayPower(channelId:String,onSuccess: (VideoPower)->Unit,onFailure: (String)->Unit) {
        val params = mapOf("channelId" to channelId)
        val success:(VideoPower) -> Unit = { onSuccess(it) }
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayPower(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when(response.code) {
                    // Non-200 codes go to failure and yield null, which ends the handler without
                    // calling success.
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                success(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })
    }

    /**
     * Only the common fields are signed, and the result is a PlayWithHallBaseInfoBean.
     */
    fun loadPlayWithHallBaseInfo(
        onSuccess: (PlayWithHallBaseInfoBean) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // No endpoint parameters, so only the common fields are signed and sent.
        val params = emptyMap<String, String>()
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayWithHallBaseInfo(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when (response.code) {
                    // A 200 response with null data silently drops the result.
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                onSuccess(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })
    }

    /**
     * Paged query filtered by game, zone, duan, gender and search text. Page position and size are
     * passed through unchecked.
     */
    fun loadPlayWithHallSkillInfoList(
        current: Int,
        size: Int,
        gameId: Int?,
        zoneId: Int?,
        duanId: Int?,
        gender: UserModel.Gender?,
        searchStr: String?,
        onSuccess: (PageBean<PlayWithHallSkillInfoBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Null filters stay in the map as null entries rather than being removed. For example,
        // gameId=null still adds the key "gameId" to what is signed.
        val params = mutableMapOf<String, Any?>()
        params["current"] = current
        params["size"] = size
        params["gameId"] = gameId
        params["zoneId"] = zoneId
        params["duanId"] = duanId
        params["searchStr"] = searchStr
        // Gender is sent as MALE=2 and FEMALE=1. Any other value, or no gender, leaves a null
        // entry under "gender" in the signed map.
        params["gender"] = gender?.let {
            when (it) {
                UserModel.Gender.Male -> 2
                UserModel.Gender.Female -> 1
                else -> null
            }
        }
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayWithHallChannelList(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when (response.code) {
                    // The PageBean is delivered as received. Paging state is not tracked here.
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                onSuccess(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })

    }

    /**
     * Only the common fields are signed, and the result is a UserPlayWithSkillBaseInfoBean.
     */
    fun loadPlayWithUserSkillBaseInfo(
        onSuccess: (UserPlayWithSkillBaseInfoBean) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val params = emptyMap<String, String>()
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayWithUserSkillBaseInfo(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when (response.code) {
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                onSuccess(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })
    }
    /**
     * Only the common fields are signed, and the result is a UserPrivacy.
     */
    fun loadPrivacy(onSuccess: (UserPrivacy) -> Unit, onFailure: (String) -> Unit) {
        val params = emptyMap<String, String>()
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPrivacy(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when (response.code) {
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                onSuccess(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })
    }

/**
 * Each method below builds the same request: common fields merged into the body, a signature over
 * that body, the body sent with a per-request key, and headers that repeat several body fields as
 * strings.
 */
    /**
     * Requests the other user's info for a private chat. The result or failure is delivered on the
     * main thread.
     */
    fun loadPrivateChatOtherInfo(
        targetId: String,
        onSuccess: (PrivateOtherInfo) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val args = mapOf("targetUserId" to targetId)
        val onSuccessReal = onSuccess
        // The caller's failure callback takes only a Throwable. It is wrapped so that every
        // failure path can pass a code along with it.
        val onFailureReal = adjustFailure(onFailure)
        // Uppercased with Locale.ROOT so that a device locale such as Turkish cannot change how
        // letters map; "in" always becomes "IN". An empty iso sends an empty country in both the
        // body and the headers.
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        // One random key per request: it encrypts the body and is sent RSA-encrypted in the headers
        val key = randomKey
        // The common fields are written after the endpoint arguments, so an endpoint argument with
        // the same name would be overwritten.
        val args2: MutableMap<String, Any> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        // "version" is sent only in the body and never among the headers.
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        // The sign and the serialized body both come from this map, and nothing is added between
        // the two steps. A field inserted after signOfArgs would leave the sign header out of step
        // with the body.
        val args3: MutableMap<String, Any> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        // Header values are strings: os and versionCode repeat the body's Int values as text (0
        // becomes "0"). timezone and locale are read again here rather than reused from the body
        // map.
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        // The call runs on the background scheduler. Both callbacks below run on the main thread,
        // so they can update UI directly.
        val observable: Observable<ServerResponse<PrivateOtherInfo>> = serverMethods.loadPrivateChatOtherInfo(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)

        val obj: Action1<ServerResponse<PrivateOtherInfo>> = object : Action1<ServerResponse<PrivateOtherInfo>> {
            override fun call(response: ServerResponse<PrivateOtherInfo>) {
                // Only NORMAL_CODE counts as success. Any other code goes to the failure callback
                // wrapped in HttpServerException, even if data is present.
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        // Transport and parsing errors arrive here and are reported with code 0 instead of a
        // server code.
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
    /**
     * Loads one page of privilege cards for the given channel owner.
     */
    fun loadPrivilegeCards(
        channelOwnerId: String,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (PageBean<PrivilegeCardBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Paging values are sent unchanged as "current" and "size", with no range check here.
        val args = mapOf("targetId" to channelOwnerId, "current" to pageIndex, "size" to pageSize)
        val onSuccessReal = onSuccess
        val onFailureReal = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<PageBean<PrivilegeCardBean>>> = serverMethods.loadPrivilegeCards(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<PageBean<PrivilegeCardBean>>> = object : Action1<ServerResponse<PageBean<PrivilegeCardBean>>> {
            override fun call(response: ServerResponse<PageBean<PrivilegeCardBean>>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
    /**
     * searchType and dateRangeType are passed through as raw ints without any check.
     */
    fun loadRankings(
        searchType: Int,
        dateRangeType: Int,
        onSuccess: (RankingsResponse) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val args = mapOf("searchType" to searchType, "dateRangeType" to dateRangeType)
        val onSuccessReal = onSuccess
        val onFailureReal = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<RankingsResponse>> = serverMethods.loadRankings(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<RankingsResponse>> = object : Action1<ServerResponse<RankingsResponse>> {
            override fun call(response: ServerResponse<RankingsResponse>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
    /**
     * The caller's callback already takes a code, so unlike the other methods it is used directly
     * without adjustFailure.
     */
    fun loadRealTimeInfo(
        channelId: String,
        roundId: String?,
        ownerId: String?,
        familyId: String?,
        onSuccess: (RealTimeInfoBean) -> Unit,
        onFailure: (Int, Throwable) -> Unit
    ) {
        // roundId, ownerId and familyId may be null. Their keys stay in the map with null values,
        // which is why the maps below are typed Any? and why nulls reach both signOfArgs and
        // toJson.
        val args = mapOf("channelId" to channelId, "pkRoundId" to roundId, "ownerId" to ownerId, "familyId" to familyId)
        val onSuccessReal = onSuccess
        val onFailureReal = onFailure
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any?> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any?> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<RealTimeInfoBean>> = serverMethods.loadRealTimeInfo(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<RealTimeInfoBean>> = object : Action1<ServerResponse<RealTimeInfoBean>> {
            override fun call(response: ServerResponse<RealTimeInfoBean>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
    /**
     * The body carries both the signed-in user's userId and the targetId whose received gifts are
     * listed.
     */
    fun loadReceivedGifts(
        targetId: String,
        current: Int,
        size: Int,
        onSuccess: (PageBean<ReceivedGiftBean>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val args = mapOf("userId" to userId, "current" to current, "size" to size, "targetId" to targetId)
        val onSuccessReal = onSuccess
        val onFailureReal = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any?> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any?> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<PageBean<ReceivedGiftBean>>> = serverMethods.loadReceivedGifts(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<PageBean<ReceivedGiftBean>>> = object : Action1<ServerResponse<PageBean<ReceivedGiftBean>>> {
            override fun call(response: ServerResponse<PageBean<ReceivedGiftBean>>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }

    /**
     * Same request shape and arguments as loadReceivedGifts; only the server method called
     * differs.
     */
    fun loadReceivedGiftsOfNew(
        targetId: String,
        current: Int,
        size: Int,
        onSuccess: (PageBean<ReceivedGiftBean>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val args = mapOf("userId" to userId, "current" to current, "size" to size, "targetId" to targetId)
        val onSuccessReal = onSuccess
        val onFailureReal = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any?> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any?> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<PageBean<ReceivedGiftBean>>> = serverMethods.loadReceivedGiftsOfNew(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<PageBean<ReceivedGiftBean>>> = object : Action1<ServerResponse<PageBean<ReceivedGiftBean>>> {
            override fun call(response: ServerResponse<PageBean<ReceivedGiftBean>>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }

// Each request merges its own parameters with the common client fields, signs them and sends
// them as a JSON body together with a random key; the signature, the RSA-encrypted key and the
// client fields go in the accompanying map.
    /**
     * 接口：加载最近的消息
     */
    fun loadRecentMessages(channelId : String, onSuccess : (List<RecentMessageBean>) -> Unit, onFailure : ServerFailureHandler) {
        val params = mapOf("channelId" to channelId)
        // Failures reach onFailure only through the wrapper returned by adjustFailure. This covers
        // both server error codes and transport errors.
        val correctedOnFailure = adjustFailure(onFailure)
        // An empty ISO code stays empty. Otherwise it is uppercased, so "us" becomes "US". The
        // same value goes into both the signed parameters and the accompanying map.
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // randomKey is read once so that the key RSA-encrypted into keyEn is the same key handed
        // to CustomizedRequestBody. Reading it twice could pair the body with a different key from
        // the one the server receives.
        val key = randomKey
        // Map.plus lets the right-hand map win on duplicate keys. A request parameter that shares
        // a name with a common field such as token, country or timestamp is therefore replaced,
        // not sent.
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()))
        // The sign covers exactly the map that is later serialized as the JSON body, so parameters
        // must stay the same between signing and serialization. In this map os and versionCode are
        // strings, while in parameters they stay numbers.
        val body =  mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry())
        // The JSON text is encoded as UTF-8 bytes before CustomizedRequestBody receives it
        // together with the key.
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        // The request runs on the background scheduler, and both callbacks are delivered on the
        // main thread. A transport error reaches the failure handler with code -1 and the
        // throwable's message, which may be null.
        serverMethods.loadRecentMessages(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.getInstance().io)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载推荐直播间
     */
    fun loadRecommendChannels(pageIndex : Int,
                              pageSize: Int,
                              onSuccess: (PageBean<RecommendChannel>) -> Unit,
                              onFailure: ServerFailureHandler) {
        // current and size are sent as strings here, while loadRecommendVideo sends them as
        // numbers. The JSON types become part of the signed body.
        val params = mapOf("current" to pageIndex.toString(), "size" to pageSize.toString())
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ))
        val body = mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        serverMethods.loadRecommendChannels(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.getInstance().io)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载推荐视频
     */
    fun loadRecommendVideo(categoryId: Int, current : Int, size: Int, onSuccess : (PageBean<VideoPlayListItemBean>) -> Unit, onFailure : ServerFailureHandler) {
        // selectType is fixed at 2. All four values stay Ints, so they serialize as JSON numbers.
        val params = mapOf("categoryId" to categoryId, "selectType" to 2, "current" to current, "size" to size)
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()))
        val body =  mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry())
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        // This function reaches the server through loadVideos.
        serverMethods.loadVideos(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.getInstance().io)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载屏蔽用户列表
     */
    fun loadShieldUsers(channelId: String, searchKey: String?, pageIndex: Int, pageSize: Int, onSuccess: (PageBean<ChannelModel.ShieldUser>) -> Unit, onFailure: ServerFailureHandler) {
        // A null searchKey is sent as an empty string, so the key is always present in the signed
        // map. operateType is fixed at "317".
        val params = mapOf("current" to pageIndex.toString(), "size" to pageSize.toString(), "operateType" to "317", "channelId" to channelId, "searchKey" to (searchKey ?: ""))
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ))
        val body = mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        serverMethods.loadShieldUsers(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.getInstance().io)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载某个用户 简要信息
     */
    fun loadSimpleUser(targetUserId : String?, onSuccess : (UserModel.User) -> Unit, onFailure : ServerFailureHandler) {
        // Unlike searchKey in loadShieldUsers, a null targetUserId is kept as a null value in the
        // map.
        val params = mapOf("targetId" to targetUserId)
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()))
        val body =  mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry())
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        serverMethods.loadSimpleUser(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.getInstance().io)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载陪玩技能的详情
     */
    fun loadSkillDetail(skillId : Int, onSuccess: (PlayWithSkillDetailBean) -> Unit, onFailure : ServerFailureHandler) {
        // skillId stays an Int, so it is serialized as a JSON number.
        val params = mapOf("skillId" to skillId)
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()))
        val body =  mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry())
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        serverMethods.loadSkillDetail(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.getInstance().io)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

/**
 * Each request signs its parameters, sends them in a body built with a fresh random key
 * and passes that key RSA-encrypted in the headers.
 */
    /**
     * Returns immediately. onSuccess receives response.data only when isSuccess is true, and every
     * other outcome goes through adjustFailure.
     */
    fun loadTargetInfo(targetId: String, onSuccess: (TargetInfoBean) -> Unit,
                       onFailure: (String) -> Unit) {

        val params = mapOf<String, Any?>("targetId" to targetId,
                "userId" to getUserId())
        val adjustedFailure = adjustFailure(onFailure)
        // An empty iso stays empty instead of failing, and "us" becomes "US". The same value goes
        // into both the signed parameters and the country header.
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once so that the key RSA-encrypted into keyEn is the same key the body is built
        // with. If the property yields a fresh key on each read, a second read would produce a
        // body that does not match keyEn.
        val randomKey = this.randomKey
        // Map.plus lets the later map win. A caller key named token, country, timestamp or any
        // other common field is replaced by the value set here.
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        // The signature covers exactly the map that becomes the body, so every parameter must be
        // added before this line. Anything added afterwards would be sent unsigned.
        val sign = signOfArgs(parameters)
        // Header values are all strings, hence 0.toString() and counter.toString(). The signed
        // body keeps os and versionCode as numbers.
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        // Built from the same map that was signed, with the same randomKey that keyEn carries.
        // Changing either one without the other breaks the request.
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        // When isSuccess is false, the server's code and msg go to the failure path. A transport
        // error passes -1 and the exception message, or "" when it has none.
        serverMethods.loadTargetInfo(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) onSuccess(response.data) else adjustedFailure(response.code, response.msg)
                }, { error -> adjustedFailure(-1, error.message ?: "") })
    }

    /**
     * gameId is sent as a number and targetId as a string, both inside the signed body.
     */
    fun loadTargetSkillDetail(gameId: Int, targetId: String,
                              onSuccess: (TargetSkillDetailBean) -> Unit,
                              onFailure: (String) -> Unit) {

        val params = mapOf<String, Any>("gameId" to gameId,
                "targetId" to targetId)
        val adjustedFailure = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadTargetSkillDetail(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) onSuccess(response.data) else adjustedFailure(response.code, response.msg)
                }, { error -> adjustedFailure(-1, error.message ?: "") })
    }

    fun loadTopics(onSuccess: (List<TopicBean>) -> Unit,
                   onFailure: (String) -> Unit) {

        // Requests one fixed page, current 0 with size 100. Callers cannot ask for further pages.
        val params = mapOf<String, Any>("current" to 0,
                "size" to 100)
        val adjustedFailure = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadTopics(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) onSuccess(response.data) else adjustedFailure(response.code, response.msg)
                }, { error -> adjustedFailure(-1, error.message ?: "") })
    }

    fun loadUploadPermission(onResult: (success: Boolean, result: Any?) -> Unit) {

        // This endpoint takes no arguments of its own, so the request carries only the common
        // signed fields.
        val params = emptyMap<String, Any>()
        // On success the result is response.data as it is, with no type check, so callers must
        // cast it themselves.
        val successSubscriber: (Any?) -> Unit = { result -> onResult(true, result) }
        // The numeric code is dropped, so callers only get onResult(false, message). Server
        // failures and transport failures can be told apart only by the text, which may be empty.
        val failureCallback: (Int, String) -> Unit = { _, message -> onResult(false, message) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadUploadPermission(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) successSubscriber(response.data) else failureCallback(response.code, response.msg)
                },
                        { error -> failureCallback(-1, error.message ?: "") })
    }

    /**
     * Builds the same request as loadUploadPermission and reports results the same way. Only the
     * server method differs.
     */
    fun loadUploadVideoPermission(onResult:  (success: Boolean,result: Any?) -> Unit) {

        val params = emptyMap<String, Any>()
        val successSubscriber: (Any?) -> Unit = { result -> onResult(true, result) }
        val failureCallback: (Int, String) -> Unit = { _, message -> onResult(false, message) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadUploadVideoPermission(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) successSubscriber(response.data) else failureCallback(response.code, response.msg)
                },
                        { error -> failureCallback(-1, error.message ?: "") })
    }

    /**
     * current and size are passed to the server unchecked, so zero or negative values are sent as
     * they are.
     */
    fun loadUserSkills(current: Int, size: Int, targetId: String,
                       onSuccess: (PageBean<PlayWithUserSkillBean>) -> Unit,
                       onFailure: (String) -> Unit) {

        val params = mapOf<String, Any>("current" to current,
                "size" to size,
                "targetId" to targetId)
        val adjustedFailure = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadUserSkills(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) onSuccess(response.data) else adjustedFailure(response.code, response.msg)
                }, { error -> adjustedFailure(-1, error.message ?: "") })
    }

// Part 25 of 42 of the Service class: the request methods for the user wallet,
// video and VIP endpoints. Other parts hold the remaining members.
// Each request signs its body parameters and sends the random request key
// RSA-encrypted along with the headers.
// Used here, declared in other parts:
//   private fun adjustFailure(onFailure: Function1<*, *>): Function2<*, *, *>
//   private fun getUserId(): String
    /**
     * Requests the wallet for the current user id. The response data reaches onSuccess as
     * received.
     */
    fun loadUserWallet(
        onSuccess: OnSuccess,
        onFailure: OnFailure
    ) {
        val reqParams = mapOf<String, Any?>(
            "userId" to getUserId()
        )
        val tmpSuccess = onSuccess
        // onFailure is wrapped by adjustFailure before use, so every failure path below, including
        // the -1 error case, goes through that wrapper.
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        // An ISO code such as "us" becomes "US", and Kotlin's uppercase() ignores the device
        // locale. With no code set, an empty country goes into both the signed params and the
        // header.
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once so the RSA-encrypted "keyEn" header and the CustomizedRequestBody are built
        // from the same key.
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // On a shared key, Kotlin's map plus keeps the options value, so a request parameter named
        // like "token" or "country" is silently replaced. The merged map is both what gets signed
        // and what is serialized as the body.
        val params = requestParams + options
        // The sign covers exactly the map serialized below. A field added to or changed in params
        // after this line would put the body and sign out of step.
        val sign = signOfArgs(params)

        // Header values must be strings, so the numeric "os" and "versionCode" from the options
        // are converted here. "timestamp", "token" and "version" travel only inside the signed
        // body.
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // toByteArray() encodes the JSON as UTF-8. A response with code 0 passes its data to the
        // success callback. Any other code passes that code and msg to the failure handler. A
        // transport or parsing error becomes code -1 with the exception message, which can be
        // null.
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadUserWallet(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }

    /**
     * Requests one video's detail. videoId and channelId go into the signed body alongside the
     * common options.
     */
    fun loadVideoDetail(videoId: Int, channelId:String, onSuccess: OnSuccess, onFailure: OnFailure){
        val reqParams = mapOf(
            "videoId" to videoId,
            "channelId" to channelId
        )

        val tmpSuccess = onSuccess
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVideoDetail(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }
    /**
     * Requests the video feature base info. No caller parameters are sent.
     */
    fun loadVideoFeatureInfo(onSuccess: OnSuccess, onFailure: OnFailure){
        // The explicit <String, Any> types are needed because an empty mapOf has nothing to infer
        // them from. The signed body then holds only the common options.
        val reqParams = mapOf<String, Any>(

        )
        val reqSuccess: OnSuccess = { info -> onSuccess(info) }
        val tmpSuccess = reqSuccess
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVideoFeatureBaseInfo(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }
    /**
     * Requests one page of a video set's content. current and size are passed through as given,
     * with no range check here.
     */
    fun loadVideoSetContent(videoId: Int, current:Int, size: Int, onSuccess: OnSuccess,onFailure: OnFailure){
        val reqParams = mapOf(
            "videoId" to videoId,
            "current" to current,
            "size" to size
        )
        val tmpSuccess: OnSuccess = { page -> onSuccess(page) }
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVideoSetContent(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }
    /**
     * Requests the upload history through the file-MD5 endpoint. No caller parameters are sent.
     */
    fun loadVideoUploadHistory(onSuccess: OnSuccess, onFailure: OnFailure){
        // Empty, so the body and sign cover only the common options.
        val reqParams = mapOf<String, Any>(

        )
        val tmpSuccess: OnSuccess = { history -> onSuccess(history) }
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVideoFileMd5s(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }

    /**
     * Requests VIP info for the current user on the given channel.
     */
    fun loadVipInfo(channelId:String, onSuccess: (UserModel.RoomVipInfo) -> Unit,onFailure: OnFailure) {
        // operateType is sent as the string "316", not a number, so the JSON body and the sign
        // both carry it as a string.
        val reqParams = mapOf(
                "operateType" to "316",
                "userId" to getUserId(),
                "channelId" to channelId
        )

        val tmpSuccess = onSuccess
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVipInfo(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }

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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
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
        onFailure: (ResultCode?, String) -> Unit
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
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
                if (response.code == 0) onSuccess(response.data) else onFailure(ResultCode.parse(response.code), response.msg)
            }, { throwable: Throwable ->
                onFailure(ResultCode.EXCEPTION, throwable.message ?: "")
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
        onFailure: (ResultCode, String) -> Unit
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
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
                if (response.code == 0) onSuccess(response.data) else onFailure(ResultCode.parse(response.code), response.msg)
            }, { throwable: Throwable ->
                onFailure(ResultCode.EXCEPTION, throwable.message ?: "")
            })
    }

/**
 * Every call follows one recipe. Call-specific params are merged with the common fields into args,
 * which is signed and serialized into the body. A per-call key travels RSA-encrypted in the keyEn
 * header.
 */
    fun logoff(
        onSuccess: (Nothing?) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        // logoff has no call-specific fields, so args holds only the common fields.
        val param = emptyMap<String, Any?>()
        // failure is called with the response code and the response object.
        val failure = adjustFailure(onFailure)
        // Locale.ROOT keeps the upper-casing independent of the device language, so "in" becomes
        // "IN" even under a Turkish default locale. An empty iso is sent as an empty string.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        // Read once so that the keyEn header and the request body are built from the same key.
        val key = randomKey
        // Signed arguments; the same map is sent as the encrypted JSON body
        val args = param + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // The sign is computed from args, so every key the body carries must be in args before
        // this map is built. Headers repeat several body fields as strings: "os" is 0 in args but
        // "0" here, and versionCode is sent as its toString().
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        // subscribeOn runs the request on the io scheduler. observeOn delivers the response to
        // onResponse on the main thread, so the callbacks may touch the UI.
        val observable = serverMethods.logoff(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<Any>) -> Unit = {
            when (it.code) {
                // Only code 0 counts as success. Any other code goes to failure with the code and
                // the whole response, not just a message.
                0 -> {
                    onSuccess(null)
                }
                else -> {
                    failure(it.code, it)
                }
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, observable, Action1(onResponse))
    }

    fun logout(onResult: (Any?, Any?) -> Unit) {
        val param = mapOf(
            "userId" to getUserId(),
        )
        // logout reports both outcomes through onResult: true with the data on success, false on
        // failure.
        val onSuccess: (Any?) -> Unit = { data -> onResult(true, data) }
        // The response code is dropped here. The second argument is the whole ServerResponse, so
        // callers get that object rather than a string.
        val onFailure: (Any?, Any?) -> Unit = { _, message -> onResult(false, message) }
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        // In Map plus, keys on the right win. A param named like a common field, such as "token",
        // would be replaced by the common value.
        val args = param + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.logout(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<Any>) -> Unit = {
            when (it.code) {
                0 -> {
                    onSuccess(it.data)
                }
                else -> {
                    onFailure(it.code, it)
                }
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, observable, Action1(onResponse))
    }

    fun makeComment(
        momentId: String,
        atUserId: String?,
        atCommentId: String?,
        opinion: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any) -> Unit,
    ) {
        // atUserId and atCommentId may be null. The null entries stay in the map, so signOfArgs
        // and the body serialization both receive them.
        val param = mapOf(
            "userId" to getUserId(),
            "momentId" to momentId,
            "atUserId" to atUserId,
            "atCommentId" to atCommentId,
            "content" to opinion,
        )
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args = param + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.makeComment(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        // The body is typed as CommentBean, but onSuccess receives it as Any?.
        val onResponse: (ServerResponse<CommentBean>) -> Unit = {
            when (it.code) {
                0 -> {
                    onSuccess(it.data)
                }
                else -> {
                    failure(it.code, it)
                }
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, observable, Action1(onResponse))
    }

    fun matchChannel(
        channelId: String?,
        menuId: Int,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any) -> Unit,
    ) {
        val param = mapOf(
            "channelId" to channelId,
            "menuId" to menuId,
        )
        // The matched result is passed on unchanged, including a null data field.
        val onMatched: (MatchResultBean?) -> Unit = { result -> onSuccess(result) }
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args = param + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.matchChannel(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<MatchResultBean>) -> Unit = {
            when (it.code) {
                0 -> {
                    onMatched(it.data)
                }
                else -> {
                    failure(it.code, it)
                }
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, observable, Action1(onResponse))
    }

    fun modifyAdolescentMode(
        enable: Boolean,
        password: String,
        onSuccess: (LoginResponse.UserSetting) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        // operateType is always 1, and enable maps to 1 or 0. The password is part of args, so it
        // is covered by the sign and carried in the encrypted body.
        val param = mapOf(
            "operateType" to 1,
            "adolescentModel" to if (enable) 1 else 0,
            "AdolescentPwd" to password,
        )
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args = param + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.modifyAdolescentMode(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        // On success the data is a LoginResponse.UserSetting, which may be null.
        val onResponse: (ServerResponse<LoginResponse.UserSetting>) -> Unit = {
            when (it.code) {
                0 -> {
                    onSuccess(it.data)
                }
                else -> {
                    failure(it.code, it.msg)
                }
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failure, observable, Action1(onResponse))
    }

    fun modifyChannelCover(
        channelId: String,
        coverUrl: String,
        onResult: (Any?, Any?) -> Unit,
    ) {
        // Both values go into the signature and body as given; neither is checked for emptiness
        // here.
        val param = mapOf(
            "channelId" to channelId,
            "coverUrl" to coverUrl,
        )
        // Same result adapters as in logout: true with the data, or false with the whole response
        // and no code.
        val onSuccess: (Any?) -> Unit = { data -> onResult(true, data) }
        val onFailure: (Any?, Any?) -> Unit = { _, message -> onResult(false, message) }
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args = param + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.modifyChannelCover(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<Any>) -> Unit = {
            when (it.code) {
                0 -> {
                    onSuccess(it.data)
                }
                else -> {
                    onFailure(it.code, it)
                }
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, observable, Action1(onResponse))
    }

    fun myUploadVideoSort(videoId:Int,targetVideoId:Int,onResult: (code:Int,msg:String?)->Unit){
        val map = mapOf(
                "videoId" to videoId,
                "targetVideoId" to targetVideoId,
                "selectType" to 3,
        )
        // An empty iso gives an empty country. Otherwise the code is upper-cased with Locale.ROOT
        // so the result does not depend on the device locale. For example, "tr" becomes "TR" even
        // under a Turkish default locale.
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        // randomKey is read once and reused for both keyEn and the body, so both sides see one
        // value.
        val requestKey = randomKey
        // 业务参数与公共参数合并，参与签名并作为请求体
        val args = map + mapOf(
                "token" to token,
                "country" to country,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.versionCode,
                "appVersion" to AppContext.appVersion,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )
        // 签名与经 RSA 加密的随机密钥随请求一同发送
        val params = mapOf(
                "sign" to signOfArgs(args),
                "keyEn" to RsaUtil.encrypt(requestKey),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey(),
                "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.versionCode.toString(),
                "appVersion" to AppContext.appVersion,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
        )
        // The body is the JSON of the same args that were signed. CustomizedRequestBody receives
        // requestKey, the same key whose RSA-encrypted form travels as keyEn. If args is changed
        // after signing, or a different key is used here, the sign or keyEn would no longer match
        // the body.
        val body = ServerBase.CustomizedRequestBody(requestKey, gson.toJson(args).toByteArray())
        // The network call runs on the io scheduler and both callbacks run on the Android main
        // thread. A transport error is reported as code 2 with the error text, or "" if there is
        // none.
        val observable: Observable<ServerResponse<Any>> = serverMethods.sortVideos(params, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            onResult(it?.code?:2, it?.msg)
        }, { t ->
            onResult(2, t?.getErrorMsg(false)?:"")
        })
    }
    fun onThirdLogin(data:String,onSuccess: (loginResponse:LoginResponse?)->Unit, onFailure:(msg:String?)->Unit){
        val wxResponse: LoginOfQQOrWXInfo = gson.fromJson(data,LoginOfQQOrWXInfo::class.java)
        // Success is detected by comparing code with the string "0", not the number 0. A success
        // payload must carry data, because !! throws otherwise.
        if (wxResponse.code == "0") {
            onSuccess(wxResponse.data!!)
        } else {
            onFailure(wxResponse.msg)
        }
    }
    //同意签约
    fun operateAgreeSign( signRecordId:String, channelId:String?, validDate:Int?, onSuccess: (result:String?)->Unit, onFailure: (code:Int, msg:String?)->Unit){
        // operation values used with operateSign are 1 to agree or renew, 2 to refuse and 3 to
        // recall. channelId and validDate may be null, and a null is signed as "null".
        var map = mapOf(
            "operation" to 1,
            "signRecordId" to signRecordId,
            "channelId" to channelId,
            "validDate" to validDate,
        )
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val requestKey = randomKey
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val params = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(requestKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val body = ServerBase.CustomizedRequestBody(requestKey, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<OperateSignReturnBean>> = serverMethods.operateSign(params, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            if(it?.code==0){
                onSuccess(it.data?.recordSignId)
            }else{
                onFailure(it?.code?:2,it?.msg)
            }
        }, { t ->
            onFailure(2,t?.getErrorMsg(false)?:"")
        })
    }
    //撤回签约
    fun operateRecallSign(signRecordId:String, onSuccess: (result:String?)->Unit, onFailure: (code:Int, msg:String?)->Unit){
        var map = mapOf(
            "operation" to 3,
            "signRecordId" to signRecordId,
        )
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val requestKey = randomKey
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val params = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(requestKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val body = ServerBase.CustomizedRequestBody(requestKey, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<OperateSignReturnBean>> = serverMethods.operateSign(params, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            if(it?.code==0){
                onSuccess(it.data?.recordSignId)
            }else{
                onFailure(it?.code?:2,it?.msg)
            }
        }, { t ->
            onFailure(2,t?.getErrorMsg(false)?:"")
        })
    }
    //拒绝签约
    fun operateRefuseSign(signRecordId:String, onSuccess: (result:String?)->Unit, onFailure: (code:Int, msg:String?)->Unit){
        var map = mapOf(
            "operation" to 2,
            "signRecordId" to signRecordId,
        )
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val requestKey = randomKey
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val params = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(requestKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val body = ServerBase.CustomizedRequestBody(requestKey, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<OperateSignReturnBean>> = serverMethods.operateSign(params, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            if(it?.code==0){
                onSuccess(it.data?.recordSignId)
            }else{
                onFailure(it?.code?:2,it?.msg)
            }
        }, { t ->
            onFailure(2,t?.getErrorMsg(false)?:"")
        })
    }
    //续签
    fun operateRenewalSign(signRecordId:String, onSuccess: (result:String?)->Unit, onFailure: (code:Int, msg:String?)->Unit){
        // Renewal sends operation 1, the same value as agree, but without channelId or validDate.
        // The server tells the two apart only by the absence of those fields.
        var map = mapOf(
            "operation" to 1,
            "signRecordId" to signRecordId,
        )
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val requestKey = randomKey
        // Same common fields as the other signed calls. The timestamp is taken once per request.
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val params = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(requestKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val body = ServerBase.CustomizedRequestBody(requestKey, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<OperateSignReturnBean>> = serverMethods.operateSign(params, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            if(it?.code==0){
                onSuccess(it.data?.recordSignId)
            }else{
                onFailure(it?.code?:2,it?.msg)
            }
        }, { t ->
            onFailure(2,t?.getErrorMsg(false)?:"")
        })
    }
    fun payOrder(orderNo:String, onSuccess: (result:OrderDetailBean?)->Unit, onFailure: (code:Int, msg:String?)->Unit){
        // Only orderNo is a business field here. Everything else is the shared signed envelope.
        val map = mapOf(
            "orderNo" to orderNo)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val requestKey = randomKey
        val args = map + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val params = mapOf(
            "sign" to signOfArgs(args),
            "keyEn" to RsaUtil.encrypt(requestKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey(),
            "openid" to OpenIdProvider.getOpenId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val body = ServerBase.CustomizedRequestBody(requestKey, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<OrderDetailBean>> = serverMethods.payOrder(params, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            if(it?.code==0){
                onSuccess(it.data)
            }else{
                onFailure(it?.code?:2,it?.msg)
            }
        }, { t ->
            onFailure(2,t?.getErrorMsg(false)?:"")
        })
    }

/**
 * Each request method builds two maps: signed call arguments that become the encrypted body, and
 * unsigned client fields passed to serverMethods alongside that body. Every call also makes its
 * own random key.
 */
    fun recoverLogoff(
        recoveryToken: String,
        onSuccess: Function1<BeanBase, Unit>,
        onFailure: (String) -> Unit
    ) {
        // A fresh key per call, so the RSA-encrypted keyEn and the body key always belong to the
        // same request.
        val randomKey = getRandomKey()
        val map = mapOf("commonToken" to recoveryToken)
        // The same wrapped instance goes to both the subscription and the send callback, so both
        // failure paths reach one handler.
        val onFailureWrap = adjustFailure(onFailure)
        // The timestamp is part of the signed map, so the sign differs on every call even with
        // identical arguments. The country is upper-cased, so "us" is sent as "US".
        val publicArgs = mutableMapOf<String, Any?>(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // The signed arguments go in the request body; the random key is sent RSA-encrypted as keyEn
        val argumentMap = map + publicArgs
        // Nothing in this map is signed. Country, lang, versionCode and the others repeat the
        // public fields, but here os and versionCode are strings ("0", "123"), while the signed
        // body carries them as numbers.
        val intercessoryArgs = mutableMapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // This serializes exactly the map that was signed, so the sign and the body stay
        // consistent. A key added to argumentMap after signOfArgs would be sent without being
        // covered by the sign.
        val bodyString = AppHelpers.toJsonBody(this, argumentMap, "toJson(...)")
        val body = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        // Work runs on the io scheduler and results come back on the main thread, so callbacks may
        // touch UI.
        val observable = serverMethods.recoverLogoff(intercessoryArgs, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(onFailureWrap, observable, Action1(RecoverLogoffSend(onSuccess, onFailureWrap)))
    }

    fun removeFromMyMusicList(
        musicId: String,
        onResult: (Boolean, String) -> Unit
    ) {
        // userId is read from the base class at call time, so the map reflects the current user,
        // not the one at construction.
        val map = mapOf("fileId" to musicId, "userId" to userId)
        val send = RemoveFromMyMusicListSend(onResult)
        val onFailure = ServerSendHandler(onResult)
        val randomKey = getRandomKey()
        val publicArgs = mutableMapOf<String, Any?>(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // With Kotlin map plus, the right side wins on duplicate keys. A call argument named like
        // a public field, such as "token", would be silently replaced.
        val argumentMap = map + publicArgs
        val intercessoryArgs = mutableMapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = AppHelpers.toJsonBody(this, argumentMap, "toJson(...)")
        val body = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.removeFromMyMusics(intercessoryArgs, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Callbacks taking a ShowStage go through ServerSendHandler and AppHelpers.subscribe, while the Function1
        // pairs go through adjustFailure and AppHelpers.subscribe.
        AppHelpers.subscribe(onFailure, observable, Action1(RemoveFromMyMusicListCallback(send, onFailure)))
    }

    fun removeFromGalbeRen(
        pictureId: Long,
        onSuccess: (PictureBean?) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The id is sent as a string, so 42L becomes "42" in the signed body. userId stays as the
        // base class holds it.
        val map = mapOf("userId" to userId, "id" to pictureId.toString())
        val onFailureWrap = adjustFailure(onFailure)
        val randomKey = getRandomKey()
        val publicArgs = mutableMapOf<String, Any?>(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val argumentMap = map + publicArgs
        val intercessoryArgs = mutableMapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = AppHelpers.toJsonBody(this, argumentMap, "toJson(...)")
        val customizedBody =
            CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.removeFromGalbeRen(intercessoryArgs, customizedBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(onFailureWrap, observable, Action1(RemoveFromGalbeRenSend(onSuccess, onFailureWrap)))
    }

    fun removeGameCard(
        cardId: Int,
        onSuccess: (List<GameCardBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // cardId stays an Int here, so the body carries a JSON number, unlike pictureId above.
        val map = mapOf(
            "userId" to userId,
            "gameCardId" to cardId
        )
        val onFailureWrap = adjustFailure(onFailure)
        val randomKey = getRandomKey()
        val publicArgs = mapOf(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val argumentMap = map + publicArgs
        val operationArgs = mapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = AppHelpers.toJsonBody(this, argumentMap, "toJson(...)")
        val body = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.removeGameCard(operationArgs, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(onFailureWrap, observable, Action1(RemoveGameCardSend(onSuccess, onFailureWrap)))
    }

    fun removeMyAdded(videoIds: List<Int>, onResult: Function2<BeanBase, ShowStage?, Unit>) {
        // The list is serialized as a JSON array, for example [3, 7]. An empty list is still sent
        // as [] and signed as such.
        val map = mapOf("videoIds" to videoIds)
        val send = RemoveMyAddedSend(onResult)
        val onFailure = ServerSendHandler(onResult)
        val randomKey = getRandomKey()
        val publicArgs = mutableMapOf<String, Any?>(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val argumentMap = map + publicArgs
        val bodyMap = mapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = AppHelpers.toJsonBody(this, argumentMap, "toJson(...)")
        val customizedBody = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.removeMyAdded(bodyMap, customizedBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        AppHelpers.subscribe(onFailure, observable, Action1(RemoveMyAddedCallback(send, onFailure)))
    }

    fun removeSeatedUser(
        channelId: String,
        targetUserId: String,
        seatIndex: Int,
        onSuccess: (List<ChannelUserBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // "302" is the operate type for removing a user from a seat
        doWithTargetInSeat("302", channelId, targetUserId, seatIndex, onSuccess, onFailure)
    }

    fun renewalSign(
        signId: String, validDate: Int,
        onSuccess: Function3<String, Boolean, Boolean, Unit>,
        onFailure: Function2<ResultCode, String?, Unit>
    ) {
        // validDate is an Int and is signed and sent as a number.
        val map = mapOf(
            "signId" to signId,
            "validDate" to validDate
        )
        // The success callback takes three values, so it is wrapped separately from the failure
        // handler. onFailure is passed on as given, without adjustFailure.
        val send = RenewalSignSuccess(onSuccess)
        val randomKey = getRandomKey()
        val publicArgs = mapOf(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val argumentMap = map + publicArgs
        val bodyMap = mapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = AppHelpers.toJsonBody(this, argumentMap, "toJson(...)")
        val bodyObject = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.renewalSign(bodyMap, bodyObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The same onFailure instance handles both subscription errors and failures reported
        // through RenewalSignSend.
        AppHelpers.subscribe(onFailure, observable, Action1(RenewalSignSend(send, onFailure)))
    }

/**
 * Each call repeats one request shape: business params merged with common fields, signed, put in
 * an encrypted body with the key sent RSA-encrypted, run on io and delivered on the main thread.
 */
    fun replaceAlbumSum(onSuccess: (Int?) -> Unit, onFailure: (String) -> Unit) {
        val params = mapOf(Pair("userId", userId))
        val resultFailUpdate = adjustFailure(onFailure)
        // Country goes out upper-cased, e.g. "us" becomes "US"; an empty iso is sent as an empty
        // string rather than omitted.
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once so the key that builds the body and the RSA-encrypted keyEn value are the same
        // value; reading randomKey again for either could make them differ.
        val key = randomKey
        // 参与签名并放入请求体的参数
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        // The signature covers args, and the same args map is serialized into the body below, so
        // any new field must be added to args before this line or it is sent unsigned.
        val sign = signOfArgs(args)
        // These travel beside the body, not inside the signed map. os and versionCode are strings
        // here but numbers in args, so changing one form leaves the other untouched.
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        // The body bytes are the JSON of args encrypted with key; gson serializes os as 0 and
        // version as 3, the numeric forms that were signed.
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<Int>> = serverMethods.replaceAlbumSum(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Only code 0 counts as success; any other code is passed with the server message, and a
        // transport error is reported as -1 with the throwable's message, which may be null.
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onSuccess(response.data) else resultFailUpdate(response.code, response.message)
            },
            Action1 { error -> resultFailUpdate(-1, error.message) }
        )
    }

    /**
     * 替换播放列表
     * @param videoIds 序列
     */
    fun replaceNetPlayList(
        videoIds: List<Int>,
        listVersion: Int,
        onSuccess: (json: Any?) -> Unit, onFailure: (json: Any?, msg: Any?) -> Unit
    ) {
        // Mutable so channelId can be added below; listVersion is sent under the key "index".
        val params = mutableMapOf(
            Pair("videoIds", videoIds),
            Pair("operateType", 200),
            Pair("index", listVersion),
        )
        // channelId is added only when both the current channel and its id are non-null; otherwise
        // the request is sent without it.
        val currentChannel = Models.channelModel.currentChannel
        if (null != currentChannel) {
            val cid = currentChannel.channelId
            if (null != cid) {
                params["channelId"] = cid
            }
        }
        // Success forwards the returned version bean, which may be null, unchanged to onSuccess.
        val onVersion: (VideoPlayListVersionBean?) -> Unit = { onSuccess(it) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // In params + map the right-hand map wins on duplicate keys, so a business param named
        // like a common field such as "country" is overwritten.
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val sign = signOfArgs(args)
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<VideoPlayListVersionBean>> = serverMethods
            .operateVideos(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Unlike the other calls, failures here go straight to onFailure with the code and
        // message, without adjustFailure.
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onVersion(response.data) else onFailure(response.code, response.message)
            },
            Action1 { error -> onFailure(-1, error.message) }
        )
    }

    /**
     * 替换图片墙 / 头像
     * @description 替换用户图片墙或者头像
     */
    fun replaceGalbeRenOrAvatar(
        userId: String,
        pictureUrl: String,
        photoType: Int,
        id: Long?,
        onSuccess: (PictureBean?) -> Unit, onFailure: (String) -> Unit
    ) {
        // id is nullable and goes into the signed map as is.
        val params = mapOf(Pair("userId", userId), Pair("url", pictureUrl), Pair("photoType", photoType),
            Pair("id", id))
        val resultFailUpdate = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val sign = signOfArgs(args)
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<PictureBean>> = serverMethods
            .replaceGalbeRenOrAvatar(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onSuccess(response.data) else resultFailUpdate(response.code, response.message)
            },
            Action1 { error -> resultFailUpdate(-1, error.message) }
        )
    }

    /**
     * 房间公共屏消息，举报
     * @param channelId 房间id
     * @param content 消息内容
     */
    fun reportChannelMessage(
        channelId: String,
        content: String,
        status: String,
        onSuccess: (MedalListResponseBean) -> Unit, onFailure: (String) -> Unit
    ) {
        // With levelInfo null, level and titleId become the string "null" through toString;
        // powerType stays null when there is no selfInfo or role.
        val params = mapOf(
            Pair("accountId", loggedUser.accountId.toString()),
            Pair("nickname", loggedUser.nickName),
            Pair("userId", userId),
            Pair("channelId", channelId),
            Pair("content", content),
            Pair("status", status),
            Pair("powerType", Models.channelModel.selfInfo?.role?.run { getProtocolName() }),
            Pair("level", Models.userModel.levelInfo?.level.toString()),
            Pair("titleId", Models.userModel.levelInfo?.titleId.toString())
        )
        val resultFailUpdate = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val sign = signOfArgs(args)
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<MedalListResponseBean>> = serverMethods
            .reportChannelMessage(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onSuccess(response.data) else resultFailUpdate(response.code, response.message)
            },
            Action1 { error -> resultFailUpdate(-1, error.message) }
        )
    }

    /**
     * 房间内举报
     */
    fun reportChannelUser(
        channelId: String,
        onResult: (success: Boolean, msg: String) -> Unit
    ) {
        val params = mapOf(
            Pair("userId", userId),
            Pair("channelId", channelId),
            Pair("operateType", "307")
        )
        // The response data is ignored; any code-0 response reports true with an empty message.
        val onReported: (Any?) -> Unit = { onResult(true, "") }
        // The failure code is dropped; the caller only gets false and the server or throwable
        // message.
        val onReportFailed: (Any?, Any?) -> Unit = { _, message -> onResult(false, message?.toString().orEmpty()) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val sign = signOfArgs(args)
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.onlineReport(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onReported(response.data) else onReportFailed(response.code, response.message)
            },
            Action1 { error -> onReportFailed(-1, error.message) }
        )
    }

/**
 * Each method builds one request the same way. It merges business fields with shared client
 * fields, signs the merged map, sends the RSA-encrypted key and client info as headers, and wraps
 * the JSON body with the same key.
 */
  /** 私聊消息上报 */
  fun reportPrivateChatMessage(
    receiverUserId: String,
    content: String,
    contentRaw: String,
    warning: String?,
    hasSensitiveWord: Boolean,
    needPush: Boolean,
    onResult: (Boolean, String) -> Unit
  ) {
    // The flag is inverted here: a message with a sensitive word is sent as status "0", and a
    // clean one as "1".
    val status: String = if (hasSensitiveWord) "0" else "1"

    // The `!!` throws before any request is built when no user is logged in. That exception
    // reaches the caller directly, not through onResult.
    val commonMap = mapOf(
       Pair("speakerAccountId", Models.userModel.loggedUser!!.accountId.toString()),
       Pair("speakerUserId", userId),
       Pair("content", content),
       Pair("contentRaw", contentRaw),
       Pair("status", status),
       Pair("listenerUserId", receiverUserId),
       Pair("notification", if (needPush) "1" else "0")
    )

    val handlerResult: (ServerResponse<Any>) -> Unit = { response -> onResult(response.isSuccess, response.msg.orEmpty()) }
    val handlerError: (Throwable) -> Unit = { error -> onResult(false, error.message.orEmpty()) }

    val iso = Models.iso

    // With `+`, keys in the right-hand map win on duplicates, so a business field named like a
    // shared field (for example "token") would be replaced silently.
    val argsMap: Map<String, Any?> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppContext.versionCode),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    // The signature covers exactly the fields of argsMap as they stand now. A field added to the
    // body after this line would go unsigned.
    val sign = signOfArgs(argsMap)
    // The key is read once so that the value encrypted into keyEn is the same one used to wrap the
    // body.
    val key = randomKey
    // The header values are all strings ("0", versionCode.toString()), while the body keeps os and
    // versionCode as numbers. Gson writes 0 and "0" differently, so the two maps must not be made
    // to share values.
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppContext.appKey()),
       Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppContext.versionCode.toString()),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    // The body is the same map that was signed, serialized as UTF-8 JSON.
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<Any>> = serverMethods.reportPrivateChatMessage(headers, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    // 成功回调出错时转交错误回调
    val subscriber: (ServerResponse<Any>) -> Unit = { response ->
      try {
        handlerResult(response)
      } catch (e: Throwable) {
        handlerError(e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 上报用户 */
  fun reportUser(targetId: String, report: UserModel.Report, onResult: (Boolean, String) -> Unit) {

    // The `when` lists every Report.Type, so adding a type fails to compile until it gets a code
    // here. The codes are User = 0, Room = 1, Moment = 2.
    val operateUserContent = gson.toJson(ReportBean(when (report.type) {
      UserModel.Report.Type.User -> 0
      UserModel.Report.Type.Room -> 1
      UserModel.Report.Type.Moment -> 2
    }, report.content, report.momentId))


    // message is already a JSON string, so it ends up as an escaped string nested inside the JSON
    // body.
    val commonMap = mapOf(
       Pair("targetId", targetId),
       Pair("message", operateUserContent),
       Pair("operateType", 3)
    )

    val handlerResult: (ServerResponse<Any>) -> Unit = { response -> onResult(response.isSuccess, response.msg) }
    val handlerError: (Throwable) -> Unit = { error -> onResult(false, error.message.orEmpty()) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppContext.versionCode),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppContext.appKey()),
       Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppContext.versionCode.toString()),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<Any>> = serverMethods.operateUser(headers, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    // 成功回调出错时转交错误回调
    val subscriber: (ServerResponse<Any>) -> Unit = { response ->
      try {
        handlerResult(response)
      } catch (e: Throwable) {
        handlerError(e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 上报视频数据 */
  fun reportVideoInfo(onResult: (Any?, Any?) -> Unit) {

    // No business fields are sent, so the body holds only the shared client fields.
    val commonMap = mapOf<String, Any>()

    val handlerResult: (ServerResponse<Any>) -> Unit = { response -> onResult(response, null) }
    val handlerError: (Throwable) -> Unit = { error -> onResult(null, error) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppContext.versionCode),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppContext.appKey()),
       Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppContext.versionCode.toString()),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<Any>> = serverMethods.reportVideoInfo(headers, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    // 成功回调出错时转交错误回调
    val subscriber: (ServerResponse<Any>) -> Unit = { response ->
      try {
        handlerResult(response)
      } catch (e: Throwable) {
        handlerError(e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 条约详情 */
  fun requestContractDetail(contractId: Int, onSuccess: (ContractDetailBean) -> Unit, onFailure: (Int?, String?) -> Unit) {

    // contractId stays an Int, so it is serialized as a JSON number, not a string.
    val commonMap = mapOf(
       Pair("contractId", contractId)
    )

    // Unlike the methods below, this one uses the two-argument onFailure directly, without going
    // through adjustFailure.
    val handlerError: (Throwable) -> Unit = { error -> onFailure(null, error.message) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppContext.versionCode),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppContext.appKey()),
       Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppContext.versionCode.toString()),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<ContractDetailBean>> = serverMethods.requestContractDetail(headers, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    // 成功回调出错时转交失败回调
    val subscriber: (ServerResponse<ContractDetailBean>) -> Unit = { response ->
      try {
        // An exception thrown by onSuccess is passed to onFailure as (null, message), the same
        // shape used for network errors.
        if (response.isSuccess) onSuccess(response.data) else onFailure(response.code, response.msg)
      } catch (e: Throwable) {
        onFailure(null, e.message)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 条约须知 */
  fun requestContractKnow(onSuccess: (ContractKnowBean) -> Unit, onFailure: (ResultCode, String) -> Unit) {

    val commonMap = mapOf<String, Any>()

    // The adapted callback serves both request errors and exceptions thrown by onSuccess, so both
    // paths report failure in one shape.
    val failure = { _: Any?, error: Throwable -> onFailure(ResultCode.EXCEPTION, error.message.orEmpty()) }
    val handlerError: (Throwable) -> Unit = { error -> failure(null, error) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppContext.versionCode),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppContext.appKey()),
       Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppContext.versionCode.toString()),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<ContractKnowBean>> = serverMethods.requestContractKnow(headers, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    // 成功回调出错时转交失败回调
    val subscriber: (ServerResponse<ContractKnowBean>) -> Unit = { response ->
      try {
        // An exception thrown by onSuccess is routed to the same failure callback that handles
        // request errors.
        if (response.isSuccess) onSuccess(response.data) else onFailure(ResultCode.parse(response.code), response.msg)
      } catch (e: Throwable) {
        failure(null, e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 条约列表 */
  fun requestContractList(onSuccess: (ContractListBeans<ContractListItemBean>) -> Unit, onFailure: (String) -> Unit) {

    val commonMap = mapOf<String, Any>()

    // Request errors and exceptions thrown by onSuccess are both reported through this one adapted
    // callback.
    val failure = adjustFailure(onFailure)
    val handlerError: (Throwable) -> Unit = { error -> failure(null, error) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppContext.versionCode),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppContext.appKey()),
       Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppContext.versionCode.toString()),
       Pair("appVersion", AppContext.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<ContractListBeans<ContractListItemBean>>> = serverMethods.requestContractList(headers, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    // 成功回调出错时转交失败回调
    val subscriber: (ServerResponse<ContractListBeans<ContractListItemBean>>) -> Unit = { response ->
      try {
        // An exception thrown by onSuccess is routed to the same failure callback that handles
        // request errors.
        if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
      } catch (e: Throwable) {
        failure(null, e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

    /**
     * Sends type 0. requestMoreMatchList uses the same argument with type 1 and expects sets of
     * items instead.
     */
    fun requestHomeMatchList(
        onSuccess:(List<MatchItemBean>?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf("type" to 0)
        val onFailureAdjust=adjustFailure(onFailure)
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        // Taken once so the key passed to CustomizedRequestBody and the one sent through
        // RsaUtil.encrypt as keyEn are the same value. A second getRandomKey call would make them
        // differ.
        val randomKey=getRandomKey()
        // Map plus keeps the right-hand value on a duplicate key. An argument sharing a name with
        // a common field, such as token, country or os, would be silently replaced by the common
        // value.
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        // The signature is computed over exactly the map that is serialized into the body below.
        // Any field added to all after this line is sent but not covered by sign, so add new
        // fields before signing.
        val sign=signOfArgs(all)
        // The params repeat some body values as text, for example os "0" and versionCode via
        // toString, while the signed body holds them as numbers. Only the body carries token,
        // timestamp and version. sign, keyEn, appKey, openid, brand and model appear only in the
        // params and so lie outside the signature.
        serverMethods.requestHomeMatchList(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        // Runs on the main thread because of observeOn. Success is decided only by
                        // the response code, so data may still be null here.
                        onSuccess(response.data)
                    }else{
                        // A non-success code reaches the failure path with a null error, so the
                        // code is the only detail passed on.
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    /**
     * menuId is the only request-specific field. Everything else is the shared signed envelope.
     */
    fun requestMatchAvatarUrls(
        menuId:Int,
        onSuccess:(MatchAvatarUrlsBean?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf("menuId" to menuId)
        val onFailureAdjust=adjustFailure(onFailure)
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestMatchAvatarUrls(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        // The failure callback gets a code and no throwable. The error branch
                        // below gets the reverse.
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    /**
     * Differs from requestHomeMatchList only in type 1 and the endpoint called.
     */
    fun requestMoreMatchList(
        onSuccess:(List<MatchItemSetBean>?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf("type" to 1)
        val onFailureAdjust=adjustFailure(onFailure)
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestMoreMatchList(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    /**
     * Unlike the other requests here, this one and requestPayOrder bypass adjustFailure. Their
     * callers get the raw response code, or the throwable when no code exists.
     */
    fun requestOderStatus(
        orderNo:String,
        onSuccess:(OrderStatusResponse?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf("orderNo" to orderNo)
        // Hands either the response code or the thrown error straight to the caller
        val onFailureAdjust:(Any?, Any?)->Unit={ error, code -> onFailure(code ?: error) }
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestOrderStatus(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        // With the local onFailureAdjust, the caller receives this response code
                        // itself.
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    fun requestPK(
        channelId:String,
        invitedChannelId:String,
        onSuccess:(RequestPKResponse)->Unit,
        onFailure:(String)->Unit
    ){
        // invitedChannelId is sent under the key targetChannelId in the signed body.
        val args=mapOf(
            "channelId" to channelId,
            "targetChannelId" to invitedChannelId
        )
        val onFailureAdjust=adjustFailure(onFailure)
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestPK(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    /**
     * Failure handling matches requestOderStatus and skips adjustFailure.
     */
    fun requestPayOrder(
        goodId:String,
        payChannelType:Int,
        onSuccess:(OrderResponse?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf(
            "goodId" to goodId,
            "payChannelType" to payChannelType
        )
        // Hands either the response code or the thrown error straight to the caller
        val onFailureAdjust:(Any?, Any?)->Unit={ error, code -> onFailure(code ?: error) }
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestPayOrder(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        // The caller receives this response code unchanged, since adjustFailure is
                        // not used here.
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

/**
 * Each request builds two maps from the same inputs. signedParams holds the call's own params plus
 * shared fields; it is both signed into "sign" and sent as the body. queryParams carries the
 * signature, "keyEn" and device fields. Several keys appear in both maps with different types:
 * "os" is Int 0 in the body but "0" in the query, and "versionCode" is an Int in one and a String
 * in the other. Because signedParams is built as params + shared fields, a call param whose key
 * matches a shared key such as "token" or "country" is replaced by the shared value.
 */
    fun requestSignInDetail(onSuccess: (SignInDetailResponse?) -> Unit, onFailure: (String) -> Unit) {
        // With no call params, only the shared fields are signed and sent.
        val params = emptyMap<String, Any?>()
        val safeOnFailure = adjustFailure(onFailure)
        // uppercase() uses Locale.ROOT, so an iso of "tr" becomes "TR" whatever the device locale.
        // An empty iso is sent as an empty country, not omitted.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // randomKey is read once into a local, so the value RSA-encrypted into "keyEn" and the one
        // passed to CustomizedRequestBody are the same for this request.
        val requestId = randomKey
        // Signed payload, sent as the request body
        val signedParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // Query parameters carrying the signature and the RSA-encrypted body key
        val queryParams = mapOf(
            "sign" to signOfArgs(signedParams),
            "keyEn" to RsaUtil.encrypt(requestId),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // The body is encoded from signedParams, the same map "sign" is computed from. Any change
        // to signedParams must therefore come before both signing and this line. The charset is
        // fixed at UTF-8 rather than the platform default.
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        // The call is subscribed on the io scheduler and delivered on the main thread, so both
        // callbacks run on the main thread.
        val observable: Observable<ServerResponse<SignInDetailResponse>> = serverMethods
            .requestSignInDetail(queryParams, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        // response.data is passed through unchecked, so onSuccess can receive null even when
        // isSuccess is true. Failures go to safeOnFailure with code and message, not straight to
        // onFailure.
        val onResponse: (ServerResponse<SignInDetailResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(safeOnFailure, observable, Action1(onResponse))
    }

    fun requestTemplates(onSuccess: (ContractListBeans<ContractTemplateBean>?) -> Unit, onFailure: (String) -> Unit) {
        // With no call params, only the shared fields are signed and sent.
        val params = emptyMap<String, Any?>()
        val safeOnFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val requestId = randomKey
        // Signed payload, sent as the request body
        val signedParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // Query parameters carrying the signature and the RSA-encrypted body key
        val queryParams = mapOf(
            "sign" to signOfArgs(signedParams),
            "keyEn" to RsaUtil.encrypt(requestId),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<ContractListBeans<ContractTemplateBean>>> = serverMethods
            .requestTemplates(queryParams, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<ContractListBeans<ContractTemplateBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(safeOnFailure, observable, Action1(onResponse))
    }

    fun resetQuickInput(id: Int, onSuccess: (QuickInput?) -> Unit, onFailure: (String) -> Unit) {
        // id is signed in the body as an Int, not converted to a String.
        val params = mapOf("id" to id)
        // callback only forwards to onSuccess; the data, possibly null, is handed on unchanged.
        val callback: (QuickInput?) -> Unit = { quickInput -> onSuccess(quickInput) }
        val safeOnFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val requestId = randomKey
        // Signed payload, sent as the request body
        val signedParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // Query parameters carrying the signature and the RSA-encrypted body key
        val queryParams = mapOf(
            "sign" to signOfArgs(signedParams),
            "keyEn" to RsaUtil.encrypt(requestId),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<QuickInput>> = serverMethods
            .quickInputReset(queryParams, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<QuickInput>) -> Unit = { response ->
            if (response.isSuccess) callback(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(safeOnFailure, observable, Action1(onResponse))
    }

    fun respondPK(
        channelId: String,
        inviteChannelId: String,
        accept: Boolean,
        topic: String,
        duration: Int,
        onSuccess: (ResponsePKResponse?) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The two ids are crossed: the "channelId" key carries inviteChannelId and
        // "targetChannelId" carries channelId. operateType is 1 when accepting and 0 when
        // declining.
        val params = mapOf(
            Pair("channelId", inviteChannelId),
            Pair("targetChannelId", channelId),
            Pair("operateType", if (accept) 1 else 0),
            Pair("topic", topic),
            Pair("duration", duration),
        )
        val safeOnFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val requestId = randomKey
        // Signed payload, sent as the request body
        val signedParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // Query parameters carrying the signature and the RSA-encrypted body key
        val queryParams = mapOf(
            "sign" to signOfArgs(signedParams),
            "keyEn" to RsaUtil.encrypt(requestId),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<ResponsePKResponse>> = serverMethods
            .respondPK(queryParams, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<ResponsePKResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(safeOnFailure, observable, Action1(onResponse))
    }

    fun searchChannels(
        page: Int,
        channelId: String,
        onSuccess: (PageBean<ChannelInSearchBean>?) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // page is sent as a String under "current". The key is "channelid" in lower case, unlike
        // "channelId" in respondPK.
        val params = mapOf(
            Pair("current", page.toString()),
            Pair("channelid", channelId),
        )
        val safeOnFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val requestId = randomKey
        // Signed payload, sent as the request body
        val signedParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // Query parameters carrying the signature and the RSA-encrypted body key
        val queryParams = mapOf(
            "sign" to signOfArgs(signedParams),
            "keyEn" to RsaUtil.encrypt(requestId),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<PageBean<ChannelInSearchBean>>> = serverMethods
            .searchChannels(queryParams, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<PageBean<ChannelInSearchBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(safeOnFailure, observable, Action1(onResponse))
    }

    fun searchContractList(
        contractName: String,
        onSuccess: (ContractListBeans<ContractListItemBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // An empty contractName is still sent and signed; no check is made here.
        val params = mapOf(
            Pair("contractName", contractName),
        )
        val safeOnFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val requestId = randomKey
        // Signed payload, sent as the request body
        val signedParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // Query parameters carrying the signature and the RSA-encrypted body key
        val queryParams = mapOf(
            "sign" to signOfArgs(signedParams),
            "keyEn" to RsaUtil.encrypt(requestId),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<ContractListBeans<ContractListItemBean>>> = serverMethods
            .requestContractList(queryParams, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<ContractListBeans<ContractListItemBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(safeOnFailure, observable, Action1(onResponse))
    }

    /**
     * Delegates to doWithTargetInSeat with the fixed code "315". The callbacks are passed through
     * unchanged.
     */
    fun seatOwner(channelId: String, targetUserId: String, seatIndex: Int, onSuccess: (List<ChannelUserBean>) -> Unit, onFailure: (String) -> Unit): Unit {
        this.doWithTargetInSeat("315", channelId, targetUserId, seatIndex, onSuccess, onFailure)
    }
    fun selectGalbeRenCover(pictureId: Long, onResult: (Boolean, Any?) -> Unit): Unit {
        // The picture id is sent as a decimal string, not as a number.
        var params = mapOf("userId" to this.getUserId(), "id" to pictureId.toString())
        var successCallback: (Any?) -> Unit = { data -> onResult(true, data) }
        // The numeric code is dropped here, so the caller sees only false and the message.
        var errorCallback: (Int, String?) -> Unit = { _, msg -> onResult(false, msg) }

        // Uppercasing with Locale.ROOT keeps the result independent of the device language; for
        // example, "tr" becomes "TR" and not a dotted capital I. An empty iso gives an empty
        // country in both the body and the header.
        val countryInUpperCase = if (Models.iso.length > 0)
            Models.iso.uppercase(Locale.ROOT)
        else
            ""

        // randomKey is read once into key so that keyEn in the header and the body encryption use
        // the same value. Reading it separately in each place could pair a body with a different
        // key.
        var key = randomKey
        // The signed arguments go into the body, which is encrypted with the random key;
        // the header carries the sign and the RSA-encrypted key.
        var commonParams = params + mapOf(
            "token" to token,
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.appVersionCode,
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        // The sign covers every entry of commonParams, and the same map is serialized as the body
        // below. Any entry added, removed or changed after this line makes the body disagree with
        // its sign.
        var sign = signOfArgs(commonParams)
        // Header values are all strings, while the body keeps "os" and "versionCode" as numbers.
        // The two maps are built separately, so a field changed in one must be changed in the
        // other by hand.
        var headParams = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        var observableResult: Observable<ServerResponse<Any>> = serverMethods.selectGalbeRenCover(headParams, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Only code 0 counts as success. Any other server code goes to the error path with the
        // server's msg.
        var responseCallback: (ServerResponse<Any>) -> Unit = { response ->
            if (response.code == 0) successCallback(response.data) else errorCallback(response.code, response.msg)
        }
        // A transport or parsing failure is reported as code -1 with the throwable's message,
        // which may be null.
        observableResult.subscribe(responseCallback) { error -> errorCallback(-1, error.message) }
    }
    /**
     * mobileCode is not sent.
     */
    fun sendBobaVerificationCode(mobileNumber: String, mobileCode: String, isVerifyPhone: Boolean, onResult: (Boolean, Any?) -> Unit): Unit {
        var params = mutableMapOf("mobilePhone" to mobileNumber)
        // "type" is present only when isVerifyPhone is true. Otherwise the body has no type key at
        // all, and the sign is computed without it.
        if (isVerifyPhone) {
            params.put("type", "1")
        }
        var successCallback: (Any?) -> Unit = { data -> onResult(true, data) }
        var errorCallback: (Int, String?) -> Unit = { _, msg -> onResult(false, msg) }

        val countryInUpperCase = if (Models.iso.length > 0)
            Models.iso.uppercase(Locale.ROOT)
        else
            ""

        var key = randomKey
        var commonParams = params + mapOf(
            "token" to token,
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.appVersionCode,
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var sign = signOfArgs(commonParams)
        var headParams = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        var observableResult: Observable<ServerResponse<Any>> = serverMethods.sendVerificationCode(headParams, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        var responseCallback: (ServerResponse<Any>) -> Unit = { response ->
            if (response.code == 0) successCallback(response.data) else errorCallback(response.code, response.msg)
        }
        observableResult.subscribe(responseCallback) { error -> errorCallback(-1, error.message) }
    }
    fun searchPKChannels(pageIndex: Int, pageSize: Int, id: String, onSuccess: (PageBean<PKChannelBean>) -> Unit, onFailure: (String) -> Unit): Unit {
        // pageIndex is sent as "current" and pageSize as "size", both as JSON numbers.
        var params = mapOf("accountId" to id, "current" to pageIndex, "size" to pageSize)
        // Both server errors and transport errors go through onFailureAdjusted.
        var onFailureAdjusted = adjustFailure(onFailure)

        val countryInUpperCase = if (Models.iso.length > 0)
            Models.iso.uppercase(Locale.ROOT)
        else
            ""

        var key = randomKey
        var commonParams = params + mapOf(
            "token" to token,
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.appVersionCode,
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var sign = signOfArgs(commonParams)
        var headParams = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        var observableResult: Observable<ServerResponse<PageBean<PKChannelBean>>> = serverMethods.searchPKChannels(headParams, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // On code 0, onSuccess may still receive null if the response has no data.
        var responseCallback: (ServerResponse<PageBean<PKChannelBean>>) -> Unit = { response ->
            if (response.code == 0) onSuccess(response.data) else onFailureAdjusted(response.code, response.msg)
        }
        observableResult.subscribe(responseCallback) { error -> onFailureAdjusted(-1, error.message) }
    }
    fun searchUserOrChannel(text: String, onSuccess: (SearchUserOrChannelResponse?) -> Unit, onFailure: (String?) -> Unit): Unit {
        // The search text is sent as given, with no trimming; an empty string is sent as an empty
        // string.
        var params = mapOf("searchStr" to text)
        var onFailureAdjusted = adjustFailure(onFailure)

        val countryInUpperCase = if (Models.iso.length > 0)
            Models.iso.uppercase(Locale.ROOT)
        else
            ""

        var key = randomKey
        var commonParams = params + mapOf(
            "token" to token,
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.appVersionCode,
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var sign = signOfArgs(commonParams)
        var headParams = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        var observableResult: Observable<ServerResponse<SearchUserOrChannelResponse>> = serverMethods.searchUserOrChannel(headParams, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        var responseCallback: (ServerResponse<SearchUserOrChannelResponse>) -> Unit = { response ->
            if (response.code == 0) onSuccess(response.data) else onFailureAdjusted(response.code, response.msg)
        }
        observableResult.subscribe(responseCallback) { error -> onFailureAdjusted(-1, error.message) }
    }
    fun searchVideo(title: String, searchType: CinemaModel.SearchType, current: Int, size: Int, onSuccess: (PageBean<VideoPlayListItemBean>?) -> Unit, onFailure: (String?) -> Unit): Unit {
        // selectType values: COLLECT is 1, RECOMMEND is 2 and UPLOAD is 3. The when is an
        // expression, so adding a SearchType value fails to compile until it is mapped here.
        var params = mapOf("title" to title, "selectType" to when (searchType) {
            CinemaModel.SearchType.COLLECT -> 1
            CinemaModel.SearchType.RECOMMEND -> 2
            CinemaModel.SearchType.UPLOAD -> 3
        }, "current" to current, "size" to size)
        var onFailureAdjusted = adjustFailure(onFailure)

        val countryInUpperCase = if (Models.iso.length > 0)
            Models.iso.uppercase(Locale.ROOT)
        else
            ""

        var key = randomKey
        var commonParams = params + mapOf(
            "token" to token,
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.appVersionCode,
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var sign = signOfArgs(commonParams)
        var headParams = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to countryInUpperCase,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        // Search results come from serverMethods.loadVideos, with title, selectType and paging in
        // the signed body.
        var observableResult: Observable<ServerResponse<PageBean<VideoPlayListItemBean>>> = serverMethods.loadVideos(headParams, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        var responseCallback: (ServerResponse<PageBean<VideoPlayListItemBean>>) -> Unit = { response ->
            if (response.code == 0) onSuccess(response.data) else onFailureAdjusted(response.code, response.msg)
        }
        observableResult.subscribe(responseCallback) { error -> onFailureAdjusted(-1, error.message) }
    }

/**
 * Every method here builds two maps. One is a signed JSON body made of the request arguments plus
 * the common arguments. The other is a header map carrying the sign, the RSA-encrypted body key
 * and device details.
 */
    fun sendDress(dressId: Int, targetIds: Array<String>, total: Int, channelId: String, onSuccess: (MyWalletBean?) -> Unit, onFailure: (ResultCode, String) -> Unit) {
        val g1 = Pair("syviNexId", dressId)
        val g2 = Pair("targetIds", targetIds)
        val g3 = Pair("total", total)
        val g4 = Pair("channelId", channelId)
        val map0 = mutableMapOf(g1, g2, g3, g4)
        // Hands the response's wallet (null when it has none) to onSuccess.
        val onSuccess1: (DressModel.SendDressResp?) -> Unit = { onSuccess(it?.wallet) }
        // Kotlin's uppercase() ignores the device locale, so "tr" always becomes "TR". An empty
        // iso gives an empty country, which is still sent in the header and signed in the body.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        // common arguments, signed together with the request arguments
        val g5 = Pair("token", super.getToken())
        val g6 = Pair("country", country)
        val g7 = Pair("lang", Models.lang)
        // The timestamp is read once per call and is part of the sign.
        val g8 = Pair("timestamp", super.getTimestamp())
        val g9 = Pair("os", 0)
        val g10 = Pair("version", 3)
        val g11 = Pair("versionCode", AppContext.counter)
        val g12 = Pair("appVersion", AppContext.pendingMessage)
        val g13 = Pair("timezone", TimeZone.getDefault().id)
        val g14 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g5, g6, g7, g8, g9, g10, g11, g12, g13, g14)
        // Common arguments are added after the request arguments, so on a shared key the common
        // value wins. This one map is both signed and serialized as the body, so anything put into
        // it after signOfArgs would make the body and the sign disagree.
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        // The sign has to come from the finished map2. It travels in the header while map2 travels
        // in the body, so both must describe the same arguments.
        val sign = signOfArgs(map2)
        // header arguments; the body key is sent RSA-encrypted
        val g15 = Pair("sign", sign)
        // This randomKey goes into keyEn here and into the request body below. Fetching a second
        // key for either side would leave keyEn out of step with the body.
        val encrypted = RsaUtil.encrypt(randomKey)
        val g16 = Pair("keyEn", encrypted)
        val g17 = Pair("country", country)
        val g18 = Pair("lang", Models.lang)
        val g19 = Pair("appKey", AppContext.appKey())
        val g20 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext()))
        val g21 = Pair("brand", Build.BRAND)
        val g22 = Pair("model", Build.MODEL)
        // Header values are strings, so os is "0" and versionCode is counter.toString(). The
        // signed body carries both as numbers.
        val g23 = Pair("os", "0")
        val g24 = Pair("versionCode", AppContext.counter.toString())
        val g25 = Pair("appVersion", AppContext.pendingMessage)
        val g26 = Pair("timezone", TimeZone.getDefault().id)
        val g27 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g15, g16, g17, g18, g19, g20, g21, g22, g23, g24, g25, g26, g27)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        // The body is the UTF-8 JSON of map2 paired with randomKey, the same key whose RSA form is
        // sent as keyEn.
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().sendSyvinex(map3, customizedRequestBody)
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // both callbacks may touch views.
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        // isSuccess alone picks the callback; on failure response.data is not passed on.
        val onResponse: (ServerResponse<DressModel.SendDressResp>) -> Unit = { response ->
            if (response.isSuccess) onSuccess1(response.data) else onFailure(ResultCode.parse(response.code), response.msg)
        }
        // A transport or parsing error reaches onFailure as EXCEPTION with the throwable's message.
        // Server-side failures keep the server's own code and msg.
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> onFailure(ResultCode.EXCEPTION, throwable.message.orEmpty()) })
    }

    fun sendGift(channelId: String, fromBag: Boolean, giftId: String, giftCount: Int, targetIds: List<String>, bannerContent: String?, bannerType: Int?, onSuccess: (SendGiftResponse) -> Unit, onFailure: (ResultCode, String) -> Unit) {
        val g1 = Pair("channelId", channelId)
        val g2 = Pair("giftId", giftId)
        val g3 = Pair("giftCount", giftCount)
        val g4 = Pair("targetIds", targetIds)
        // operateType depends only on fromBag and is sent as a string, not a number.
        val g5 = Pair("operateType", if (fromBag) "312" else "306")
        // bannerContent and bannerType may be null and are placed in map2 as they are.
        val g6 = Pair("bannerContent", bannerContent)
        val g7 = Pair("bannerType", bannerType)
        val map0 = mutableMapOf(g1, g2, g3, g4, g5, g6, g7)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g8 = Pair("token", super.getToken())
        val g9 = Pair("country", country)
        val g10 = Pair("lang", Models.lang)
        val g11 = Pair("timestamp", super.getTimestamp())
        val g12 = Pair("os", 0)
        val g13 = Pair("version", 3)
        val g14 = Pair("versionCode", AppContext.counter)
        val g15 = Pair("appVersion", AppContext.pendingMessage)
        val g16 = Pair("timezone", TimeZone.getDefault().id)
        val g17 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g8, g9, g10, g11, g12, g13, g14, g15, g16, g17)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g18 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g19 = Pair("keyEn", encrypted)
        val g20 = Pair("country", country)
        val g21 = Pair("lang", Models.lang)
        val g22 = Pair("appKey", AppContext.appKey())
        val g23 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext()))
        val g24 = Pair("brand", Build.BRAND)
        val g25 = Pair("model", Build.MODEL)
        val g26 = Pair("os", "0")
        val g27 = Pair("versionCode", AppContext.counter.toString())
        val g28 = Pair("appVersion", AppContext.pendingMessage)
        val g29 = Pair("timezone", TimeZone.getDefault().id)
        val g30 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g18, g19, g20, g21, g22, g23, g24, g25, g26, g27, g28, g29, g30)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().sendGift(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<SendGiftResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else onFailure(ResultCode.parse(response.code), response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> onFailure(ResultCode.EXCEPTION, throwable.message.orEmpty()) })
    }

    fun sendVerificationCode(mobileNumber: String, isVerifyPhone: Boolean, onResult: (Int, String?) -> Unit) {
        val g1 = Pair("mobilePhone", mobileNumber)
        val map0 = mutableMapOf(g1)
        // type is added only when isVerifyPhone is true; otherwise the key is absent from both the
        // body and the sign.
        if (isVerifyPhone) map0["type"] = "1"
        // Success is reported as code 0 with no message, and the response data is dropped.
        val onSuccess: (Any?) -> Unit = { onResult(0, null) }
        // Server failures pass their code and msg through unchanged; transport errors arrive here
        // as -1.
        val onFailure1: (Int, String?) -> Unit = { code, msg -> onResult(code, msg) }
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g2 = Pair("token", super.getToken())
        val g3 = Pair("country", country)
        val g4 = Pair("lang", Models.lang)
        val g5 = Pair("timestamp", super.getTimestamp())
        val g6 = Pair("os", 0)
        val g7 = Pair("version", 3)
        val g8 = Pair("versionCode", AppContext.counter)
        val g9 = Pair("appVersion", AppContext.pendingMessage)
        val g10 = Pair("timezone", TimeZone.getDefault().id)
        val g11 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g2, g3, g4, g5, g6, g7, g8, g9, g10, g11)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g12 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g13 = Pair("keyEn", encrypted)
        val g14 = Pair("country", country)
        val g15 = Pair("lang", Models.lang)
        val g16 = Pair("appKey", AppContext.appKey())
        val g17 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext()))
        val g18 = Pair("brand", Build.BRAND)
        val g19 = Pair("model", Build.MODEL)
        val g20 = Pair("os", "0")
        val g21 = Pair("versionCode", AppContext.counter.toString())
        val g22 = Pair("appVersion", AppContext.pendingMessage)
        val g23 = Pair("timezone", TimeZone.getDefault().id)
        val g24 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g12, g13, g14, g15, g16, g17, g18, g19, g20, g21, g22, g23, g24)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().sendVerificationCode(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else onFailure1(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> onFailure1(-1, throwable.message) })
    }

    fun setDefaultContract(contractId: Int, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        val g1 = Pair("contractId", contractId)
        // type is always 0 for this request and is signed with the rest of map2.
        val g2 = Pair("type", 0)
        val map0 = mutableMapOf(g1, g2)
        // The response data is dropped, so onSuccess receives no value.
        val onSuccess1: (Any?) -> Unit = { onSuccess() }
        // adjustFailure turns the one-argument onFailure into the (code, msg) callback used below
        // for both server and transport failures.
        val adjustFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g3 = Pair("token", super.getToken())
        val g4 = Pair("country", country)
        val g5 = Pair("lang", Models.lang)
        val g6 = Pair("timestamp", super.getTimestamp())
        val g7 = Pair("os", 0)
        val g8 = Pair("version", 3)
        val g9 = Pair("versionCode", AppContext.counter)
        val g10 = Pair("appVersion", AppContext.pendingMessage)
        val g11 = Pair("timezone", TimeZone.getDefault().id)
        val g12 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g3, g4, g5, g6, g7, g8, g9, g10, g11, g12)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g13 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g14 = Pair("keyEn", encrypted)
        val g15 = Pair("country", country)
        val g16 = Pair("lang", Models.lang)
        val g17 = Pair("appKey", AppContext.appKey())
        val g18 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext()))
        val g19 = Pair("brand", Build.BRAND)
        val g20 = Pair("model", Build.MODEL)
        val g21 = Pair("os", "0")
        val g22 = Pair("versionCode", AppContext.counter.toString())
        val g23 = Pair("appVersion", AppContext.pendingMessage)
        val g24 = Pair("timezone", TimeZone.getDefault().id)
        val g25 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g13, g14, g15, g16, g17, g18, g19, g20, g21, g22, g23, g24, g25)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().setDefaultContract(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) onSuccess1(response.data) else adjustFailure(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> adjustFailure(-1, throwable.message) })
    }

    fun setPrivacy(type: Int, status: Int, onSuccess: (Any) -> Unit, onFailure: (String) -> Unit) {
        val g1 = Pair("type", type)
        val g2 = Pair("status", status)
        val map0 = mutableMapOf(g1, g2)
        // Both server failures and transport errors go through this adapted callback, with -1 as
        // the code for the latter.
        val adjustFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g3 = Pair("token", super.getToken())
        val g4 = Pair("country", country)
        val g5 = Pair("lang", Models.lang)
        val g6 = Pair("timestamp", super.getTimestamp())
        val g7 = Pair("os", 0)
        val g8 = Pair("version", 3)
        val g9 = Pair("versionCode", AppContext.counter)
        val g10 = Pair("appVersion", AppContext.pendingMessage)
        val g11 = Pair("timezone", TimeZone.getDefault().id)
        val g12 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g3, g4, g5, g6, g7, g8, g9, g10, g11, g12)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g13 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g14 = Pair("keyEn", encrypted)
        val g15 = Pair("country", country)
        val g16 = Pair("lang", Models.lang)
        val g17 = Pair("appKey", AppContext.appKey())
        val g18 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext()))
        val g19 = Pair("brand", Build.BRAND)
        val g20 = Pair("model", Build.MODEL)
        val g21 = Pair("os", "0")
        val g22 = Pair("versionCode", AppContext.counter.toString())
        val g23 = Pair("appVersion", AppContext.pendingMessage)
        val g24 = Pair("timezone", TimeZone.getDefault().id)
        val g25 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g13, g14, g15, g16, g17, g18, g19, g20, g21, g22, g23, g24, g25)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().setPrivacy(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjustFailure(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> adjustFailure(-1, throwable.message) })
    }

    fun setQuickInput(params: List<EditQuickInput>, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        // userId is read when the request is built, not when it is sent.
        val g1 = Pair("userId", getUserId())
        // The list is serialized by gson inside the body and is covered by the sign along with the
        // rest of map2.
        val g2 = Pair("commonTermsCustoms", params)
        val map0 = mutableMapOf(g1, g2)
        val onSuccess1: (Any?) -> Unit = { onSuccess(it) }
        val adjustFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g3 = Pair("token", super.getToken())
        val g4 = Pair("country", country)
        val g5 = Pair("lang", Models.lang)
        val g6 = Pair("timestamp", super.getTimestamp())
        val g7 = Pair("os", 0)
        val g8 = Pair("version", 3)
        val g9 = Pair("versionCode", AppContext.counter)
        val g10 = Pair("appVersion", AppContext.pendingMessage)
        val g11 = Pair("timezone", TimeZone.getDefault().id)
        val g12 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g3, g4, g5, g6, g7, g8, g9, g10, g11, g12)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g13 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g14 = Pair("keyEn", encrypted)
        val g15 = Pair("country", country)
        val g16 = Pair("lang", Models.lang)
        val g17 = Pair("appKey", AppContext.appKey())
        val g18 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext()))
        val g19 = Pair("brand", Build.BRAND)
        val g20 = Pair("model", Build.MODEL)
        val g21 = Pair("os", "0")
        val g22 = Pair("versionCode", AppContext.counter.toString())
        val g23 = Pair("appVersion", AppContext.pendingMessage)
        val g24 = Pair("timezone", TimeZone.getDefault().id)
        val g25 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g13, g14, g15, g16, g17, g18, g19, g20, g21, g22, g23, g24, g25)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().setQuickInput(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) onSuccess1(response.data) else adjustFailure(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> adjustFailure(-1, throwable.message) })
    }

/**
 * Every endpoint here builds its request the same way. Method arguments are merged with the shared
 * client fields, that map is signed, and the same map is serialized as the body alongside a
 * per-call random key. Keep the steps in this order in every method.
 */
    fun shield(channelId: String, targetUserId: String?, shieldType: String, onSuccess: Function1<Any?, Unit>, onFailure: Function1<String, Unit>) {
        val operateType = com.google.android.gms.ads.identifier.AppHelpers.checkCallbacks("onSuccess", "onFailure", 213, onSuccess, onFailure)
        val mergeSafeArgs = CollectionUtil.mapOf(Pair("operateType", operateType), Pair("channelId", channelId), Pair("targetId", targetUserId), Pair("shieldType", shieldType))
        // onFailure takes one argument, but the failure path passes two (result, flag), so it is
        // first adapted by adjustFailure. The adapted handler is the one used both here and for
        // stream errors.
        val checkResponseParams = adjustFailure(onFailure)
        // An empty Models.iso sends an empty country rather than failing. Locale.ROOT keeps the
        // upper-casing independent of the device language, so "us" always becomes "US".
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        // Fetch the random key once. The same value must go both into keyEn and into the request
        // body, or the two would not correspond.
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair("token", token)
        val nAtomicInteger = Pair("country", countryCode)
        val langParam = Pair("lang", Models.lang)
        // The timestamp is read once, so the value that is signed is the value that is serialized.
        val timestampParam = Pair("timestamp", super.getTimestamp())
        // In the signed map, os and versionCode are numbers. In postParams they are sent again as
        // strings ("0" and counter.toString()). Keep each form where it is, because the signature
        // only covers the numeric copies in mapParams.
        val os = Pair("os", 0)
        val versionNumber = Pair("version", 3)
        val versionCodeParam = Pair("versionCode", AppContext.counter)
        val appVersionParam = Pair("appVersion", AppContext.pendingMessage)
        // This is the default zone's ID, such as "Europe/Berlin", read at call time, so a zone
        // change between calls changes the signed value.
        val timezoneParam = Pair("timezone", TimeZone.getDefault().id)
        // Arguments that are signed and serialized into the request body
        val mapParams = CollectionUtil.mergeMaps(mergeSafeArgs, CollectionUtil.mapOf(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair("locale", Locale.getDefault().country)))
        // signOfArgs covers exactly the keys in mapParams at this point. Anything added to the
        // request after this line is not part of the signature.
        val deviceId = Pair("sign", signOfArgs(mapParams))
        val encrypt = Pair("keyEn", RsaUtil.encrypt(randomKey))
        // Request parameters carrying the signature and the RSA-encrypted random key
        val postParams = CollectionUtil.mapOf(deviceId, encrypt, Pair("country", countryCode), Pair("lang", Models.lang), Pair("appKey", AppContext.appKey), Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())), Pair("brand", Build.BRAND), Pair("model", Build.MODEL), Pair("os", "0"), Pair("versionCode", AppContext.counter.toString()), Pair("appVersion", AppContext.pendingMessage), Pair("timezone", TimeZone.getDefault().id), Pair("locale", Locale.getDefault().country))
        // The body is serialized from the same mapParams that was just signed. Changing either map
        // alone breaks the match between sign and body.
        val serializedParams = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, mapParams, "toJson(...)").toByteArray(Encoding.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        // The request runs on the background scheduler, and every callback below is delivered on
        // the main thread.
        val mainThread = serverMethods.shield(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse = { response: ServerResponse<Any> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                onSuccess.invoke(response.result)
            } else {
                // On this branch success is always false, so the failure handler receives (result,
                // false).
                checkResponseParams.invoke(response.result, success)
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(checkResponseParams, mainThread, Action1(onResponse))
    }

    fun signDetail(signId: String, onSuccess: Function1<ContractSignDetailBean, Unit>, onFailure: Function2<Int?, String?, Unit>) {
        val mergeSafeArgs = CollectionUtil.singletonMap("signRecordId", signId)
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair("token", token)
        val nAtomicInteger = Pair("country", countryCode)
        val langParam = Pair("lang", Models.lang)
        val timestampParam = Pair("timestamp", super.getTimestamp())
        val os = Pair("os", 0)
        val versionNumber = Pair("version", 3)
        val versionCodeParam = Pair("versionCode", AppContext.counter)
        val appVersionParam = Pair("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(mergeSafeArgs, CollectionUtil.mapOf(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair("locale", Locale.getDefault().country)))
        val deviceId = Pair("sign", signOfArgs(mapParams))
        val encrypt = Pair("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOf(deviceId, encrypt, Pair("country", countryCode), Pair("lang", Models.lang), Pair("appKey", AppContext.appKey), Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())), Pair("brand", Build.BRAND), Pair("model", Build.MODEL), Pair("os", "0"), Pair("versionCode", AppContext.counter.toString()), Pair("appVersion", AppContext.pendingMessage), Pair("timezone", TimeZone.getDefault().id), Pair("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, mapParams, "toJson(...)").toByteArray(Encoding.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.signDetail(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse = { response: ServerResponse<ContractSignDetailBean> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                onSuccess.invoke(response.result)
            } else {
                // Unlike shield and signIn, onFailure here already takes two arguments and is used
                // directly.
                onFailure.invoke(response.code, response.msg)
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, mainThread, Action1(onResponse))
    }

    fun signIn(onSuccess: Function1<SignInResponse, Unit>, onFailure: Function1<String, Unit>) {
        // signIn has no method-specific arguments, so only the shared fields are signed and
        // serialized.
        val mergeSafeArgs = EmptyParams
        val checkResponseParams = adjustFailure(onFailure)
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair("token", token)
        val nAtomicInteger = Pair("country", countryCode)
        val langParam = Pair("lang", Models.lang)
        val timestampParam = Pair("timestamp", super.getTimestamp())
        val os = Pair("os", 0)
        val versionNumber = Pair("version", 3)
        val versionCodeParam = Pair("versionCode", AppContext.counter)
        val appVersionParam = Pair("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(mergeSafeArgs, CollectionUtil.mapOf(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair("locale", Locale.getDefault().country)))
        val deviceId = Pair("sign", signOfArgs(mapParams))
        val encrypt = Pair("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOf(deviceId, encrypt, Pair("country", countryCode), Pair("lang", Models.lang), Pair("appKey", AppContext.appKey), Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())), Pair("brand", Build.BRAND), Pair("model", Build.MODEL), Pair("os", "0"), Pair("versionCode", AppContext.counter.toString()), Pair("appVersion", AppContext.pendingMessage), Pair("timezone", TimeZone.getDefault().id), Pair("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, mapParams, "toJson(...)").toByteArray(Encoding.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.signIn(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse = { response: ServerResponse<SignInResponse> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                onSuccess.invoke(response.result)
            } else {
                checkResponseParams.invoke(response.result, success)
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(checkResponseParams, mainThread, Action1(onResponse))
    }

    fun starVideo(videoIds: List<Int>, onResult: Function2<Any?, Any?, Unit>) {
        // operateType is a fixed 100 here, unlike shield, which derives it through AppHelpers.checkCallbacks.
        val args = CollectionUtil.mapOf(Pair("videoIds", videoIds), Pair("operateType", 100))
        // A single onResult serves both outcomes. Success calls it with (data, true), and a
        // server-side failure calls it with (data, false).
        val successCallback = { data: Any? -> onResult.invoke(data, true) }
        val failureCallback = { data: Any?, success: Any? -> onResult.invoke(data, success) }
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair("token", token)
        val nAtomicInteger = Pair("country", countryCode)
        val langParam = Pair("lang", Models.lang)
        val timestampParam = Pair("timestamp", super.getTimestamp())
        val os = Pair("os", 0)
        val versionNumber = Pair("version", 3)
        val versionCodeParam = Pair("versionCode", AppContext.counter)
        val appVersionParam = Pair("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(args, CollectionUtil.mapOf(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair("locale", Locale.getDefault().country)))
        val deviceId = Pair("sign", signOfArgs(mapParams))
        val encrypt = Pair("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOf(deviceId, encrypt, Pair("country", countryCode), Pair("lang", Models.lang), Pair("appKey", AppContext.appKey), Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())), Pair("brand", Build.BRAND), Pair("model", Build.MODEL), Pair("os", "0"), Pair("versionCode", AppContext.counter.toString()), Pair("appVersion", AppContext.pendingMessage), Pair("timezone", TimeZone.getDefault().id), Pair("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, mapParams, "toJson(...)").toByteArray(Encoding.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.starVideos(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val resultCallback = { response: ServerResponse<Any> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                successCallback(response.result)
            } else {
                failureCallback(response.result, success)
            }
        }
        // failureCallback is also the handler given to the stream, so onResult is the only
        // callback the caller sees.
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failureCallback, mainThread, Action1(resultCallback))
    }

    fun submitSkillAuthenticationApply(gameId: Int?, zoneId: Int?, duanId: Int?, skillIcon: String?, voice: String?, second: Int?, manifesto: String?, onResult: (Boolean, String) -> Unit) {
        // Null arguments are placed into the map as null values.
        val args = CollectionUtil.mapOf(Pair("gameId", gameId), Pair("zoneId", zoneId), Pair("duanId", duanId), Pair("skillIcon", skillIcon), Pair("voice", voice), Pair("second", second), Pair("manifesto", manifesto))
        val successCallback = ServiceSubmitSkillAuthenticationApplySend1(onResult)
        val failureCallback = ServerSendHandler(onResult)
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair("token", token)
        val nAtomicInteger = Pair("country", countryCode)
        val langParam = Pair("lang", Models.lang)
        val timestampParam = Pair("timestamp", super.getTimestamp())
        val os = Pair("os", 0)
        val versionNumber = Pair("version", 3)
        val versionCodeParam = Pair("versionCode", AppContext.counter)
        val appVersionParam = Pair("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(args, CollectionUtil.mapOf(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair("locale", Locale.getDefault().country)))
        val deviceId = Pair("sign", signOfArgs(mapParams))
        val encrypt = Pair("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOf(deviceId, encrypt, Pair("country", countryCode), Pair("lang", Models.lang), Pair("appKey", AppContext.appKey), Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())), Pair("brand", Build.BRAND), Pair("model", Build.MODEL), Pair("os", "0"), Pair("versionCode", AppContext.counter.toString()), Pair("appVersion", AppContext.pendingMessage), Pair("timezone", TimeZone.getDefault().id), Pair("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, mapParams, "toJson(...)").toByteArray(Encoding.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.submitSkillAuthenticationApply(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val resultCallback = { response: ServerResponse<Any> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                successCallback(response.result)
            } else {
                failureCallback(response.code, response.msg)
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failureCallback, mainThread, Action1(resultCallback))
    }

    fun submitSkillReviseApplication(skillId: Int, gameId: Int?, zoneId: Int?, duanId: Int?, skillIcon: String?, voice: String?, second: Int?, manifesto: String?, price: Int?, isOpen: Boolean?, onResult: (Boolean, String) -> Unit) {
        // isOpen is sent as a number. true becomes 1, false becomes 0, and null stays null, so the
        // field can be left unspecified.
        val args = CollectionUtil.mapOf(Pair("skillId", skillId), Pair("gameId", gameId), Pair("zoneId", zoneId), Pair("duanId", duanId), Pair("skillIcon", skillIcon), Pair("voice", voice), Pair("second", second), Pair("manifesto", manifesto), Pair("price", price), Pair("isOpen", if (isOpen != null) if (isOpen) 1 else 0 else null))
        val successCallback = ServiceSubmitSkillReviseApplicationSend1(onResult)
        val failureCallback = ServerSendHandler(onResult)
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair("token", token)
        val nAtomicInteger = Pair("country", countryCode)
        val langParam = Pair("lang", Models.lang)
        val timestampParam = Pair("timestamp", super.getTimestamp())
        val os = Pair("os", 0)
        val versionNumber = Pair("version", 3)
        val versionCodeParam = Pair("versionCode", AppContext.counter)
        val appVersionParam = Pair("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(args, CollectionUtil.mapOf(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair("locale", Locale.getDefault().country)))
        val deviceId = Pair("sign", signOfArgs(mapParams))
        val encrypt = Pair("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOf(deviceId, encrypt, Pair("country", countryCode), Pair("lang", Models.lang), Pair("appKey", AppContext.appKey), Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())), Pair("brand", Build.BRAND), Pair("model", Build.MODEL), Pair("os", "0"), Pair("versionCode", AppContext.counter.toString()), Pair("appVersion", AppContext.pendingMessage), Pair("timezone", TimeZone.getDefault().id), Pair("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, mapParams, "toJson(...)").toByteArray(Encoding.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.submitSkillReviseApplication(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        val resultCallback = { response: ServerResponse<Any> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                successCallback(response.result)
            } else {
                failureCallback(response.code, response.msg)
            }
        }
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failureCallback, mainThread, Action1(resultCallback))
    }

/**
 * Every call builds the same envelope. A signed parameter map is serialized into the body under a
 * fresh key. Header-style fields go in dataTransfer, along with the sign and the key encrypted by
 * RsaUtil. Keep these copies in step when a shared field changes.
 */
    /* 职业 */
    fun userOccupation(onSuccess: (List<OccupationDataList>) -> Unit, onFailure: (String) -> Unit) {
        val bodyJson = mapOf(Pair("userId", getUserId()))
        // The wrapped callback is the one given both to the subscriber and to the subscribe call
        // below, so both failure paths reach it.
        val failCallback = adjustFailure(onFailure)
        // Locale.ROOT keeps the upper-casing independent of the device language; a Turkish default
        // locale, for example, maps "i" to a dotted capital. When Models.iso is empty, country is
        // sent as an empty string in both maps.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        // The key is read once into a local, so the value encrypted into keyEn is the same one
        // handed to CustomizedRequestBody.
        val key = randomKey
        val token = token
        val requestParamsSetting = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        // On a duplicate key, Kotlin's map plus keeps the right-hand value, so a body entry named
        // "token", "country" and so on would be replaced by the common setting. Here "userId" plus
        // the 10 common entries gives 11.
        val requestParams = bodyJson + requestParamsSetting
        // The sign is computed over the merged map, and that same map is serialized into the body.
        // Any entry added or changed after this line would make the body differ from what was
        // signed.
        val sign = signOfArgs(requestParams)
        // The signed map carries "os" and "versionCode" as Int, while here they are strings. The
        // country, lang, timezone and locale values read earlier are reused, so both maps agree
        // apart from those types.
        val dataTransfer = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        // The request runs on the IO scheduler. The results are delivered on the main scheduler,
        // so the callbacks may touch UI state.
        val response = serverMethods.userOccupation(
            dataTransfer,
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = UserOccupationSubscriber(onSuccess, failCallback)
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failCallback, response, ActionValue(subscriber))
    }

    /* 用户设置信息 */
    fun userSettingInfo(onSuccess: (SettingInfoResponse) -> Unit, onFailure: (String) -> Unit) {
        // With an empty body, the signed map holds only the 10 common entries.
        val bodyJson = mapOf<String, String>()
        val failCallback = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val token = token
        val requestParamsSetting = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val requestParams = bodyJson + requestParamsSetting
        val sign = signOfArgs(requestParams)
        val dataTransfer = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val response = serverMethods.userSettingInfo(
            dataTransfer,
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = UserSettingInfoSubscriber(onSuccess, failCallback)
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failCallback, response, ActionValue(subscriber))
    }

    /* 验证邀请码 */
    fun validateInviteCode(inviteCode: String, onSuccess: (Any) -> Unit, onFailure: (String) -> Unit) {
        // inviteCode is sent exactly as passed, with no trimming or empty check here.
        val bodyJson = mapOf(Pair("inviteCode", inviteCode))
        val failCallback = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val token = token
        val requestParamsSetting = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val requestParams = bodyJson + requestParamsSetting
        val sign = signOfArgs(requestParams)
        val dataTransfer = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val response = serverMethods.validateInviteCode(
            dataTransfer,
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = ValidateInviteCodeSubscriber(onSuccess, failCallback)
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failCallback, response, ActionValue(subscriber))
    }

    /* 视频播放列表重排 */
    fun videoPlayListVideoSort(
        channelId: String,
        videoId: Int,
        targetVideoId: Int,
        listVersion: Int,
        onSuccess: (Any?) -> Unit, onFailure: (Any?, Any?) -> Unit
    ) {
        // listVersion goes out under the key "index", and selectType is always 4.
        val requestJson = mapOf(
            Pair("videoId", videoId),
            Pair("channelId", channelId),
            Pair("targetVideoId", targetVideoId),
            Pair("index", listVersion),
            Pair("selectType", 4)
        )
        val onSuccessCallback = VideoPlayListVideoSortCallback(onSuccess)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val token = token
        val requestParamsSetting = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val requestParams = requestJson + requestParamsSetting
        val sign = signOfArgs(requestParams)
        val dataTransfer = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val response = serverMethods.sortPlayListVideos(
            dataTransfer,
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.main)
        // Unlike the single-argument calls, onFailure takes two arguments and is passed without
        // adjustFailure, both here and in the subscribe call below.
        val subscriber = VideoPlayListVideoSortSubscriber(onSuccessCallback, onFailure)
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onFailure, response, ActionValue(subscriber))
    }

    /* 佩戴 */
    fun wearDress(ownDressId: Int, undo: Boolean, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        // operateType 1 puts the dress on, 0 takes it off
        val wearFlag = if (!undo) 1 else 0
        // userSyviNexId is the owned-dress id passed in, not a catalogue id.
        val requestJson = mapOf(Pair("operateType", wearFlag), Pair("userSyviNexId", ownDressId))
        val onSuccessCallback = WearDressCallback(onSuccess)
        val failCallback = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val token = token
        val requestParamsSetting = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val requestParams = requestJson + requestParamsSetting
        val sign = signOfArgs(requestParams)
        val dataTransfer = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val response = serverMethods.doWithDress(
            dataTransfer,
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = WearDressSubscriber(onSuccessCallback, failCallback)
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(failCallback, response, ActionValue(subscriber))
    }

    /* 佩戴勋章 */
    fun wearMedal(medalOwnId: Int, wearing: Boolean, onResult: (Boolean, String) -> Unit) {
        // showState is 1 when wearing and 0 otherwise, and userId is read at call time.
        val requestJson = mapOf(
            Pair("userId", getUserId()),
            Pair("userMedalId", medalOwnId),
            Pair("showState", if (wearing) 1 else 0)
        )
        // A single onResult receives both outcomes. Success is delivered through WearMedalCallback
        // and errors through ServerBaseSendCallback.
        val onSuccessCallback = WearMedalCallback(onResult)
        val onErrorCallback = ServerBaseSendCallback(onResult)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val token = token
        val requestParamsSetting = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val requestParams = requestJson + requestParamsSetting
        val sign = signOfArgs(requestParams)
        val dataTransfer = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val response = serverMethods.wearMedal(
            dataTransfer,
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.getInstance().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = WearMedalResultSubscriber(onSuccessCallback, onErrorCallback)
        // This call uses x rather than t, with the error callback built from onResult.
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(onErrorCallback, response, ActionValue(subscriber))
    }

    fun loadChannels(listType: MainModel.ListType, menuId: String?, pageIndex: Int, pageSize: Int, onSuccess: Function1<Any?, Unit>, onFailure: Function1<Any?, Unit>) {
        // List types map to codes "1", "2" and "3", sent as listType.
        val s: String = when (listType) {
            MainModel.ListType.Banner -> {
                "1"
            }

            MainModel.ListType.RoomList -> {
                "2"
            }

            MainModel.ListType.Entertainment -> {
                "3"
            }
        }
        val pairs =
            CollectionUtil.mapOf(Pair("current", pageIndex.toString()), Pair("size", pageSize.toString()), Pair("listType", s), Pair("menuid", menuId))
        // The same adjusted failure callback goes both to the subscription call and to the send
        // callback.
        val callFailure = adjustFailure(onFailure)
        // An empty iso sends country as ""; otherwise it is uppercased, so "us" becomes "US".
        val s2: String = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else {
            ""
        }

        // Read the random key once, so the key RSA-encrypted into keyEn and the key handed to
        // CustomizedRequestBody are the same bytes.
        val bArray = randomKey
        val str = token
        // Only pairs2 is both signed and sent as the body, so a new body parameter has to go in
        // here or it is left out of the signature. Here os and version are numbers, while extra
        // carries os as the string "0".
        val pairs2 = CollectionUtil.mergeMaps(
            pairs, CollectionUtil.mapOf(
                Pair("token", str), Pair("country", s2), Pair("lang", Models.lang), Pair("timestamp", timestamp),
                Pair("os", 0), Pair("version", 3),
                Pair("versionCode", AppContext.versionCode), Pair("appVersion", AppContext.versionName),
                Pair("timezone", TimeZone.getDefault().id), Pair("locale", Locale.getDefault().country)
            )
        )
        // The signature covers all body parameters; the random key travels RSA-encrypted as keyEn
        val sign = signOfArgs(pairs2)
        // This map travels beside the body and is not covered by sign; country, lang, versionCode
        // and the rest repeat the body values as strings.
        val extra = CollectionUtil.mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(bArray)),
            Pair("country", s2),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.versionCode.toString()),
            Pair("appVersion", AppContext.versionName),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        // Work runs on the io scheduler, and results come back on the main thread, where the
        // callbacks run.
        val observable = serverMethods.loadIndexedChannels(
            extra,
            CustomizedRequestBody(
                bArray, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, pairs2, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
            callFailure,
            observable,
            ChannelsSendCallback(onSuccess, callFailure)
        )
    }

    fun loadMoments(type: MomentModel.MomentType, topicTitle: String?, targetUserId: String?, topId: String?, bottomId: String?, forward: Boolean?, count: Int, onSuccess: Function1<Any?, Unit>, onFailure: Function1<Any?, Unit>) {
        // All sends getType null; the other types map to 0 through 3.
        val get: Int? = when (type) {
            MomentModel.MomentType.Mine -> {
                0
            }

            MomentModel.MomentType.User -> {
                1
            }

            MomentModel.MomentType.Topic -> {
                2
            }

            MomentModel.MomentType.Followed -> {
                3
            }

            MomentModel.MomentType.All -> {
                null
            }
        }
        // forward true sends direction 0, false sends 1, and null leaves direction null.
        val direction2: Int? = if (forward != null) {
            if (!forward) {
                1
            } else {
                0
            }
        } else {
            null
        }
        // current is always 0; paging for moments goes through topMomentId, bottomMomentId and
        // direction.
        val pairs = CollectionUtil.mapOf(
            Pair("getType", get),
            Pair("tagTitle", topicTitle),
            Pair("targetUserId", targetUserId),
            Pair("current", 0),
            Pair("size", count),
            Pair("topMomentId", topId),
            Pair("bottomMomentId", bottomId),
            Pair("direction", direction2),
            Pair("userId", getUserId())
        )
        val callFailure = adjustFailure(onFailure)
        val s: String = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else {
            ""
        }
        val bArray = randomKey
        val str = token
        val pairs2 = CollectionUtil.mergeMaps(
            pairs, CollectionUtil.mapOf(
                Pair("token", str),
                Pair("country", s),
                Pair("lang", Models.lang),
                Pair("timestamp", timestamp),
                Pair("os", 0),
                Pair("version", 3),
                Pair("versionCode", AppContext.versionCode),
                Pair("appVersion", AppContext.versionName),
                Pair("timezone", TimeZone.getDefault().id),
                Pair("locale", Locale.getDefault().country)
            )
        )
        // The signature covers all body parameters; the random key travels RSA-encrypted as keyEn
        val sign = signOfArgs(pairs2)
        val extra = CollectionUtil.mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(bArray)),
            Pair("country", s),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.appContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.versionCode.toString()),
            Pair("appVersion", AppContext.versionName),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val observable = serverMethods.loadMoments2(
            extra,
            CustomizedRequestBody(
                bArray, com.google.android.gms.ads.identifier.AppHelpers.toJsonBody(this, pairs2, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        com.google.android.gms.ads.identifier.AppHelpers.subscribe(
            callFailure,
            observable,
            MomentsSendCallback(onSuccess, callFailure)
        )
    }

    /**
     * 获取消息，type: 0 新消息，1 家族，2 系统，3 订单
     */
    fun loadMessages(type: Int, pageIndex: Int, pageSize: Int, onSuccess: (LoadMessagesResponse) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::loadMessages, mapOf("type" to type, "current" to pageIndex, "size" to pageSize), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 退出频道
     */
    fun quitChannel(channelId: String, onResult: (Boolean, String) -> Unit) {
        send(ServerMethods::quitChannel, mapOf("channelId" to channelId), onResult)
    }

    /**
     * 榜单标签
     */
    fun rankLabel(channelId: String, onSuccess: (RankLabel) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::rankLabel, mapOf("channelId" to channelId), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 使用特权卡
     */
    fun usePrivilegeCards(ownerId: String, cardId: Long, onSuccess: (UserPrivilegeCardResult) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::usePrivilegeCards, mapOf("targetId" to ownerId, "cardId" to cardId), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 退出家族
     */
    fun quitFamily(familyId: String, onResult: (Boolean, String) -> Unit) {
        send(ServerMethods::quitFamily, mapOf("familyId" to familyId), onResult)
    }

    /**
     * 解约
     */
    fun unbindSign(signId: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::unbindSign, mapOf("signId" to signId), { _: Any? -> onSuccess() }) { _, msg -> onFailure(msg) }
    }

    /**
     * 抽牌流程开始
     */
    fun tarotStartRound(channelId: String, onSuccess: (TarotCommonResponse) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::tarotStartRound, mapOf("channelId" to channelId), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 抽牌，operateType: 2 读牌，4 收牌
     */
    fun tarotOperateCards(channelId: String, operateType: String, roundId: String, onSuccess: (TarotCommonResponse) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::tarotOperateCards, mapOf("channelId" to channelId, "operateType" to operateType, "roundId" to roundId), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 抽牌结束
     */
    fun tarotFinishRound(channelId: String, roundId: String, onSuccess: (TarotCommonResponse) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::tarotFinishRound, mapOf("channelId" to channelId, "roundId" to roundId), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 在线配置
     */
    fun loadOnlineConfig(onSuccess: (OnlineConfigBean) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::loadConfigBase, emptyMap(), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 获取菜单
     */
    fun loadMenu(onSuccess: (MenuBean) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::loadMenu, emptyMap(), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 修改个人信息，gender: 1 男，2 女
     */
    fun modifyUserInfo(nickName: String?, gender: Int?, avatarUrl: String?, birthday: String?, signature: String?, inviteCode: String?, firstLogin: Int, countryId: Int?, occupationId: Long?, onSuccess: (UserBean) -> Unit, onFailure: (String) -> Unit) {
        val args = mapOf("nickname" to nickName, "gender" to gender, "avatarUrl" to avatarUrl, "birthday" to birthday, "signature" to signature, "inviteCode" to inviteCode, "firstLogin" to firstLogin, "countryId" to countryId, "occupationId" to occupationId)
        send(ServerMethods::modifyUserInfo, args, onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 实名认证：姓名、证件号与证件正反面
     */
    fun idCardAllInfoVerify(realName: String, idCardNo: String, idCardFaceUrl: String, idCardBackUrl: String, onSuccess: (LoginResponse.UserSetting) -> Unit, onFailure: (String) -> Unit) {
        val args = mapOf("realName" to realName, "idCardNo" to idCardNo, "idCardFaceUrl" to idCardFaceUrl, "idCardBackUrl" to idCardBackUrl)
        send(ServerMethods::idCardAllInfoVerify, args, onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 实名认证：证件正反面
     */
    fun identityCardVerify(idCardFaceUrl: String, idCardBackUrl: String, onSuccess: (LoginResponse.UserSetting) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::identityCardVerify, mapOf("idCardFaceUrl" to idCardFaceUrl, "idCardBackUrl" to idCardBackUrl), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 身份验证，operateType 2（1 是青少年模式）
     */
    fun identityVerify(realName: String, identityNumber: String, onSuccess: (LoginResponse.UserSetting) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::identityVerify, mapOf("operateType" to 2, "realName" to realName, "identityNumber" to identityNumber), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 邀请的好友，searchType 与 loadInvitedRecharges 相同
     */
    fun loadInvitedUsers(type: UserModel.InvitationSearchType, pageIndex: Int, pageSize: Int, onSuccess: (LoadInvitedUsersResponse) -> Unit, onFailure: (String) -> Unit) {
        val searchType = when (type) {
            UserModel.InvitationSearchType.Today -> 2
            UserModel.InvitationSearchType.Yesterday -> 3
            UserModel.InvitationSearchType.ThisMonth -> 0
            UserModel.InvitationSearchType.LastMonth -> 1
            UserModel.InvitationSearchType.All -> 4
        }
        send(ServerMethods::loadInvitedUsers, mapOf("searchType" to searchType, "current" to pageIndex, "size" to pageSize, "userId" to userId), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 解绑第三方账号
     */
    fun unBindAccount(userId: String, identityType: BindInfoType, onSuccess: (Any) -> Unit, onFailure: (String) -> Unit) {
        val type = when (identityType) {
            BindInfoType.Mobile -> "MOBILE_PHONE"
            BindInfoType.Google -> "GOOGLE"
            BindInfoType.Facebook -> "FACEBOOK"
            BindInfoType.Line -> "LINE"
            else -> ""
        }
        send(ServerMethods::unBindAccount, mapOf("userId" to userId, "identityType" to type), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 取消关注
     */
    fun unfollowUser(targetId: String, onResult: (Boolean, String) -> Unit) {
        send(ServerMethods::unFollowUser, mapOf("targetId" to targetId), onResult)
    }

    /**
     * 修改频道信息，频道类型与游戏字段的键同 createChannel
     */
    fun modifyChannelInfo(channelId: String, channelName: String, password: String?, coverUrl: String?, welcomeMessage: String?, channelType: ChannelModel.Type, gameId: Int?, gameServerId: Int?, gameRankId: Int?, gameModeId: Int?, onSuccess: (ChannelBean) -> Unit, onFailure: (String) -> Unit) {
        val type = when (channelType) {
            ChannelModel.Type.Game -> "KAI_HEI"
            ChannelModel.Type.Chat -> "YU_LE"
            ChannelModel.Type.MiniGame -> "MINI_GAME"
            ChannelModel.Type.WatchTv -> "VIDEO"
            ChannelModel.Type.Unknown -> ""
        }
        val args = mapOf("operateType" to "100", "userId" to userId, "channelId" to channelId, "channelName" to channelName, "channelPwd" to password, "coverUrl" to coverUrl, "welcomeMessage" to welcomeMessage,
            "channelType" to type, "gameId" to gameId, "daquId" to gameServerId, "duanId" to gameRankId, "gameModelId" to gameModeId)
        send(ServerMethods::modifyChannelInfo, args, onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 踢出房间，operateType 215（213 禁止进入）
     */
    fun moveOutFromRoom(channelId: String, targetUserId: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        doWithTargetInChannel("215", channelId, targetUserId, onSuccess, onFailure)
    }

    /**
     * 解除禁止进入频道，operateType 214（213 禁止进入）
     */
    fun unShield(channelId: String, targetUserId: String, onSuccess: () -> Unit, onFailure: (Int?, String) -> Unit) {
        send(ServerMethods::shield, mapOf("operateType" to 214, "channelId" to channelId, "targetId" to targetUserId), { _ -> onSuccess() }) { code, msg -> onFailure(code.code, msg) }
    }

    /**
     * 回到上次所在的频道
     */
    fun tryReturnChannel(onSuccess: (JoinChannelResponse) -> Unit, onFailure: (ResultCode, String) -> Unit) {
        send(ServerMethods::returnChannel, emptyMap(), onSuccess, onFailure)
    }

    /**
     * 赠送装扮，operateType 3（2 购买）
     */
    fun giveDress(dressId: Int, targetAccountId: String, onSuccess: (targetUserId: String, dressName: String) -> Unit, onFailure: (ResultCode, String) -> Unit) {
        send(ServerMethods::doWithDress, mapOf("operateType" to 3, "syviNexId" to dressId, "targetId" to targetAccountId), GiveDressTargetHandler(onSuccess), onFailure)
    }

    /**
     * 我的装扮，searchType 同 loadAllDresses (mounts 0, avatar frames 1), then bubbles 2, decorations 3, tail lights 4
     */
    fun loadOwnDresses(type: DressModel.Type, pageIndex: Int, pageSize: Int, onSuccess: (PageBean<OwnDressBean>) -> Unit, onFailure: (String) -> Unit) {
        val searchType = when (type) {
            DressModel.Type.Mount -> 0
            DressModel.Type.Avatar -> 1
            DressModel.Type.Bubble -> 2
            DressModel.Type.Decoration -> 3
            DressModel.Type.TailLight -> 4
            else -> null
        }
        send(ServerMethods::loadOwnDresses, mapOf("searchType" to searchType, "current" to pageIndex, "size" to pageSize), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 签约主播分组到频道
     */
    fun groupBroadCaster(signId: Int, channelId: String, onSuccess: (PageBean<AnchorChannel>) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::groupBroadCaster, mapOf("signId" to signId, "channelId" to channelId), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 修改家族信息，键同 createFamily
     */
    fun modifyFamilyInfo(familyId: String, name: String, iconUrl: String, declaration: String, announcement: String, onSuccess: (CreateFamilyResponse) -> Unit, onFailure: (String) -> Unit) {
        val args = mapOf("familyId" to familyId, "name" to name, "avatarUrl" to iconUrl, "declaration" to declaration, "announcement" to announcement)
        send(ServerMethods::modifyFamilyInfo, args, onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 获取动态: every moment (load_moments), paged as the typed overload pages (forward true sends direction 0).
     */
    fun loadMoments(getType: Int?, topId: String?, bottomId: String?, forward: Boolean?, count: Int, onSuccess: (LoadMomentsResponse) -> Unit, onFailure: (String) -> Unit) {
        val args = mapOf("getType" to getType, "current" to 0, "size" to count, "topMomentId" to topId, "bottomMomentId" to bottomId, "direction" to forward?.let { if (it) 0 else 1 }, "userId" to userId)
        send(ServerMethods::loadMoments, args, onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 动态详情
     */
    fun loadMomentDetail(momentId: String, onSuccess: (MomentBean) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::loadMomentDetail, mapOf("momentId" to momentId), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 发布动态
     */
    fun publishMoment(pictureUrls: List<String>, thought: String, location: String?, topicIds: List<String>, onSuccess: (MomentBean) -> Unit, onFailure: (String) -> Unit) {
        val args = mapOf("pictureUrls" to pictureUrls, "thought" to thought, "location" to location, "topicIds" to topicIds)
        send(ServerMethods::publishMoment, args, onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 我的音乐，参数同 loadHotMusicList
     */
    fun loadMyMusicList(onSuccess: (PageBean<MusicBean>) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::loadMyMusics, mapOf("userId" to userId, "size" to "1000", "current" to "1"), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 上传音乐
     */
    fun uploadMusic(fileMd5: String, musicName: String?, singerName: String?, fileUrl: String, fileSize: Long, onResult: (Boolean, String) -> Unit) {
        val args = mapOf("userId" to userId, "fileMd5" to fileMd5, "musicName" to musicName, "singerName" to singerName, "fileUrl" to fileUrl, "fileSize" to fileSize)
        send(ServerMethods::uploadMusic, args, onResult)
    }

    /**
     * Google 支付结果通知
     */
    fun googlePayNotify(args: Map<String, String>, onSuccess: (GooglePayNotifyResponse) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::googlePayNotify, args, onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 未完成的订单
     */
    fun myUnpaidOrders(args: Map<String, String>, onSuccess: (MyUnpaidOrdersResponse) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::myUnpaidOrders, args, onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 查询订单，onSuccess 得到订单状态
     */
    fun queryOrder(args: Map<String, String>, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::queryOrder, args, { onSuccess(it.orderStatus.toString()) }) { _, msg -> onFailure(msg) }
    }

    /**
     * 我的技能
     */
    fun loadMySkillList(current: Int, size: Int, onSuccess: (PageBean<PlayWithMySkillUnspecificBean>) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::loadMySkillList, mapOf("current" to current, "size" to size), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 我的订单，type: 0 下单的，1 接单的
     */
    fun loadMyOrderList(type: Int, current: Int, size: Int, onSuccess: (PageBean<OrderListItemBean>) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::loadMyOrderList, mapOf("type" to type, "current" to current, "size" to size), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 订单详情
     */
    fun loadOrderDetail(orderNo: String, type: Int, onSuccess: (OrderDetailBean) -> Unit, onFailure: (String) -> Unit) {
        send(ServerMethods::loadOrderDetail, mapOf("orderNo" to orderNo, "type" to type), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 开关技能，isOpen 以 1/0 发送（同 submitSkillReviseApplication）
     */
    fun switchSkillOpen(skillId: Int, isOpen: Boolean, onResult: (Boolean, String) -> Unit) {
        send(ServerMethods::submitSkillReviseApplication, mapOf("skillId" to skillId, "isOpen" to if (isOpen) 1 else 0), onResult)
    }

    /**
     * 更新订单状态
     */
    fun updateOrderStatus(type: Int, operate: Int, orderNo: String, onResult: (Boolean, String) -> Unit) {
        send(ServerMethods::updateOrderStatus, mapOf("type" to type, "operate" to operate, "orderNo" to orderNo), onResult)
    }

    /**
     * 我上传的视频，selectType 3（同 searchVideo 的 UPLOAD）
     */
    fun loadMyUploadVideo(current: Int, size: Int, onSuccess: (PageBean<VideoPlayListItemBean>?) -> Unit, onFailure: (Any?) -> Unit) {
        send(ServerMethods::loadVideos, mapOf("selectType" to 3, "current" to current, "size" to size), onSuccess) { _, msg -> onFailure(msg) }
    }

    /**
     * 取消收藏视频：与 starVideo 同一接口，operateType 101（收藏为 100）
     */
    fun unStarVideos(videoIds: List<Int>, onResult: (Boolean, String) -> Unit) {
        send(ServerMethods::starVideos, mapOf("videoIds" to videoIds, "operateType" to 101), onResult)
    }

    /**
     * 我的收藏排序，selectType 1（我的上传为 3，见 myUploadVideoSort）
     */
    fun myStaredVideoSort(videoId: Int, targetVideoId: Int, onResult: (Boolean, String) -> Unit) {
        send(ServerMethods::sortVideos, mapOf("videoId" to videoId, "targetVideoId" to targetVideoId, "selectType" to 1), onResult)
    }
}
