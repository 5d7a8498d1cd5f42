package app.room.tvcallbacks

import app.chat.ChatMessageSender
import app.chat3.DrawNumberMessageItem
import app.chat3.GifMessageItem
import app.icons.GifFrameTable
import com.garlerix.model.MainModel
import com.garlerix.model.UserIncompleteInfo
import kotlin.jvm.internal.Lambda

class SendEmojiAction(
    private val info: UserIncompleteInfo,
    private val emoji: MainModel.OnlineConfig.SeatEmoji,
    private val diceValue: Int?,
    private val recipients: List<UserIncompleteInfo>?,
    private val text: String?
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when {
            // Non-blank text takes priority over the emoji code. Null or blank text falls through
            // to the emoji.
            text != null && !text.isBlank() -> ChatMessageSender.send(
                GifMessageItem(
                    info, text = text
                )
            )
            // Both number codes send the same kind of item, with an empty recipient list when none
            // is given. Any unknown code sends nothing.
            emoji.emojiCode != null -> when (emoji.emojiCode) {
                "GIF_1Number" -> ChatMessageSender.send(
                    DrawNumberMessageItem(info, recipients?: emptyList())
                )

                "GIF_3Numbers" -> ChatMessageSender.send(
                    DrawNumberMessageItem(info, recipients ?: emptyList())
                )

                "GIF_Dice" -> {
                    // Dice values 1 to 6 map to frame indices 0 to 5, so a roll of 4 sends frame
                    // 3. A null or out-of-range value sends nothing.
                    if (diceValue in 1..6) {
                        val drawable = (GifFrameTable.gifFrames["GIF_Dice"] as IntArray).get(
                            diceValue!! - 1
                        )
                        ChatMessageSender.send(
                            GifMessageItem(info, drawable)
                        )
                    }
                }
            }
        }
    }

}
