package com.garlerix.model

import B4.AppContext
import H7.ChannelIdReader
import Ia.SchedulerProvider
import O1.ViewFinder
import android.os.Build
import va.RxSchedulers
import java.util.Locale
import java.util.TimeZone

/**
 * Each call builds the same signed, encrypted request: common fields merged into the body, a
 * signature over that body, and a header carrying the encrypted key. Callbacks run on the main
 * thread.
 */
class Service : ServerBase() {

    fun generateWechatTicket(
        onSuccess: (body: Any) -> Unit,
        onFailure: (message: Any?) -> Unit
    ) {
        val onTicket = { _: Any? -> onFailure("") }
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
            .subscribeOn(SchedulerProvider.get().io)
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
        onFailure: (code: Any?, message: Any?) -> Unit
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
            .subscribeOn(SchedulerProvider.get().io)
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) onSuccess(resp.result) else adjustedFailure(resp.code, resp.message)
                },
                { error -> adjustedFailure(null, error.message) }
            )
    }

    fun getFamilyChannelList(
        onSuccess: (body: ContractListBeans<ContractFamilyChannelListBean>?) -> Unit,
        onFailure: (code: Any?, message: Any?) -> Unit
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) onSuccess(resp.result) else onFailure(resp.code, resp.message)
                },
                { error -> onFailure(null, error.message) }
            )
    }

    /**
     * 获取百万火箭单列表
     */
    fun getMillionRocketList(
        channelId: String,
        onSuccess: (body: List<MillionRocketResponseInfoBean>?) -> Unit,
        onFailure: (message: Any?) -> Unit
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
            .subscribeOn(SchedulerProvider.get().io)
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.instance.mainThread)
            .subscribe(
                { resp ->
                    if (resp.code == 200) next(resp.result) else adjustedFailure(resp.code, resp.message)
                },
                { error -> adjustedFailure(null, error.message) }
            )
    }

}
