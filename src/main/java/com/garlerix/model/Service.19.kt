package com.garlerix.model

import app.channel.ChannelIdReader
import app.config.AppContext
import scheduler.SchedulerProvider
import threading.RxSchedulers
import view.ViewFinder
import android.os.Build
import rx.Observable
import rx.functions.Action1
import java.util.Locale
import java.util.TimeZone

/**
 * Each method below builds the same request: common fields merged into the body, a signature over
 * that body, the body sent with a per-request key, and headers that repeat several body fields as
 * strings.
 */
class Service private constructor() : ServerBase() {
    /**
     * Requests the other user's info for a private chat. The result or failure is delivered on the
     * main thread.
     */
    fun loadPrivateChatOtherInfo(
        targetId: String,
        onSuccess: (PrivateOtherInfo) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val args = mapOf("targetUserId" to targetId)
        val onSuccessReal = onSuccess
        // The caller's failure callback takes only a Throwable. It is wrapped so that every
        // failure path can pass a code along with it.
        val onFailureReal = adjustFailure(onFailure)
        // Uppercased with Locale.ROOT so that a device locale such as Turkish cannot change how
        // letters map; "in" always becomes "IN". An empty iso sends an empty country in both the
        // body and the headers.
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        // One random key per request: it encrypts the body and is sent RSA-encrypted in the headers
        val key = randomKey
        // The common fields are written after the endpoint arguments, so an endpoint argument with
        // the same name would be overwritten.
        val args2: MutableMap<String, Any> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        // "version" is sent only in the body and never among the headers.
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        // The sign and the serialized body both come from this map, and nothing is added between
        // the two steps. A field inserted after signOfArgs would leave the sign header out of step
        // with the body.
        val args3: MutableMap<String, Any> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        // Header values are strings: os and versionCode repeat the body's Int values as text (0
        // becomes "0"). timezone and locale are read again here rather than reused from the body
        // map.
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        // The call runs on the background scheduler. Both callbacks below run on the main thread,
        // so they can update UI directly.
        val observable: Observable<ServerResponse<PrivateOtherInfo>> = serverMethods.loadPrivateChatOtherInfo(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)

        val obj: Action1<ServerResponse<PrivateOtherInfo>> = object : Action1<ServerResponse<PrivateOtherInfo>> {
            override fun call(response: ServerResponse<PrivateOtherInfo>) {
                // Only NORMAL_CODE counts as success. Any other code goes to the failure callback
                // wrapped in HttpServerException, even if data is present.
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        // Transport and parsing errors arrive here and are reported with code 0 instead of a
        // server code.
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
    /**
     * Loads one page of privilege cards for the given channel owner.
     */
    fun loadPrivilegeCards(
        channelOwnerId: String,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (PageBean<PrivilegeCardBean>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Paging values are sent unchanged as "current" and "size", with no range check here.
        val args = mapOf("targetId" to channelOwnerId, "current" to pageIndex, "size" to pageSize)
        val onSuccessReal = onSuccess
        val onFailureReal = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<PageBean<PrivilegeCardBean>>> = serverMethods.loadPrivilegeCards(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<PageBean<PrivilegeCardBean>>> = object : Action1<ServerResponse<PageBean<PrivilegeCardBean>>> {
            override fun call(response: ServerResponse<PageBean<PrivilegeCardBean>>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
    /**
     * searchType and dateRangeType are passed through as raw ints without any check.
     */
    fun loadRankings(
        searchType: Int,
        dateRangeType: Int,
        onSuccess: (RankingsResponse) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val args = mapOf("searchType" to searchType, "dateRangeType" to dateRangeType)
        val onSuccessReal = onSuccess
        val onFailureReal = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<RankingsResponse>> = serverMethods.loadRankings(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<RankingsResponse>> = object : Action1<ServerResponse<RankingsResponse>> {
            override fun call(response: ServerResponse<RankingsResponse>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
    /**
     * The caller's callback already takes a code, so unlike the other methods it is used directly
     * without adjustFailure.
     */
    fun loadRealTimeInfo(
        channelId: String,
        roundId: String?,
        ownerId: String?,
        familyId: String?,
        onSuccess: (RealTimeInfoBean) -> Unit,
        onFailure: (Int, Throwable) -> Unit
    ) {
        // roundId, ownerId and familyId may be null. Their keys stay in the map with null values,
        // which is why the maps below are typed Any? and why nulls reach both signOfArgs and
        // toJson.
        val args = mapOf("channelId" to channelId, "pkRoundId" to roundId, "ownerId" to ownerId, "familyId" to familyId)
        val onSuccessReal = onSuccess
        val onFailureReal = onFailure
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any?> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any?> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<RealTimeInfoBean>> = serverMethods.loadRealTimeInfo(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<RealTimeInfoBean>> = object : Action1<ServerResponse<RealTimeInfoBean>> {
            override fun call(response: ServerResponse<RealTimeInfoBean>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
    /**
     * The body carries both the signed-in user's userId and the targetId whose received gifts are
     * listed.
     */
    fun loadReceivedGifts(
        targetId: String,
        current: Int,
        size: Int,
        onSuccess: (PageBean<ReceivedGiftBean>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val args = mapOf("userId" to userId, "current" to current, "size" to size, "targetId" to targetId)
        val onSuccessReal = onSuccess
        val onFailureReal = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<PageBean<ReceivedGiftBean>>> = serverMethods.loadReceivedGifts(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<PageBean<ReceivedGiftBean>>> = object : Action1<ServerResponse<PageBean<ReceivedGiftBean>>> {
            override fun call(response: ServerResponse<PageBean<ReceivedGiftBean>>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }

    /**
     * Same request shape and arguments as loadReceivedGifts; only the server method called
     * differs.
     */
    fun loadReceivedGiftsOfNew(
        targetId: String,
        current: Int,
        size: Int,
        onSuccess: (PageBean<ReceivedGiftBean>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val args = mapOf("userId" to userId, "current" to current, "size" to size, "targetId" to targetId)
        val onSuccessReal = onSuccess
        val onFailureReal = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val args2: MutableMap<String, Any> = args.toMutableMap()
        args2["token"] = token
        args2["country"] = country
        args2["lang"] = Models.lang
        args2["timestamp"] = timestamp
        args2["os"] = 0
        args2["version"] = 3
        args2["versionCode"] = AppContext.counter
        args2["appVersion"] = AppContext.pendingMessage
        args2["timezone"] = TimeZone.getDefault().id
        args2["locale"] = Locale.getDefault().country
        val args3: MutableMap<String, Any> = args2.toMutableMap()
        val sign = signOfArgs(args3)
        val customizedRequestBody = CustomizedRequestBody(key, toJson(args3).toByteArray(charset = Charsets.UTF_8))
        val headers = mapOf("sign" to sign, "keyEn" to RsaUtil.encrypt(key), "country" to country, "lang" to Models.lang, "appKey" to AppContext.appKey, "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to AppContext.counter.toString(), "appVersion" to AppContext.pendingMessage, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val observable: Observable<ServerResponse<PageBean<ReceivedGiftBean>>> = serverMethods.loadReceivedGiftsOfNew(headers, customizedRequestBody).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler).observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
        val obj: Action1<ServerResponse<PageBean<ReceivedGiftBean>>> = object : Action1<ServerResponse<PageBean<ReceivedGiftBean>>> {
            override fun call(response: ServerResponse<PageBean<ReceivedGiftBean>>) {
                if (response.code == ServerResponse.NORMAL_CODE) {
                    onSuccessReal.invoke(response.data)
                    return
                }
                onFailureReal.invoke(response.code, HttpServerException(response))
            }
        }
        observable.subscribe(obj, object : Action1<Throwable?> {
            override fun call(t: Throwable?) {
                onFailureReal.invoke(0, t as Throwable)
            }
        })
    }
}
