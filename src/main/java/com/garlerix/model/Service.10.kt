package com.garlerix.model

import app.channel.ChannelIdReader
import app.config.AppContext
import scheduler.SchedulerProvider
import view.ViewFinder
import rxscheduler.RxSchedulers

import android.os.Build

import java.util.Locale
import java.util.TimeZone

import rx.Observable
import rx.functions.Action1

/**
 * 网络访问
 */
class Service : ServerBase() {
    /**
     * 邀请签约
     */
    fun inviteSign(
        accountId: String,
        channelId: String,
        contractId: Int,
        contractUpDateTime: Long,
        onSuccess: Function3<Int, String, String, Unit>,
        onFailure: Function2<Int?, String, Unit>,
    ) {

        // contractId and contractUpDateTime are kept as Int and Long, so they are signed and sent
        // as numbers.
        val signMap = mapOf(
                "accountId" to accountId,
                "channelId" to channelId,
                "contractId" to contractId,
                "contractUpDateTime" to contractUpDateTime,
        )

        // onSuccess gets the contract, account and channel ids from the response bean, not the
        // arguments passed in.
        val nextAction: (ContractApplyReturnBean) -> Unit = { bean ->
            onSuccess(bean.contractId, bean.accountId, bean.channelId)
        }

        // Uppercased once and reused, so the country in the signed body and in the header always
        // match.
        val iso: String = Models.iso.uppercase()
        // One key is made per call and must be the same value in both places it is used: encrypted
        // into the keyEn header and handed to the request body.
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        // Caller fields come first and the shared fields are added after them, so a shared key
        // with the same name replaces the caller's value. The same map is both signed and sent as
        // the body, so any field added after signOfArgs would not be covered by the sign.
        val signArgs: Map<String, Any> = signMap
                .plus("token" to token)
                .plus("country" to iso)
                .plus("lang" to Models.lang)
                .plus("timestamp" to super.getTimestamp())
                .plus("os" to 0)
                .plus("version" to 3)
                .plus("versionCode" to AppContext.counter)
                .plus("appVersion" to AppContext.pendingMessage)
                .plus("timezone" to TimeZone.getDefault().id)
                .plus("locale" to Locale.getDefault().country)

        // The sign covers every entry in signArgs, including the timestamp read once above.
        val sign: String = this.signOfArgs(signArgs)
        // Several header fields repeat body fields. Here os is the string "0" and versionCode is
        // turned to a string, while the body holds the numbers 0 and the counter itself.
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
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

        val stringParams: String = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        // The string form of signArgs is encoded as UTF-8 to give the bytes that go into the
        // request body.
        val params: ByteArray = stringParams
                .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val apply: Observable<ServerResponse<ContractApplyReturnBean>> = this.serverMethods.inviteSign(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        // A response that is not a success goes to onFailure with its code and msg. The code may
        // be null here.
        val action: (ServerResponse<ContractApplyReturnBean>) -> Unit = { response ->
            if (response.isSuccess) nextAction(response.data) else onFailure(response.code, response.msg)
        }
        // onFailure is given to t as well as being used inside the response handler.
        com.google.android.gms.ads.identifier.a_2.t(
                onFailure,
                apply,
                Action1(action)
        )
    }

    fun joinChannel(
        channelId: String,
        password: String?,
        onSuccess: Function1<JoinChannelResponse, Unit>,
        onFailure: Function2<Int?, String, Unit>,
    ) {
        // password may be null, so the args map takes nullable values (Map<String, Any?>).
        val signMap = mapOf(
                "userId" to getUserId(),
                "channelId" to channelId,
                "password" to password,
        )

        val iso: String = Models.iso.uppercase()
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        val signArgs: Map<String, Any?> = signMap
                .plus("token" to token)
                .plus("country" to iso)
                .plus("lang" to Models.lang)
                .plus("timestamp" to super.getTimestamp())
                .plus("os" to 0)
                .plus("version" to 3)
                .plus("versionCode" to AppContext.counter)
                .plus("appVersion" to AppContext.pendingMessage)
                .plus("timezone" to TimeZone.getDefault().id)
                .plus("locale" to Locale.getDefault().country)

        val sign: String = this.signOfArgs(signArgs)
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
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

        val stringParams: String = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val params: ByteArray = stringParams
                .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val join: Observable<ServerResponse<JoinChannelResponse>> = this.serverMethods.joinChannel(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        val nextAction: (ServerResponse<JoinChannelResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(
                onFailure,
                join,
                Action1(nextAction)
        )
    }

    /**
     * Joining and leaving a seat differ only in operateType, "301" or "302". targetUserId is null
     * in both.
     */
    fun joinChannelSeat(
        channelId: String,
        seatIndex: Int,
        onSuccess: Function1<String, Unit>,
        onFailure: Function1<Int, Unit>,
    ) {
        doWithTargetInSeat(
                operateType = "301",
                channelId = channelId,
                targetUserId = null,
                seatIndex = seatIndex,
                onSuccess = onSuccess,
                onFailure = onFailure
        )
    }

    fun leaveChannelSeat(
        channelId: String,
        seatIndex: Int,
        onSuccess: Function1<String, Unit>,
        onFailure: Function1<Int, Unit>,
    ) {
        doWithTargetInSeat(
                operateType = "302",
                channelId = channelId,
                targetUserId = null,
                seatIndex = seatIndex,
                onSuccess = onSuccess,
                onFailure = onFailure
        )
    }

    /**
     * 加入家族
     */
    fun joinFamily(
        familyId: String,
        needPush: Boolean,
        onSuccess: Function1<JoinFamilyResponse, Unit>,
        onFailure: Function1<Int, Unit>,
    ) {

        // notification is sent as the string "1" or "0". likeMoment sends liking as the number 1
        // or 0 instead.
        val signMap = mapOf(
                "familyId" to familyId,
                "notification" to if (needPush) "1" else "0",
        )

        // Turns the one-argument onFailure into the two-argument (code, msg) form that both
        // failure paths below call.
        val adjustedOnFailure = adjustFailure(onFailure)

        val iso: String = Models.iso.uppercase()
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        val signArgs: Map<String, Any> = signMap
            .plus("token" to token)
            .plus("country" to iso)
            .plus("lang" to Models.lang)
            .plus("timestamp" to super.getTimestamp())
            .plus("os" to 0)
            .plus("version" to 3)
            .plus("versionCode" to AppContext.counter)
            .plus("appVersion" to AppContext.pendingMessage)
            .plus("timezone" to TimeZone.getDefault().id)
            .plus("locale" to Locale.getDefault().country)

        val sign: String = this.signOfArgs(signArgs)
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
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

        val stringParams: String = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val params: ByteArray = stringParams
            .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val join: Observable<ServerResponse<JoinFamilyResponse>> = this.serverMethods.joinFamily(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        val nextAction: (ServerResponse<JoinFamilyResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjustedOnFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(
                adjustedOnFailure,
                join,
                Action1(nextAction)
        )
    }

    /**
     * 点赞动态
     */
    fun likeMoment(
        momentId: String,
        commentId: String?,
        liking: Boolean,
        onSuccess: Function0<Unit>,
        onFailure: Function1<Int, Unit>,
    ) {

        // commentId may be null, so the map takes nullable values.
        val signMap = mapOf(
                "userId" to getUserId(),
                "momentId" to momentId,
                "commentId" to commentId,
                "liking" to if (liking) 1 else 0,
        )

        // The response data is ignored and onSuccess takes no argument.
        val nextAction: (Any?) -> Unit = { onSuccess() }
        val adjustedOnFailure = adjustFailure(onFailure)

        val iso: String = Models.iso.uppercase()
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        val signArgs: Map<String, Any?> = signMap
                .plus("token" to token)
                .plus("country" to iso)
                .plus("lang" to Models.lang)
                .plus("timestamp" to super.getTimestamp())
                .plus("os" to 0)
                .plus("version" to 3)
                .plus("versionCode" to AppContext.counter)
                .plus("appVersion" to AppContext.pendingMessage)
                .plus("timezone" to TimeZone.getDefault().id)
                .plus("locale" to Locale.getDefault().country)

        val sign: String = this.signOfArgs(signArgs)
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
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

        val stringParams: String = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val params: ByteArray = stringParams
                .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val join: Observable<ServerResponse<Any>> = this.serverMethods.likeMoment(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        val action: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) nextAction(response.data) else adjustedOnFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(
                adjustedOnFailure,
                join,
                Action1(action)
        )
    }

    fun loadAllDresses(type: DressModel.Type, pageIndex: Int, pageSize: Int, onSuccess: Function1<PageBean<DressBean>, Unit>, onFailure: Function1<Int, Unit>,
    ) {
        // Only Mount and Avatar map to a search type. Any other type leaves searchType null, which
        // is why the args map is Map<String, Any?>.
        val searchType = when (type) {
            DressModel.Type.Mount -> 0
            DressModel.Type.Avatar -> 1
            else -> null
        }
        // pageIndex is sent as "current" and pageSize as "size". Neither value is checked here.
        val signMap = mapOf(
                "searchType" to searchType,
                "current" to pageIndex,
                "size" to pageSize
        )

        val adjustedOnFailure = adjustFailure(onFailure)

        val iso: String = Models.iso.uppercase()
        val randomKey = getRandomKey()
        val token: String = super.getToken()
        val signArgs: Map<String, Any?> = signMap
                .plus("token" to token)
                .plus("country" to iso)
                .plus("lang" to Models.lang)
                .plus("timestamp" to super.getTimestamp())
                .plus("os" to 0)
                .plus("version" to 3)
                .plus("versionCode" to AppContext.counter)
                .plus("appVersion" to AppContext.pendingMessage)
                .plus("timezone" to TimeZone.getDefault().id)
                .plus("locale" to Locale.getDefault().country)

        val sign: String = this.signOfArgs(signArgs)
        val signHeaders: Map<String, Any> = mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to iso,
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

        val stringParams: String = com.google.android.gms.ads.identifier.a_2.q(this, signArgs, "toJson(...)")
        val params: ByteArray = stringParams
                .toByteArray(charset = Charsets.UTF_8)
        val requestBody: ServerBase.CustomizedRequestBody = ServerBase.CustomizedRequestBody(
                randomKey,
                params
        )

        // 布线
        val observable: Observable<ServerResponse<PageBean<DressBean>>> = this.serverMethods.loadAllDresses(
                signHeaders,
                requestBody
        )
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(RxSchedulers.MainThread.scheduler)
        // On success the page is passed on as received. Otherwise the code and msg go to the
        // adjusted failure callback.
        val action: (ServerResponse<PageBean<DressBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjustedOnFailure(response.code, response.msg)
        }
        com.google.android.gms.ads.identifier.a_2.t(adjustedOnFailure, observable, Action1(action))
    }
}
