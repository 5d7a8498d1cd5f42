package com.garlerix.model

import android.os.Build

import java.util.Locale
import java.util.TimeZone

import rx.Observable
import rx.functions.Action1

import tv.danmaku.android.log.BLog

import app.channel.ChannelIdReader
import common.ContextHolder
import app.config.AppContext
import mainthread.RxSchedulers
import schedulers.SchedulerProvider

// Each request signs its arguments together with the common request fields and sends them
// in a body encrypted with a fresh random key; the key itself goes along RSA-encrypted.
class Service : ServerBase() {

  /**
   * pageIndex is sent as "current" and pageSize as "size".
   */
  fun loadPKHistories(channelId: String,  pageIndex: Int, pageSize: Int, onSuccess: (Any) -> Unit, onFailure: (Throwable) -> Unit) {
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
        "openid" to ChannelIdReader.getChannelId(ContextHolder.getContext()),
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
    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray())

    // The call runs on the io scheduler and the callbacks run on the main thread.
    val request: Observable<ServerResponse<PageBean<PKInfoBean>>> = serverMethods
        .loadPKHistories(menu, requestBody)
        .subscribeOn(SchedulerProvider.io().scheduler)
        .observeOn(RxSchedulers.MainThread.scheduler)

    // A success response passes only response.data to onSuccess. Otherwise the server code and msg
    // go to the adjusted failure.
    com.google.android.gms.ads.identifier.a_2.t(failure, request, Action1<ServerResponse<PageBean<PKInfoBean>>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
    })
  }

  fun loadPKTopics(onSuccess: (Any) -> Unit, onFailure: (Throwable) -> Unit) {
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
        "openid" to ChannelIdReader.getChannelId(ContextHolder.getContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<List<PKTopicBean>>> = serverMethods
        .loadPKTopics(menu, requestBody)
        .subscribeOn(SchedulerProvider.io().scheduler)
        .observeOn(RxSchedulers.MainThread.scheduler)

    com.google.android.gms.ads.identifier.a_2.t(failure, request, Action1<ServerResponse<List<PKTopicBean>>> { response ->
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
        "openid" to ChannelIdReader.getChannelId(ContextHolder.getContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<PayInfoResponse>> = serverMethods
        .loadPayData(menu, requestBody)
        .subscribeOn(SchedulerProvider.io().scheduler)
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
        "openid" to ChannelIdReader.getChannelId(ContextHolder.getContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<List<PayGoodsBean>>> = serverMethods
        .loadPayGoodsNew(menu, requestBody)
        .subscribeOn(SchedulerProvider.io().scheduler)
        .observeOn(RxSchedulers.MainThread.scheduler)

    request.subscribe(Action1<ServerResponse<List<PayGoodsBean>>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failureCallback(response.code, response.msg)
    }, Action1<Throwable> { error -> failureCallback(-1, error.message) })
  }

  fun loadPermissions(targetUserId: String, channelId: String?, content: String, onSuccess: (Any) -> Unit, onFailure: (Throwable) -> Unit) {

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
        "openid" to ChannelIdReader.getChannelId(ContextHolder.getContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<UserPermissionBean>> = serverMethods
        .loadPermissions(menu, requestBody)
        .subscribeOn(SchedulerProvider.io().scheduler)
        .observeOn(RxSchedulers.MainThread.scheduler)

    com.google.android.gms.ads.identifier.a_2.t(failure, request, Action1<ServerResponse<UserPermissionBean>> { response ->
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
        "openid" to ChannelIdReader.getChannelId(ContextHolder.getContext()),
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to "0",
        "versionCode" to AppContext.counter.toString(),
        "appVersion" to AppContext.pendingMessage,
        "timezone" to TimeZone.getDefault().id,
        "locale" to Locale.getDefault().country
    )

    val requestBody = CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray())

    val request: Observable<ServerResponse<List<PictureBean>>> = serverMethods
        .loadGalbeRen(menu, requestBody)
        .subscribeOn(SchedulerProvider.io().scheduler)
        .observeOn(RxSchedulers.MainThread.scheduler)

    com.google.android.gms.ads.identifier.a_2.t(failure, request, Action1<ServerResponse<List<PictureBean>>> { response ->
        if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
    })
  }
}
