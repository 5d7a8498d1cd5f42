package com.garlerix.model

import app.channel.ChannelIdReader
import schedulers.SchedulerProvider
import app.AppProvider
import app.config.AppContext
import threads.RxSchedulers

import android.os.Build

import java.util.Locale
import java.util.TimeZone

// Each request merges its own parameters with the common client fields, signs them and sends
// them as a JSON body together with a random key; the signature, the RSA-encrypted key and the
// client fields go in the accompanying map.
object Service : ServerBase() {

    /**
     * 接口：加载最近的消息
     */
    fun loadRecentMessages(channelId : String, onSuccess : (List<RecentMessageBean>) -> Unit, onFailure : ServerFailureHandler) {
        val params = mapOf("channelId" to channelId)
        // Failures reach onFailure only through the wrapper returned by adjustFailure. This covers
        // both server error codes and transport errors.
        val correctedOnFailure = adjustFailure(onFailure)
        // An empty ISO code stays empty. Otherwise it is uppercased, so "us" becomes "US". The
        // same value goes into both the signed parameters and the accompanying map.
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // randomKey is read once so that the key RSA-encrypted into keyEn is the same key handed
        // to CustomizedRequestBody. Reading it twice could pair the body with a different key from
        // the one the server receives.
        val key = randomKey
        // Map.plus lets the right-hand map win on duplicate keys. A request parameter that shares
        // a name with a common field such as token, country or timestamp is therefore replaced,
        // not sent.
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()))
        // The sign covers exactly the map that is later serialized as the JSON body, so parameters
        // must stay the same between signing and serialization. In this map os and versionCode are
        // strings, while in parameters they stay numbers.
        val body =  mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry())
        // The JSON text is encoded as UTF-8 bytes before CustomizedRequestBody receives it
        // together with the key.
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        // The request runs on the background scheduler, and both callbacks are delivered on the
        // main thread. A transport error reaches the failure handler with code -1 and the
        // throwable's message, which may be null.
        serverMethods.loadRecentMessages(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.instance().background)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载推荐直播间
     */
    fun loadRecommendChannels(pageIndex : Int,
                              pageSize: Int,
                              onSuccess: (PageBean<RecommendChannel>) -> Unit,
                              onFailure: ServerFailureHandler) {
        // current and size are sent as strings here, while loadRecommendVideo sends them as
        // numbers. The JSON types become part of the signed body.
        val params = mapOf("current" to pageIndex.toString(), "size" to pageSize.toString())
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ))
        val body = mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        serverMethods.loadRecommendChannels(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.instance().background)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载推荐视频
     */
    fun loadRecommendVideo(categoryId: Int, current : Int, size: Int, onSuccess : (PageBean<VideoPlayListItemBean>) -> Unit, onFailure : ServerFailureHandler) {
        // selectType is fixed at 2. All four values stay Ints, so they serialize as JSON numbers.
        val params = mapOf("categoryId" to categoryId, "selectType" to 2, "current" to current, "size" to size)
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()))
        val body =  mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry())
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        // This function reaches the server through loadVideos.
        serverMethods.loadVideos(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.instance().background)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载屏蔽用户列表
     */
    fun loadShieldUsers(channelId: String, searchKey: String?, pageIndex: Int, pageSize: Int, onSuccess: (PageBean<ChannelModel.ShieldUser>) -> Unit, onFailure: ServerFailureHandler) {
        // A null searchKey is sent as an empty string, so the key is always present in the signed
        // map. operateType is fixed at "317".
        val params = mapOf("current" to pageIndex.toString(), "size" to pageSize.toString(), "operateType" to "317", "channelId" to channelId, "searchKey" to (searchKey ?: ""))
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        ))
        val body = mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country)
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        serverMethods.loadShieldUsers(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.instance().background)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载某个用户 简要信息
     */
    fun loadSimpleUser(targetUserId : String?, onSuccess : (UserModel.User) -> Unit, onFailure : ServerFailureHandler) {
        // Unlike searchKey in loadShieldUsers, a null targetUserId is kept as a null value in the
        // map.
        val params = mapOf("targetId" to targetUserId)
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()))
        val body =  mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry())
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        serverMethods.loadSimpleUser(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.instance().background)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }

    /**
     * 接口：加载陪玩技能的详情
     */
    fun loadSkillDetail(skillId : Int, onSuccess: (PlayWithSkillDetailBean) -> Unit, onFailure : ServerFailureHandler) {
        // skillId stays an Int, so it is serialized as a JSON number.
        val params = mapOf("skillId" to skillId)
        val correctedOnFailure = adjustFailure(onFailure)
        val countryIso = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        val parameters = params.plus(mapOf(
            "token" to token,
            "country" to countryIso,
            "lang" to Models.lang,
            "timestamp" to timestamp,

            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.versionCode,
            "appVersion" to AppContext.versionName,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()))
        val body =  mapOf(
            "sign" to signOfArgs(parameters),
            "keyEn" to RsaUtil.encrypt(key),

            "country" to countryIso,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(AppProvider.get()),

            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to "0",

            "versionCode" to AppContext.versionCode.toString(),
            "appVersion" to AppContext.versionName,

            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry())
        val jsonString = parameters.toJson()
        val jsonBody = jsonString.toByteArray(Charsets.UTF_8)

        serverMethods.loadSkillDetail(body, CustomizedRequestBody(key, jsonBody))
                     .subscribeOn(SchedulerProvider.instance().background)
                     .observeOn(RxSchedulers.MainThread.scheduler)
                     .subscribe({ response ->
                         if (response.isSuccess) onSuccess(response.data) else correctedOnFailure(response.code, response.msg)
                     }, { error -> correctedOnFailure(-1, error.message) })
    }
}
