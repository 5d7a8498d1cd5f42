/*
 * Shared result of the billing steps: a success flag, an optional payload, and an error code and
 * message.
 */
package app.pay

data class ResultInfo(
        val success: Boolean,
        val data: Any? = null,
        val errorCode: Int? = null,
        val errorMessage: String? = null,
)
