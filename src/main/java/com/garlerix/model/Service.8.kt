package com.garlerix.model

import app.config.AppContext
import environment.AppEnvironment
import openid.OpenIdResolver

import java.util.Locale
import java.util.TimeZone

import rx.functions.Action1

/**
 * Every request here follows the same steps: the call's own fields plus shared client fields form
 * one signed map, which is serialized into the body. A second, unsigned map carries the sign, the
 * wrapped key and device fields.
 */
object Service : ServerBase() {

    fun editGameCard(
        cardId: String?,
        gameNickName: String,
        gameId: Int?,
        gameServerId: Int?,
        gameRankId: Int?,
        gameStyleIds: List<String>,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        val userId = getUserId()
        val args = mapOf(
            "userId" to userId, "gameCardId" to cardId,
            "gameNickname" to gameNickName, "gameMenuid" to gameId,
            "zoneMenuid" to gameServerId, "danMenuid" to gameRankId,
            "gameStyleIds" to gameStyleIds
        )
        // This shadows the parameter, so the failure branch below calls the adjusted callback with
        // code and message.
        val onFailure = adjustFailure(onFailure)

        // An empty code stays empty; otherwise it is upper-cased, e.g. "us" becomes "US". The same
        // value goes into both maps.
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once, because the same key must reach both the request body and "keyEn". A second
        // read could give a body and header that do not match.
        val key = randomKey
        // On a key clash the right-hand map wins, so a call argument named like a shared field
        // (e.g. "country") is replaced by the shared value.
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )

        // The sign covers only what is in signArgs at this point. A field added to signArgs after
        // this line would be sent in the body without being signed.
        val signOfArgs = signOfArgs(signArgs)
        // Values here are strings ("os" is "0", versionCode goes through toString()), while
        // signArgs keeps them numeric.
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdResolver.getChannelId(AppEnvironment.current()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        // The body is built from signArgs, the same map that was signed, so the two must stay in
        // step.
        val strArgs = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = serverMethods.editGameCard(relArgs, bodyParam)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        // A non-success response does not reach onSuccess. Its code and msg go to the failure
        // callback instead.
        val onNext: (ServerResponse<List<GameCardBean>>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(onFailure, observable, Action1(onNext))
    }

    fun feedback(
        errorType: String?,
        errorInfo: String?,
        path: String,
        orderId: Long?,
        imgs: List<String>?,
        occurrenceTime: String?,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        val args = mapOf(
            "errorType" to errorType,
            "errorInfo" to errorInfo,
            "path" to path,
            "orderId" to orderId,
            "imgs" to imgs?.joinToString(","),
            "occurrenceTime" to occurrenceTime
        )
        val onFailure = adjustFailure(onFailure)

        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val signOfArgs = signOfArgs(signArgs)
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdResolver.getChannelId(AppEnvironment.current()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val strArgs = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = serverMethods.feedback(relArgs, bodyParam)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        val onNext: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(onFailure, observable, Action1(onNext))
    }

    fun findUploadedMusic(
        md5: String,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function2<Any?, Any?, Unit>
    ) {
        val args = mapOf("md5" to md5)

        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val signOfArgs = signOfArgs(signArgs)
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdResolver.getChannelId(AppEnvironment.current()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val strArgs = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = serverMethods.findUploadedMusic(relArgs, bodyParam)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        val onNext: (ServerResponse<MusicBean>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(onFailure, observable, Action1(onNext))
    }

    fun followUser(
        channelId: String?,
        targetId: String,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        val args = mapOf("channelId" to channelId, "userId" to getUserId(), "targetId" to targetId)
        // The build decides which of the two follow endpoints is called.
        val useApi = if (AppContext.isPrimaryBuild()) ServerMethods::followUser else ServerMethods::followUserV2

        val onFailure = adjustFailure(onFailure)

        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val signOfArgs = signOfArgs(signArgs)
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdResolver.getChannelId(AppEnvironment.current()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val strArgs = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = useApi(serverMethods, relArgs, bodyParam)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        val onNext: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(onFailure, observable, Action1(onNext))
    }

    fun forbidJoinRoom(
        channelId: String,
        targetUserId: String,
        forbidding: Boolean,
        onSuccess: Function0<Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        // Forbidding sends the first code and lifting sends the second. Only this code differs
        // from the other targeted channel actions.
        val type = if (forbidding) "205" else "206"

        doWithTargetInChannel(type, channelId, targetUserId, onSuccess, onFailure)
    }

    /**
     * This call has no target user, so it builds its own request with "operateType" rather than
     * going through doWithTargetInChannel. On success it passes a ChannelBean.
     */
    fun forbidPublicChat(
        channelId: String,
        forbidding: Boolean,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        val args = mapOf("userId" to getUserId(), "channelId" to channelId, "operateType" to if (forbidding) "105" else "106")

        val onFailure = adjustFailure(onFailure)

        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val signArgs = args + mapOf(
            "token" to token, "country" to iso,
            "lang" to Models.lang, "timestamp" to timestamp,
            "os" to 0, "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val signOfArgs = signOfArgs(signArgs)
        val relArgs = mapOf(
            "sign" to signOfArgs,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to iso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to OpenIdResolver.getChannelId(AppEnvironment.current()),
            "brand" to android.os.Build.BRAND,
            "model" to android.os.Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.version,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )

        val strArgs = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val bodyParam = CustomizedRequestBody(key, strArgs.toByteArray())

        val observable = serverMethods.forbidPublicChat(relArgs, bodyParam)
            .subscribeOn(Ia.a_2.a().b)
            .observeOn(va.a_2.b.a)
        val onNext: (ServerResponse<ChannelBean>) -> Unit = { response ->
            if (response.isSuccess()) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(onFailure, observable, Action1(onNext))
    }

    fun forbidSendAudio(
        channelId: String,
        targetUserId: String,
        forbidding: Boolean,
        onSuccess: Function0<Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        // Here the forbidding code is the higher one of the pair, unlike forbidJoinRoom and
        // forbidSendMessage.
        val type = if (forbidding) "204" else "203"

        doWithTargetInChannel(type, channelId, targetUserId, onSuccess, onFailure)
    }

    fun forbidSendMessage(
        channelId: String,
        targetUserId: String,
        forbidding: Boolean,
        onSuccess: Function0<Unit>,
        onFailure: Function1<Any?, Unit>
    ) {
        // Forbidding sends the first code and lifting sends the second, passed with the target to
        // doWithTargetInChannel.
        val type = if (forbidding) "207" else "208"

        doWithTargetInChannel(type, channelId, targetUserId, onSuccess, onFailure)
    }

}
