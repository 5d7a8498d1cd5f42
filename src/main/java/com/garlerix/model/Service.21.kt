package com.garlerix.model

import app.channel.ChannelIdReader
import app.config.AppContext

import view.ViewFinder

import android.os.Build

import java.util.Locale
import java.util.TimeZone

/**
 * Each request signs its parameters, sends them in a body built with a fresh random key
 * and passes that key RSA-encrypted in the headers.
 */
class Service : ServerBase() {

    /**
     * Returns immediately. onSuccess receives response.data only when isSuccess is true, and every
     * other outcome goes through adjustFailure.
     */
    fun loadTargetInfo(targetId: String, onSuccess: (TargetInfoBean) -> Unit,
                       onFailure: (String) -> Unit) {

        val params = mapOf<String, Any>("targetId" to targetId,
                "userId" to getUserId())
        val adjustedFailure = adjustFailure(onFailure)
        // An empty iso stays empty instead of failing, and "us" becomes "US". The same value goes
        // into both the signed parameters and the country header.
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once so that the key RSA-encrypted into keyEn is the same key the body is built
        // with. If the property yields a fresh key on each read, a second read would produce a
        // body that does not match keyEn.
        val randomKey = this.randomKey
        // Map.plus lets the later map win. A caller key named token, country, timestamp or any
        // other common field is replaced by the value set here.
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        // The signature covers exactly the map that becomes the body, so every parameter must be
        // added before this line. Anything added afterwards would be sent unsigned.
        val sign = signOfArgs(parameters)
        // Header values are all strings, hence 0.toString() and counter.toString(). The signed
        // body keeps os and versionCode as numbers.
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        // Built from the same map that was signed, with the same randomKey that keyEn carries.
        // Changing either one without the other breaks the request.
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        // When isSuccess is false, the server's code and msg go to the failure path. A transport
        // error passes -1 and the exception message, or "" when it has none.
        serverMethods.loadTargetInfo(headers, body)
                .subscribeOn(Ia.a_2.a().b)
                .observeOn(va.a_2.b.a)
                .subscribe({ response ->
                    if (response.isSuccess) onSuccess(response.data) else adjustedFailure(response.code, response.msg)
                }, { error -> adjustedFailure(-1, error.message ?: "") })
    }

    /**
     * gameId is sent as a number and targetId as a string, both inside the signed body.
     */
    fun loadTargetSkillDetail(gameId: Int, targetId: String,
                              onSuccess: (TargetSkillDetailBean) -> Unit,
                              onFailure: (String) -> Unit) {

        val params = mapOf<String, Any>("gameId" to gameId,
                "targetId" to targetId)
        val adjustedFailure = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadTargetSkillDetail(headers, body)
                .subscribeOn(Ia.a_2.a().b)
                .observeOn(va.a_2.b.a)
                .subscribe({ response ->
                    if (response.isSuccess) onSuccess(response.data) else adjustedFailure(response.code, response.msg)
                }, { error -> adjustedFailure(-1, error.message ?: "") })
    }

    fun loadTopics(onSuccess: (List<TopicBean>) -> Unit,
                   onFailure: (String) -> Unit) {

        // Requests one fixed page, current 0 with size 100. Callers cannot ask for further pages.
        val params = mapOf<String, Any>("current" to 0,
                "size" to 100)
        val adjustedFailure = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadTopics(headers, body)
                .subscribeOn(Ia.a_2.a().b)
                .observeOn(va.a_2.b.a)
                .subscribe({ response ->
                    if (response.isSuccess) onSuccess(response.data) else adjustedFailure(response.code, response.msg)
                }, { error -> adjustedFailure(-1, error.message ?: "") })
    }

    fun loadUploadPermission(onResult: (success: Boolean, result: Any?) -> Unit) {

        // This endpoint takes no arguments of its own, so the request carries only the common
        // signed fields.
        val params = emptyMap<String, Any>()
        // On success the result is response.data as it is, with no type check, so callers must
        // cast it themselves.
        val successSubscriber: (Any?) -> Unit = { result -> onResult(true, result) }
        // The numeric code is dropped, so callers only get onResult(false, message). Server
        // failures and transport failures can be told apart only by the text, which may be empty.
        val failureCallback: (Int, String) -> Unit = { _, message -> onResult(false, message) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadUploadPermission(headers, body)
                .subscribeOn(Ia.a_2.a().b)
                .observeOn(va.a_2.b.a)
                .subscribe({ response ->
                    if (response.isSuccess) successSubscriber(response.data) else failureCallback(response.code, response.msg)
                },
                        { error -> failureCallback(-1, error.message ?: "") })
    }

    /**
     * Builds the same request as loadUploadPermission and reports results the same way. Only the
     * server method differs.
     */
    fun loadUploadVideoPermission(onResult:  (success: Boolean,result: Any?) -> Unit) {

        val params = emptyMap<String, Any>()
        val successSubscriber: (Any?) -> Unit = { result -> onResult(true, result) }
        val failureCallback: (Int, String) -> Unit = { _, message -> onResult(false, message) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadUploadVideoPermission(headers, body)
                .subscribeOn(Ia.a_2.a().b)
                .observeOn(va.a_2.b.a)
                .subscribe({ response ->
                    if (response.isSuccess) successSubscriber(response.data) else failureCallback(response.code, response.msg)
                },
                        { error -> failureCallback(-1, error.message ?: "") })
    }

    /**
     * current and size are passed to the server unchecked, so zero or negative values are sent as
     * they are.
     */
    fun loadUserSkills(current: Int, size: Int, targetId: String,
                       onSuccess: (PageBean<PlayWithUserSkillBean>) -> Unit,
                       onFailure: (String) -> Unit) {

        val params = mapOf<String, Any>("current" to current,
                "size" to size,
                "targetId" to targetId)
        val adjustedFailure = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = this.randomKey
        val parameters = params.plus(mapOf("token" to token,
                "country" to iso,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country))
        val sign = signOfArgs(parameters)
        val headers = mapOf("sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to 0.toString(),
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.version,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country)
        val body = CustomizedRequestBody(randomKey, parameters.toJson().toByteArray())

        serverMethods.loadUserSkills(headers, body)
                .subscribeOn(Ia.a_2.a().b)
                .observeOn(va.a_2.b.a)
                .subscribe({ response ->
                    if (response.isSuccess) onSuccess(response.data) else adjustedFailure(response.code, response.msg)
                }, { error -> adjustedFailure(-1, error.message ?: "") })
    }
}
