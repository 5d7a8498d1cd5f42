package com.garlerix.model

import Ia.SchedulerProvider
import O1.ViewFinder
import va.RxSchedulers
import B4.AppContext
import H7.ChannelIdReader

/**
 * Each method here sends the same kind of request. A fresh key is captured, the business args are
 * merged with common fields and signed, and the JSON of that merged map becomes the body. The sign
 * and the RSA-encrypted key travel in the query map.
 */
class Service : ServerBase() {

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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
        serverMethods.checkInRoom(map, body).subscribeOn(SchedulerProvider.getInstance().ioScheduler).observeOn(RxSchedulers.instance.mainThreadScheduler)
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
        ).subscribeOn(SchedulerProvider.getInstance().ioScheduler).observeOn(RxSchedulers.instance.mainThreadScheduler)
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
        ).subscribeOn(SchedulerProvider.getInstance().ioScheduler).observeOn(RxSchedulers.instance.mainThreadScheduler)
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.checkVideoSaveInObs(map, body).subscribeOn(SchedulerProvider.getInstance().ioScheduler).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) callback(response.data) else onFailure(response.code, response.msg)
            }, { error -> onFailure(-1, error.message) })
    }

    fun clearLoveCount(
        channelId: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Int, String?) -> Unit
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.clearLoveCount(map, body).subscribeOn(SchedulerProvider.getInstance().ioScheduler).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else onFailure(response.code, response.msg)
            }, { error -> onFailure(-1, error.message) })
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
        val bizArgs: Map<String, Any> = mapOf(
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to java.util.TimeZone.getDefault().id,
            "locale" to java.util.Locale.getDefault().country
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray(Charsets.UTF_8))
        serverMethods.clickQuickInput(map, body).subscribeOn(SchedulerProvider.getInstance().ioScheduler).observeOn(RxSchedulers.instance.mainThreadScheduler)
            .subscribe({ response ->
                if (response.isSuccess) callback(response.data) else callbackFailure(response.code, response.msg)
            }, { error -> callbackFailure(-1, error.message) })
    }

}
