package app.bridge

/** Waits for the page's answer to a message sent over the JS bridge (yy://return/<id>/<data>). */
interface ResponseCallback {
    fun onResponse(data: String?)
}
