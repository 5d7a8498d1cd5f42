package com.garlerix.model

import android.os.Build
import com.google.android.gms.ads.identifier.a_2
import app.config.AppContext
import decode.ViewFinder
import app.channel.ChannelIdReader
import java.util.Locale
import java.util.TimeZone
import rx.Observable
import rx.functions.Action1
import scheduler.SchedulerProvider
import threading.RxSchedulers

/**
 * Every call here has the same shape. Caller fields are merged with a common set of client fields,
 * and that merged map is both signed and turned into the request body. A separate header map
 * carries the signature, the encrypted per-request key and device details. Results are observed on
 * the main thread.
 */
class Service: ServerBase() {

    /**
     * onSuccess can receive null data even when the server reports success. A non-success reply
     * never reaches onSuccess; its code and msg go to the wrapper built by adjustFailure.
     */
    fun loadFamilyInfo(familyId: String, onSuccess: (CreateFamilyResponse?) -> Unit, onFailure: (Any?) -> Unit) {
        val params: Map<String, Any?> = mapOf(Pair("familyId", familyId))
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        // An empty iso becomes an empty country, and anything else is upper-cased, so "us" is sent
        // as "US". The same value goes into both body and header.
        val country = if (iso.length > 0) iso.uppercase() else ""
        // Read once into a local so that the key encrypted into keyEn and the key given to
        // CustomizedRequestBody are the same value.
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // When keys clash, the right-hand map wins. A caller field named like a common field, such
        // as "country", would be replaced without notice, so caller keys must stay distinct from
        // the common ones.
        val allParams = params + paramsMap
        // The signature covers exactly the map serialized below. Anything added to or changed in
        // allParams after this line would make the body differ from what was signed, so signing
        // must stay after the merge and before serialization.
        val sign = signOfArgs(allParams)
        // Header values are text, so os and versionCode are sent as strings here, while the body
        // keeps them as numbers. country and lang repeat the body values, so both places agree.
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = a_2.q(this, allParams, "toJson(...)")
        // The string is encoded as UTF-8 before it is wrapped with the per-request key.
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        // The request runs on the background scheduler and the result is delivered on the main
        // thread. The callbacks can therefore touch UI but must not block.
        val observable: Observable<ServerResponse<CreateFamilyResponse>> = serverMethods.loadFamilyInfo(header, body)
            .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<CreateFamilyResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        a_2.t(adjust, observable, Action1(onResponse))
    }

    /**
     * current and size are passed through without checks. Zero, negative or oversized values reach
     * the server as given.
     */
    fun loadFamilyMembers(familyId: String, current: Int, size: Int, onSuccess: (PageBean<FamilyMemberBean>?) -> Unit, onFailure: (Any?) -> Unit) {
        val params = mapOf(
            Pair("familyId", familyId),
            Pair("current", current),
            Pair("size", size),
        )
        // Same flow as loadFamilyInfo: merge, sign, serialize, then send with the shared header
        // set.
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = a_2.q(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<PageBean<FamilyMemberBean>>> = serverMethods.loadFamilyMembers(header, body)
            .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<PageBean<FamilyMemberBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        a_2.t(adjust, observable, Action1(onResponse))
    }

    /**
     * pageIndex and pageSize are sent under the keys "current" and "size", the same names the
     * other paged calls use.
     */
    fun loadFamilyMonthlyIncome(familyId: String, pageIndex: Int, pageSize: Int, onSuccess: (FamilyMonthlyIncomeResponse?) -> Unit, onFailure: (Any?) -> Unit) {
        val params = mapOf(
            Pair("familyId", familyId),
            Pair("current", pageIndex),
            Pair("size", pageSize),
        )
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // None of familyId, current or size clash with common keys, so all three survive the
        // merge.
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = a_2.q(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<FamilyMonthlyIncomeResponse>> = serverMethods.loadFamilyMonthlyIncome(header, body)
            .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<FamilyMonthlyIncomeResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        a_2.t(adjust, observable, Action1(onResponse))
    }

    /**
     * Paged like loadFamilyMembers; current and size reach the server unchanged.
     */
    fun loadFamilyParties(familyId: String, current: Int, size: Int, onSuccess: (PageBean<FamilyPartyBean>?) -> Unit, onFailure: (Any?) -> Unit) {
        val params = mapOf(
            Pair("familyId", familyId),
            Pair("current", current),
            Pair("size", size),
        )
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = a_2.q(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<PageBean<FamilyPartyBean>>> = serverMethods.loadFamilyParties(header, body)
            .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<PageBean<FamilyPartyBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        a_2.t(adjust, observable, Action1(onResponse))
    }

    /**
     * selectType is fixed at 1 and is part of the signed body. The request is made through
     * serverMethods.loadVideos.
     */
    fun loadFavoritesVideo(current: Int, size: Int, onSuccess: (PageBean<VideoPlayListItemBean>?) -> Unit, onFailure: (Any?) -> Unit) {
        val params = mapOf(
            Pair("selectType", 1),
            Pair("current", current),
            Pair("size", size),
        )
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // selectType, current and size do not clash with common keys, so all three survive the
        // merge and are covered by the signature.
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = a_2.q(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<PageBean<VideoPlayListItemBean>>> = serverMethods.loadVideos(header, body)
            .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<PageBean<VideoPlayListItemBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        a_2.t(adjust, observable, Action1(onResponse))
    }

    /**
     * The user id is taken from getUserId() when the call is made, not from an argument. The
     * request therefore always uses whatever id that returns at that moment.
     */
    fun loadFollowers(pageIndex: Int, pageSize: Int, onSuccess: (PageBean<FollowUserBean>?) -> Unit, onFailure: (Any?) -> Unit) {
        val params = mapOf(
            Pair("userId", getUserId()),
            Pair("current", pageIndex),
            Pair("size", pageSize),
        )
        val adjust = adjustFailure(onFailure)
        val iso = Models.iso
        val country = if (iso.length > 0) iso.uppercase() else ""
        val _key = randomKey
        val paramsMap = mapOf(
            Pair("token", token),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // userId is merged and signed like any other caller field. Its value is not checked here,
        // so an empty or null id is sent as is.
        val allParams = params + paramsMap
        val sign = signOfArgs(allParams)
        val header = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(_key)),
            Pair("country", country),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.getAppKey()),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val str = a_2.q(this, allParams, "toJson(...)")
        val data = str.toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(_key, data)
        val observable: Observable<ServerResponse<PageBean<FollowUserBean>>> = serverMethods.loadFollowers(header, body)
            .subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.instance.mainThread)
        val onResponse: (ServerResponse<PageBean<FollowUserBean>>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjust(response.code, response.msg)
        }
        a_2.t(adjust, observable, Action1(onResponse))
    }
}
