/*
 * Failure result carrying only an error message; equality and hash depend on that message, while
 * the reported code is always -1.
 */
package app.response

class FailureResponse(val errorMessage: String?) : Response2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailureResponse) return false
        if (errorMessage != other.errorMessage) return false
        return true
    }

    override fun hashCode(): Int {
        // the fixed code of -1 contributes -1 * 31
        return -31 + (errorMessage?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "FailureResponse(code=-1, errorMessage=$errorMessage)"
    }
}
