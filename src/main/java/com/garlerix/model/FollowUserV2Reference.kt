/*
 * Wraps the followUser_v2 call of ServerMethods as a function value. The header map and request
 * body pass straight through, and that call's Observable is returned unchanged.
 */
package com.garlerix.model

import okhttp3.RequestBody
import rx.Observable

private object FollowUserV2Reference : (ServerMethods, Map<String, String>, RequestBody) -> Observable<ServerResponse<FollowBackInfoBean>> {
    override fun invoke(impl: ServerMethods, header: Map<String, String>, body: RequestBody): Observable<ServerResponse<FollowBackInfoBean>> {
        return impl.followUser_v2(header, body)
    }
}
