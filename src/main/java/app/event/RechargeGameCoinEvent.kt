package app.event

/** Posted when game coins were recharged; the diamonds screen listens for it. */
class RechargeGameCoinEvent
