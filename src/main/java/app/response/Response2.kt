package app.response

/** An API call's outcome as its observers get it: a SuccessResponse with the body or a FailureResponse with the message. */
abstract class Response2
