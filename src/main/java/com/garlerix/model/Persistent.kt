/*
 * Persists app settings and login state as typed properties on a companion object, each backed by
 * one key in the private SharedPreferences file named appdata. Every getter reads through prefs
 * and returns a per-property default when its key is absent. Almost every setter funnels through
 * withEditor, which applies the change asynchronously when possible and otherwise commits. A few
 * properties are derived rather than read directly: envHost parses the host out of envHostValue,
 * checkInFlowFinish compares a per-user stored date with today's, and the two login-method
 * properties translate between uppercase strings and UserModel.LoginMethod values.
 */
package com.garlerix.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class Persistent {
    companion object {
        private const val FILE_NAME = "appdata"
        /**
         * Fetched anew from Models.context on each access, so Models.context must be set before
         * any property here is read or written; all properties share this one file.
         */
        private val prefs: SharedPreferences
            get() = Models.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

        /**
         * The action changes the editor it is given; the editor it returns is ignored, which works
         * because putX calls modify and return that same instance.
         */
        private fun withEditor(action: (SharedPreferences.Editor) -> SharedPreferences.Editor) {
            val editor = prefs.edit()
            action(editor)
            // Prefer the asynchronous apply() when the platform offers it
            try {
                // getMethod throws NoSuchMethodException instead of returning null, so this test
                // passes whenever apply exists, and the catch below handles the case where it does
                // not.
                if (SharedPreferences.Editor::class.java.getMethod("apply") != null) {
                    // apply updates the in-memory values at once and writes to disk in the
                    // background, so a read right after a setter already sees the new value.
                    editor.apply()
                    return
                }
            } catch (_: NoSuchMethodException) {
            }
            // Reached only when apply is missing; commit writes synchronously on the calling
            // thread, and its success result is discarded here.
            editor.commit()
        }

        /**
         * Defaults differ per property and are returned only while the key has never been written,
         * for example 50 for musicVoice, 80 for microphoneVolumeInChannel and true for
         * isFirstOpen.
         */
        var reverberation: Boolean
            get() = prefs.getBoolean("Reverberation", false)
            set(value) = withEditor { editor -> editor.putBoolean("Reverberation", value) }

        var earReturn: Boolean
            get() = prefs.getBoolean("EarReturn", false)
            set(value) = withEditor { editor -> editor.putBoolean("EarReturn", value) }

        var disableEffects: Boolean
            get() = prefs.getBoolean("MuteEffects", false)
            set(value) = withEditor { editor -> editor.putBoolean("MuteEffects", value) }

        var musicVoice: Int
            get() = prefs.getInt("MusicVoice", 50)
            set(value) = withEditor { editor -> editor.putInt("MusicVoice", value) }


        var audioVolumeInChannel: Int
            get() = prefs.getInt("AudioVolumeInChannel", 50)
            set(value) = withEditor { editor -> editor.putInt("AudioVolumeInChannel", value) }

        var microphoneVolumeInChannel: Int
            get() = prefs.getInt("MicrophoneVolumeInChannel", 80)
            set(value) = withEditor { editor -> editor.putInt("MicrophoneVolumeInChannel", value) }

        var isFirstOpen: Boolean
            get() = prefs.getBoolean("isFirstOpen", true)
            set(value) = withEditor { editor -> editor.putBoolean("isFirstOpen", value) }

        var isUserAgree: Boolean
            get() = prefs.getBoolean("isUserAgree", false)
            set(value) = withEditor { editor -> editor.putBoolean("isUserAgree", value) }

        var muteMicrophoneInChannel: Boolean
            get() = prefs.getBoolean("MuteMicrophoneInChannel", false)
            set(value) = withEditor { editor -> editor.putBoolean("MuteMicrophoneInChannel", value) }

        var muteAudioInChannel: Boolean
            get() = prefs.getBoolean("MuteAudioInChannel", false)
            set(value) = withEditor { editor -> editor.putBoolean("MuteAudioInChannel", value) }

        var microphoneEnhanceInChannel: Boolean
            get() = prefs.getBoolean("MicrophoneEnhanceInChannel", false)
            set(value) = withEditor { editor -> editor.putBoolean("MicrophoneEnhanceInChannel", value) }

        var cinemaPreferRatio: Int
            get() = prefs.getInt("CINEMA_PREFER_RATIO", 0)
            set(value) = withEditor { editor -> editor.putInt("CINEMA_PREFER_RATIO", value) }

        /**
         * Zero is returned when no gift id has been stored yet.
         */
        var selGiftIdInRoom: Long
            get() = prefs.getLong("SEL_GIFT_ID_IN_ROOM", 0)
            set(value) = withEditor { editor -> editor.putLong("SEL_GIFT_ID_IN_ROOM", value) }

        var selBackpackGiftIdInRoom: Long
            get() = prefs.getLong("SEL_BACKPACK_GIFT_ID_IN_ROOM", 0)
            set(value) = withEditor { editor -> editor.putLong("SEL_BACKPACK_GIFT_ID_IN_ROOM", value) }

        var keepScreen: Boolean
            get() = prefs.getBoolean("KEEP_SCREEN", true)
            set(value) = withEditor { editor -> editor.putBoolean("KEEP_SCREEN", value) }

        var isFirstNotificationRequest: Boolean
            get() = prefs.getBoolean("isFirstNotificationRequest", false)
            set(value) = withEditor { editor -> editor.putBoolean("isFirstNotificationRequest", value) }

        var hasShowGuide: Boolean
            get() = prefs.getBoolean("hasShowGuide", false)
            set(value) = withEditor { editor -> editor.putBoolean("hasShowGuide", value) }

        var homePageRecord: Int
            get() = prefs.getInt("HOME_PAGE_RECORD", 0)
            set(value) = withEditor { editor -> editor.putInt("HOME_PAGE_RECORD", value) }
        /**
         * Passing null to putString removes the key, so setting null makes this getter return null
         * again.
         */
        var loginToken: String?
            get() = prefs.getString("USER_TOKEN", null)
            set(value) = withEditor { editor -> editor.putString("USER_TOKEN", value) }

        var loginUserId: String?
            get() = prefs.getString("USER_ID", null)
            /**
             * Writable only inside this module; checkInFlowFinish builds its per-user key from
             * this value.
             */
            internal set(value) = withEditor { editor -> editor.putString("USER_ID", value) }

        var replaceAvatarTime: String?
            get() = prefs.getString("replaceAvatarTime", null)
            set(value) = withEditor { editor -> editor.putString("replaceAvatarTime", value) }

        var editUploadVideoInfo: String?
            get() = prefs.getString("editUploadVideoInfo", null)
            set(value) = withEditor { editor -> editor.putString("editUploadVideoInfo", value) }

        var loginUser: String?
            get() = prefs.getString("USER_INFO", null)
            set(value) = withEditor { editor -> editor.putString("USER_INFO", value) }

        /**
         * Formats the current moment in the device's default time zone as year, month and day
         * joined by hyphens; comparing two such strings is how checkInFlowFinish detects that a
         * new day has started.
         */
        @SuppressLint("SimpleDateFormat")
        fun currentDateFormat(): String =
            SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))

        /**
         * Unlike the setters, this writes synchronously and returns commit's result, true when the
         * value reached storage; it shares the AcceptAgreement key with acceptAgreement.
         */
        fun commitAcceptAgreement(value: Boolean = true): Boolean {
            return prefs.edit().putBoolean("AcceptAgreement", value).commit()
        }

        // Setting always marks today's check-in as finished for the current user
        var checkInFlowFinish: Boolean
            get() = prefs.getString("checkInFlowFinish" + loginUserId, null) == currentDateFormat()
            set(value) = withEditor { editor -> editor.putString("checkInFlowFinish" + loginUserId, currentDateFormat()) }

        var acceptAgreement: Boolean
            get() = prefs.getBoolean("AcceptAgreement", false)
            set(value) = withEditor { editor -> editor.putBoolean("AcceptAgreement", value) }

        var agreementAlert: Boolean
            get() = prefs.getBoolean("agreementAlert", false)
            set(value) = withEditor { editor -> editor.putBoolean("agreementAlert", value) }

        /**
         * A stored value always overrides the region default. The default is picked from
         * Models.isChina() at read time and is never saved.
         */
        var envHostValue: String
            get() {
                // The elvis falls back only when the key is absent, so any stored string, even one
                // that is not a valid URL, wins over both defaults.
                val url = prefs.getString("envServiceHost", null) ?: if (Models.isChina()) {
                    "https://api-cn.example/"
                } else {
                    "https://api-global.example/"
                }
                return url
            }
            set(value) {
                withEditor { editor -> editor.putString("envServiceHost", value) }
            }

        val envHost: String
            get() {
                return envHostValue.toHttpUrlOrNull()?.host ?: ""
            }

        var lackInfoUserId: String?
            get() = prefs.getString("LackInfoUserId", null)
            set(value) = withEditor { editor -> editor.putString("LackInfoUserId", value) }

        var invitedJoinedRoom: Boolean
            get() = prefs.getBoolean("InvitedJoinedRoom", false)
            set(value) = withEditor { editor -> editor.putBoolean("InvitedJoinedRoom", value) }

        /**
         * Zero is returned until a value has been stored.
         */
        var invitedJoinRoomDate: Long
            get() = prefs.getLong("InvitedJoinRoomDate", 0L)
            set(value) = withEditor { editor -> editor.putLong("InvitedJoinRoomDate", value) }

        var messageCardShown: Boolean
            get() = prefs.getBoolean("MESSAGE_CARD_SHOWN", true)
            set(value) = withEditor { editor -> editor.putBoolean("MESSAGE_CARD_SHOWN", value) }

        var loginGuestUserId: String?
            get() = prefs.getString("GUEST_USER_ID", null)
            set(value) = withEditor { editor -> editor.putString("GUEST_USER_ID", value) }

        /**
         * Only these four stored names map back to a value; an absent key or any other string
         * reads as null.
         */
        var thirdPartyLoginMethod: UserModel.LoginMethod?
            get() = when (prefs.getString("THIRD_PARTY_LOGIN_METHOD", null)) {
                "MOBILE" -> UserModel.LoginMethod.Mobile
                "LINE" -> UserModel.LoginMethod.LINE
                "FACEBOOK" -> UserModel.LoginMethod.FACEBOOK
                "GOOGLE" -> UserModel.LoginMethod.GOOGLE
                else -> null
            }
            /**
             * Stores the enum name uppercased, so Mobile is saved as "MOBILE", which the getter
             * matches; a null value clears the key.
             */
            internal set(value) = withEditor { editor -> editor.putString("THIRD_PARTY_LOGIN_METHOD", value?.name?.uppercase()) }
        /**
         * Recognises eight names, a wider set than thirdPartyLoginMethod, and returns null for an
         * absent key or anything else.
         */
        var loginMethod: UserModel.LoginMethod?
            get() = when (prefs.getString("LOGIN_METHOD", null)) {
                "MOBILE" -> UserModel.LoginMethod.Mobile
                "WECHAT" -> UserModel.LoginMethod.Wechat
                "QQ" -> UserModel.LoginMethod.QQ
                "AUTO" -> UserModel.LoginMethod.Auto
                "LINE" -> UserModel.LoginMethod.LINE
                "GUEST" -> UserModel.LoginMethod.Guest
                "FACEBOOK" -> UserModel.LoginMethod.FACEBOOK
                "GOOGLE" -> UserModel.LoginMethod.GOOGLE
                else -> null
            }
            /**
             * Same uppercase encoding as thirdPartyLoginMethod, but under its own key, so the two
             * are stored and cleared independently.
             */
            internal set(value) = withEditor { editor -> editor.putString("LOGIN_METHOD", value?.name?.uppercase()) }

        var loginPhone: String?
            get() = prefs.getString("login_phone", null)
            set(value) = withEditor { editor -> editor.putString("login_phone", value) }

        var loginMcc: String?
            get() = prefs.getString("login_mcc", null)
            set(value) = withEditor { editor -> editor.putString("login_mcc", value) }

        var deviceId: String?
            get() = prefs.getString("deviceId", null)
            set(value) = withEditor { editor -> editor.putString("deviceId", value) }

        var showTeenModeDateLast: String?
            get() = prefs.getString("ShowTeenModeDateLast", null)
            set(value) = withEditor { editor -> editor.putString("ShowTeenModeDateLast", value) }

        /**
         * Reads false until a caller first sets it.
         */
        var floatBallHidden:Boolean
            get() = prefs.getBoolean("FloatBallHidden", false)
            set(value) = withEditor { editor -> editor.putBoolean("FloatBallHidden", value) }
    }
}
