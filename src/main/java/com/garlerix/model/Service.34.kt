package com.garlerix.model

import app.BuildConfig
import app.common.Pair2
import app.channel.ChannelIdReader
import app.scheduler.SchedulerProvider
import app.rx.RxSchedulers
import app.util.CollectionUtil
import app.view.ViewFinder

import android.os.Build

import java.util.Locale
import java.util.TimeZone

class Service : ServerBase() {

    fun loadChannels(listType: MainModel.ListType, menuId: String?, pageIndex: Int, pageSize: Int, onSuccess: Function1<Any?, Unit>, onFailure: Function1<Any?, Unit>) {
        // List types map to codes "1", "2" and "3", sent as listType.
        val s: String = when (listType) {
            MainModel.ListType.Banner -> {
                "1"
            }

            MainModel.ListType.RoomList -> {
                "2"
            }

            MainModel.ListType.Entertainment -> {
                "3"
            }
        }
        val pairs =
            CollectionUtil.pairsToMap(Pair2("current", pageIndex.toString()), Pair2("size", pageSize.toString()), Pair2("listType", s), Pair2("menuid", menuId))
        // The same adjusted failure callback goes both to the subscription call and to the send
        // callback.
        val callFailure = adjustFailure(onFailure)
        // An empty iso sends country as ""; otherwise it is uppercased, so "us" becomes "US".
        val s2: String = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else {
            ""
        }

        // Read the random key once, so the key RSA-encrypted into keyEn and the key handed to
        // CustomizedRequestBody are the same bytes.
        val bArray = randomKey
        val str = token
        // Only pairs2 is both signed and sent as the body, so a new body parameter has to go in
        // here or it is left out of the signature. Here os and version are numbers, while extra
        // carries os as the string "0".
        val pairs2 = CollectionUtil.mergeMaps(
            pairs, CollectionUtil.pairsToMap(
                Pair2("token", str), Pair2("country", s2), Pair2("lang", Models.lang), Pair2("timestamp", timestamp),
                Pair2("os", 0), Pair2("version", 3),
                Pair2("versionCode", BuildConfig.versionCode), Pair2("appVersion", BuildConfig.versionName),
                Pair2("timezone", TimeZone.getDefault().id), Pair2("locale", Locale.getDefault().country)
            )
        )
        // The signature covers all body parameters; the random key travels RSA-encrypted as keyEn
        val sign = signOfArgs(pairs2)
        // This map travels beside the body and is not covered by sign; country, lang, versionCode
        // and the rest repeat the body values as strings.
        val extra = CollectionUtil.pairsToMap(
            Pair2("sign", sign),
            Pair2("keyEn", RsaUtil.encrypt(bArray)),
            Pair2("country", s2),
            Pair2("lang", Models.lang),
            Pair2("appKey", BuildConfig.getAppKey()),
            Pair2("openid", ChannelIdReader.getChannelId(ViewFinder.context)),
            Pair2("brand", Build.BRAND),
            Pair2("model", Build.MODEL),
            Pair2("os", "0"),
            Pair2("versionCode", BuildConfig.versionCode.toString()),
            Pair2("appVersion", BuildConfig.versionName),
            Pair2("timezone", TimeZone.getDefault().id),
            Pair2("locale", Locale.getDefault().country)
        )
        // Work runs on the io scheduler, and results come back on the main thread, where the
        // callbacks run.
        val observable = serverMethods.loadIndexedChannels(
            extra,
            CustomizedRequestBody(
                bArray, com.google.android.gms.ads.identifier.a_2.q(this, pairs2, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        com.google.android.gms.ads.identifier.a_2.t(
            callFailure,
            observable,
            ChannelsSendCallback(onSuccess, callFailure)
        )
    }

    fun loadMoments(type: MomentModel.MomentType, topicTitle: String?, targetUserId: String?, topId: String?, bottomId: String?, forward: Boolean?, count: Int, onSuccess: Function1<Any?, Unit>, onFailure: Function1<Any?, Unit>) {
        // All sends getType null; the other types map to 0 through 3.
        val get: Int? = when (type) {
            MomentModel.MomentType.Mine -> {
                0
            }

            MomentModel.MomentType.User -> {
                1
            }

            MomentModel.MomentType.Topic -> {
                2
            }

            MomentModel.MomentType.Followed -> {
                3
            }

            MomentModel.MomentType.All -> {
                null
            }
        }
        // forward true sends direction 0, false sends 1, and null leaves direction null.
        val direction2: Int? = if (forward != null) {
            if (!forward) {
                1
            } else {
                0
            }
        } else {
            null
        }
        // current is always 0; paging for moments goes through topMomentId, bottomMomentId and
        // direction.
        val pairs = CollectionUtil.pairsToMap(
            Pair2("getType", get),
            Pair2("tagTitle", topicTitle),
            Pair2("targetUserId", targetUserId),
            Pair2("current", 0),
            Pair2("size", count),
            Pair2("topMomentId", topId),
            Pair2("bottomMomentId", bottomId),
            Pair2("direction", direction2),
            Pair2("userId", getUserId())
        )
        val callFailure = adjustFailure(onFailure)
        val s: String = if (Models.iso.isNotEmpty()) {
            Models.iso.uppercase()
        } else {
            ""
        }
        val bArray = randomKey
        val str = token
        val pairs2 = CollectionUtil.mergeMaps(
            pairs, CollectionUtil.pairsToMap(
                Pair2("token", str),
                Pair2("country", s),
                Pair2("lang", Models.lang),
                Pair2("timestamp", timestamp),
                Pair2("os", 0),
                Pair2("version", 3),
                Pair2("versionCode", BuildConfig.versionCode),
                Pair2("appVersion", BuildConfig.versionName),
                Pair2("timezone", TimeZone.getDefault().id),
                Pair2("locale", Locale.getDefault().country)
            )
        )
        // The signature covers all body parameters; the random key travels RSA-encrypted as keyEn
        val sign = signOfArgs(pairs2)
        val extra = CollectionUtil.pairsToMap(
            Pair2("sign", sign),
            Pair2("keyEn", RsaUtil.encrypt(bArray)),
            Pair2("country", s),
            Pair2("lang", Models.lang),
            Pair2("appKey", BuildConfig.getAppKey()),
            Pair2("openid", ChannelIdReader.getChannelId(ViewFinder.context)),
            Pair2("brand", Build.BRAND),
            Pair2("model", Build.MODEL),
            Pair2("os", "0"),
            Pair2("versionCode", BuildConfig.versionCode.toString()),
            Pair2("appVersion", BuildConfig.versionName),
            Pair2("timezone", TimeZone.getDefault().id),
            Pair2("locale", Locale.getDefault().country)
        )
        val observable = serverMethods.loadMoments2(
            extra,
            CustomizedRequestBody(
                bArray, com.google.android.gms.ads.identifier.a_2.q(this, pairs2, "toJson(...)").toByteArray(Charsets.UTF_8)
            )
        ).subscribeOn(SchedulerProvider.getInstance().io).observeOn(RxSchedulers.MainThread.scheduler)
        com.google.android.gms.ads.identifier.a_2.t(
            callFailure,
            observable,
            MomentsSendCallback(onSuccess, callFailure)
        )
    }

}
