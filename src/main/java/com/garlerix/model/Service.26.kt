package com.garlerix.model

import app.config.AppContext
import app.channel.ChannelIdReader
import decode.ViewFinder
import android.os.Build
import com.google.android.gms.ads.identifier.a_2
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone

/**
 * Each request method builds two maps: signed call arguments that become the encrypted body, and
 * unsigned client fields passed to serverMethods alongside that body. Every call also makes its
 * own random key.
 */
class Service : ServerBase() {

    fun recoverLogoff(
        recoveryToken: String,
        onSuccess: Function1<BeanBase, Unit>,
        onFailure: Function1<BeanBase, Unit>
    ) {
        // A fresh key per call, so the RSA-encrypted keyEn and the body key always belong to the
        // same request.
        val randomKey = getRandomKey()
        val map = mapOf("commonToken" to recoveryToken)
        // The same wrapped instance goes to both the subscription and the send callback, so both
        // failure paths reach one handler.
        val onFailureWrap = adjustFailure(onFailure)
        // The timestamp is part of the signed map, so the sign differs on every call even with
        // identical arguments. The country is upper-cased, so "us" is sent as "US".
        val publicArgs = mutableMapOf<String, Any?>(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // The signed arguments go in the request body; the random key is sent RSA-encrypted as keyEn
        val argumentMap = map + publicArgs
        // Nothing in this map is signed. Country, lang, versionCode and the others repeat the
        // public fields, but here os and versionCode are strings ("0", "123"), while the signed
        // body carries them as numbers.
        val intercessoryArgs = mutableMapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.findContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // This serializes exactly the map that was signed, so the sign and the body stay
        // consistent. A key added to argumentMap after signOfArgs would be sent without being
        // covered by the sign.
        val bodyString = a_2.q(this, argumentMap, "toJson(...)")
        val body = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        // Work runs on the io scheduler and results come back on the main thread, so callbacks may
        // touch UI.
        val observable = serverMethods.recoverLogoff(intercessoryArgs, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        a_2.t(onFailureWrap, observable, Action1(RecoverLogoffSend(onSuccess, onFailureWrap)))
    }

    fun removeFromMyMusicList(
        musicId: String,
        onResult: Function2<BeanBase, ShowStage?, Unit>
    ) {
        // userId is read from the base class at call time, so the map reflects the current user,
        // not the one at construction.
        val map = mapOf("fileId" to musicId, "userId" to userId)
        val send = RemoveFromMyMusicListSend(onResult)
        val onFailure = ServerSendHandler(onResult)
        val randomKey = getRandomKey()
        val publicArgs = mutableMapOf<String, Any?>(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // With Kotlin map plus, the right side wins on duplicate keys. A call argument named like
        // a public field, such as "token", would be silently replaced.
        val argumentMap = map + publicArgs
        val intercessoryArgs = mutableMapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.findContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = a_2.q(this, argumentMap, "toJson(...)")
        val body = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.removeFromMyMusics(intercessoryArgs, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Callbacks taking a ShowStage go through ServerSendHandler and a_2.x, while the Function1
        // pairs go through adjustFailure and a_2.t.
        a_2.x(onFailure, observable, Action1(RemoveFromMyMusicListCallback(send, onFailure)))
    }

    fun removeFromGalbeRen(
        pictureId: Long,
        onSuccess: Function1<BeanBase, Unit>,
        onFailure: Function1<BeanBase, Unit>
    ) {
        // The id is sent as a string, so 42L becomes "42" in the signed body. userId stays as the
        // base class holds it.
        val map = mapOf("userId" to userId, "id" to pictureId.toString())
        val onFailureWrap = adjustFailure(onFailure)
        val randomKey = getRandomKey()
        val publicArgs = mutableMapOf<String, Any?>(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val argumentMap = map + publicArgs
        val intercessoryArgs = mutableMapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.findContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = a_2.q(this, argumentMap, "toJson(...)")
        val customizedBody =
            CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.removeFromGalbeRen(intercessoryArgs, customizedBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        a_2.t(onFailureWrap, observable, Action1(RemoveFromGalbeRenSend(onSuccess, onFailureWrap)))
    }

    fun removeGameCard(
        cardId: Int,
        onSuccess: Function1<BeanBase, Unit>,
        onFailure: Function1<BeanBase, Unit>
    ) {
        // cardId stays an Int here, so the body carries a JSON number, unlike pictureId above.
        val map = mapOf(
            "userId" to userId,
            "gameCardId" to cardId
        )
        val onFailureWrap = adjustFailure(onFailure)
        val randomKey = getRandomKey()
        val publicArgs = mapOf(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val argumentMap = map + publicArgs
        val operationArgs = mapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.findContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = a_2.q(this, argumentMap, "toJson(...)")
        val body = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.removeGameCard(operationArgs, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        a_2.t(onFailureWrap, observable, Action1(RemoveGameCardSend(onSuccess, onFailureWrap)))
    }

    fun removeMyAdded(videoIds: List<Int>, onResult: Function2<BeanBase, ShowStage?, Unit>) {
        // The list is serialized as a JSON array, for example [3, 7]. An empty list is still sent
        // as [] and signed as such.
        val map = mapOf("videoIds" to videoIds)
        val send = RemoveMyAddedSend(onResult)
        val onFailure = ServerSendHandler(onResult)
        val randomKey = getRandomKey()
        val publicArgs = mutableMapOf<String, Any?>(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val argumentMap = map + publicArgs
        val bodyMap = mapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.findContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = a_2.q(this, argumentMap, "toJson(...)")
        val customizedBody = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.removeMyAdded(bodyMap, customizedBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        a_2.x(onFailure, observable, Action1(RemoveMyAddedCallback(send, onFailure)))
    }

    fun removeSeatedUser(
        channelId: String,
        targetUserId: String,
        seatIndex: Int,
        onSuccess: Function1<BeanBase, Unit>,
        onFailure: Function1<BeanBase, Unit>
    ) {
        // "302" is the operate type for removing a user from a seat
        doWithTargetInSeat("302", channelId, targetUserId, seatIndex, onSuccess, onFailure)
    }

    fun renewalSign(
        signId: String, validDate: Int,
        onSuccess: Function3<ContractApplyReturnBean, Boolean?, VipAssetsReminderBean?, Unit>,
        onFailure: Function2<BeanBase, ShowStage?, Unit>
    ) {
        // validDate is an Int and is signed and sent as a number.
        val map = mapOf(
            "signId" to signId,
            "validDate" to validDate
        )
        // The success callback takes three values, so it is wrapped separately from the failure
        // handler. onFailure is passed on as given, without adjustFailure.
        val send = RenewalSignSuccess(onSuccess)
        val randomKey = getRandomKey()
        val publicArgs = mapOf(
            "token" to getToken(),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "timestamp" to getTimestamp(),
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val argumentMap = map + publicArgs
        val bodyMap = mapOf<String, Any?>(
            "sign" to argumentMap.signOfArgs(),
            "keyEn" to RsaUtil.encrypt(randomKey),
            "country" to Models.iso.ifEmpty { "" }.uppercase(),
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.findContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val bodyString = a_2.q(this, argumentMap, "toJson(...)")
        val bodyObject = CustomizedRequestBody(randomKey, bodyString.toByteArray())
        val observable = serverMethods.renewalSign(bodyMap, bodyObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The same onFailure instance handles both subscription errors and failures reported
        // through RenewalSignSend.
        a_2.t(onFailure, observable, Action1(RenewalSignSend(send, onFailure)))
    }
}
