package com.garlerix.model

import B4.AppContext
import H7.ChannelIdReader
import O1.ViewFinder
import Ia.SchedulerProvider
import va.RxSchedulers

import android.os.Build

import java.util.Locale
import java.util.TimeZone

/**
 * 接口框架
 */
class Service: ServerBase() {

    /**
     * 获取个人资料
     */
    fun loadChannelTargetInfo(channelId: String, targetUserId: String, onSuccess: (TargetInfoBean?) -> Unit, onFailure: (String?) -> Unit) {
        // The pairs go into a LinkedHashMap, so the JSON body lists these fields in the order
        // written here. The map step copies each pair unchanged. targetUserId is sent under the
        // key targetId.
        val args = listOf(
            "channelId" to channelId,
            "targetId" to targetUserId,
            "operateType" to "300",
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        // The wrapped callback takes a code and a message. Server errors pass the response's own
        // code, and errors raised by the request itself pass -1.
        val realFailure = adjustFailure(onFailure)

        // An empty iso gives an empty string rather than null, so country is always present in
        // both the body and the headers. For example, "us" becomes "US".
        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        // The key is read once and passed both to the keyEn header and to the request body, so
        // both carry the same value.
        val encryptKey = randomKey

        // These shared fields go with every call. Here os and versionCode are numbers. The header
        // copies below are strings, because the header map holds String values.
        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        // The call's own fields come first and the shared fields are added after them. A shared
        // key with the same name as one of the call's fields would replace it.
        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        // The sign is computed from the same map that is serialized into the body. A field added
        // to allArgs after this line would be sent without being covered by the sign.
        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.read(ViewFinder.find()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        // The JSON of allArgs becomes the body bytes, paired with encryptKey. The keyEn header
        // holds the RSA form of that same key.
        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        // The request runs on the io scheduler, and both callbacks run on the main thread. A
        // response whose isSuccess is false goes to the failure path with its code and message.
        serverMethods.loadChannelTargetInfo(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 获取频道用户
     */
    fun loadChannelUsers(channelId: String, pointId: Long?, role: ChannelModel.Role?, pageIndex: Int, pageSize: Int, onSuccess: (PageBean<ChannelUserBean>?) -> Unit, onFailure: (String?) -> Unit) {
        // role and pointId may be null, so powerType and pointId can be null in the map. current
        // and size are sent as strings. userId comes from the class, not from a parameter.
        val args = listOf(
            "powerType" to role?.getProtocolName(),
            "current" to pageIndex.toString(),
            "size" to pageSize.toString(),
            "operateType" to "308",
            "userId" to userId,
            "channelId" to channelId,
            "pointId" to pointId
        ).toMap()

        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        // The sign must follow the putAll above so that it covers the shared fields too.
        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.read(ViewFinder.find()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        serverMethods.loadChannelUsers(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 获取频道列表
     */
    fun loadChannels(menuId: Int, pageIndex: Int, pageSize: Int, onSuccess: (PageBean<ChannelInSearchBean>?) -> Unit, onFailure: (String?) -> Unit) {
        // current and size go as strings, but menuId goes as a number. The openid in the body
        // comes from DeviceInfo, while the openid header comes from ChannelIdReader.
        val args = listOf(
            "current" to pageIndex.toString(),
            "size" to pageSize.toString(),
            "menuId" to menuId,
            "openid" to DeviceInfo.getOpenId()
        ).toMap()

        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.read(ViewFinder.find()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        serverMethods.loadChannels(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 获取动态评论
     */
    fun loadComments(momentId: String, current: Int, size: Int, onSuccess: (List<CommentBean>?) -> Unit, onFailure: (String?) -> Unit) {
        // Unlike the channel calls, current and size are sent here as JSON numbers, not strings.
        val args = listOf(
            "momentId" to momentId,
            "current" to current,
            "size" to size,
            "userId" to userId
        ).toMap()

        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.read(ViewFinder.find()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        serverMethods.loadComments(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 加载配置
     */
    fun loadConfig(onSuccess: (String?) -> Unit, onFailure: (String?) -> Unit) {
        val args = listOf(
            "code" to "READ_STATE"
        ).toMap()

        // Config data arrives as Any? and is handed on through toString(). Null data stays null
        // rather than becoming the text "null".
        val realSuccess: (Any?) -> Unit = { data -> onSuccess(data?.toString()) }
        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.read(ViewFinder.find()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        // Success goes through realSuccess, so callers always receive a String? whatever type the
        // data arrived as.
        serverMethods.loadConfig(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) realSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }


    /**
     * 加载礼物数
     */
    fun loadCountGift(targetUserId: String, onSuccess: (CountGiftBean?) -> Unit, onFailure: (String?) -> Unit) {
        // The target's id is sent under the key userId, so this call concerns targetUserId, not
        // the userId held by the class.
        val args = listOf(
            "userId" to targetUserId
        ).toMap()

        val realFailure = adjustFailure(onFailure)

        val country = (if (Models.iso.isNotEmpty()) { Models.iso.uppercase() } else "")

        // As in the other calls, this one value serves both the keyEn header and the body.
        val encryptKey = randomKey

        val commonArgs = listOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.VERSION_CODE,
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ).map { it.first to it.second }.toMap(LinkedHashMap())

        val allArgs = LinkedHashMap<String, Any?>(args)
        allArgs.putAll(commonArgs)

        val sign = signOfArgs(allArgs)
        val headers = listOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(encryptKey),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.getAppKey(),
            "openid" to ChannelIdReader.read(ViewFinder.find()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",
            "versionCode" to "${AppContext.VERSION_CODE}",
            "appVersion" to AppContext.VERSION_NAME,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country,
        ).map { it.first to it.second }.toMap(LinkedHashMap<String, String?>())

        val body = CustomizedRequestBody(encryptKey, gson.toJson(allArgs).toByteArray())

        serverMethods.loadCountGift(headers, body)
            .subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.instance.mainThread)
            .subscribe({ response ->
                if (response.isSuccess) onSuccess(response.data) else realFailure(response.code, response.message)
            }, { error -> realFailure(-1, error.message) })

    }

}
