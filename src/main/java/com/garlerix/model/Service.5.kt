package com.garlerix.model

import android.os.Build
import app.channel.ChannelIdReader
import com.google.android.gms.ads.identifier.a_2
import app.config.AppContext
import scheduling.SchedulerProvider
import threading.MainThread
import view.ViewFinder
import java.util.Locale
import java.util.TimeZone

/**
 * Each call builds a signed argument map for the encrypted JSON body and a plain map of common
 * fields for the request, then posts callbacks on the main thread.
 */
class Service : ServerBase() {

    fun closePk(channelId: String, roundId: String, onSuccess: (ServerResponse<PKInfoBean>) -> Unit, onFailure: (String?) -> Unit) {
        // The operate type goes out as a string, not a number, so its signed form matches what the
        // body carries.
        val args = mapOf("operateType" to "110", "channelId" to channelId, "pkRoundId" to roundId)
        // Only the message reaches the caller; the response code is dropped here rather than
        // passed to adjustFailure.
        val pAdjustFailure = { _: Int?, msg: String? -> onFailure(msg) }

        val iso = Models.iso
        // An empty iso stays empty instead of being uppercased; "us" becomes "US". Kotlin's
        // uppercase() ignores the device locale.
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        // randomKey is read once so the same value both encrypts the body and is sent
        // RSA-encrypted as keyEn. Reading it twice could make the two disagree.
        val pKey = randomKey

        // With map plus, the right side wins on duplicate keys, so the shared fields replace any
        // caller argument of the same name.
        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        // The sign covers every signed field, token and timestamp included. The body is serialized
        // from this same map, so a field added to only one of them would break the match.
        val pSign = signOfArgs(pAllArgs)

        // These fields travel outside the encrypted body. Token and timestamp appear only in the
        // signed map, and os and versionCode are strings here but Ints in the signed map.
        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        // The signed arguments are serialized to JSON and sent as the encrypted body.
        val pBody = a_2.q(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        // Work runs on the background scheduler and both callbacks run on the main thread. A
        // transport error has no response code, so null is passed.
        serverMethods.closePk(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response) else pAdjustFailure(response.code, response.message)
                        },
                        { error -> pAdjustFailure(null, error.message) },
                )
    }

    fun confirmOldPhone(oldMobile: String, verifyCode: String, onSuccess: (ServerResponse<OldPhoneToken>) -> Unit, onFailure: (String?) -> Unit) {
        val args = mapOf("oldMobile" to oldMobile, "verifyCode" to verifyCode)
        // Failures go through adjustFailure with the response code, or null on a transport error.
        val pAdjustFailure = adjustFailure(onFailure)

        val iso = Models.iso
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        val pKey = randomKey

        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        val pSign = signOfArgs(pAllArgs)

        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        val pBody = a_2.q(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        serverMethods.confirmOldPhone(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response) else pAdjustFailure(response.code, response.message)
                        },
                        { error -> pAdjustFailure(null, error.message) },
                )
    }

    fun createChannel(channelType: ChannelModel.Type, channelName: String, gameId: Int?, gameServerId: Int?, gameRankId: Int?, gameModeId: Int?, isMatch: Boolean, onSuccess: (ServerResponse<JoinChannelResponse>) -> Unit,
                      onFailure: (Int?, String?) -> Unit) {
        // match is sent as 1 or 0, not as a boolean.
        val args = mapOf("userId" to userId, "channelName" to channelName, "match" to if (isMatch) 1 else 0)
            .plus(when (channelType) {
                // gameId is sent under a different key for each channel type. The server, rank and
                // mode ids are used only for Game.
                ChannelModel.Type.Game ->
                    mapOf("channelType" to "KAI_HEI", "gameId" to gameId, "daquId" to gameServerId, "duanId" to gameRankId, "gameModelId" to gameModeId)
                // Chat and WatchTv both send gameId as yuleId and differ only in channelType.
                ChannelModel.Type.Chat ->
                    mapOf("channelType" to "YU_LE", "yuleId" to gameId)
                ChannelModel.Type.MiniGame ->
                    mapOf("channelType" to "MINI_GAME", "miniGameId" to gameId)
                ChannelModel.Type.WatchTv ->
                    mapOf("channelType" to "VIDEO", "yuleId" to gameId)
                // For Unknown the method returns before any request, and neither onSuccess nor
                // onFailure is called.
                ChannelModel.Type.Unknown -> return
            })

        val iso = Models.iso
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        val pKey = randomKey

        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        val pSign = signOfArgs(pAllArgs)

        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        val pBody = a_2.q(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        // Unlike closePk, the response code reaches onFailure unchanged, and it is null on a
        // transport error.
        serverMethods.createChannel(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response) else onFailure(response.code, response.message)
                        },
                        { error -> onFailure(null, error.message) },
                )
    }

    /**
     * validDateList is serialized as a JSON array. templateUpDateTime is a Long and keeps its full
     * range in the signed map.
     */
    fun createContract(contractName: String, templateId: Int, validDateList: List<Int>, templateUpDateTime: Long, onSuccess: (ServerResponse<ContractIdBean>) -> Unit,
                       onFailure: (Int?, String?) -> Unit) {
        val args =
                mapOf(
                    "contractName" to contractName,
                    "templateId" to templateId,
                    "validDateList" to validDateList,
                    "templateUpDateTime" to templateUpDateTime
                )

        val iso = Models.iso
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        val pKey = randomKey

        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        val pSign = signOfArgs(pAllArgs)

        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        val pBody = a_2.q(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        serverMethods.createContract(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response) else onFailure(response.code, response.message)
                        },
                        { error -> onFailure(null, error.message) },
                )
    }

    /**
     * iconUrl is sent under the key avatarUrl.
     */
    fun createFamily(name: String, iconUrl: String, declaration: String, onSuccess: (ServerResponse<CreateFamilyResponse>) -> Unit, onFailure: (String?) -> Unit) {
        val args = mapOf("name" to name, "avatarUrl" to iconUrl, "declaration" to declaration)
        val pAdjustFailure = adjustFailure(onFailure)

        val iso = Models.iso
        val pCountry = if (iso.isNotEmpty()) iso.uppercase() else ""
        val pKey = randomKey

        val pAllArgs = (args +
                mapOf(
                    "token" to token,
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "timestamp" to timestamp,
                    "os" to 0,
                    "version" to 3,
                    "versionCode" to AppContext.counter,
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                ))
        val pSign = signOfArgs(pAllArgs)

        val pCommonArgs =
                mapOf(
                    "sign" to pSign,
                    "keyEn" to RsaUtil.encrypt(pKey),
                    "country" to pCountry,
                    "lang" to Models.lang,
                    "appKey" to AppContext.appKey,
                    "openid" to ChannelIdReader.getChannelId(ViewFinder.current()),
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "os" to "${0}",
                    "versionCode" to "${AppContext.counter}",
                    "appVersion" to AppContext.pendingMessage,
                    "timezone" to TimeZone.getDefault().id,
                    "locale" to Locale.getDefault().country
                )

        val pBody = a_2.q(this, pAllArgs, "toJson(...)").toByteArray().let { ServerBase.CustomizedRequestBody(pKey, it) }

        serverMethods.createFamily(pCommonArgs, pBody)
                .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
                .observeOn(MainThread.instance.scheduler)
                .subscribe(
                        { response ->
                            if (response.isSuccess) onSuccess(response) else pAdjustFailure(response.code, response.message)
                        },
                        { error -> pAdjustFailure(null, error.message) },
                )
    }
}
