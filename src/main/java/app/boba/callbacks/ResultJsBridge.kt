/*
 * Exposes to page JavaScript a result method that ignores both of its arguments.
 */
package app.boba.callbacks

class ResultJsBridge() {
    @android.webkit.JavascriptInterface
    fun result(resultCode: Int, channel: String) {
    }
}
