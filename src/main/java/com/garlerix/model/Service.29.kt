package com.garlerix.model

import util.ViewFinder
import scheduling.SchedulerProvider
import app.channel.ChannelIdReader
import app.config.AppContext
import mainthread.RxSchedulers
import android.os.Build
import java.util.Locale
import java.util.TimeZone

class Service : ServerBase() {

    /**
     * Sends type 0. requestMoreMatchList uses the same argument with type 1 and expects sets of
     * items instead.
     */
    fun requestHomeMatchList(
        onSuccess:(List<MatchItemBean>?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf("type" to 0)
        val onFailureAdjust=adjustFailure(onFailure)
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        // Taken once so the key passed to CustomizedRequestBody and the one sent through
        // RsaUtil.encrypt as keyEn are the same value. A second getRandomKey call would make them
        // differ.
        val randomKey=getRandomKey()
        // Map plus keeps the right-hand value on a duplicate key. An argument sharing a name with
        // a common field, such as token, country or os, would be silently replaced by the common
        // value.
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        // The signature is computed over exactly the map that is serialized into the body below.
        // Any field added to all after this line is sent but not covered by sign, so add new
        // fields before signing.
        val sign=signOfArgs(all)
        // The params repeat some body values as text, for example os "0" and versionCode via
        // toString, while the signed body holds them as numbers. Only the body carries token,
        // timestamp and version. sign, keyEn, appKey, openid, brand and model appear only in the
        // params and so lie outside the signature.
        serverMethods.requestHomeMatchList(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        // Runs on the main thread because of observeOn. Success is decided only by
                        // the response code, so data may still be null here.
                        onSuccess(response.data)
                    }else{
                        // A non-success code reaches the failure path with a null error, so the
                        // code is the only detail passed on.
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    /**
     * menuId is the only request-specific field. Everything else is the shared signed envelope.
     */
    fun requestMatchAvatarUrls(
        menuId:Int,
        onSuccess:(MatchAvatarUrlsBean?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf("menuId" to menuId)
        val onFailureAdjust=adjustFailure(onFailure)
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestMatchAvatarUrls(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        // The failure callback gets a code and no throwable. The error branch
                        // below gets the reverse.
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    /**
     * Differs from requestHomeMatchList only in type 1 and the endpoint called.
     */
    fun requestMoreMatchList(
        onSuccess:(List<MatchItemSetBean>?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf("type" to 1)
        val onFailureAdjust=adjustFailure(onFailure)
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestMoreMatchList(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    /**
     * Unlike the other requests here, this one and requestPayOrder bypass adjustFailure. Their
     * callers get the raw response code, or the throwable when no code exists.
     */
    fun requestOderStatus(
        orderNo:String,
        onSuccess:(OrderStatusResponse?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf("orderNo" to orderNo)
        // Hands either the response code or the thrown error straight to the caller
        val onFailureAdjust:(Any?, Any?)->Unit={ error, code -> onFailure(code ?: error) }
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestOrderStatus(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        // With the local onFailureAdjust, the caller receives this response code
                        // itself.
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    fun requestPK(
        channelId:String,
        invitedChannelId:String,
        onSuccess:(RequestPKResponse?)->Unit,
        onFailure:(Any?)->Unit
    ){
        // invitedChannelId is sent under the key targetChannelId in the signed body.
        val args=mapOf(
            "channelId" to channelId,
            "targetChannelId" to invitedChannelId
        )
        val onFailureAdjust=adjustFailure(onFailure)
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestPK(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }

    /**
     * Failure handling matches requestOderStatus and skips adjustFailure.
     */
    fun requestPayOrder(
        goodId:String,
        payChannelType:Int,
        onSuccess:(OrderResponse?)->Unit,
        onFailure:(Any?)->Unit
    ){
        val args=mapOf(
            "goodId" to goodId,
            "payChannelType" to payChannelType
        )
        // Hands either the response code or the thrown error straight to the caller
        val onFailureAdjust:(Any?, Any?)->Unit={ error, code -> onFailure(code ?: error) }
        val countryCode=with(Models){
            if(iso.isEmpty()) "" else iso.uppercase(Locale.ROOT)
        }
        val randomKey=getRandomKey()
        val all=args + mapOf(
                "token" to token,
                "country" to countryCode,
                "lang" to Models.lang,
                "timestamp" to timestamp,
                "os" to 0,
                "version" to 3,
                "versionCode" to AppContext.counter,
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country,
            )
        val sign=signOfArgs(all)
        serverMethods.requestPayOrder(
            mapOf(
                "sign" to sign,
                "keyEn" to RsaUtil.encrypt(randomKey),
                "country" to countryCode,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.appContext()),

                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ),
            CustomizedRequestBody(
                randomKey,
                gson.toJson(all).toByteArray()
            )
        ).subscribeOn(SchedulerProvider.getInstance().backgroundScheduler)
            .observeOn(RxSchedulers.INSTANCE.mainThreadScheduler)
            .subscribe(
                { response ->
                    if(response.code==ServerMethods.RESPONSE_CODE_SUCCESS){
                        onSuccess(response.data)
                    }else{
                        // The caller receives this response code unchanged, since adjustFailure is
                        // not used here.
                        onFailureAdjust(null, response.code)
                    }
                }
            ) { error ->
                onFailureAdjust(error, null)
            }
    }
}
