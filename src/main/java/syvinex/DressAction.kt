package syvinex

/** What the dress screens' function buttons ask the shown tab to do with its selected dress. */
enum class DressAction { BUY, SEND, WEAR, TAKE_OFF }
