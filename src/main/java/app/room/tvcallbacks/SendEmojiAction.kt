/*
 * Adds at most one chat item to ChatMessageStore for a seat emoji send. The emoji code picks a
 * draw-number item or a dice frame, and a null code adds nothing.
 */
package app.room.tvcallbacks

import app.chat3.ChatMessageStore
import app.chat3.DrawNumberMessageItem
import app.chat3.GifMessageItem
import app.icons.GifFrameTable
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.UserIncompleteInfo
import kotlin.jvm.internal.Lambda

class SendEmojiAction(
    private val info: UserIncompleteInfo,
    private val emoji: MainModel.OnlineConfig.SeatEmoji,
    private val diceValue: Int?,
    private val recipients: List<ChannelModel.DrawNumber>?,
    private val text: String?
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when {
            // Text is checked first, so non-blank text is sent as a GIF image URL even when an
            // emoji code is set.
            text != null && !text.isBlank() -> ChatMessageStore.add(
                GifMessageItem(
                    info, imageUrl = text
                )
            )
            // Both number codes send the same kind of item, with an empty list of drawn numbers when
            // none is given. Any unknown code sends nothing.
            emoji.emojiCode != null -> when (emoji.emojiCode) {
                "GIF_1Number" -> ChatMessageStore.add(
                    DrawNumberMessageItem(info, recipients?: emptyList())
                )

                "GIF_3Numbers" -> ChatMessageStore.add(
                    DrawNumberMessageItem(info, recipients ?: emptyList())
                )

                "GIF_Dice" -> {
                    // in 1..6 is false for null, so the !! below cannot throw. A dice value of 4
                    // picks index 3 of the frame array.
                    if (diceValue in 1..6) {
                        // The GIF_Dice entry must exist and be an IntArray of at least six
                        // entries, or the cast or index throws.
                        val drawable = (GifFrameTable.gifFrames["GIF_Dice"] as IntArray).get(
                            diceValue!! - 1
                        )
                        ChatMessageStore.add(
                            GifMessageItem(info, drawable)
                        )
                    }
                }
            }
        }
    }

}
