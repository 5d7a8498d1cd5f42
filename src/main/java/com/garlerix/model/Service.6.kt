package com.garlerix.model

import android.os.Build

import app.channel.ChannelIdReader
import app.config.AppContext
import finder.ViewFinder
import mainthread.RxSchedulers
import scheduler.SchedulerProvider

import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Each request method follows the same steps: collect its own fields, add the common fields, sign
 * the result, and send the JSON bytes with a one-off key. Callbacks run on the main-thread
 * scheduler.
 */
class Service : ServerBase() {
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
                "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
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
                        value = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.get().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
                .subscribe(
                        { response -> if (response.isSuccess()) onSuccess(response.data) else onFailureErr(response.code, response.message) },
                        { throwable -> onFailureErr(-1, throwable.message) })
    }

    fun createPk(channelId: String, typeTag: PKModel.PkGameType, topic: String, duration: Int, blueTeam: String, redTeam: String, onSuccess: CallbackFn, onFailure: CallbackFn) {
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
                "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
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
                        value = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.get().io)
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
                "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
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
                        value = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.get().io)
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
                "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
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
                        value = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.get().io)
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
                "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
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
                        value = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.get().io)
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
                "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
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
                        value = param.toJson().toByteArray()
                ))
                .subscribeOn(SchedulerProvider.get().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
                .subscribe(
                        { response -> if (response.isSuccess()) onSuccessCallable(response.data) else onFailureCallable(response.code, response.message) },
                        { throwable -> onFailureCallable(-1, throwable.message) })
    }

}
