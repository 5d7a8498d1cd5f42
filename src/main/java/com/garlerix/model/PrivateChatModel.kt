/*
 * Wraps calls on Models.service for the room check-in, the quick-input phrase operations (get,
 * set, reset, click) and config loading. Each method hands the service a success callback that
 * logs the result at debug level, or reshapes it in checkInRoom's case, before passing it to the
 * caller's onSuccess. The caller's onFailure goes to the service untouched. The class holds no
 * state, so the methods can be called in any order.
 */
package com.garlerix.model

class PrivateChatModel {
    fun checkInRoom(userIds: String, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        // A null result reaches onSuccess as null through the safe call. A non-null result that is
        // not a Map makes the cast throw inside the callback.
        Models.service.checkInRoom(userIds, {
            // Only this method hands onSuccess a mutable copy of the result map rather than the
            // raw service result.
            onSuccess.invoke((it as Map<*, *>?)?.toMutableMap())
        }, onFailure)
    }

    fun clickQuickInput(
        id: Int,
        contentType: Int,
        content: String,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        // id, contentType and content are forwarded unchanged, and the result is logged before
        // being handed on.
        Models.service.clickQuickInput(id, contentType, content, {
            Logger.d("埋点常用快捷语结果 $it")
            onSuccess.invoke(it)
        }, onFailure)
    }

    fun getQuickInput(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.getQuickInput({
            Logger.d("常用快捷语结果 $it")
            onSuccess.invoke(it)
        }, onFailure)
    }

    /**
     * onSuccess(it) is the same call as onSuccess.invoke(it) in the other methods.
     */
    fun loadConfig(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.loadConfig({
            Logger.d("获取配置数据 $it")
            onSuccess(it)
        }, onFailure)
    }

    fun resetQuickInput(id: Int, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        Models.service.resetQuickInput(id, {
            Logger.d("重置常用快捷语结果 $it")
            onSuccess.invoke(it)
        }, onFailure)
    }

    /**
     * The params list is passed to the service as given, with no copying or validation here.
     */
    fun setQuickInput(
        params: List<EditQuickInput>,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        Models.service.setQuickInput(params, {
            Logger.d("常用快捷语结果 $it")
            onSuccess.invoke(it)
        }, onFailure)
    }
}
