/*
 * Work that runs once a stored access token has been loaded.
 */
package auth;

import response.ApiResult;
import statistics.StoredToken;

public interface TokenAction {
    ApiResult execute2(StoredToken result);
}
