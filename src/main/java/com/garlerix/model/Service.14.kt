package com.garlerix.model

import app.config.AppContext
import device.DeviceInfo
import openid.OpenIdEncoder
import scheduling.SchedulerProvider
import uithread.RxSchedulers
import com.google.android.gms.ads.identifier.a_2

import android.os.Build

import java.util.Locale
import java.util.TimeZone

import rx.functions.Action1

/**
 * Each method builds the same two maps: a signed map sent as the request body, and a header-style
 * map that carries the signature, the encrypted key and device details.
 */
class Service : ServerBase() {

    /**
     * 获取支持的国家列表
     */
    fun loadCountryList(
        onSuccess: Function1<ServerResponse<List<CountryListBean?>?>, Unit>,
        onFailure: (ServerResponse<out Any>?) -> Unit
    ) {
        // No request-specific fields; only the common entries are signed and sent.
        val param: MutableMap<String, Any?> = mutableMapOf()
        val _onFailureHandle = adjustFailure(onFailure)
        // Locale.ROOT keeps uppercasing independent of the device language, e.g. "us" -> "US". An
        // empty iso sends an empty country rather than omitting the key.
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        // Read once so that keyEn and CustomizedRequestBody both get the same key. Reading
        // randomKey separately for each could pair the body with a different key.
        val _randomKey = randomKey
        // Map `+` lets right-hand entries win, so a request parameter with the same key as a
        // common field (e.g. "token") would be overwritten by the common value.
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // The signature is computed over appSignature, and that same map is later placed in the
        // body. Any entry added to appSignature after this line would leave the body and the sign
        // out of step.
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdEncoder.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // onSuccess and onFailure may touch UI.
        val observable = serverMethods.loadCountrySelectList(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                a_2.q(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        // A response that arrives but is not isSuccess goes to the failure handler with false.
        // onSuccess only ever sees successful responses.
        val onResponse: (ServerResponse<List<CountryListBean?>?>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response) else _onFailureHandle(response, false)
        }
        a_2.t(_onFailureHandle, observable, Action1(onResponse))
    }

    /**
     * 获取支持的国家列表，包括热门国家列表
     */
    fun loadCountryWithHotList(
        onSuccess: Function1<ServerResponse<UserModel.HotCountryList?>?, Unit>,
        onFailure: (ServerResponse<out Any>?) -> Unit
    ) {
        val param: MutableMap<String, Any?> = mutableMapOf()
        val _onFailureHandle = adjustFailure(onFailure)
        // Same country derivation as loadCountryList: uppercased under Locale.ROOT, or empty when
        // iso is empty.
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdEncoder.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val observable = serverMethods.loadCountryWithHotList(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                a_2.q(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<UserModel.HotCountryList?>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response) else _onFailureHandle(response, false)
        }
        a_2.t(_onFailureHandle, observable, Action1(onResponse))
    }

    /**
     * 获取装扮礼物列表
     */
    fun loadDressGifts(
        type: DressModel.Type?,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: Function1<ServerResponse<PageBean<DressBean?>?>, Unit>,
        onFailure: (ServerResponse<out Any>?) -> Unit
    ) {
        // pageIndex and pageSize are passed through unchecked as "current" and "size".
        val param: Map<String, Any?> = mapOf(
            Pair(
                "searchType", when (type) {
                    DressModel.Type.Private -> 0
                    DressModel.Type.Rank -> 1
                    else -> null
                }
            ),
            Pair("current", pageIndex),
            Pair("size", pageSize),
        )
        val _onFailureHandle = adjustFailure(onFailure)
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        // The paging and searchType entries join the signed map, so a change to any of them
        // changes the signature.
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdEncoder.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val observable = serverMethods.loadDressGifts(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                a_2.q(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<PageBean<DressBean?>?>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response) else _onFailureHandle(response, false)
        }
        a_2.t(_onFailureHandle, observable, Action1(onResponse))
    }

    /**
     * 搜索或直接获取家族列表
     */
    fun loadFamilies(
        familyId: String,
        sortBy: FamilyModel.SortMethod,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: Function1<ServerResponse<PageBean<FamilyInfoBean?>?>, Unit>,
        onFailure: (ServerResponse<out Any>?) -> Unit
    ) {
        // familyId is sent as the free-text "searchStr", so it serves both as a search term and as
        // a direct lookup.
        val param: Map<String, Any?> = mapOf(
            Pair("current", pageIndex),
            Pair("size", pageSize),
            Pair("searchStr", familyId),
            Pair(
                "sortType", when (sortBy) {
                    FamilyModel.SortMethod.CreateTime -> "CREATE_TIME"
                    FamilyModel.SortMethod.MemberCount -> "MEMBER_COUNT"
                }
            ),
        )
        val _onFailureHandle = adjustFailure(onFailure)
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdEncoder.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val observable = serverMethods.loadFamilies(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                a_2.q(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<PageBean<FamilyInfoBean?>?>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response) else _onFailureHandle(response, false)
        }
        a_2.t(_onFailureHandle, observable, Action1(onResponse))
    }

    fun loadFamilyAllIncome(
        familyId: String,
        onSuccess: Function1<ServerResponse<FamilyAllIncomeResponse?>, Unit>,
        onFailure: (ServerResponse<out Any>?) -> Unit
    ) {
        // The only request-specific field is familyId, and it is included in the signed map like
        // every other parameter.
        val param: Map<String, Any?> = mapOf(Pair("familyId", familyId))
        val _onFailureHandle = adjustFailure(onFailure)
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdEncoder.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val observable = serverMethods.loadFamilyAllIncome(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                a_2.q(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<FamilyAllIncomeResponse?>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response) else _onFailureHandle(response, false)
        }
        a_2.t(_onFailureHandle, observable, Action1(onResponse))
    }

    fun loadFamilyIncome(
        familyId: String,
        year: Int,
        month: Int,
        day: Int,
        onSuccess: Function1<ServerResponse<PageBean<FamilyIncomeBean?>?>, Unit>,
        onFailure: (ServerResponse<out Any>?) -> Unit
    ) {
        // year, month and day are sent as given, with no range check or calendar validation, e.g.
        // month 13 or day 0 go out unchanged.
        val param: Map<String, Any?> = mapOf(
            Pair("familyId", familyId),
            Pair("searchYear", year),
            Pair("searchMonth", month),
            Pair("searchDay", day),
        )
        val _onFailureHandle = adjustFailure(onFailure)
        val _targetSuffix = if (com.garlerix.model.Models.iso.length > 0) {
            com.garlerix.model.Models.iso.uppercase(Locale.ROOT)
        } else {
            ""
        }
        val _randomKey = randomKey
        val appSignature = param + mapOf(
            Pair("token", token),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        val getCallingPackageName = signOfArgs(appSignature)
        val appSignature2 = mapOf(
            Pair("sign", getCallingPackageName),
            Pair("keyEn", RsaUtil.encrypt(_randomKey)),
            Pair("country", _targetSuffix),
            Pair("lang", com.garlerix.model.Models.lang),
            Pair("appKey", AppContext.appKey()),
            Pair("openid", OpenIdEncoder.instance.encode(DeviceInfo.deviceId())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", AppContext.counter.toString()),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country),
        )
        // Calls the daily-income endpoint, so the date fields select a single day's page.
        val observable = serverMethods.loadFamilyDailyIncome(
            appSignature2,
            ServerBase.CustomizedRequestBody(
                _randomKey,
                a_2.q(this, appSignature, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        )
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
        val onResponse: (ServerResponse<PageBean<FamilyIncomeBean?>?>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response) else _onFailureHandle(response, false)
        }
        a_2.t(_onFailureHandle, observable, Action1(onResponse))
    }

}
