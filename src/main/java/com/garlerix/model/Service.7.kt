package com.garlerix.model

import app.channel.ChannelIdReader
import app.config.AppContext
import dispatch.RxSchedulers
import scheduling.SchedulerProvider
import ui.ViewFinder

import android.os.Build

import java.util.Locale
import java.util.TimeZone

/**
 * Each call merges its own arguments with the shared token, locale and version fields, signs that
 * map, and sends it as the body. The same locale fields also go into string headers next to the
 * sign and the encrypted key.
 */
class Service : ServerBase() {

    /**
     * Deletes a contract by id. onSuccess ignores the response data.
     */
    fun deleteContract(
        contractId: Int,
        onSuccess: () -> Unit,
        onFailure: (message: String?) -> Unit
    ) {
        val arguments = mapOf<String, Any>(
            "contractId" to contractId
        )
        val uiSuccess: (Any?) -> Unit = { onSuccess() }
        // onFailure takes only a message; adjustFailure gives the (code, message) form that the
        // response handlers below call.
        val uiFailure = adjustFailure(onFailure)

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once into a local so the same key goes into the encrypted keyEn header and into the
        // request body; the body and header must carry the same key.
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        // The signature is computed over exactly the map that is serialized into the body below,
        // so any field added to args after this line would be sent unsigned.
        val signString = signOfArgs(args)
        // Header values must all be strings, so os and versionCode repeat the body's integers as
        // text; country, lang, timezone and locale repeat the body values.
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )
        // The request runs on the background scheduler and both callbacks run on the callback
        // scheduler. Code 0 means success; any other code passes the server's msg to the failure
        // path, and a transport error is reported as code -1 with the exception message.
        serverMethods.deleteContract(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else uiFailure(response.code, response.msg)
                    },
                    { error -> uiFailure(-1, error.message) }
                )
    }

    /**
     * Deletes a moment owned by the current user. Success is reported as code 0 with a null
     * message.
     */
    fun deleteMoment(
        momentId: String,
        onResult: (code: Int, message: String?) -> Unit
    ) {
        val arguments = mapOf(
            "userId" to getUserId(),
            "momentId" to momentId
        )
        // Success and failure share one callback, told apart by the code.
        val uiSuccess: (Any?) -> Unit = { onResult(0, null) }
        val uiFailure: (Int, String?) -> Unit = { code, message -> onResult(code, message) }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Same single read of randomKey as in deleteContract, for the same reason.
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )
        serverMethods.deleteMoment(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else uiFailure(response.code, response.msg)
                    },
                    { error -> uiFailure(-1, error.message) }
                )
    }

    /**
     * Removes playIds from the current channel's play list. listVersion is sent as "index", and a
     * non-null result is handed to onSuccess.
     */
    fun deleteVideosInPlayList(
        playIds: List<Int>,
        listVersion: Int,
        onSuccess: (VideoPlayListVersionBean) -> Unit,
        onFailure: (code: Int, message: String?) -> Unit
    ) {
        // Mutable so that channelId can be added after construction.
        val argMap = mutableMapOf(
            "playIds" to playIds,
            "operateType" to 201,
            "index" to listVersion
        )
        // channelId is sent only when a current channel exists; otherwise the key is absent from
        // both the body and the signature.
        Models.channelModel.currentChannel?.channelId?.let { argMap["channelId"] = it }
        // If the server answers code 0 with no data, neither onSuccess nor onFailure is called.
        val uiSuccess: (VideoPlayListVersionBean?) -> Unit = { it?.let(onSuccess) }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Same single read of randomKey, keeping keyEn and the body on one key.
        val randomKey = randomKey
        val args = argMap + mapOf(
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
        // Signed over the final args, including channelId when present.
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )

        serverMethods.operateVideos(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else onFailure(response.code, response.msg)
                    },
                    { error -> onFailure(-1, error.message) }
                )
    }

    /**
     * Disbands a family. Success is reported as code 0 with a null message.
     */
    fun disbandFamily(
        familyId: String,
        onResult: (code: Int, message: String?) -> Unit
    ) {
        val arguments = mapOf("familyId" to familyId)
        val uiSuccess: (Any?) -> Unit = { onResult(0, null) }
        val uiFailure: (Int, String?) -> Unit = { code, message -> onResult(code, message) }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )
        serverMethods.disbandFamily(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else uiFailure(response.code, response.msg)
                    },
                    { error -> uiFailure(-1, error.message) }
                )
    }

    /**
     * Applies operateType to one or more members of a family. On success the callback receives the
     * familyId from the response, and null if the response has no data.
     */
    fun doWithTargetInFamily(
        operateType: Int,
        familyId: String,
        targetUserId: String?,
        targetUserIds: List<String>?,
        onResult: (code: Int, message: String?, familyId: String?) -> Unit
    ) {
        // Typed Any? so that targetUserId or targetUserIds can be null; both keys are always put
        // into the map.
        val arguments = mapOf<String, Any?>(
            "familyId" to familyId,
            "targetUserId" to targetUserId,
            "targetUserIds" to targetUserIds,
            "operation" to operateType
        )
        val uiSuccess: (MemberOperateResponse?) -> Unit = { onResult(0, null, it?.familyId) }
        // Failures never carry a familyId.
        val uiFailure: (Int, String?) -> Unit = { code, message -> onResult(code, message, null) }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )
        serverMethods.doWithTargetInFamily(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else uiFailure(response.code, response.msg)
                    },
                    { error -> uiFailure(-1, error.message) }
                )
    }

    /**
     * Updates a contract's name, template and valid dates and sends the request through
     * createContract. The response data is not passed to onSuccess.
     */
    fun editContract(
        contractId: String,
        contractName: String,
        templateId: Int,
        validDateList: List<Int>,
        templateUpDateTime: Long,
        onSuccess: () -> Unit,
        onFailure: (code: Int, message: String?) -> Unit
    ) {
        val arguments = mapOf<String, Any>(
            "contractId" to contractId,
            "contractName" to contractName,
            "templateId" to templateId,
            "validDateList" to validDateList,
            "templateUpDateTime" to templateUpDateTime
        )
        val uiSuccess: (ContractIdBean?) -> Unit = { onSuccess() }

        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val randomKey = randomKey
        val args = arguments + mapOf(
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
        val signString = signOfArgs(args)
        val paramsHead = mapOf<String, String>(
            "sign" to signString,
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.counter}",
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val paramsBody = CustomizedRequestBody(
            randomKey,
            gson.toJson(args).toByteArray()
        )

        serverMethods.createContract(paramsHead, paramsBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(RxSchedulers.instance.callbackScheduler)
                .subscribe(
                    { response ->
                        if (response.code == 0) uiSuccess(response.data) else onFailure(response.code, response.msg)
                    },
                    { error -> onFailure(-1, error.message) }
                )
    }
}
