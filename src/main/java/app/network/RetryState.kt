package app.network

/** Whether an attempt failed (CallbackLambda kind 14 marks it on any call, with or without an error). */
class RetryState {
    var failed = false
}
