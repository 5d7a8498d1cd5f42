package com.garlerix.model

import android.os.Build
import app.channel.ChannelIdReader
import app.config.AppContext
import app.rx.RxSchedulers
import app.scheduler.SchedulerProvider
import app.view.ViewFinder
import java.util.Locale
import java.util.TimeZone

/**
 * Every call builds the same envelope. A signed parameter map is serialized into the body under a
 * fresh key. Header-style fields go in dataTransfer, along with the sign and the key encrypted by
 * RsaUtil. Keep these copies in step when a shared field changes.
 */
class Service : ServerBase() {

    /* 职业 */
    fun userOccupation(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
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
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current())),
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
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.current().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = UserOccupationSubscriber(onSuccess, failCallback)
        com.google.android.gms.ads.identifier.a_2.t(failCallback, response, ActionValue(subscriber))
    }

    /* 用户设置信息 */
    fun userSettingInfo(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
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
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current())),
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
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.current().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = UserSettingInfoSubscriber(onSuccess, failCallback)
        com.google.android.gms.ads.identifier.a_2.t(failCallback, response, ActionValue(subscriber))
    }

    /* 验证邀请码 */
    fun validateInviteCode(inviteCode: String, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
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
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current())),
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
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.current().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = ValidateInviteCodeSubscriber(onSuccess, failCallback)
        com.google.android.gms.ads.identifier.a_2.t(failCallback, response, ActionValue(subscriber))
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
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current())),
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
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.current().io)
            .observeOn(RxSchedulers.instance.main)
        // Unlike the single-argument calls, onFailure takes two arguments and is passed without
        // adjustFailure, both here and in the subscribe call below.
        val subscriber = VideoPlayListVideoSortSubscriber(onSuccessCallback, onFailure)
        com.google.android.gms.ads.identifier.a_2.t(onFailure, response, ActionValue(subscriber))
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
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current())),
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
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.current().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = WearDressSubscriber(onSuccessCallback, failCallback)
        com.google.android.gms.ads.identifier.a_2.t(failCallback, response, ActionValue(subscriber))
    }

    /* 佩戴勋章 */
    fun wearMedal(medalOwnId: Int, wearing: Boolean, onResult: (Boolean, Any?) -> Unit) {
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
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current())),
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
            CustomizedRequestBody(key, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        ).subscribeOn(SchedulerProvider.current().io)
            .observeOn(RxSchedulers.instance.main)
        val subscriber = WearMedalResultSubscriber(onSuccessCallback, onErrorCallback)
        // This call uses x rather than t, with the error callback built from onResult.
        com.google.android.gms.ads.identifier.a_2.x(onErrorCallback, response, ActionValue(subscriber))
    }

}
