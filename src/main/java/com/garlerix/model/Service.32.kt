package com.garlerix.model

import F8.Pair2
import G8.CollectionUtil
import G8.EmptyParams
import S8.l_2
import S8.p_2
import H7.ChannelIdReader
import B4.AppContext
import O1.ViewFinder
import X0.StringBuilderUtil
import a9.Charsets2
import Ia.SchedulerProvider
import va.RxSchedulers

import android.os.Build

import java.util.Locale
import java.util.TimeZone

import rx.functions.Action1

/**
 * Every endpoint here builds its request the same way. Method arguments are merged with the shared
 * client fields, that map is signed, and the same map is serialized as the body alongside a
 * per-call random key. Keep the steps in this order in every method.
 */
class Service : ServerBase() {

    fun shield(channelId: String, targetUserId: String?, shieldType: String, onSuccess: l_2<Any?, Unit>, onFailure: l_2<Any?, Unit>) {
        val operateType = com.google.android.gms.ads.identifier.a_2.k("onSuccess", "onFailure", 213, onSuccess, onFailure)
        val mergeSafeArgs = CollectionUtil.mapOfPairs(Pair2("operateType", operateType), Pair2("channelId", channelId), Pair2("targetId", targetUserId), Pair2("shieldType", shieldType))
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
        val tokenParam = Pair2("token", token)
        val nAtomicInteger = Pair2("country", countryCode)
        val langParam = Pair2("lang", Models.lang)
        // The timestamp is read once, so the value that is signed is the value that is serialized.
        val timestampParam = Pair2("timestamp", super.getTimestamp())
        // In the signed map, os and versionCode are numbers. In postParams they are sent again as
        // strings ("0" and counter.toString()). Keep each form where it is, because the signature
        // only covers the numeric copies in mapParams.
        val os = Pair2("os", 0)
        val versionNumber = Pair2("version", 3)
        val versionCodeParam = Pair2("versionCode", AppContext.counter)
        val appVersionParam = Pair2("appVersion", AppContext.pendingMessage)
        // This is the default zone's ID, such as "Europe/Berlin", read at call time, so a zone
        // change between calls changes the signed value.
        val timezoneParam = Pair2("timezone", TimeZone.getDefault().id)
        // Arguments that are signed and serialized into the request body
        val mapParams = CollectionUtil.mergeMaps(mergeSafeArgs, CollectionUtil.mapOfPairs(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair2("locale", Locale.getDefault().country)))
        // signOfArgs covers exactly the keys in mapParams at this point. Anything added to the
        // request after this line is not part of the signature.
        val deviceId = Pair2("sign", signOfArgs(mapParams))
        val encrypt = Pair2("keyEn", RsaUtil.encrypt(randomKey))
        // Request parameters carrying the signature and the RSA-encrypted random key
        val postParams = CollectionUtil.mapOfPairs(deviceId, encrypt, Pair2("country", countryCode), Pair2("lang", Models.lang), Pair2("appKey", AppContext.appKey), Pair2("openid", ChannelIdReader.getChannelId(ViewFinder.current())), Pair2("brand", Build.BRAND), Pair2("model", Build.MODEL), Pair2("os", "0"), Pair2("versionCode", AppContext.counter.toString()), Pair2("appVersion", AppContext.pendingMessage), Pair2("timezone", TimeZone.getDefault().id), Pair2("locale", Locale.getDefault().country))
        // The body is serialized from the same mapParams that was just signed. Changing either map
        // alone breaks the match between sign and body.
        val serializedParams = com.google.android.gms.ads.identifier.a_2.q(this, mapParams, "toJson(...)").toByteArray(Charsets2.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        // The request runs on the background scheduler, and every callback below is delivered on
        // the main thread.
        val mainThread = serverMethods.shield(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.MainThread.scheduler)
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
        com.google.android.gms.ads.identifier.a_2.t(checkResponseParams, mainThread, Action1(onResponse))
    }

    fun signDetail(signId: String, onSuccess: l_2<Any?, Unit>, onFailure: p_2<Any?, Any?, Unit>) {
        val mergeSafeArgs = StringBuilderUtil.singletonMap("signRecordId", signId)
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair2("token", token)
        val nAtomicInteger = Pair2("country", countryCode)
        val langParam = Pair2("lang", Models.lang)
        val timestampParam = Pair2("timestamp", super.getTimestamp())
        val os = Pair2("os", 0)
        val versionNumber = Pair2("version", 3)
        val versionCodeParam = Pair2("versionCode", AppContext.counter)
        val appVersionParam = Pair2("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair2("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(mergeSafeArgs, CollectionUtil.mapOfPairs(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair2("locale", Locale.getDefault().country)))
        val deviceId = Pair2("sign", signOfArgs(mapParams))
        val encrypt = Pair2("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOfPairs(deviceId, encrypt, Pair2("country", countryCode), Pair2("lang", Models.lang), Pair2("appKey", AppContext.appKey), Pair2("openid", ChannelIdReader.getChannelId(ViewFinder.current())), Pair2("brand", Build.BRAND), Pair2("model", Build.MODEL), Pair2("os", "0"), Pair2("versionCode", AppContext.counter.toString()), Pair2("appVersion", AppContext.pendingMessage), Pair2("timezone", TimeZone.getDefault().id), Pair2("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.a_2.q(this, mapParams, "toJson(...)").toByteArray(Charsets2.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.signDetail(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse = { response: ServerResponse<ContractSignDetailBean> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                onSuccess.invoke(response.result)
            } else {
                // Unlike shield and signIn, onFailure here already takes two arguments and is used
                // directly.
                onFailure.invoke(response.result, success)
            }
        }
        com.google.android.gms.ads.identifier.a_2.t(onFailure, mainThread, Action1(onResponse))
    }

    fun signIn(onSuccess: l_2<Any?, Unit>, onFailure: l_2<Any?, Unit>) {
        // signIn has no method-specific arguments, so only the shared fields are signed and
        // serialized.
        val mergeSafeArgs = EmptyParams
        val checkResponseParams = adjustFailure(onFailure)
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair2("token", token)
        val nAtomicInteger = Pair2("country", countryCode)
        val langParam = Pair2("lang", Models.lang)
        val timestampParam = Pair2("timestamp", super.getTimestamp())
        val os = Pair2("os", 0)
        val versionNumber = Pair2("version", 3)
        val versionCodeParam = Pair2("versionCode", AppContext.counter)
        val appVersionParam = Pair2("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair2("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(mergeSafeArgs, CollectionUtil.mapOfPairs(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair2("locale", Locale.getDefault().country)))
        val deviceId = Pair2("sign", signOfArgs(mapParams))
        val encrypt = Pair2("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOfPairs(deviceId, encrypt, Pair2("country", countryCode), Pair2("lang", Models.lang), Pair2("appKey", AppContext.appKey), Pair2("openid", ChannelIdReader.getChannelId(ViewFinder.current())), Pair2("brand", Build.BRAND), Pair2("model", Build.MODEL), Pair2("os", "0"), Pair2("versionCode", AppContext.counter.toString()), Pair2("appVersion", AppContext.pendingMessage), Pair2("timezone", TimeZone.getDefault().id), Pair2("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.a_2.q(this, mapParams, "toJson(...)").toByteArray(Charsets2.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.signIn(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse = { response: ServerResponse<SignInResponse> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                onSuccess.invoke(response.result)
            } else {
                checkResponseParams.invoke(response.result, success)
            }
        }
        com.google.android.gms.ads.identifier.a_2.t(checkResponseParams, mainThread, Action1(onResponse))
    }

    fun starVideo(videoIds: List<Int>, onResult: p_2<Any?, Any?, Unit>) {
        // operateType is a fixed 100 here, unlike shield, which derives it through a_2.k.
        val args = CollectionUtil.mapOfPairs(Pair2("videoIds", videoIds), Pair2("operateType", 100))
        // A single onResult serves both outcomes. Success calls it with (data, true), and a
        // server-side failure calls it with (data, false).
        val successCallback = { data: Any? -> onResult.invoke(data, true) }
        val failureCallback = { data: Any?, success: Any? -> onResult.invoke(data, success) }
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair2("token", token)
        val nAtomicInteger = Pair2("country", countryCode)
        val langParam = Pair2("lang", Models.lang)
        val timestampParam = Pair2("timestamp", super.getTimestamp())
        val os = Pair2("os", 0)
        val versionNumber = Pair2("version", 3)
        val versionCodeParam = Pair2("versionCode", AppContext.counter)
        val appVersionParam = Pair2("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair2("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(args, CollectionUtil.mapOfPairs(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair2("locale", Locale.getDefault().country)))
        val deviceId = Pair2("sign", signOfArgs(mapParams))
        val encrypt = Pair2("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOfPairs(deviceId, encrypt, Pair2("country", countryCode), Pair2("lang", Models.lang), Pair2("appKey", AppContext.appKey), Pair2("openid", ChannelIdReader.getChannelId(ViewFinder.current())), Pair2("brand", Build.BRAND), Pair2("model", Build.MODEL), Pair2("os", "0"), Pair2("versionCode", AppContext.counter.toString()), Pair2("appVersion", AppContext.pendingMessage), Pair2("timezone", TimeZone.getDefault().id), Pair2("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.a_2.q(this, mapParams, "toJson(...)").toByteArray(Charsets2.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.starVideos(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.MainThread.scheduler)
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
        com.google.android.gms.ads.identifier.a_2.x(failureCallback, mainThread, Action1(resultCallback))
    }

    fun submitSkillAuthenticationApply(gameId: Int?, zoneId: Int?, duanId: Int?, skillIcon: String?, voice: String?, second: Int?, manifesto: String?, onResult: p_2<Any?, Any?, Unit>) {
        // Null arguments are placed into the map as null values.
        val args = CollectionUtil.mapOfPairs(Pair2("gameId", gameId), Pair2("zoneId", zoneId), Pair2("duanId", duanId), Pair2("skillIcon", skillIcon), Pair2("voice", voice), Pair2("second", second), Pair2("manifesto", manifesto))
        val successCallback = { data: Any? -> onResult.invoke(data, true) }
        val failureCallback = { data: Any?, success: Any? -> onResult.invoke(data, success) }
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair2("token", token)
        val nAtomicInteger = Pair2("country", countryCode)
        val langParam = Pair2("lang", Models.lang)
        val timestampParam = Pair2("timestamp", super.getTimestamp())
        val os = Pair2("os", 0)
        val versionNumber = Pair2("version", 3)
        val versionCodeParam = Pair2("versionCode", AppContext.counter)
        val appVersionParam = Pair2("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair2("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(args, CollectionUtil.mapOfPairs(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair2("locale", Locale.getDefault().country)))
        val deviceId = Pair2("sign", signOfArgs(mapParams))
        val encrypt = Pair2("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOfPairs(deviceId, encrypt, Pair2("country", countryCode), Pair2("lang", Models.lang), Pair2("appKey", AppContext.appKey), Pair2("openid", ChannelIdReader.getChannelId(ViewFinder.current())), Pair2("brand", Build.BRAND), Pair2("model", Build.MODEL), Pair2("os", "0"), Pair2("versionCode", AppContext.counter.toString()), Pair2("appVersion", AppContext.pendingMessage), Pair2("timezone", TimeZone.getDefault().id), Pair2("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.a_2.q(this, mapParams, "toJson(...)").toByteArray(Charsets2.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.submitSkillAuthenticationApply(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.MainThread.scheduler)
        val resultCallback = { response: ServerResponse<Any> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                successCallback(response.result)
            } else {
                failureCallback(response.result, success)
            }
        }
        com.google.android.gms.ads.identifier.a_2.x(failureCallback, mainThread, Action1(resultCallback))
    }

    fun submitSkillReviseApplication(skillId: Int, gameId: Int?, zoneId: Int?, duanId: Int?, skillIcon: String?, voice: String?, second: Int?, manifesto: String?, price: Int?, isOpen: Boolean?, onResult: p_2<Any?, Any?, Unit>) {
        // isOpen is sent as a number. true becomes 1, false becomes 0, and null stays null, so the
        // field can be left unspecified.
        val args = CollectionUtil.mapOfPairs(Pair2("skillId", skillId), Pair2("gameId", gameId), Pair2("zoneId", zoneId), Pair2("duanId", duanId), Pair2("skillIcon", skillIcon), Pair2("voice", voice), Pair2("second", second), Pair2("manifesto", manifesto), Pair2("price", price), Pair2("isOpen", if (isOpen != null) if (isOpen) 1 else 0 else null))
        val successCallback = { data: Any? -> onResult.invoke(data, true) }
        val failureCallback = { data: Any?, success: Any? -> onResult.invoke(data, success) }
        val countryCode = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = super.getRandomKey()
        val token = super.getToken()
        val tokenParam = Pair2("token", token)
        val nAtomicInteger = Pair2("country", countryCode)
        val langParam = Pair2("lang", Models.lang)
        val timestampParam = Pair2("timestamp", super.getTimestamp())
        val os = Pair2("os", 0)
        val versionNumber = Pair2("version", 3)
        val versionCodeParam = Pair2("versionCode", AppContext.counter)
        val appVersionParam = Pair2("appVersion", AppContext.pendingMessage)
        val timezoneParam = Pair2("timezone", TimeZone.getDefault().id)
        val mapParams = CollectionUtil.mergeMaps(args, CollectionUtil.mapOfPairs(tokenParam, nAtomicInteger, langParam, timestampParam, os, versionNumber, versionCodeParam, appVersionParam, timezoneParam, Pair2("locale", Locale.getDefault().country)))
        val deviceId = Pair2("sign", signOfArgs(mapParams))
        val encrypt = Pair2("keyEn", RsaUtil.encrypt(randomKey))
        val postParams = CollectionUtil.mapOfPairs(deviceId, encrypt, Pair2("country", countryCode), Pair2("lang", Models.lang), Pair2("appKey", AppContext.appKey), Pair2("openid", ChannelIdReader.getChannelId(ViewFinder.current())), Pair2("brand", Build.BRAND), Pair2("model", Build.MODEL), Pair2("os", "0"), Pair2("versionCode", AppContext.counter.toString()), Pair2("appVersion", AppContext.pendingMessage), Pair2("timezone", TimeZone.getDefault().id), Pair2("locale", Locale.getDefault().country))
        val serializedParams = com.google.android.gms.ads.identifier.a_2.q(this, mapParams, "toJson(...)").toByteArray(Charsets2.DEFAULT)
        val requestData = ServerBase.CustomizedRequestBody(randomKey, serializedParams)
        val mainThread = serverMethods.submitSkillReviseApplication(postParams, requestData).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.MainThread.scheduler)
        val resultCallback = { response: ServerResponse<Any> ->
            val success = response.isSuccess?.let { it } ?: false
            if (success) {
                successCallback(response.result)
            } else {
                failureCallback(response.result, success)
            }
        }
        com.google.android.gms.ads.identifier.a_2.x(failureCallback, mainThread, Action1(resultCallback))
    }
}
