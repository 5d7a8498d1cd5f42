/*
 * InvocationHandler that forwards each proxied call to an AccessTokenApiClient and can retry it
 * once after refreshing the token. For each Method it caches whether the client's own declaration
 * carries ActionRunnable. Only for such methods does a 401 result start a refresh. The refresh
 * posts the stored refresh token to the token endpoint and saves the new tokens in
 * SharedPreferences. The call is then repeated and its result returned unchanged.
 */
package auth;

import statistics.TokenResponse;
import statistics.StoredToken;
import http.ServerConfig;
import binding.TopicDialogBinding;
import response.ApiResult;
import response.ErrorCode;
import app.data.AppUtil;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TokenRefreshHandler implements InvocationHandler {
    public final AccessTokenApiClient target;

    /**
     * Maps each invoked Method to a Boolean telling whether its declaration on the client is
     * annotated; filled on first use.
     */
    public final ConcurrentHashMap annotationCache;

    public TokenRefreshHandler(final AccessTokenApiClient target) {
        this.target = target;
        annotationCache = new ConcurrentHashMap(0);
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result;
        try {
            // The call always runs once before any annotation check. Its wrapped exception is
            // unwrapped so callers see the target's own exception.
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        boolean needReRequest = false;
        ConcurrentHashMap annCache = this.annotationCache;
        Boolean isAnnotationed = (Boolean) annCache.get(method);
        if (isAnnotationed != null) {
            needReRequest = isAnnotationed.booleanValue();
        } else {
            String methodName = method.getName();
            Class<?>[] paramTypes = method.getParameterTypes();
            // The lookup starts at AccessTokenApiClient and walks up through its superclasses,
            // matching name and parameter types. A class without the method throws
            // NoSuchMethodException, which is skipped. Concurrent first calls may both scan, but
            // they store the same value.
            for (Class<?> cls = AccessTokenApiClient.class; cls != null; cls = cls.getSuperclass()) {
                try {
                    Method m = cls.getDeclaredMethod(methodName, paramTypes);
                    if (m.getAnnotation(ActionRunnable.class) != null) {
                        annCache.put(method, Boolean.TRUE);
                        needReRequest = true;
                        break;
                    }
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (!needReRequest) {
                annCache.put(method, Boolean.FALSE);
            }
        }

        // An unauthorized response of an annotated call refreshes the token and repeats the call.
        if (needReRequest && result instanceof ApiResult && ((ApiResult) result).error.a == 401) {
            TopicDialogBinding tokenStore = target.tokenStore;
            ErrorCode internalError = ErrorCode.INTERNAL_ERROR;
            ApiResult refreshResult;
            refresh:
            {
                StoredToken storedToken;
                try {
                    storedToken = tokenStore.loadToken();
                } catch (Exception e) {
                    refreshResult = ApiResult.fail(internalError,
                            new LineApiError("get access token fail:" + e.getMessage()));
                    break refresh;
                }
                String refreshToken;
                // A refresh needs a stored token with a non-empty refresh token; otherwise the
                // refresh fails with INTERNAL_ERROR.
                if (storedToken == null || TextUtils.isEmpty(refreshToken = storedToken.refreshToken)) {
                    refreshResult = ApiResult.fail(internalError,
                            new LineApiError("access token or refresh token is not found."));
                    break refresh;
                }
                ServerConfig serverConfig = target.serverConfig;
                Uri uri = AppUtil.buildUri(serverConfig.apiBaseUri, new String[]{"oauth2/v2.1", "token"});
                // Form parameters for the refresh_token grant, sent to apiBaseUri plus
                // oauth2/v2.1/token with no extra headers.
                LinkedHashMap params = AppUtil.buildParams(new String[]{
                        "grant_type", "refresh_token",
                        "refresh_token", storedToken.refreshToken,
                        "client_id", target.clientId});
                Map headers = Collections.emptyMap();
                ApiResult response = serverConfig.httpClient.post(uri, headers, params,
                        ServerConfig.REFRESH_TOKEN_PARSER);
                if (!response.isSuccess()) {
                    refreshResult = ApiResult.fail(response.code, response.error);
                    break refresh;
                }
                TokenResponse tokenResponse = (TokenResponse) response.getResponseData();
                // The server may omit a new refresh token, in which case the old one is stored
                // again.
                if (!TextUtils.isEmpty(tokenResponse.refreshToken)) {
                    refreshToken = tokenResponse.refreshToken;
                }
                String accessToken = tokenResponse.accessToken;
                long expiresIn = tokenResponse.expiresIn;
                // Issue time is taken on the client clock so expiry can be computed later from
                // expiresIn.
                long issuedClientTime = System.currentTimeMillis();
                try {
                    // The four values are encoded by the token store and written with apply, which
                    // saves asynchronously. Exceptions thrown while building the edit become an
                    // INTERNAL_ERROR result.
                    String preferenceName = (String) tokenStore.preferenceName;
                    ((Context) tokenStore.context).getSharedPreferences(preferenceName, 0).edit()
                            .putString("accessToken", tokenStore.encodeString(accessToken))
                            .putString("expiresIn", tokenStore.encodeLong(expiresIn))
                            .putString("issuedClientTime", tokenStore.encodeLong(issuedClientTime))
                            .putString("refreshToken", tokenStore.encodeString(refreshToken)).apply();
                } catch (Exception e) {
                    refreshResult = ApiResult.fail(internalError,
                            new LineApiError("save access token fail:" + e.getMessage()));
                    break refresh;
                }
                refreshResult = ApiResult.success(new LineAccessToken(accessToken, expiresIn, issuedClientTime));
            }
            boolean refreshSuccess = refreshResult.isSuccess();
            if (!refreshSuccess) {
                ErrorCode code = refreshResult.code;
                ErrorCode err = ErrorCode.NETWORK_ERROR;
                // A failed refresh reports its own result only for NETWORK_ERROR; any other
                // failure returns the original 401 result.
                return code == err ? refreshResult : result;
            }

            try {
                // The retry happens once, and its result is returned without another 401 check.
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        return result;
    }
}
