package com.garlerix.model

import android.os.Build
import app.config.AppContext
import decode.ViewFinder
import ioscheduler.SchedulerProvider
import mainscheduler.RxSchedulers
import openid.OpenIdResolver
import rx.functions.Action1
import java.util.Locale
import java.util.TimeZone

/**
 * Every call follows one recipe. Call-specific params are merged with the common fields into args,
 * which is signed and serialized into the body. A per-call key travels RSA-encrypted in the keyEn
 * header.
 */
class Service : ServerBase() {

    fun logoff(
        onSuccess: (Any?) -> Unit,
        onFailure: (Any) -> Unit,
    ) {
        // logoff has no call-specific fields, so args holds only the common fields.
        val param = emptyMap<String, Any?>()
        // failure is called with the response code and the response object.
        val failure = adjustFailure(onFailure)
        // Locale.ROOT keeps the upper-casing independent of the device language, so "in" becomes
        // "IN" even under a Turkish default locale. An empty iso is sent as an empty string.
        val country = if (Models.iso.isNotEmpty()) Models.iso.toUpperCase(Locale.ROOT) else ""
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
            "openid" to OpenIdResolver.resolve(ViewFinder.current()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        // subscribeOn runs the request on the io scheduler. observeOn delivers the response to
        // onResponse on the main thread, so the callbacks may touch the UI.
        val observable = serverMethods.logoff(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<Any>) -> Unit = {
            when (it.code) {
                // Only code 0 counts as success. Any other code goes to failure with the code and
                // the whole response, not just a message.
                0 -> {
                    onSuccess(it.data)
                }
                else -> {
                    failure(it.code, it)
                }
            }
        }
        com.google.android.gms.ads.identifier.a_2.t(failure, observable, Action1(onResponse))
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
        val country = if (Models.iso.isNotEmpty()) Models.iso.toUpperCase(Locale.ROOT) else ""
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
            "openid" to OpenIdResolver.resolve(ViewFinder.current()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.logout(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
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
        com.google.android.gms.ads.identifier.a_2.x(onFailure, observable, Action1(onResponse))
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
        val country = if (Models.iso.isNotEmpty()) Models.iso.toUpperCase(Locale.ROOT) else ""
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
            "openid" to OpenIdResolver.resolve(ViewFinder.current()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.makeComment(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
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
        com.google.android.gms.ads.identifier.a_2.t(failure, observable, Action1(onResponse))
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
        val country = if (Models.iso.isNotEmpty()) Models.iso.toUpperCase(Locale.ROOT) else ""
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
            "openid" to OpenIdResolver.resolve(ViewFinder.current()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.matchChannel(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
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
        com.google.android.gms.ads.identifier.a_2.t(failure, observable, Action1(onResponse))
    }

    fun modifyAdolescentMode(
        enable: Boolean,
        password: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any) -> Unit,
    ) {
        // operateType is always 1, and enable maps to 1 or 0. The password is part of args, so it
        // is covered by the sign and carried in the encrypted body.
        val param = mapOf(
            "operateType" to 1,
            "adolescentModel" to if (enable) 1 else 0,
            "AdolescentPwd" to password,
        )
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.toUpperCase(Locale.ROOT) else ""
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
            "openid" to OpenIdResolver.resolve(ViewFinder.current()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.modifyAdolescentMode(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        // On success the data is a LoginResponse.UserSetting, which may be null.
        val onResponse: (ServerResponse<LoginResponse.UserSetting>) -> Unit = {
            when (it.code) {
                0 -> {
                    onSuccess(it.data)
                }
                else -> {
                    failure(it.code, it)
                }
            }
        }
        com.google.android.gms.ads.identifier.a_2.t(failure, observable, Action1(onResponse))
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
        val country = if (Models.iso.isNotEmpty()) Models.iso.toUpperCase(Locale.ROOT) else ""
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
            "openid" to OpenIdResolver.resolve(ViewFinder.current()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, args, "toJson(...)").toByteArray()
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable = serverMethods.modifyChannelCover(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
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
        com.google.android.gms.ads.identifier.a_2.x(onFailure, observable, Action1(onResponse))
    }
}
