/*
 * API client that runs work only when a stored access token exists. Both execute and
 * ensureAccessToken wrap their work in a TokenAction and go through withAccessToken. That method
 * loads the token from tokenStore and hands it to the action, or returns an INTERNAL_ERROR result
 * without running the action.
 */
package auth;

import http.ServerConfig;
import http.HttpClient;
import response.ApiResult;
import response.ErrorCode;
import request.ApiRequest;
import client.ApiClient;
import binding.TopicDialogBinding;
import app.room.dialog.CallbackAdapter2LibraryRoles;
import app.dispatch2.TaskDispatcher;
import statistics.StoredToken;

import com.linecorp.linesdk.LineApiError;

public final class AccessTokenApiClient implements ApiClient {
    /**
     * Shared failure result returned whenever the store holds no token.
     */
    public static final ApiResult NO_ACCESS_TOKEN_RESULT =
            ApiResult.fail(ErrorCode.INTERNAL_ERROR, new LineApiError("access token is null"));

    public final String clientId;

    public final ServerConfig serverConfig;

    public final HttpClient httpClient;

    public final TopicDialogBinding tokenStore;

    public AccessTokenApiClient(
            final String clientId, final ServerConfig serverConfig,
            final HttpClient httpClient, final TopicDialogBinding tokenStore) {
        this.clientId = clientId;
        this.serverConfig = serverConfig;
        this.httpClient = httpClient;
        this.tokenStore = tokenStore;
    }

    @Override
    public final ApiResult execute(final ApiRequest request) {
        // The request is wrapped in a TaskDispatcher built with this client, which receives the
        // loaded token.
        return withAccessToken(new TaskDispatcher(1, this, request));
    }

    @Override
    public final ApiResult ensureAccessToken() {
        return withAccessToken(new CallbackAdapter2LibraryRoles(this, 3));
    }

    public final ApiResult withAccessToken(final TokenAction tokenAction) {
        StoredToken storedToken;
        try {
            // A store failure becomes an INTERNAL_ERROR result carrying the exception message, so
            // no exception reaches the caller.
            storedToken = tokenStore.loadToken();
        } catch (Exception e) {
            return ApiResult.fail(ErrorCode.INTERNAL_ERROR,
                    new LineApiError("get access token fail:" + e.getMessage()));
        }

        if (storedToken == null) {
            return NO_ACCESS_TOKEN_RESULT;
        }
        return tokenAction.execute2(storedToken);
    }
}
