package app.event

/** Posted on the EventBus after a payment: the diamonds the user has now (or the pay type, from a web page). */
data class PayResultEvent(val amount: Int)
