package com.garlerix.model

import app.channel.ChannelIdReader
import app.decode.ViewFinder
import android.os.Build
import config.AppConfig
import java.util.Locale
import java.util.TimeZone
import rx.Observable

/**
 * Each method builds one request the same way. It merges business fields with shared client
 * fields, signs the merged map, sends the RSA-encrypted key and client info as headers, and wraps
 * the JSON body with the same key.
 */
class Service : ServerBase() {

  /** 私聊消息上报 */
  fun reportPrivateChatMessage(
    receiverUserId: String,
    content: String,
    contentRaw: String,
    warning: String?,
    hasSensitiveWord: Boolean,
    needPush: Boolean,
    onResult: (Any?, Any?) -> Unit
  ) {
    // The flag is inverted here: a message with a sensitive word is sent as status "0", and a
    // clean one as "1".
    val status: String = if (hasSensitiveWord) "0" else "1"

    // The `!!` throws before any request is built when no user is logged in. That exception
    // reaches the caller directly, not through onResult.
    val commonMap = mapOf(
       Pair("speakerAccountId", Models.userModel.loggedUser!!.accountId.toString()),
       Pair("speakerUserId", userId),
       Pair("content", content),
       Pair("contentRaw", contentRaw),
       Pair("status", status),
       Pair("listenerUserId", receiverUserId),
       Pair("notification", if (needPush) "1" else "0")
    )

    val handlerResult: (ServerResponse<Any>) -> Unit = { response -> onResult(response, null) }
    val handlerError: (Throwable) -> Unit = { error -> onResult(null, error) }

    val iso = Models.iso

    // With `+`, keys in the right-hand map win on duplicates, so a business field named like a
    // shared field (for example "token") would be replaced silently.
    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppConfig.versionCode),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    // The signature covers exactly the fields of argsMap as they stand now. A field added to the
    // body after this line would go unsigned.
    val sign = signOfArgs(argsMap)
    // The key is read once so that the value encrypted into keyEn is the same one used to wrap the
    // body.
    val key = randomKey
    // The header values are all strings ("0", versionCode.toString()), while the body keeps os and
    // versionCode as numbers. Gson writes 0 and "0" differently, so the two maps must not be made
    // to share values.
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppConfig.appKey()),
       Pair("openid", ChannelIdReader.channelId(ViewFinder.getContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppConfig.versionCode.toString()),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    // The body is the same map that was signed, serialized as UTF-8 JSON.
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<Any>> = serverMethods.reportPrivateChatMessage(headers, body)
        .subscribeOn(Ia.a_2.a().b)
        .observeOn(va.a_2.b.a)

    // 成功回调出错时转交错误回调
    val subscriber: (ServerResponse<Any>) -> Unit = { response ->
      try {
        handlerResult(response)
      } catch (e: Throwable) {
        handlerError(e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 上报用户 */
  fun reportUser(targetId: String, report: UserModel.Report, onResult: (Any?, Any?) -> Unit) {

    // The `when` lists every Report.Type, so adding a type fails to compile until it gets a code
    // here. The codes are User = 0, Room = 1, Moment = 2.
    val operateUserContent = gson.toJson(ReportBean(when (report.type) {
      UserModel.Report.Type.User -> 0
      UserModel.Report.Type.Room -> 1
      UserModel.Report.Type.Moment -> 2
    }, report.content, report.momentId))


    // message is already a JSON string, so it ends up as an escaped string nested inside the JSON
    // body.
    val commonMap = mapOf(
       Pair("targetId", targetId),
       Pair("message", operateUserContent),
       Pair("operateType", 3)
    )

    val handlerResult: (ServerResponse<Any>) -> Unit = { response -> onResult(response, null) }
    val handlerError: (Throwable) -> Unit = { error -> onResult(null, error) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppConfig.versionCode),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppConfig.appKey()),
       Pair("openid", ChannelIdReader.channelId(ViewFinder.getContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppConfig.versionCode.toString()),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<Any>> = serverMethods.operateUser(headers, body)
        .subscribeOn(Ia.a_2.a().b)
        .observeOn(va.a_2.b.a)

    // 成功回调出错时转交错误回调
    val subscriber: (ServerResponse<Any>) -> Unit = { response ->
      try {
        handlerResult(response)
      } catch (e: Throwable) {
        handlerError(e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 上报视频数据 */
  fun reportVideoInfo(onResult: (Any?, Any?) -> Unit) {

    // No business fields are sent, so the body holds only the shared client fields.
    val commonMap = mapOf<String, Any>()

    val handlerResult: (ServerResponse<Any>) -> Unit = { response -> onResult(response, null) }
    val handlerError: (Throwable) -> Unit = { error -> onResult(null, error) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppConfig.versionCode),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppConfig.appKey()),
       Pair("openid", ChannelIdReader.channelId(ViewFinder.getContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppConfig.versionCode.toString()),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<Any>> = serverMethods.reportVideoInfo(headers, body)
        .subscribeOn(Ia.a_2.a().b)
        .observeOn(va.a_2.b.a)

    // 成功回调出错时转交错误回调
    val subscriber: (ServerResponse<Any>) -> Unit = { response ->
      try {
        handlerResult(response)
      } catch (e: Throwable) {
        handlerError(e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 条约详情 */
  fun requestContractDetail(contractId: Int, onSuccess: (Any?) -> Unit, onFailure: (Any?, Any?) -> Unit) {

    // contractId stays an Int, so it is serialized as a JSON number, not a string.
    val commonMap = mapOf(
       Pair("contractId", contractId)
    )

    // Unlike the methods below, this one uses the two-argument onFailure directly, without going
    // through adjustFailure.
    val handlerError: (Throwable) -> Unit = { error -> onFailure(null, error) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppConfig.versionCode),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppConfig.appKey()),
       Pair("openid", ChannelIdReader.channelId(ViewFinder.getContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppConfig.versionCode.toString()),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<ContractDetailBean>> = serverMethods.requestContractDetail(headers, body)
        .subscribeOn(Ia.a_2.a().b)
        .observeOn(va.a_2.b.a)

    // 成功回调出错时转交失败回调
    val subscriber: (ServerResponse<ContractDetailBean>) -> Unit = { response ->
      try {
        // An exception thrown by onSuccess is passed to onFailure as (null, e), the same shape
        // used for network errors.
        onSuccess(response)
      } catch (e: Throwable) {
        onFailure(null, e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 条约须知 */
  fun requestContractKnow(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {

    val commonMap = mapOf<String, Any>()

    // The adapted callback serves both request errors and exceptions thrown by onSuccess, so both
    // paths report failure in one shape.
    val failure = adjustFailure(onFailure)
    val handlerError: (Throwable) -> Unit = { error -> failure(null, error) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppConfig.versionCode),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppConfig.appKey()),
       Pair("openid", ChannelIdReader.channelId(ViewFinder.getContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppConfig.versionCode.toString()),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<ContractKnowBean>> = serverMethods.requestContractKnow(headers, body)
        .subscribeOn(Ia.a_2.a().b)
        .observeOn(va.a_2.b.a)

    // 成功回调出错时转交失败回调
    val subscriber: (ServerResponse<ContractKnowBean>) -> Unit = { response ->
      try {
        // An exception thrown by onSuccess is routed to the same failure callback that handles
        // request errors.
        onSuccess(response)
      } catch (e: Throwable) {
        failure(null, e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }

  /** 条约列表 */
  fun requestContractList(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {

    val commonMap = mapOf<String, Any>()

    // Request errors and exceptions thrown by onSuccess are both reported through this one adapted
    // callback.
    val failure = adjustFailure(onFailure)
    val handlerError: (Throwable) -> Unit = { error -> failure(null, error) }

    val iso = Models.iso

    val argsMap: Map<String, Any> = commonMap + mapOf(
       Pair("token", token),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("timestamp", timestamp),
       Pair("os", 0),
       Pair("version", 3),
       Pair("versionCode", AppConfig.versionCode),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )

    val sign = signOfArgs(argsMap)
    val key = randomKey
    val headers = mapOf(
       Pair("sign", sign),
       Pair("keyEn", RsaUtil.encrypt(key)),
       Pair("country", iso.let { _ -> if (iso.isNotEmpty()) iso.uppercase(Locale.ROOT) else "" }),
       Pair("lang", Models.lang),
       Pair("appKey", AppConfig.appKey()),
       Pair("openid", ChannelIdReader.channelId(ViewFinder.getContext())),
       Pair("brand", Build.BRAND),
       Pair("model", Build.MODEL),
       Pair("os", "0"),
       Pair("versionCode", AppConfig.versionCode.toString()),
       Pair("appVersion", AppConfig.appVersion),
       Pair("timezone", TimeZone.getDefault().id),
       Pair("locale", Locale.getDefault().country)
    )
    val json = gson.toJson(argsMap)
    val body = CustomizedRequestBody(key, json.toByteArray(Charsets.UTF_8))


    // 执行网络请求并监听结果
    val observable: Observable<ServerResponse<ContractListBeans<ContractListItemBean>>> = serverMethods.requestContractList(headers, body)
        .subscribeOn(Ia.a_2.a().b)
        .observeOn(va.a_2.b.a)

    // 成功回调出错时转交失败回调
    val subscriber: (ServerResponse<ContractListBeans<ContractListItemBean>>) -> Unit = { response ->
      try {
        // An exception thrown by onSuccess is routed to the same failure callback that handles
        // request errors.
        onSuccess(response)
      } catch (e: Throwable) {
        failure(null, e)
      }
    }

    observable.subscribe(subscriber, handlerError)
  }
}
