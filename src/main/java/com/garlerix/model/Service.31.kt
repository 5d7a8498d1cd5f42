package com.garlerix.model

import app.config.AppContext
import app.channel.ChannelIdReader
import util.ViewFinder

import android.os.Build

import java.util.Locale
import java.util.TimeZone

import rx.Observable

class Service : ServerBase() {
    /**
     * Delegates to doWithTargetInSeat with the fixed code "315". The callbacks are passed through
     * unchanged.
     */
    fun seatOwner(channelId: String, targetUserId: String, seatIndex: Int, onSuccess: (Any?) -> Unit, onFailure: (String?) -> Unit): Unit {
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        var observableResult: Observable<ServerResponse<Any>> = serverMethods.selectGalbeRenCover(headParams, requestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        var observableResult: Observable<ServerResponse<Any>> = serverMethods.sendVerificationCode(headParams, requestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        var responseCallback: (ServerResponse<Any>) -> Unit = { response ->
            if (response.code == 0) successCallback(response.data) else errorCallback(response.code, response.msg)
        }
        observableResult.subscribe(responseCallback) { error -> errorCallback(-1, error.message) }
    }
    fun searchPKChannels(pageIndex: Int, pageSize: Int, id: String, onSuccess: (PageBean<PKChannelBean>?) -> Unit, onFailure: (String?) -> Unit): Unit {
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        var observableResult: Observable<ServerResponse<PageBean<PKChannelBean>>> = serverMethods.searchPKChannels(headParams, requestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.appVersionCode.toString(),
            "appVersion" to AppContext.appVersionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        var requestBody = ServerBase.CustomizedRequestBody(key, gson.toJson(commonParams).toByteArray(Charsets.UTF_8))
        var observableResult: Observable<ServerResponse<SearchUserOrChannelResponse>> = serverMethods.searchUserOrChannel(headParams, requestBody)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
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
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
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
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        var responseCallback: (ServerResponse<PageBean<VideoPlayListItemBean>>) -> Unit = { response ->
            if (response.code == 0) onSuccess(response.data) else onFailureAdjusted(response.code, response.msg)
        }
        observableResult.subscribe(responseCallback) { error -> onFailureAdjusted(-1, error.message) }
    }
}
