package com.garlerix.model

import android.os.Build
import app.channel.ChannelIdReader
import app.config.AppContext
import decode.ViewFinder
import rx.Observable
import rx.functions.Action1
import rxschedulers.RxSchedulers
import schedulers.SchedulerProvider
import java.util.Locale
import java.util.TimeZone

/**
 * Each request builds two maps from the same inputs. signedParams holds the call's own params plus
 * shared fields; it is both signed into "sign" and sent as the body. queryParams carries the
 * signature, "keyEn" and device fields. Several keys appear in both maps with different types:
 * "os" is Int 0 in the body but "0" in the query, and "versionCode" is an Int in one and a String
 * in the other. Because signedParams is built as params + shared fields, a call param whose key
 * matches a shared key such as "token" or "country" is replaced by the shared value.
 */
class Service : ServerBase() {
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.context),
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
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        // The call is subscribed on the io scheduler and delivered on the main thread, so both
        // callbacks run on the main thread.
        val observable: Observable<ServerResponse<SignInDetailResponse>> = serverMethods
            .requestSignInDetail(queryParams, body)
            .subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.MainThread.scheduler)
        // response.data is passed through unchecked, so onSuccess can receive null even when
        // isSuccess is true. Failures go to safeOnFailure with code and message, not straight to
        // onFailure.
        val onResponse: (ServerResponse<SignInDetailResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.a_2.t(safeOnFailure, observable, Action1(onResponse))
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.context),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<ContractListBeans<ContractTemplateBean>>> = serverMethods
            .requestTemplates(queryParams, body)
            .subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<ContractListBeans<ContractTemplateBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.a_2.t(safeOnFailure, observable, Action1(onResponse))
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.context),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<QuickInput>> = serverMethods
            .quickInputReset(queryParams, body)
            .subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<QuickInput>) -> Unit = { response ->
            if (response.isSuccess) callback(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.a_2.t(safeOnFailure, observable, Action1(onResponse))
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.context),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<ResponsePKResponse>> = serverMethods
            .respondPK(queryParams, body)
            .subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<ResponsePKResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.a_2.t(safeOnFailure, observable, Action1(onResponse))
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.context),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<PageBean<ChannelInSearchBean>>> = serverMethods
            .searchChannels(queryParams, body)
            .subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<PageBean<ChannelInSearchBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.a_2.t(safeOnFailure, observable, Action1(onResponse))
    }

    fun searchContractList(
        contractName: String,
        onSuccess: (ContractListBeans<ContractListItemBean>?) -> Unit,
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.context),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedParams, "toJson(...)").toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(requestId, bytes)
        val observable: Observable<ServerResponse<ContractListBeans<ContractListItemBean>>> = serverMethods
            .requestContractList(queryParams, body)
            .subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<ContractListBeans<ContractListItemBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else safeOnFailure(response.code, response.message)
        }
        com.google.android.gms.ads.identifier.a_2.t(safeOnFailure, observable, Action1(onResponse))
    }
}
