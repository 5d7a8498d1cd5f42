package emoji

/** Told of a picked emoji: its [key] ("del" for the delete key) and its text. */
interface OnEmojiClickListener {
    fun onEmojiClick(key: String, emoji: String?)
}
