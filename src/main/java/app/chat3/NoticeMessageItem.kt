package app.chat3

/** A room notice line (public chat closed or opened): shown as a plain text message of [kind]. */
class NoticeMessageItem(kind: Int, text: String?) : ChatMessageItem by TextMessageItem(kind, text, 0.toByte())
