/*
 * Asks Facebook's Graph API for the profile of the user behind an access token. The response goes
 * to a FacebookProfileCallback, which also holds this fetcher, the token and the caller's callback
 * expecting an AccountDetails.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;

public final class FacebookProfileFetcher {
    public CallbackManager callbackManager;

    public final void fetchProfile(AccessToken loginResult, Function1<? super AccountDetails, Unit> callback) {
        // 创建Graph Request用于获取用户资料
        GraphRequest request = GraphRequest.Companion.newMeRequest(
                loginResult,
                new FacebookProfileCallback(this, loginResult, callback)
        );
        // The fields parameter lists exactly which profile fields the response should contain;
        // picture.type(large) requests the large picture.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture.type(large),locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        // executeAsync returns at once, and the result arrives later through the callback.
        request.executeAsync();
    }
}
