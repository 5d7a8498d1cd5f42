package com.garlerix.model

import android.os.Build

import buildinfo.BuildInfo
import device.DeviceUtil
import openid.OpenIdGenerator

import java.util.Locale
import java.util.TimeZone

import rx.Observable
import rx.functions.Action1

// Every request is signed: the call's own parameters are merged with the common ones, signed,
// and sent as a JSON body encrypted with a random key, while the RSA-encrypted key and the
// device data go along as a separate header map.
class Service : ServerBase() {

    /**
     * Binds an identity to userId. The nullable values go into the parameter map as they are, so
     * nulls are passed on.
     */
    fun bindAccount(userId: String, identityType: BindInfoType, mcc: String?, pureMobile: String?, identifier: String?, credential: String?, nickname: String?, authCode: String?, onSuccess: Function1<Any?, Unit>, onFailure: Function1<Any?, Unit>) {
        // Any other identity type is sent as an empty string.
        val params = mapOf("userId" to userId, "identityType" to when (identityType) {
            BindInfoType.Mobile -> "MOBILE_PHONE"
            BindInfoType.Google -> "GOOGLE"
            BindInfoType.Facebook -> "FACEBOOK"
            BindInfoType.Line -> "LINE"
            else -> ""
        }, "mcc" to mcc, "pureMobile" to pureMobile, "identifier" to identifier, "credential" to credential, "nickname" to nickname, "authCode" to authCode)
        val failure = adjustFailure(onFailure)
        // An empty iso gives an empty country. Locale.ROOT keeps the upper-casing independent of
        // the device language.
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        // Read once so the key that encrypts the body and the key RSA-encrypted into keyEn are the
        // same value.
        val randomKey = this.randomKey
        // Common fields come after the call's own, so on a shared key the common value wins. The
        // same merged map is both signed and sent as the body, so a field added to one has to go
        // into the other too.
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to BuildInfo.versionCode, "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        // Header values are all strings, so os and versionCode go as text here, while the signed
        // parameters carry them as numbers.
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to BuildInfo.appKey(), "openid" to OpenIdGenerator.instance.generate(DeviceUtil.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to BuildInfo.versionCode.toString(), "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.bindAccount(headers, body).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)
        val responseAction = Action1<ServerResponse<Any>> { response -> if (response.isSuccess) onSuccess(response.data) else failure(response.code, response.msg) }
        com.google.android.gms.ads.identifier.a_2.t(failure, observable, responseAction)
    }

    /**
     * Adds targetId to the blacklist or takes it out, through the operateUser endpoint.
     */
    fun blacklistUser(targetId: String, movingIn: Boolean, onResult: Function2<Any?, Any?, Unit>) {
        // operateType 1 moves the user into the blacklist, 2 takes him out
        val params = mapOf("targetId" to targetId, "operateType" to if (movingIn) 1 else 2)
        // Success is reported as (true, null) and failure as (false, message), and the response
        // code is dropped.
        val onDone: (Any?) -> Unit = { onResult(true, null) }
        val failure: (Any?, Any?) -> Unit = { _, message -> onResult(false, message) }
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = this.randomKey
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to BuildInfo.versionCode, "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to BuildInfo.appKey(), "openid" to OpenIdGenerator.instance.generate(DeviceUtil.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to BuildInfo.versionCode.toString(), "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.operateUser(headers, body).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)
        val responseAction = Action1<ServerResponse<Any>> { response -> if (response.isSuccess) onDone(response.data) else failure(response.code, response.msg) }
        com.google.android.gms.ads.identifier.a_2.x(failure, observable, responseAction)
    }

    /**
     * On success onResult gets true and the DressOperationResponse, which may be null.
     */
    fun buyDress(dressId: Int, onResult: Function2<Any?, Any?, Unit>) {
        // operateType 2 buys the dress
        val params = mapOf("operateType" to 2, "syviNexId" to dressId)
        val onDone: (DressOperationResponse?) -> Unit = { response -> onResult(true, response) }
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = this.randomKey
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to BuildInfo.versionCode, "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to BuildInfo.appKey(), "openid" to OpenIdGenerator.instance.generate(DeviceUtil.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to BuildInfo.versionCode.toString(), "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<DressOperationResponse>> = serverMethods.doWithDress(headers, body).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)
        // On failure onResult gets the response code and message, not a Boolean first argument.
        val responseAction = Action1<ServerResponse<DressOperationResponse>> { response -> if (response.isSuccess) onDone(response.data) else onResult(response.code, response.msg) }
        com.google.android.gms.ads.identifier.a_2.t(onResult, observable, responseAction)
    }

    /**
     * Goes to the setDefaultContract endpoint with type 1. Success calls onSuccess without the
     * response data.
     */
    fun cancelDefaultContract(contractId: Int, onSuccess: Function0<Unit>, onFailure: Function1<Any?, Unit>) {
        val params = mapOf("contractId" to contractId, "type" to 1)
        val onDone: (Any?) -> Unit = { onSuccess() }
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = this.randomKey
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to BuildInfo.versionCode, "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to BuildInfo.appKey(), "openid" to OpenIdGenerator.instance.generate(DeviceUtil.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to BuildInfo.versionCode.toString(), "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.setDefaultContract(headers, body).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)
        val responseAction = Action1<ServerResponse<Any>> { response -> if (response.isSuccess) onDone(response.data) else failure(response.code, response.msg) }
        com.google.android.gms.ads.identifier.a_2.t(failure, observable, responseAction)
    }

    fun changePhone(mcc: String, pureMobile: String, authCode: String, verifyPassToken: String, onSuccess: Function1<Any?, Unit>, onFailure: Function1<Any?, Unit>) {
        // mobilePhone is the two parts joined with no separator, e.g. mcc "86" and pureMobile
        // "12345678" give "8612345678".
        val params = mapOf("mcc" to mcc, "pureMobile" to pureMobile, "mobilePhone" to mcc + pureMobile, "authCode" to authCode, "verifyPassToken" to verifyPassToken)
        val onDone: (Any?) -> Unit = { data -> onSuccess(data) }
        // Only the message reaches onFailure; the response code is dropped.
        val failure: (Any?, Any?) -> Unit = { _, message -> onFailure(message) }
        val country = if (Models.iso.length > 0) Models.iso.uppercase(Locale.ROOT) else ""
        val randomKey = this.randomKey
        val requestParams = params + mapOf("token" to token, "country" to country, "lang" to Models.lang, "timestamp" to timestamp, "os" to 0, "version" to 3, "versionCode" to BuildInfo.versionCode, "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val args = signOfArgs(requestParams)
        val headers = mapOf("sign" to args, "keyEn" to RsaUtil.encrypt(randomKey), "country" to country, "lang" to Models.lang, "appKey" to BuildInfo.appKey(), "openid" to OpenIdGenerator.instance.generate(DeviceUtil.deviceId()), "brand" to Build.BRAND, "model" to Build.MODEL, "os" to "0", "versionCode" to BuildInfo.versionCode.toString(), "appVersion" to BuildInfo.appVersion, "timezone" to TimeZone.getDefault().id, "locale" to Locale.getDefault().country)
        val body = ServerBase.CustomizedRequestBody(randomKey, com.google.android.gms.ads.identifier.a_2.q(this, requestParams, "toJson(...)").toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.changePhone(headers, body).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)
        val responseAction = Action1<ServerResponse<Any>> { response -> if (response.isSuccess) onDone(response.data) else failure(response.code, response.msg) }
        // Subscribed directly, so a transport error reaches onFailure as the throwable's message
        // with a null code.
        observable.subscribe(responseAction, Action1<Throwable> { error -> failure(null, error.message) })
    }

    fun changeSkillPrice(skillId: Int, price: Int, onResult: Function2<Any?, Any?, Unit>) {
        // Only the price is given; every other field of the revision is passed as null.
        submitSkillReviseApplication(skillId, null, null, null, null, null, null, null, price, null, onResult)
    }
}
