package com.garlerix.model

import B4.AppContext
import H7.ChannelIdReader
import O1.ViewFinder
import android.os.Build
import java.util.Locale
import java.util.TimeZone

// Part 25 of 42 of the Service class: the request methods for the user wallet,
// video and VIP endpoints. Other parts hold the remaining members.
// Each request signs its body parameters and sends the random request key
// RSA-encrypted along with the headers.
// Used here, declared in other parts:
//   private fun adjustFailure(onFailure: Function1<*, *>): Function2<*, *, *>
//   private fun getUserId(): String
class Service : ServerBase() {

    /**
     * Requests the wallet for the current user id. The response data reaches onSuccess as
     * received.
     */
    fun loadUserWallet(
        onSuccess: OnSuccess,
        onFailure: OnFailure
    ) {
        val reqParams = mapOf<String, Any>(
            "userId" to getUserId()
        )
        val tmpSuccess = onSuccess
        // onFailure is wrapped by adjustFailure before use, so every failure path below, including
        // the -1 error case, goes through that wrapper.
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        // An ISO code such as "us" becomes "US", and Kotlin's uppercase() ignores the device
        // locale. With no code set, an empty country goes into both the signed params and the
        // header.
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        // Read once so the RSA-encrypted "keyEn" header and the CustomizedRequestBody are built
        // from the same key.
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // On a shared key, Kotlin's map plus keeps the options value, so a request parameter named
        // like "token" or "country" is silently replaced. The merged map is both what gets signed
        // and what is serialized as the body.
        val params = requestParams + options
        // The sign covers exactly the map serialized below. A field added to or changed in params
        // after this line would put the body and sign out of step.
        val sign = signOfArgs(params)

        // Header values must be strings, so the numeric "os" and "versionCode" from the options
        // are converted here. "timestamp", "token" and "version" travel only inside the signed
        // body.
        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // toByteArray() encodes the JSON as UTF-8. A response with code 0 passes its data to the
        // success callback. Any other code passes that code and msg to the failure handler. A
        // transport or parsing error becomes code -1 with the exception message, which can be
        // null.
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadUserWallet(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Ia.a_2.a().b)
                    .observeOn(va.a_2.b.a)
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }

    /**
     * Requests one video's detail. videoId and channelId go into the signed body alongside the
     * common options.
     */
    fun loadVideoDetail(videoId: Int, channelId:String, onSuccess: OnSuccess, onFailure: OnFailure){
        val reqParams = mapOf(
            "videoId" to videoId,
            "channelId" to channelId
        )

        val tmpSuccess = onSuccess
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVideoDetail(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Ia.a_2.a().b)
                    .observeOn(va.a_2.b.a)
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }
    /**
     * Requests the video feature base info. No caller parameters are sent.
     */
    fun loadVideoFeatureInfo(onSuccess: OnSuccess, onFailure: OnFailure){
        // The explicit <String, Any> types are needed because an empty mapOf has nothing to infer
        // them from. The signed body then holds only the common options.
        val reqParams = mapOf<String, Any>(

        )
        val reqSuccess: OnSuccess = { info -> onSuccess(info) }
        val tmpSuccess = reqSuccess
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVideoFeatureBaseInfo(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Ia.a_2.a().b)
                    .observeOn(va.a_2.b.a)
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }
    /**
     * Requests one page of a video set's content. current and size are passed through as given,
     * with no range check here.
     */
    fun loadVideoSetContent(videoId: Int, current:Int, size: Int, onSuccess: OnSuccess,onFailure: OnFailure){
        val reqParams = mapOf(
            "videoId" to videoId,
            "current" to current,
            "size" to size
        )
        val tmpSuccess: OnSuccess = { page -> onSuccess(page) }
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVideoSetContent(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Ia.a_2.a().b)
                    .observeOn(va.a_2.b.a)
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }
    /**
     * Requests the upload history through the file-MD5 endpoint. No caller parameters are sent.
     */
    fun loadVideoUploadHistory(onSuccess: OnSuccess, onFailure: OnFailure){
        // Empty, so the body and sign cover only the common options.
        val reqParams = mapOf<String, Any>(

        )
        val tmpSuccess: OnSuccess = { history -> onSuccess(history) }
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVideoFileMd5s(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Ia.a_2.a().b)
                    .observeOn(va.a_2.b.a)
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }

    /**
     * Requests VIP info for the current user on the given channel.
     */
    fun loadVipInfo(channelId:String, onSuccess: OnSuccess,onFailure: OnFailure) {
        // operateType is sent as the string "316", not a number, so the JSON body and the sign
        // both carry it as a string.
        val reqParams = mapOf(
                "operateType" to "316",
                "userId" to getUserId(),
                "channelId" to channelId
        )

        val tmpSuccess = onSuccess
        val tmpFailure = adjustFailure(onFailure)
        val requestParams = reqParams
        val tmpCountry:String = if(Models.iso.isNotEmpty()) Models.iso.uppercase() else ""
        val random = randomKey
        val options = mapOf(
            "token" to token,
            "country" to tmpCountry,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val params = requestParams + options
        val sign = signOfArgs(params)

        val headers = mapOf(
            "sign" to sign,
            "keyEn" to RsaUtil.encrypt(random),
            "country" to tmpCountry,
            "lang" to Models.lang,
            "appKey" to AppContext.appKey,
            "openid" to ChannelIdReader.getChannelId(ViewFinder.getContext()),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os" to 0.toString(),
            "versionCode" to AppContext.counter.toString(),
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        gson.toJson(params).toByteArray().let { json ->
            serverMethods
                    .loadVipInfo(headers, CustomizedRequestBody(random, json))
                    .subscribeOn(Ia.a_2.a().b)
                    .observeOn(va.a_2.b.a)
                    .subscribe({ response ->
                        if (response.code == 0) tmpSuccess(response.data) else tmpFailure(response.code, response.msg)
                    }, { error ->
                        tmpFailure(-1, error.message)
                    })
        }
    }

}
