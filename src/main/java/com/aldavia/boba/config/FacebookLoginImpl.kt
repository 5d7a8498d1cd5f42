/*
 * Runs Facebook login and posts the resulting profile as a ThirdLoginModel on the "facebookLogin"
 * LiveEventBus channel. On ON_CREATE the observer creates callbackManager and registers the login
 * callback, so that event must happen before login is called. On success, a Graph "me" request's
 * asynchronous reply goes through parseProfile into the posting lambda. Cancel and error only log.
 */
package com.aldavia.boba.config

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.common.util.log.LogUtil
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

class FacebookLoginImpl : LifecycleObserver{
    private val tag = "FacebookLoginImpl"
    /**
     * This stays null until ON_CREATE and is the manager the login callback is registered with.
     */
    var callbackManager: CallbackManager? = null

    private fun initFacebook(){
        LogUtil.e(tag,"initFacebook")
        callbackManager = CallbackManager.Factory.create()
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        LoginManager.getInstance().registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                LogUtil.e(tag, "facebookLogin--onSuccess--")
                // Success doesn't post the token directly; it first fetches the profile so that
                // subscribers receive profile fields.
                getFbLoginInfo(result.accessToken) {
                    LiveEventBus.get("facebookLogin").post(it)
                }
            }

            override fun onCancel() {
                LogUtil.e(tag, "facebookLogin--onCancel--")
            }

            override fun onError(error: FacebookException) {
                LogUtil.e(tag, "facebookLogin--onError--exception:%s${error.printStackTrace()}")
            }
        })
    }

    /**
     * This runs only once the object is added as an observer of some lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate(){initFacebook()}

    /**
     * 获取Facebook登录信息
     */
    fun getFbLoginInfo(accessToken: AccessToken?, onResult: (thirdLoginModel: ThirdLoginModel) -> Unit) {
        // The lambda gets the possibly null response JSON together with the same token, so the
        // user id comes from the token.
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { `object`, _ -> parseProfile(accessToken, onResult, `object`) }
        val parameters = Bundle()
        // Only the fields listed here are returned; parseProfile reads id, name, gender, email,
        // picture and locale.
        parameters.putString(
            "fields",
            "id,name,link,gender,birthday,email,picture.type(large),locale,updated_time,timezone,age_range,first_name,last_name"
        )
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * 处理Facebook登录之后返回的数据
     */
    private fun parseProfile(
        token: AccessToken?,
        onResult: (ThirdLoginModel) -> Unit,
        jsonObject: JSONObject?
    ) {
        // Without JSON, onResult is never called for that login.
        if (jsonObject != null) {
            val id = jsonObject.optString("id")
            val name = jsonObject.optString("name")
            val gender = jsonObject.optString("gender")
            val email = jsonObject.optString("email")
            val photoUrl = jsonObject.optJSONObject("picture").optJSONObject("data")
                .optString("url")
            val locale = jsonObject.optString("locale")
            LogUtil.e(
                tag,
                "fb profile---id---$id---name----$name--gender---$gender----email---$email---photo---$photoUrl----locale---$locale"
            )
            // Email, locale and the JSON id are only logged. The model gets the token's userId,
            // name, gender and photo URL.
            onResult.invoke(ThirdLoginModel().apply {
                this.userId = token?.userId
                this.name = name
                this.gender = gender
                this.photoUrl = photoUrl
            })
        }
    }

    /**
     * 开始Facebook登录
     */
    fun login(fragment : Fragment) {
        // This requests only the public_profile permission; the outcome arrives through the
        // callback registered in initFacebook.
        LoginManager.getInstance().logIn(fragment, listOf("public_profile"))
    }
}
