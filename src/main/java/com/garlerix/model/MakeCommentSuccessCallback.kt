/*
 * Passes the received CommentBean through getLocalized and forwards that single result to the
 * handler.
 */
package com.garlerix.model

private class MakeCommentSuccessCallback(val onSuccess: (Any) -> Unit) : (CommentBean) -> Unit {
    override fun invoke(it: CommentBean) = onSuccess(it.getLocalized())
}
