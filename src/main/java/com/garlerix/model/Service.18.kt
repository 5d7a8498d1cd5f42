package com.garlerix.model

import scheduling.SchedulerProvider

import view.ViewFinder

import threading.RxSchedulers

import app.config.AppContext

import app.channel.ChannelIdReader

import android.os.Build

import java.util.Locale
import java.util.TimeZone

/**
 * Each load method builds the same request: endpoint parameters plus common fields, signed, sent
 * as the body with a per-request key, and answered on the main thread.
 */
class Service : ServerBase() {
    /**
     * Callbacks run on the main-thread scheduler. Transport errors reach failure with code -1 and
     * an empty message when the throwable has none.
     */
    fun loadPlayList(channelId:String,onSuccess: (VideoPlayListBean)->Unit,onFailure: (String)->Unit) {
        // When the maps are joined with "+", the common fields on the right win on duplicate keys.
        // A request parameter named "token" or "country" would be replaced.
        val params = mapOf("channelId" to channelId)
        val failure = adjustFailure(onFailure)
        // The ISO code is upper-cased, or left empty when unset. The same value goes into both the
        // signed map and the "country" header.
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        // The JSON of the signed map is the body content, so the body and the "sign" header come
        // from the same map.
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayList(headers, body)
             .subscribeOn(SchedulerProvider.get().io)
             .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                 val data = when(response.code) {
                     // Only code 200 passes data on. If a 200 response has null data, the elvis
                     // returns early and neither onSuccess nor onFailure is called.
                     200 -> response.data
                     else -> {
                         // The failure callback takes the server code and message, while onFailure
                         // takes only a String. adjustFailure produces this two-argument form.
                         failure(response.code, response.msg)
                         null
                     }
                 } ?: return@subscribe
                onSuccess(data)
             }, { error ->
                failure(-1, error.message ?: "")
             })
    }

    /**
     * Same flow as loadPlayList. The result passes through the local success wrapper before
     * reaching onSuccess.
     */
    fun loadPlayPower(channelId:String,onSuccess: (VideoPower)->Unit,onFailure: (String)->Unit) {
        val params = mapOf("channelId" to channelId)
        val success:(VideoPower) -> Unit = { onSuccess(it) }
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayPower(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when(response.code) {
                    // Non-200 codes go to failure and yield null, which ends the handler without
                    // calling success.
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                success(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })
    }

    /**
     * Only the common fields are signed, and the result is a PlayWithHallBaseInfoBean.
     */
    fun loadPlayWithHallBaseInfo(
        onSuccess: (PlayWithHallBaseInfoBean) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // No endpoint parameters, so only the common fields are signed and sent.
        val params = emptyMap<String, String>()
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayWithHallBaseInfo(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when (response.code) {
                    // A 200 response with null data silently drops the result.
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                onSuccess(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })
    }

    /**
     * Paged query filtered by game, zone, duan, gender and search text. Page position and size are
     * passed through unchecked.
     */
    fun loadPlayWithHallSkillInfoList(
        current: Int,
        size: Int,
        gameId: Int?,
        zoneId: Int?,
        duanId: Int?,
        gender: UserModel.Gender?,
        searchStr: String?,
        onSuccess: (PageBean<PlayWithHallSkillInfoBean>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Null filters stay in the map as null entries rather than being removed. For example,
        // gameId=null still adds the key "gameId" to what is signed.
        val params = mutableMapOf<String, Any?>()
        params["current"] = current
        params["size"] = size
        params["gameId"] = gameId
        params["zoneId"] = zoneId
        params["duanId"] = duanId
        params["searchStr"] = searchStr
        // Gender is sent as MALE=2 and FEMALE=1. Any other value, or no gender, leaves a null
        // entry under "gender" in the signed map.
        params["gender"] = gender?.let {
            when (it) {
                UserModel.Gender.MALE -> 2
                UserModel.Gender.FEMALE -> 1
                else -> null
            }
        }
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayWithHallChannelList(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when (response.code) {
                    // The PageBean is delivered as received. Paging state is not tracked here.
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                onSuccess(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })

    }

    /**
     * Only the common fields are signed, and the result is a UserPlayWithSkillBaseInfoBean.
     */
    fun loadPlayWithUserSkillBaseInfo(
        onSuccess: (UserPlayWithSkillBaseInfoBean) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val params = emptyMap<String, String>()
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPlayWithUserSkillBaseInfo(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when (response.code) {
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                onSuccess(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })
    }
    /**
     * Only the common fields are signed, and the result is a UserPrivacy.
     */
    fun loadPrivacy(onSuccess: (UserPrivacy) -> Unit, onFailure: (String) -> Unit) {
        val params = emptyMap<String, String>()
        val failure = adjustFailure(onFailure)
        val country = if (Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val key = randomKey
        // Request parameters plus the common ones; these are signed and sent as the body
        val signParams = params + mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().getCountry()
        )
        val sign = signOfArgs(signParams)
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(key),
            "country" to country,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().getID(),
            "locale" to Locale.getDefault().country
        )
        val body = CustomizedRequestBody(key, signParams.toJson().toByteArray())
        serverMethods.loadPrivacy(headers, body)
            .subscribeOn(SchedulerProvider.get().io)
            .observeOn(RxSchedulers.MainThread.scheduler)
            .subscribe({ response ->
                val data = when (response.code) {
                    200 -> response.data
                    else -> {
                        failure(response.code, response.msg)
                        null
                    }
                } ?: return@subscribe
                onSuccess(data)
            }, { error ->
                failure(-1, error.message ?: "")
            })
    }

}
