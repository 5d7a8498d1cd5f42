package com.garlerix.model

import android.os.Build
import app.channel.ChannelIdReader
import app.config.AppContext
import decode.ViewFinder
import java.util.Locale
import java.util.TimeZone

/**
 * Every load method has the same shape. Endpoint args are merged with common args, signed, and
 * sent with an RSA-encrypted random key, and the result goes to onSuccess or onFailure. Each
 * method repeats the same country, common-argument and header rules, so a change to one must be
 * copied to all.
 */
object Service : ServerBase() {
    fun loadChannelGiftRecords(
        channelId: String,
        topId: Long?,
        bottomId: Long?,
        onSuccess: SuccessCallback<ChannelGiftRecordsResponse>,
        onFailure: ErrorCallback
    ) {
        // topId and bottomId are not filtered out when null. They stay in the map as null values,
        // and toJson decides how they are written.
        val originalArgs = mapOf(
            "channelId" to channelId,
            "topId" to topId,
            "bottomId" to bottomId
        )

        val handleError = adjustFailure(onFailure)
        // An empty iso stays an empty string, and any other value is uppercased, so "cn" becomes
        // "CN". uppercase() uses the invariant locale, so the device language does not change the
        // result.
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        // Read once so the key encrypted into keyEn is the same one handed to
        // CustomizedRequestBody.
        val key = randomKey
        val commonArgs = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        // The sign and the JSON body are both built from this one map, so they carry the same
        // token and timestamp. On a duplicate key the right-hand commonArgs value wins, so an
        // endpoint argument with a common field's name would be replaced.
        val requestArgs = originalArgs + commonArgs

        // The header repeats several body fields as strings ("os" is "0", versionCode is
        // counter.toString()), while the signed body keeps them as numbers. Header fields other
        // than sign are not part of requestArgs, so the sign does not cover them.
        val call = serverMethods.loadChannelGiftRecords(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.context()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                bytes = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)

        // A reply with isSuccess false reaches handleError with the server's code and msg. A
        // transport or parsing failure arrives with a null code and the Throwable instead.
        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelInfoRecord(
        channelId: String,
        menuId: String,
        onSuccess: SuccessCallback<ChannelInfoOfRecord>,
        onFailure: ErrorCallback
    ) {
        // Both ids are sent as given. Neither is checked for being empty here.
        val originalArgs = mapOf("channelId" to channelId, "menuId" to menuId)

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelInfoRecord(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.context()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                bytes = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelManagers(
        channelId: String,
        onSuccess: SuccessCallback<ChannelManagersResponse>,
        onFailure: ErrorCallback
    ) {
        // operateType travels as a string, not a number. getUserId() is read at call time, so it
        // reflects the user at the moment of the request.
        val originalArgs = mapOf(
            "operateType" to "313",
            "userId" to getUserId(),
            "channelId" to channelId
        )

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelManagers(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.context()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                bytes = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelNameBank(
        onSuccess: SuccessCallback<List<ChannelNameBankItem>>,
        onFailure: ErrorCallback
    ) {
        // The explicit type lets the empty map be added to commonArgs. The sign then covers only
        // the common fields.
        val originalArgs = mapOf<String, Any>()

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelNameBank(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.context()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                bytes = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelRankings(
        channelId: String,
        type: ChannelModel.RankingsType,
        onSuccess: SuccessCallback<ChannelRankingsResponse>,
        onFailure: ErrorCallback
    ) {
        val originalArgs = mapOf(
            "channelId" to channelId,
            "type" to when (type) {
                // The wire codes do not follow declaration order. Rich daily and weekly are 0 and
                // 1, the charm pair is 2 and 3, and the totals are 4 and 5. Because this when is
                // an expression, a new RankingsType value will not compile until it is given a
                // code here.
                ChannelModel.RankingsType.RichDaily -> 0
                ChannelModel.RankingsType.RichWeekly -> 1
                ChannelModel.RankingsType.RichTotal -> 4
                ChannelModel.RankingsType.CharmDaily -> 2
                ChannelModel.RankingsType.CharmWeekly -> 3
                ChannelModel.RankingsType.CharmTotal -> 5
            }
        )

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelRankings(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.context()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                bytes = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

    fun loadChannelReceivedGifts(
        channelId: String,
        current: Int,
        size: Int,
        onSuccess: SuccessCallback<PageBean<ReceivedGiftBean>>,
        onFailure: ErrorCallback
    ) {
        // current and size are passed through unchecked, so zero or negative values go to the
        // server as given.
        val originalArgs = mapOf("channelId" to channelId, "current" to current, "size" to size)

        val handleError = adjustFailure(onFailure)
        val country = Models.iso.takeIf { it.isNotEmpty() }?.uppercase() ?: ""
        val key = randomKey
        val commonArgs = mapOf(
            "token" to token,
            "country" to country,
            "lang" to Models.lang,
            "timestamp" to timestamp,
            "os" to 0,
            "version" to 3,
            "versionCode" to AppContext.counter,
            "appVersion" to AppContext.pendingMessage,
            "timezone" to TimeZone.getDefault().id,
            "locale" to Locale.getDefault().country
        )
        val requestArgs = originalArgs + commonArgs

        val call = serverMethods.loadChannelReceivedGifts(
            (mapOf(
                "sign" to requestArgs.signOfArgs(),
                "keyEn" to RsaUtil.encrypt(key),
                "country" to country,
                "lang" to Models.lang,
                "appKey" to AppContext.appKey,
                "openid" to ChannelIdReader.getChannelId(ViewFinder.context()),
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "os" to "0",
                "versionCode" to AppContext.counter.toString(),
                "appVersion" to AppContext.pendingMessage,
                "timezone" to TimeZone.getDefault().id,
                "locale" to Locale.getDefault().country
            ) as Map<String, Any>),

            CustomizedRequestBody(
                key = key,
                bytes = requestArgs.toJson().toByteArray()
            )
        ).subscribeOn(Ia.a_2.a().b).observeOn(va.a_2.b.a)

        call.subscribe({ response ->
            if (response.isSuccess) onSuccess(response.data) else handleError(response.code, response.msg)
        }, { error -> handleError(null, error) })
    }

}
