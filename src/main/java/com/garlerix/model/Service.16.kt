package com.garlerix.model

import android.os.Build

import config.AppConfig
import device.DeviceInfo
import identity.OpenIdEncoder

import java.util.Locale
import java.util.TimeZone

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Every request here follows one pattern: endpoint arguments merged with shared client fields, a
 * sign header computed over that merged map, and the same merged map serialized as the body.
 */
class Service : ServerBase() {

    /**
     * Pages through the current user's followings. pageIndex goes out as "current" and pageSize as
     * "size".
     */
    fun loadFollowings(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (PageBean<FollowUserBean>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("userId" to getUserId(), "current" to pageIndex, "size" to pageSize)
        val failure = adjustFailure(onFailure)
        // An empty iso sends an empty country instead of failing. Otherwise it is upper-cased with
        // the root locale, so the result does not depend on the device language.
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        // Read once so that keyEn and the body are built from the same value.
        val key = randomKey
        // With Map plus Map, later entries win on duplicate keys, so an endpoint argument sharing
        // a name with a shared field (for example "country") would be silently replaced.
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppConfig.versionCode,
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // The random per-request key goes along RSA-encrypted; the body is built with it.
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppConfig.appKey(),
            "openid" to OpenIdEncoder.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppConfig.versionCode.toString(),
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        // The body is serialized from exactly the map that was signed. Any new body field has to
        // go into signedArgs so sign covers it. The bytes are UTF-8 explicitly, not the platform
        // default.
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        // The body takes the same key that was RSA-encrypted into keyEn; building it with a
        // different key would break the pairing.
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        // The call is subscribed on the IO scheduler and its result is observed on the Android
        // main thread, so the response callback below runs on the main thread.
        val observable: Observable<ServerResponse<PageBean<FollowUserBean>>> = serverMethods
            .loadFollowings(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // onSuccess gets only response.data, and only when isSuccess holds. Otherwise failure
        // receives the server code and message. onFailure itself takes a single String and is
        // reached only through failure.
        com.google.android.gms.ads.identifier.a_2.t(
            failure,
            observable,
            Action1<ServerResponse<PageBean<FollowUserBean>>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * Same request shape and arguments as loadFollowings, sent to the loadFriend endpoint.
     */
    fun loadFriend(
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (PageBean<FollowUserBean>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("userId" to getUserId(), "current" to pageIndex, "size" to pageSize)
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppConfig.versionCode,
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppConfig.appKey(),
            "openid" to OpenIdEncoder.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppConfig.versionCode.toString(),
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<PageBean<FollowUserBean>>> = serverMethods
            .loadFriend(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.a_2.t(
            failure,
            observable,
            Action1<ServerResponse<PageBean<FollowUserBean>>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * current and size are fixed at "1" and "1000", so only the first page of at most 1000 results
     * is requested. Here they are strings, not the Ints the other methods send.
     */
    fun loadHotMusicList(
        searchText: String,
        onSuccess: (PageBean<MusicBean>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("searchStr" to searchText, "size" to "1000", "current" to "1")
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppConfig.versionCode,
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppConfig.appKey(),
            "openid" to OpenIdEncoder.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppConfig.versionCode.toString(),
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<PageBean<MusicBean>>> = serverMethods
            .loadHotMusics(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.a_2.t(
            failure,
            observable,
            Action1<ServerResponse<PageBean<MusicBean>>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * The result is a plain list rather than a PageBean, although current and size are still sent.
     */
    fun loadInteractions(
        current: Int,
        size: Int,
        onSuccess: (List<InteractionBean>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("userId" to getUserId(), "current" to current, "size" to size)
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppConfig.versionCode,
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppConfig.appKey(),
            "openid" to OpenIdEncoder.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppConfig.versionCode.toString(),
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<List<InteractionBean>>> = serverMethods
            .loadInteractions(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.a_2.t(
            failure,
            observable,
            Action1<ServerResponse<List<InteractionBean>>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * Only userId is sent besides the shared fields.
     */
    fun loadInvitationInfo(
        onSuccess: (InvitationBean) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        val args = mapOf("userId" to getUserId())
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppConfig.versionCode,
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppConfig.appKey(),
            "openid" to OpenIdEncoder.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppConfig.versionCode.toString(),
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<InvitationBean>> = serverMethods
            .loadInvitationInfo(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.a_2.t(
            failure,
            observable,
            Action1<ServerResponse<InvitationBean>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }

    /**
     * type is translated to a numeric searchType before the arguments are built. pageIndex and
     * pageSize go out as "current" and "size".
     */
    fun loadInvitedRecharges(
        type: UserModel.InvitationSearchType,
        pageIndex: Int,
        pageSize: Int,
        onSuccess: (LoadInvitedRechargesResponse) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        // The server codes do not follow the enum's order: Today is 2, Yesterday 3, ThisMonth 0,
        // LastMonth 1, All 4. Because this when is used as a value, adding an enum constant stops
        // compilation until a code is chosen for it.
        val searchType = when (type) {
            UserModel.InvitationSearchType.Today -> 2
            UserModel.InvitationSearchType.Yesterday -> 3
            UserModel.InvitationSearchType.ThisMonth -> 0
            UserModel.InvitationSearchType.LastMonth -> 1
            UserModel.InvitationSearchType.All -> 4
        }
        val args = mapOf(
            "searchType" to searchType,
            "current" to pageIndex,
            "size" to pageSize,
            "userId" to getUserId(),
        )
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val key = randomKey
        val signedArgs = args + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppConfig.versionCode,
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val headers = mapOf(
            "sign" to signOfArgs(signedArgs),
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppConfig.appKey(),
            "openid" to OpenIdEncoder.encode(DeviceInfo.deviceId()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppConfig.versionCode.toString(),
            "appVersion" to AppConfig.appVersion,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        )
        val bytes = com.google.android.gms.ads.identifier.a_2.q(this, signedArgs, "toJson(...)")
            .toByteArray(Charsets.UTF_8)
        val body = ServerBase.CustomizedRequestBody(key, bytes)
        val observable: Observable<ServerResponse<LoadInvitedRechargesResponse>> = serverMethods
            .loadInvitedRecharges(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        com.google.android.gms.ads.identifier.a_2.t(
            failure,
            observable,
            Action1<ServerResponse<LoadInvitedRechargesResponse>> { response ->
                if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg)
            },
        )
    }
}
