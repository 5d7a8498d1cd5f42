/*
 * Maps each received CommentBean through getLocalized, then hands the resulting list to the
 * wrapped handler.
 */
package com.garlerix.model

private class LoadCommentsSuccessCallback(val onSuccess: (List<Any>) -> Unit) : (List<CommentBean>) -> Unit {
    override fun invoke(response: List<CommentBean>) = onSuccess(response.map { it.getLocalized() })
}
