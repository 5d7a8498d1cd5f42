package com.garlerix.model

import app.config.AppContext
import mainthread.RxSchedulers
import openid.OpenIdProvider
import scheduling.SchedulerProvider
import ui.ViewFinder

import android.os.Build

import java.util.Locale
import java.util.TimeZone

import rx.Observable

/**
 * Each call builds its own arguments, adds the shared signed fields, then posts a sign and wrapped
 * key in the query and the JSON arguments in the body. Results are reported on the main thread.
 */
class Service : ServerBase() {
    /**
     * Folds the server code into the message, so code 403 with "denied" reaches onFailure as
     * "403,denied", and a transport error as "-1,<error message>".
     */
    private fun adjustFailure(onFailure: (String) -> Unit): (Int, String) -> Unit {
        return { code, message -> onFailure("$code,$message") }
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
            "openid" to OpenIdProvider.instance.openId(ViewFinder.current()),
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

    private fun doWithTargetInSeat(operateType: String, channelId: String, targetUserId: String, seatIndex: Int? = null, onSuccess: (Any?) -> Unit, onFailure: (String) -> Unit) {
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
            "openid" to OpenIdProvider.instance.openId(ViewFinder.current()),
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
            "openid" to OpenIdProvider.instance.openId(ViewFinder.current()),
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
            "openid" to OpenIdProvider.instance.openId(ViewFinder.current()),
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
}
