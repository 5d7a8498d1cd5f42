package com.garlerix.model

import app.config.AppContext
import app.channel.ChannelIdReader
import util.ViewFinder

import android.os.Build

import java.util.Locale
import java.util.TimeZone

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Each call repeats one request shape: business params merged with common fields, signed, put in
 * an encrypted body with the key sent RSA-encrypted, run on io and delivered on the main thread.
 */
class Service : ServerBase() {

    fun replaceAlbumSum(onSuccess: (json: Any?) -> Unit, onFailure: (json: Any?) -> Unit) {
        val params = mapOf(Pair("userId", userId))
        val resultFailUpdate = adjustFailure(onFailure)
        // Country goes out upper-cased, e.g. "us" becomes "US"; an empty iso is sent as an empty
        // string rather than omitted.
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once so the key that builds the body and the RSA-encrypted keyEn value are the same
        // value; reading randomKey again for either could make them differ.
        val key = randomKey
        // 参与签名并放入请求体的参数
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        // The signature covers args, and the same args map is serialized into the body below, so
        // any new field must be added to args before this line or it is sent unsigned.
        val sign = signOfArgs(args)
        // These travel beside the body, not inside the signed map. os and versionCode are strings
        // here but numbers in args, so changing one form leaves the other untouched.
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        // The body bytes are the JSON of args encrypted with key; gson serializes os as 0 and
        // version as 3, the numeric forms that were signed.
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<Int>> = serverMethods.replaceAlbumSum(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Only code 0 counts as success; any other code is passed with the server message, and a
        // transport error is reported as -1 with the throwable's message, which may be null.
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onSuccess(response.data) else resultFailUpdate(response.code, response.message)
            },
            Action1 { error -> resultFailUpdate(-1, error.message) }
        )
    }

    /**
     * 替换播放列表
     * @param videoIds 序列
     */
    fun replaceNetPlayList(
        videoIds: List<Int>,
        listVersion: Int,
        onSuccess: (json: Any?) -> Unit, onFailure: (json: Any?, msg: Any?) -> Unit
    ) {
        // Mutable so channelId can be added below; listVersion is sent under the key "index".
        val params = mutableMapOf(
            Pair("videoIds", videoIds),
            Pair("operateType", 200),
            Pair("index", listVersion),
        )
        // channelId is added only when both the current channel and its id are non-null; otherwise
        // the request is sent without it.
        val currentChannel = Models.channelModel.currentChannel
        if (null != currentChannel) {
            val cid = currentChannel.channelId
            if (null != cid) {
                params["channelId"] = cid
            }
        }
        // Success forwards the returned version bean, which may be null, unchanged to onSuccess.
        val onVersion: (VideoPlayListVersionBean?) -> Unit = { onSuccess(it) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // In params + map the right-hand map wins on duplicate keys, so a business param named
        // like a common field such as "country" is overwritten.
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val sign = signOfArgs(args)
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<VideoPlayListVersionBean>> = serverMethods
            .operateVideos(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Unlike the other calls, failures here go straight to onFailure with the code and
        // message, without adjustFailure.
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onVersion(response.data) else onFailure(response.code, response.message)
            },
            Action1 { error -> onFailure(-1, error.message) }
        )
    }

    /**
     * 替换图片墙 / 头像
     * @description 替换用户图片墙或者头像
     */
    fun replaceGalbeRenOrAvatar(
        userId: String,
        pictureUrl: String,
        photoType: Int,
        id: Long?,
        onSuccess: (json: Any?) -> Unit, onFailure: (json: Any?) -> Unit
    ) {
        // id is nullable and goes into the signed map as is.
        val params = mapOf(Pair("userId", userId), Pair("url", pictureUrl), Pair("photoType", photoType),
            Pair("id", id))
        val resultFailUpdate = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val sign = signOfArgs(args)
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<PictureBean>> = serverMethods
            .replaceGalbeRenOrAvatar(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onSuccess(response.data) else resultFailUpdate(response.code, response.message)
            },
            Action1 { error -> resultFailUpdate(-1, error.message) }
        )
    }

    /**
     * 房间公共屏消息，举报
     * @param channelId 房间id
     * @param content 消息内容
     */
    fun reportChannelMessage(
        channelId: String,
        content: String,
        status: String,
        onSuccess: (json: Any?) -> Unit, onFailure: (json: Any?) -> Unit
    ) {
        // With levelInfo null, level and titleId become the string "null" through toString;
        // powerType stays null when there is no selfInfo or role.
        val params = mapOf(
            Pair("accountId", loggedUser.accountId.toString()),
            Pair("nickname", loggedUser.nickName),
            Pair("userId", userId),
            Pair("channelId", channelId),
            Pair("content", content),
            Pair("status", status),
            Pair("powerType", Models.channelModel.selfInfo?.role?.run { getProtocolName(this) }),
            Pair("level", Models.userModel.levelInfo?.level.toString()),
            Pair("titleId", Models.userModel.levelInfo?.titleId.toString())
        )
        val resultFailUpdate = adjustFailure(onFailure)
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val sign = signOfArgs(args)
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<MedalListResponseBean>> = serverMethods
            .reportChannelMessage(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onSuccess(response.data) else resultFailUpdate(response.code, response.message)
            },
            Action1 { error -> resultFailUpdate(-1, error.message) }
        )
    }

    /**
     * 房间内举报
     */
    fun reportChannelUser(
        channelId: String,
        onResult: (json: Any?, msg: Any?) -> Unit
    ) {
        val params = mapOf(
            Pair("userId", userId),
            Pair("channelId", channelId),
            Pair("operateType", "307")
        )
        // The response data is ignored; any code-0 response reports true with no message.
        val onReported: (Any?) -> Unit = { onResult(true, null) }
        // The failure code is dropped; the caller only gets false and the server or throwable
        // message.
        val onReportFailed: (Any?, Any?) -> Unit = { _, message -> onResult(false, message) }
        val iso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val args = params + mapOf(
            Pair("token", token),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("timestamp", timestamp),
            Pair("os", 0),
            Pair("version", 3),
            Pair("versionCode", AppContext.counter),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val sign = signOfArgs(args)
        val signParams = mapOf(
            Pair("sign", sign),
            Pair("keyEn", RsaUtil.encrypt(key)),
            Pair("country", iso),
            Pair("lang", Models.lang),
            Pair("appKey", AppContext.appKey),
            Pair("openid", ChannelIdReader.getChannelId(ViewFinder.getContext())),
            Pair("brand", Build.BRAND),
            Pair("model", Build.MODEL),
            Pair("os", "0"),
            Pair("versionCode", "${AppContext.counter}"),
            Pair("appVersion", AppContext.pendingMessage),
            Pair("timezone", TimeZone.getDefault().id),
            Pair("locale", Locale.getDefault().country)
        )
        val body = ServerBase.CustomizedRequestBody(key, gson.toJson(args).toByteArray())
        val observable: Observable<ServerResponse<Any>> = serverMethods.onlineReport(signParams, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            Action1 { response ->
                if (response.code == 0) onReported(response.data) else onReportFailed(response.code, response.message)
            },
            Action1 { error -> onReportFailed(-1, error.message) }
        )
    }

}
