package com.garlerix.model

/**
 * Compares the raw numeric code rather than a ResultCode constant.
 */
class TicketResultHandler(
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit
) : (ResultCode, String) -> Unit{
    override fun invoke(code: ResultCode, message: String) {
        // Only code 100 delivers the ticket; any other code passes the message on as an error
        if(code.code == 100){
            onSuccess(message)
        }else{
            onFailure(message)
        }
    }

}
