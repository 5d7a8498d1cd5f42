package com.garlerix.model

import app.config.AppContext
import finder.ViewFinder
import app.channel.ChannelIdReader

import android.os.Build

import java.util.Locale
import java.util.TimeZone

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Every method here builds two maps. One is a signed JSON body made of the request arguments plus
 * the common arguments. The other is a header map carrying the sign, the RSA-encrypted body key
 * and device details.
 */
class Service : ServerBase() {

    fun sendDress(dressId: Int, targetIds: Array<String>, total: Int, channelId: String, onSuccess: (Any?) -> Unit, onFailure: (Int, String?) -> Unit) {
        val g1 = Pair("syviNexId", dressId)
        val g2 = Pair("targetIds", targetIds)
        val g3 = Pair("total", total)
        val g4 = Pair("channelId", channelId)
        val map0 = mutableMapOf(g1, g2, g3, g4)
        // Adapts the typed response callback to the caller's untyped onSuccess.
        val onSuccess1: (DressModel.SendDressResp?) -> Unit = { onSuccess(it) }
        // Kotlin's uppercase() ignores the device locale, so "tr" always becomes "TR". An empty
        // iso gives an empty country, which is still sent in the header and signed in the body.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        // common arguments, signed together with the request arguments
        val g5 = Pair("token", super.getToken())
        val g6 = Pair("country", country)
        val g7 = Pair("lang", Models.lang)
        // The timestamp is read once per call and is part of the sign.
        val g8 = Pair("timestamp", super.getTimestamp())
        val g9 = Pair("os", 0)
        val g10 = Pair("version", 3)
        val g11 = Pair("versionCode", AppContext.counter)
        val g12 = Pair("appVersion", AppContext.pendingMessage)
        val g13 = Pair("timezone", TimeZone.getDefault().id)
        val g14 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g5, g6, g7, g8, g9, g10, g11, g12, g13, g14)
        // Common arguments are added after the request arguments, so on a shared key the common
        // value wins. This one map is both signed and serialized as the body, so anything put into
        // it after signOfArgs would make the body and the sign disagree.
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        // The sign has to come from the finished map2. It travels in the header while map2 travels
        // in the body, so both must describe the same arguments.
        val sign = signOfArgs(map2)
        // header arguments; the body key is sent RSA-encrypted
        val g15 = Pair("sign", sign)
        // This randomKey goes into keyEn here and into the request body below. Fetching a second
        // key for either side would leave keyEn out of step with the body.
        val encrypted = RsaUtil.encrypt(randomKey)
        val g16 = Pair("keyEn", encrypted)
        val g17 = Pair("country", country)
        val g18 = Pair("lang", Models.lang)
        val g19 = Pair("appKey", AppContext.appKey())
        val g20 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current()))
        val g21 = Pair("brand", Build.BRAND)
        val g22 = Pair("model", Build.MODEL)
        // Header values are strings, so os is "0" and versionCode is counter.toString(). The
        // signed body carries both as numbers.
        val g23 = Pair("os", "0")
        val g24 = Pair("versionCode", AppContext.counter.toString())
        val g25 = Pair("appVersion", AppContext.pendingMessage)
        val g26 = Pair("timezone", TimeZone.getDefault().id)
        val g27 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g15, g16, g17, g18, g19, g20, g21, g22, g23, g24, g25, g26, g27)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        // The body is the UTF-8 JSON of map2 paired with randomKey, the same key whose RSA form is
        // sent as keyEn.
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().sendSyvinex(map3, customizedRequestBody)
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // both callbacks may touch views.
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        // isSuccess alone picks the callback; on failure response.data is not passed on.
        val onResponse: (ServerResponse<DressModel.SendDressResp>) -> Unit = { response ->
            if (response.isSuccess) onSuccess1(response.data) else onFailure(response.code, response.msg)
        }
        // A transport or parsing error reaches onFailure with code -1 and the throwable's message,
        // which may be null. Server-side failures keep the server's own code and msg.
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> onFailure(-1, throwable.message) })
    }

    fun sendGift(channelId: String, fromBag: Boolean, giftId: String, giftCount: Int, targetIds: List<String>, bannerContent: String?, bannerType: Int?, onSuccess: (Any?) -> Unit, onFailure: (Int, String?) -> Unit) {
        val g1 = Pair("channelId", channelId)
        val g2 = Pair("giftId", giftId)
        val g3 = Pair("giftCount", giftCount)
        val g4 = Pair("targetIds", targetIds)
        // operateType depends only on fromBag and is sent as a string, not a number.
        val g5 = Pair("operateType", if (fromBag) "312" else "306")
        // bannerContent and bannerType may be null and are placed in map2 as they are.
        val g6 = Pair("bannerContent", bannerContent)
        val g7 = Pair("bannerType", bannerType)
        val map0 = mutableMapOf(g1, g2, g3, g4, g5, g6, g7)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g8 = Pair("token", super.getToken())
        val g9 = Pair("country", country)
        val g10 = Pair("lang", Models.lang)
        val g11 = Pair("timestamp", super.getTimestamp())
        val g12 = Pair("os", 0)
        val g13 = Pair("version", 3)
        val g14 = Pair("versionCode", AppContext.counter)
        val g15 = Pair("appVersion", AppContext.pendingMessage)
        val g16 = Pair("timezone", TimeZone.getDefault().id)
        val g17 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g8, g9, g10, g11, g12, g13, g14, g15, g16, g17)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g18 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g19 = Pair("keyEn", encrypted)
        val g20 = Pair("country", country)
        val g21 = Pair("lang", Models.lang)
        val g22 = Pair("appKey", AppContext.appKey())
        val g23 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current()))
        val g24 = Pair("brand", Build.BRAND)
        val g25 = Pair("model", Build.MODEL)
        val g26 = Pair("os", "0")
        val g27 = Pair("versionCode", AppContext.counter.toString())
        val g28 = Pair("appVersion", AppContext.pendingMessage)
        val g29 = Pair("timezone", TimeZone.getDefault().id)
        val g30 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g18, g19, g20, g21, g22, g23, g24, g25, g26, g27, g28, g29, g30)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().sendGift(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<SendGiftResponse>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else onFailure(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> onFailure(-1, throwable.message) })
    }

    fun sendVerificationCode(mobileNumber: String, isVerifyPhone: Boolean, onResult: (Int, String?) -> Unit) {
        val g1 = Pair("mobilePhone", mobileNumber)
        val map0 = mutableMapOf(g1)
        // type is added only when isVerifyPhone is true; otherwise the key is absent from both the
        // body and the sign.
        if (isVerifyPhone) map0["type"] = "1"
        // Success is reported as code 0 with no message, and the response data is dropped.
        val onSuccess: (Any?) -> Unit = { onResult(0, null) }
        // Server failures pass their code and msg through unchanged; transport errors arrive here
        // as -1.
        val onFailure1: (Int, String?) -> Unit = { code, msg -> onResult(code, msg) }
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g2 = Pair("token", super.getToken())
        val g3 = Pair("country", country)
        val g4 = Pair("lang", Models.lang)
        val g5 = Pair("timestamp", super.getTimestamp())
        val g6 = Pair("os", 0)
        val g7 = Pair("version", 3)
        val g8 = Pair("versionCode", AppContext.counter)
        val g9 = Pair("appVersion", AppContext.pendingMessage)
        val g10 = Pair("timezone", TimeZone.getDefault().id)
        val g11 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g2, g3, g4, g5, g6, g7, g8, g9, g10, g11)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g12 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g13 = Pair("keyEn", encrypted)
        val g14 = Pair("country", country)
        val g15 = Pair("lang", Models.lang)
        val g16 = Pair("appKey", AppContext.appKey())
        val g17 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current()))
        val g18 = Pair("brand", Build.BRAND)
        val g19 = Pair("model", Build.MODEL)
        val g20 = Pair("os", "0")
        val g21 = Pair("versionCode", AppContext.counter.toString())
        val g22 = Pair("appVersion", AppContext.pendingMessage)
        val g23 = Pair("timezone", TimeZone.getDefault().id)
        val g24 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g12, g13, g14, g15, g16, g17, g18, g19, g20, g21, g22, g23, g24)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().sendVerificationCode(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else onFailure1(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> onFailure1(-1, throwable.message) })
    }

    fun setDefaultContract(contractId: Int, onSuccess: () -> Unit, onFailure: (Any?) -> Unit) {
        val g1 = Pair("contractId", contractId)
        // type is always 0 for this request and is signed with the rest of map2.
        val g2 = Pair("type", 0)
        val map0 = mutableMapOf(g1, g2)
        // The response data is dropped, so onSuccess receives no value.
        val onSuccess1: (Any?) -> Unit = { onSuccess() }
        // adjustFailure turns the one-argument onFailure into the (code, msg) callback used below
        // for both server and transport failures.
        val adjustFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g3 = Pair("token", super.getToken())
        val g4 = Pair("country", country)
        val g5 = Pair("lang", Models.lang)
        val g6 = Pair("timestamp", super.getTimestamp())
        val g7 = Pair("os", 0)
        val g8 = Pair("version", 3)
        val g9 = Pair("versionCode", AppContext.counter)
        val g10 = Pair("appVersion", AppContext.pendingMessage)
        val g11 = Pair("timezone", TimeZone.getDefault().id)
        val g12 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g3, g4, g5, g6, g7, g8, g9, g10, g11, g12)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g13 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g14 = Pair("keyEn", encrypted)
        val g15 = Pair("country", country)
        val g16 = Pair("lang", Models.lang)
        val g17 = Pair("appKey", AppContext.appKey())
        val g18 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current()))
        val g19 = Pair("brand", Build.BRAND)
        val g20 = Pair("model", Build.MODEL)
        val g21 = Pair("os", "0")
        val g22 = Pair("versionCode", AppContext.counter.toString())
        val g23 = Pair("appVersion", AppContext.pendingMessage)
        val g24 = Pair("timezone", TimeZone.getDefault().id)
        val g25 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g13, g14, g15, g16, g17, g18, g19, g20, g21, g22, g23, g24, g25)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().setDefaultContract(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) onSuccess1(response.data) else adjustFailure(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> adjustFailure(-1, throwable.message) })
    }

    fun setPrivacy(type: Int, status: Int, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        val g1 = Pair("type", type)
        val g2 = Pair("status", status)
        val map0 = mutableMapOf(g1, g2)
        // Both server failures and transport errors go through this adapted callback, with -1 as
        // the code for the latter.
        val adjustFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g3 = Pair("token", super.getToken())
        val g4 = Pair("country", country)
        val g5 = Pair("lang", Models.lang)
        val g6 = Pair("timestamp", super.getTimestamp())
        val g7 = Pair("os", 0)
        val g8 = Pair("version", 3)
        val g9 = Pair("versionCode", AppContext.counter)
        val g10 = Pair("appVersion", AppContext.pendingMessage)
        val g11 = Pair("timezone", TimeZone.getDefault().id)
        val g12 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g3, g4, g5, g6, g7, g8, g9, g10, g11, g12)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g13 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g14 = Pair("keyEn", encrypted)
        val g15 = Pair("country", country)
        val g16 = Pair("lang", Models.lang)
        val g17 = Pair("appKey", AppContext.appKey())
        val g18 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current()))
        val g19 = Pair("brand", Build.BRAND)
        val g20 = Pair("model", Build.MODEL)
        val g21 = Pair("os", "0")
        val g22 = Pair("versionCode", AppContext.counter.toString())
        val g23 = Pair("appVersion", AppContext.pendingMessage)
        val g24 = Pair("timezone", TimeZone.getDefault().id)
        val g25 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g13, g14, g15, g16, g17, g18, g19, g20, g21, g22, g23, g24, g25)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().setPrivacy(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) onSuccess(response.data) else adjustFailure(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> adjustFailure(-1, throwable.message) })
    }

    fun setQuickInput(params: List<EditQuickInput>, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        // userId is read when the request is built, not when it is sent.
        val g1 = Pair("userId", getUserId())
        // The list is serialized by gson inside the body and is covered by the sign along with the
        // rest of map2.
        val g2 = Pair("commonTermsCustoms", params)
        val map0 = mutableMapOf(g1, g2)
        val onSuccess1: (Any?) -> Unit = { onSuccess(it) }
        val adjustFailure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""

        val randomKey = super.getRandomKey()

        val g3 = Pair("token", super.getToken())
        val g4 = Pair("country", country)
        val g5 = Pair("lang", Models.lang)
        val g6 = Pair("timestamp", super.getTimestamp())
        val g7 = Pair("os", 0)
        val g8 = Pair("version", 3)
        val g9 = Pair("versionCode", AppContext.counter)
        val g10 = Pair("appVersion", AppContext.pendingMessage)
        val g11 = Pair("timezone", TimeZone.getDefault().id)
        val g12 = Pair("locale", Locale.getDefault().country)
        val map1 = mutableMapOf(g3, g4, g5, g6, g7, g8, g9, g10, g11, g12)
        val map2 = mutableMapOf<String, Any?>().apply { putAll(map0); putAll(map1) }
        val sign = signOfArgs(map2)
        val g13 = Pair("sign", sign)
        val encrypted = RsaUtil.encrypt(randomKey)
        val g14 = Pair("keyEn", encrypted)
        val g15 = Pair("country", country)
        val g16 = Pair("lang", Models.lang)
        val g17 = Pair("appKey", AppContext.appKey())
        val g18 = Pair("openid", ChannelIdReader.getChannelId(ViewFinder.current()))
        val g19 = Pair("brand", Build.BRAND)
        val g20 = Pair("model", Build.MODEL)
        val g21 = Pair("os", "0")
        val g22 = Pair("versionCode", AppContext.counter.toString())
        val g23 = Pair("appVersion", AppContext.pendingMessage)
        val g24 = Pair("timezone", TimeZone.getDefault().id)
        val g25 = Pair("locale", Locale.getDefault().country)
        val map3 = mutableMapOf(g13, g14, g15, g16, g17, g18, g19, g20, g21, g22, g23, g24, g25)
        val jsonString = gson.toJson(map2)
        val charset = kotlin.text.Charsets.UTF_8
        val bytes = jsonString.toByteArray(charset)
        val customizedRequestBody = ServerBase.CustomizedRequestBody(randomKey, bytes)
        val observable1 = super.getServerMethods().setQuickInput(map3, customizedRequestBody)
        val introduced = observable1.subscribeOn(Schedulers.io())
        val actionOnSuccess = introduced.observeOn(AndroidSchedulers.mainThread())
        val onResponse: (ServerResponse<Any>) -> Unit = { response ->
            if (response.isSuccess) onSuccess1(response.data) else adjustFailure(response.code, response.msg)
        }
        actionOnSuccess.subscribe(Action1(onResponse), Action1 { throwable -> adjustFailure(-1, throwable.message) })
    }
}
