/*
 * Success result wrapping a body; msg is always null, so two instances are equal exactly when
 * their bodies are equal.
 */
package app.response

class SuccessResponse(val body: Any?) : Response2() {

    val msg: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResponse) return false
        if (body != other.body) return false
        if (msg != other.msg) return false
        return true
    }

    override fun hashCode(): Int {
        var result = body?.hashCode() ?: 0
        // With a null body and null msg the hash is 31 * 0 + 0 = 0.
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuccessResponse(body=$body, msg=$msg)"
    }
}
