package app.pay

/**
 * BillingManager's payment state, as PaymentFragment shows it.
 */
sealed interface PaymentResult

/** A payment request is under way. */
object Connecting : PaymentResult

/** Cancelled (FIRST), pending (THIRD), paid (FIFTH). */
enum class SentinelToken : PaymentResult { FIRST, THIRD, FIFTH }

/** The payment failed. */
open class PaymentFailed : PaymentResult

/** A step of the request failed. */
class RetriesExhausted : PaymentFailed()

/** The order check failed. */
class PaymentError : PaymentFailed()
