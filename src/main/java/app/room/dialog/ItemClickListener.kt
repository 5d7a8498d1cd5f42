/*
 * Handles item taps for two dialogs, chosen by mode. Mode 0 treats the owner as the room emoji
 * dialog and sends, or starts, the tapped effect from the user's own seat. Any other mode treats
 * the owner as the language dialog and moves the check mark to the tapped row. The owner is cast
 * with as, so passing the wrong dialog type for a mode throws a ClassCastException.
 */
package app.room.dialog

import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.boba.callbacks.LanguageDialog
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomEmotionDialog
import com.aldavia.boba.room.dialog.TarotDialog
import com.garlerix.model.Models
import com.garlerix.model.TarotModel
import kotlin.random.Random
import kotlin.random.nextInt

internal class ItemClickListener(private val dialog: View.OnCreateContextMenuListener, private val mode: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (mode) {
            0 -> {
                val emotionDialog = dialog as RoomEmotionDialog
                (parent.adapter as EmojiGridAdapter).emotionNames[position].let {
                    // Nothing is sent unless the user has self info and a seat index, so a user
                    // who is off the mic just returns here.
                    val channelUser = Models.channelModel.selfInfo ?: return
                    val fromIndexId = channelUser.seatIndex ?: return
                    (emotionDialog.activity as? RoomActivity)?.currentTemplate?.seatViews?.getOrNull(fromIndexId)?.let {
                        // emoji is showing, stop send emoji again or draw tarot
                        if (it.emotionIsShowing) {
                            return
                        }
                    }
                    when (it.name) {
                        "GIF_TAROT" -> {
                            // Tarot needs a dealt card: a missing own seat or a NoCard state shows
                            // a toast and stops before any dialog opens.
                            val selfState = Models.tarotModel.ownSeat?.state
                            if (selfState == null || selfState == TarotModel.CardState.NoCard) {
                                CommonUtils.showCommonToast("\u8bf7\u7b49\u5f85\u91cd\u65b0\u53d1\u724c")
                                return
                            }
                            // The model is told first, then the tarot dialog opens on the emoji
                            // dialog's fragment manager, and the emoji dialog closes so only the
                            // tarot dialog stays on screen.
                            Models.tarotModel.onOpenDialog()
                            TarotDialog().show(emotionDialog.parentFragmentManager, "TarotDialog")
                            emotionDialog.dismiss()
                        }

                        "GIF_3Numbers" -> {
                            Models.channelModel.drawThreeNumbers { }
                        }

                        "GIF_1Number" -> {
                            Models.channelModel.drawOneNumber { }
                        }

                        "GIF_Dice" -> {
                            // nextInt(1..6) includes both ends, so the point is 1 to 6 and is
                            // passed as the third argument of the send call.
                            val point = Random.nextInt(1..6)
                            Models.channelModel.sendEmojiInSeat(
                                it.name,
                                null,
                                point,
                                null,
                                null
                            )
                        }

                        else -> {
                            // Any other emotion name is sent with no extra values.
                            Models.channelModel.sendEmojiInSeat(it.name, null, null, null, null)
                        }
                    }
                }
            }
            else -> {
                val languageDialog = dialog as LanguageDialog
                val items = languageDialog.items
                items[position].let {
                    val internationalItem2 = it
                    // Every row except the tapped one gets the unselected icon, so only one row
                    // shows as checked; for example, tapping position 2 of 4 clears rows 0, 1 and
                    // 3.
                    for (internationalItem in items.indices) {
                        if (internationalItem != position) {
                            items[internationalItem].iconRes = R.mipmap.ic_boba_no_select
                        }
                    }
                    internationalItem2.iconRes = R.mipmap.ic_boba_check_select
                    // currentIndex stores the item's language flag, not its list position.
                    languageDialog.currentIndex = it.flag
                    // Redraws the whole list so every changed icon is shown.
                    languageDialog.adapter?.notifyDataSetChanged()
                    Log.d("International", "OnClickItem --> ${it.language} ItemId --> ${languageDialog.currentIndex}")
                }
            }
        }
    }
}
