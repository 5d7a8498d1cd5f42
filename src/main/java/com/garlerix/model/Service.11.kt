package com.garlerix.model

import tuple.Pair2
import collection.CollectionUtil
import functions.Function1
import app.config.AppContext
import app.channel.ChannelIdReader
import decode.ViewFinder
import util.StringBuilderUtil
import scheduling.SchedulerProvider
import threads.RxSchedulers
import text.Encoding
import com.google.android.gms.ads.identifier.a_2
import android.os.Build
import java.util.Locale
import java.util.TimeZone
import rx.Observable

// Each request signs its merged parameters and sends the random request key RSA-encrypted as "keyEn".
class Service : ServerBase() {

    /**
     * Loads one page of the user's backpack gifts. The paging values go in as Ints, and the
     * current user id is added to them. The result is delivered to onSuccess, and failures go
     * through the adjusted handler.
     */
    fun loadBackpackGifts(
            current: Int,
            size: Int,
            onSuccess: Function1<PageBean<BackpackGiftBean>, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // These method-specific keys are merged with the common keys below. Keep their names
        // distinct from the common ones so each key has one clear value in the signed map.
        val parameters: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair2<String, Any>("size", size),
                Pair2<String, Any>("current", current),
                Pair2<String, Any>("userId", getUserId())
        )
        // The same wrapped handler is given both to the callback and to the subscribing call, so
        // every failure path reports through it rather than through the raw onFailure.
        val wrapped = adjustFailure(onFailure)
        // Country is the upper-cased iso code, for example "us" becomes "US". It is an empty
        // string when no iso is set, and it goes into both the signed map and the query.
        @Suppress("KotlinConstantConditions")
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // The key is read once into a local. The RSA-encrypted "keyEn" and the request body must
        // carry the same bytes.
        val key: ByteArray = randomKey
        // This map is both signed and serialized as the body. Anything changed after signOfArgs
        // would make the sign disagree with the body. The map includes the token, the timestamp
        // and version 3, none of which are repeated in the query.
        val args = CollectionUtil.plus(
                parameters,
                CollectionUtil.mapOf(
                        Pair2<String, Any>("token", token),
                        Pair2<String, Any>("country", country),
                        Pair2<String, Any>("lang", Models.lang),
                        Pair2<String, Any>("timestamp", timestamp),
                        Pair2<String, Any>("os", 0),
                        Pair2<String, Any>("version", 3),
                        Pair2<String, Any>("versionCode", AppContext.counter),
                        Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair2<String, Any>("locale", Locale.getDefault().country)
                )
        )
        // The query repeats some signed fields in string form ("os" as "0", versionCode via
        // toString()), while the signed map holds them as Ints. appKey, openid, brand and model
        // appear only here, so the sign does not cover them.
        val observable: Observable<ServerResponse<PageBean<BackpackGiftBean>>> = serverMethods.loadBackpackGifts(
                CollectionUtil.mapOf(
                    Pair2<String, Any>("sign", signOfArgs(args)),
                    Pair2<String, Any>("keyEn", RsaUtil.encrypt(key)),
                    Pair2<String, Any>("country", country),
                    Pair2<String, Any>("lang", Models.lang),
                    Pair2<String, Any>("appKey", AppContext.appKey),
                    Pair2<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.context())),
                    Pair2<String, Any>("brand", Build.BRAND),
                    Pair2<String, Any>("model", Build.MODEL),
                    Pair2<String, Any>("os", "0"),
                    Pair2<String, Any>("versionCode", AppContext.counter.toString()),
                    Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                    Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                    Pair2<String, Any>("locale", Locale.getDefault().country)
                ),
                CustomizedRequestBody(key, a_2.q(this, args, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.mainThread.scheduler)
        // The callback gets the wrapped failure handler, not the original onFailure.
        val subscriber: LoadBackpackGiftsCallback =
                LoadBackpackGiftsCallback(onSuccess, wrapped)
        // The network work is subscribed on the IO scheduler and observed on the main thread, so
        // onSuccess and the failure handler run on the main thread.
        a_2.t(wrapped, observable, RxAction1(subscriber))
    }

    /**
     * Loads one page of banners. Unlike the other paged calls, current and size are sent as
     * strings, and a fixed listType of 1 is added.
     */
    fun loadBanners(
            pageIndex: Int,
            pageSize: Int,
            onSuccess: Function1<PageBean<BannerBean>, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // The values are strings here, so the signed map and the JSON body carry "1" rather than 1
        // for page one. The server-side sign check sees the same form, since it is signed as-is.
        val args: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair2("current", pageIndex.toString()),
                Pair2("size", pageSize.toString()),
                Pair2<String, Any>("listType", 1 as Any)
        )
        val adjusted = adjustFailure(onFailure)
        // Same rule as elsewhere: upper-cased iso, or an empty string when iso is empty.
        val iso: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key: ByteArray = randomKey
        val toSign = CollectionUtil.plus(
                args,
                CollectionUtil.mapOf(
                        Pair2<String, Any>("token", token),
                        Pair2<String, Any>("country", iso),
                        Pair2<String, Any>("lang", Models.lang),
                        Pair2<String, Any>("timestamp", timestamp),
                        Pair2<String, Any>("os", 0),
                        Pair2<String, Any>("version", 3),
                        Pair2<String, Any>("versionCode", AppContext.counter),
                        Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair2<String, Any>("locale", Locale.getDefault().country)
                )
        )
        // Only these fields travel as query parameters. The sign is computed over toSign, which is
        // also the body, not over this map.
        val queryParams: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair2<String, Any>("sign", signOfArgs(toSign)),
                Pair2<String, Any>("keyEn", RsaUtil.encrypt(key)),
                Pair2<String, Any>("country", iso),
                Pair2<String, Any>("lang", Models.lang),
                Pair2<String, Any>("appKey", AppContext.appKey),
                Pair2<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.context())),
                Pair2<String, Any>("brand", Build.BRAND),
                Pair2<String, Any>("model", Build.MODEL),
                Pair2<String, Any>("os", "0"),
                Pair2<String, Any>("versionCode", AppContext.counter.toString()),
                Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                Pair2<String, Any>("locale", Locale.getDefault().country)
        )
        val call = serverMethods.loadBanners(
                queryParams,
                CustomizedRequestBody(key, a_2.q(this, toSign, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.mainThread.scheduler)
        val subscriber: LoadBannersCallback =
                LoadBannersCallback(onSuccess, adjusted)
        a_2.t(adjusted, call, RxAction1(subscriber))
    }

    /**
     * Loads the broadcaster channel list filtered by keyword. The keyword may be null.
     */
    fun loadBroadCasterChannelList(
            keyword: String?,
            onSuccess: Function1<PageBean<AnchorChannel>, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // A null keyword is still put into the map under "keyword", so it is part of both the
        // signed map and the serialized body.
        val args: Map<String, Any?> = StringBuilderUtil.singletonMap("keyword", keyword)
        val adjusted = adjustFailure(onFailure)
        val iso: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key: ByteArray = randomKey
        val toSign = CollectionUtil.plus(
                args,
                CollectionUtil.mapOf(
                        Pair2<String, Any>("token", token),
                        Pair2<String, Any>("country", iso),
                        Pair2<String, Any>("lang", Models.lang),
                        Pair2<String, Any>("timestamp", timestamp),
                        Pair2<String, Any>("os", 0),
                        Pair2<String, Any>("version", 3),
                        Pair2<String, Any>("versionCode", AppContext.counter),
                        Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair2<String, Any>("locale", Locale.getDefault().country)
                )
        )
        val queryParams: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair2<String, Any>("sign", signOfArgs(toSign)),
                Pair2<String, Any>("keyEn", RsaUtil.encrypt(key)),
                Pair2<String, Any>("country", iso),
                Pair2<String, Any>("lang", Models.lang),
                Pair2<String, Any>("appKey", AppContext.appKey),
                Pair2<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.context())),
                Pair2<String, Any>("brand", Build.BRAND),
                Pair2<String, Any>("model", Build.MODEL),
                Pair2<String, Any>("os", "0"),
                Pair2<String, Any>("versionCode", AppContext.counter.toString()),
                Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                Pair2<String, Any>("locale", Locale.getDefault().country)
        )
        val call = serverMethods.loadBroadCasterChannelList(
                queryParams,
                CustomizedRequestBody(key, a_2.q(this, toSign, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.mainThread.scheduler)
        val subscriber: LoadBroadCasterChannelListCallback =
                LoadBroadCasterChannelListCallback(onSuccess, adjusted)
        a_2.t(adjusted, call, RxAction1(subscriber))
    }

    /**
     * Loads bill records for one channel and month. Year and month are sent unchanged as Ints
     * under searchYear and searchMonth. No range check is done here.
     */
    fun loadChannelBillRecords(
            channelId: String,
            year: Int,
            month: Int,
            onSuccess: Function1<ChannelBillRecordsResponse, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // Despite its name, this map holds only the method's own keys. The map that is signed and
        // serialized is args below.
        val toSign: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair2<String, Any>("channelId", channelId),
                Pair2<String, Any>("searchYear", year),
                Pair2<String, Any>("searchMonth", month)
        )
        val adjusted = adjustFailure(onFailure)
        val iso: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key: ByteArray = randomKey
        val args = CollectionUtil.plus(
                toSign,
                CollectionUtil.mapOf(
                        Pair2<String, Any>("token", token),
                        Pair2<String, Any>("country", iso),
                        Pair2<String, Any>("lang", Models.lang),
                        Pair2<String, Any>("timestamp", timestamp),
                        Pair2<String, Any>("os", 0),
                        Pair2<String, Any>("version", 3),
                        Pair2<String, Any>("versionCode", AppContext.counter),
                        Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair2<String, Any>("locale", Locale.getDefault().country)
                )
        )
        val queryParams: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair2<String, Any>("sign", signOfArgs(args)),
                Pair2<String, Any>("keyEn", RsaUtil.encrypt(key)),
                Pair2<String, Any>("country", iso),
                Pair2<String, Any>("lang", Models.lang),
                Pair2<String, Any>("appKey", AppContext.appKey),
                Pair2<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.context())),
                Pair2<String, Any>("brand", Build.BRAND),
                Pair2<String, Any>("model", Build.MODEL),
                Pair2<String, Any>("os", "0"),
                Pair2<String, Any>("versionCode", AppContext.counter.toString()),
                Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                Pair2<String, Any>("locale", Locale.getDefault().country)
        )
        val observable: Observable<ServerResponse<ChannelBillRecordsResponse>> = serverMethods.loadChannelBillRecords(
                queryParams,
                CustomizedRequestBody(key, a_2.q(this, args, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.mainThread.scheduler)
        val subscriber: LoadChannelBillRecordsCallback =
                LoadChannelBillRecordsCallback(onSuccess, adjusted)
        a_2.t(adjusted, observable, RxAction1(subscriber))
    }

    /**
     * Loads the detail of a single channel by its id.
     */
    fun loadChannelDetail(
            channelId: String,
            onSuccess: Function1<ChannelDetailResponse, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // The channel id is the only method-specific key in this request.
        val key: Map<String, Any> = StringBuilderUtil.singletonMap("channelId", channelId)
        val wrapped = adjustFailure(onFailure)
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // A local variable is not in scope inside its own initializer, so the right side reads the
        // class property. Later uses of randomKey in this method refer to this local copy.
        val randomKey: ByteArray = randomKey
        val args = CollectionUtil.plus(
                key,
                CollectionUtil.mapOf(
                        Pair2<String, Any>("token", token),
                        Pair2<String, Any>("country", country),
                        Pair2<String, Any>("lang", Models.lang),
                        Pair2<String, Any>("timestamp", timestamp),
                        Pair2<String, Any>("os", 0),
                        Pair2<String, Any>("version", 3),
                        Pair2<String, Any>("versionCode", AppContext.counter),
                        Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair2<String, Any>("locale", Locale.getDefault().country)
                )
        )
        // This query map also carries the sign over args and the encrypted copy of the same local
        // key that goes into the body.
        val sign: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair2<String, Any>("sign", signOfArgs(args)),
                Pair2<String, Any>("keyEn", RsaUtil.encrypt(randomKey)),
                Pair2<String, Any>("country", country),
                Pair2<String, Any>("lang", Models.lang),
                Pair2<String, Any>("appKey", AppContext.appKey),
                Pair2<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.context())),
                Pair2<String, Any>("brand", Build.BRAND),
                Pair2<String, Any>("model", Build.MODEL),
                Pair2<String, Any>("os", "0"),
                Pair2<String, Any>("versionCode", AppContext.counter.toString()),
                Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                Pair2<String, Any>("locale", Locale.getDefault().country)
        )
        val observable: Observable<ServerResponse<ChannelDetailResponse>> = serverMethods.loadChannelDetail(
                sign,
                CustomizedRequestBody(randomKey, a_2.q(this, args, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.mainThread.scheduler)
        val subscriber: LoadChannelDetailCallback =
                LoadChannelDetailCallback(onSuccess, wrapped)
        a_2.t(wrapped, observable, RxAction1(subscriber))
    }

    /**
     * Loads one page of all gifts. isVip is sent under the key "vip" as an Int together with the
     * paging values.
     */
    fun loadAllGifts(
            isVip: Int,
            current: Int,
            size: Int,
            onSuccess: Function1<PageBean<ListGiftBean>, Unit>,
            onFailure: Function1<String, Unit>
    ) {
        // As in the other paged calls (except loadBanners), size and current stay Ints, so they
        // are signed and serialized as numbers.
        val parameters: Map<String, Any> = CollectionUtil.mapOf<String, Any>(
                Pair2<String, Any>("vip", isVip),
                Pair2<String, Any>("size", size),
                Pair2<String, Any>("current", current)
        )
        val wrapped = adjustFailure(onFailure)
        @Suppress("KotlinConstantConditions")
        val country: String = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key: ByteArray = randomKey
        val args = CollectionUtil.plus(
                parameters,
                CollectionUtil.mapOf(
                        Pair2<String, Any>("token", token),
                        Pair2<String, Any>("country", country),
                        Pair2<String, Any>("lang", Models.lang),
                        Pair2<String, Any>("timestamp", timestamp),
                        Pair2<String, Any>("os", 0),
                        Pair2<String, Any>("version", 3),
                        Pair2<String, Any>("versionCode", AppContext.counter),
                        Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                        Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                        Pair2<String, Any>("locale", Locale.getDefault().country)
                )
        )
        // The query and body are built in the same call here. The body still comes from args, the
        // same map that was signed.
        val observable: Observable<ServerResponse<PageBean<ListGiftBean>>> = serverMethods.loadAllGifts(
                CollectionUtil.mapOf(
                    Pair2<String, Any>("sign", signOfArgs(args)),
                    Pair2<String, Any>("keyEn", RsaUtil.encrypt(key)),
                    Pair2<String, Any>("country", country),
                    Pair2<String, Any>("lang", Models.lang),
                    Pair2<String, Any>("appKey", AppContext.appKey),
                    Pair2<String, Any>("openid", ChannelIdReader.getChannelId(ViewFinder.context())),
                    Pair2<String, Any>("brand", Build.BRAND),
                    Pair2<String, Any>("model", Build.MODEL),
                    Pair2<String, Any>("os", "0"),
                    Pair2<String, Any>("versionCode", AppContext.counter.toString()),
                    Pair2<String, Any>("appVersion", AppContext.pendingMessage),
                    Pair2<String, Any>("timezone", TimeZone.getDefault().id),
                    Pair2<String, Any>("locale", Locale.getDefault().country)
                ),
                CustomizedRequestBody(key, a_2.q(this, args, "toJson(...)").toByteArray(Encoding.charset))
        ).subscribeOn(SchedulerProvider.get().io).observeOn(RxSchedulers.mainThread.scheduler)
        // The callback and the subscribing call share the wrapped handler, as in the other
        // methods.
        val subscriber: LoadAllGiftsCallback =
                LoadAllGiftsCallback(onSuccess, wrapped)
        a_2.t(wrapped, observable, RxAction1(subscriber))
    }
}
