/*
 * Renders a chat row announcing a PK game's outcome from a PKModel.PkGameInfo. For TeamVsTeam and
 * OneVsOne games, bind writes a draw or winner line into the two name views and the separator
 * view, then builds a result description whose outcome word is colored yellow. ChannelVsChannel
 * gets a fixed description, and Unknown hides the result view. Shown player names get a
 * PkButtonClickListener built with this binder and a distinct index, and the result view gets one
 * with index 4. showRoomMessage is a static helper that opens a user's info card from a row's
 * context, in portrait only.
 */
package app.chat3

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.recycler.isLandscape
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.PKModel

class PkResultMessageBinder(val pkGameInfo: PKModel.PkGameInfo) : ChatMessageItem {

    /**
     * Both display modes map to the same layout, so the row looks the same in either mode.
     */
    override fun layoutId(mode: DisplayMode) = when (mode) {
        DisplayMode.ROOM_FULL_SCREEN -> R.layout.message_type9_pk_new
        DisplayMode.ROOM_SIMPLE -> R.layout.message_type9_pk_new
    }

    override fun isSelf(): Boolean = false

    /**
     * Looks up five TextViews by ID, and a missing one throws NullPointerException from the !!
     * before any text is written.
     */
    override fun bind(view: View) {
        val nickname1 = view.findViewById<TextView>(R.id.pk_first_name)!!
            ?: missingView(view, R.id.pk_first_name)
        val nickname2 = view.findViewById<TextView>(R.id.pk_last_name)!!
            ?: missingView(view, R.id.pk_last_name)
        val game_result = view.findViewById<TextView>(R.id.pk_name_interval)!!
            ?: missingView(view, R.id.pk_name_interval)
        val game_result_context = view.findViewById<TextView>(R.id.pk_result)!!
            ?: missingView(view, R.id.pk_result)
        val tv_game_result_des = view.findViewById<TextView>(R.id.pk_result_context)!!
            ?: missingView(view, R.id.pk_result_context)
        val clPkMsg = view as LinearLayout
        // TeamVsTeam and OneVsOne share the score logic. ChannelVsChannel only sets the description,
        // Unknown only hides the result line, and any other type changes no text.
        when (pkGameInfo.type) {
            PKModel.PkGameType.TeamVsTeam, PKModel.PkGameType.OneVsOne -> {
                // Equal scores are a draw. OneVsOne shows both first players' names around the
                // separator, while TeamVsTeam shows the fixed red and blue side labels.
                if (pkGameInfo.redTeamScore == pkGameInfo.blueTeamScore) {
                    if (pkGameInfo.type == PKModel.PkGameType.OneVsOne) {
                        if (pkGameInfo.redPlayers.isNotEmpty()) {
                            var shortNickname = pkGameInfo.redPlayers[0].nickName
                            // Names longer than four characters are cut to their first three plus
                            // an ellipsis. For example, "Alexander" (9) becomes "Ale...", while a
                            // four-character name is kept whole.
                            if (shortNickname.length > 4) {
                                shortNickname = shortNickname.substring(0, 3) + "..."
                            }
                            nickname1.setText(shortNickname)
                            nickname1.setOnClickListener(PkButtonClickListener(this, 0))
                        } else {
                            // With no red player listed, the red side label is shown and no click
                            // listener is attached.
                            nickname1.setText("红方")
                        }
                        game_result.setText("和")
                        if (pkGameInfo.bluePlayers.isNotEmpty()) {
                            var shortNickname = pkGameInfo.bluePlayers[0].nickName
                            if (shortNickname.length > 4) {
                                shortNickname = shortNickname.substring(0, 3) + "..."
                            }
                            nickname2.setText(shortNickname)
                            nickname2.setOnClickListener(PkButtonClickListener(this, 1))
                        } else {
                            nickname2.setText("蓝方 ")
                        }
                    } else {
                        nickname1.setText("红方")
                        game_result.setText("和")
                        nickname2.setText("蓝方 ")
                    }
                } else {
                    // A win leaves the first name empty and puts the congratulation text in the
                    // separator. The winner goes in the second name slot: the red player for
                    // OneVsOne with players, or else the red side label.
                    if (pkGameInfo.redTeamScore > pkGameInfo.blueTeamScore) {
                        game_result.setText("恭喜 ")
                        nickname1.setText("")
                        if (pkGameInfo.type == PKModel.PkGameType.OneVsOne && pkGameInfo.redPlayers.isNotEmpty()) {
                            var nickname = pkGameInfo.redPlayers[0].nickName
                            if (pkGameInfo.redPlayers[0].nickName.length > 4) {
                                // This ellipsis carries a trailing space, unlike the draw branch.
                                // The length test reads the player's nickName directly, which
                                // holds the same value as nickname at this point.
                                nickname = nickname.substring(0, 3) + "... "
                            }
                            nickname2.setText(nickname)
                            nickname2.setOnClickListener(PkButtonClickListener(this, 2))
                        } else {
                            nickname2.setText("红方 ")
                        }
                    } else {
                        // The blue win mirrors the red branch, using bluePlayers and listener
                        // index 3.
                        game_result.setText("恭喜 ")
                        nickname1.setText("")
                        if (pkGameInfo.type == PKModel.PkGameType.OneVsOne && pkGameInfo.bluePlayers.isNotEmpty()) {
                            var nickname = pkGameInfo.bluePlayers[0].nickName
                            if (pkGameInfo.bluePlayers[0].nickName.length > 4) {
                                nickname = nickname.substring(0, 3) + "... "
                            }
                            nickname2.setText(nickname)
                            nickname2.setOnClickListener(PkButtonClickListener(this, 3))
                        } else {
                            nickname2.setText("蓝方 ")
                        }
                    }

                }
                // The description is built from parallel lists: each plain part in str is followed
                // by the highlighted part from colorstr at the same index. Here each list holds
                // one item, so the text is the fixed prefix followed by the draw or win word.
                val str: MutableList<String> = java.util.ArrayList()
                val colorstr: MutableList<String> = java.util.ArrayList()
                str.add("在本轮PK中")
                if (pkGameInfo.redTeamScore == pkGameInfo.blueTeamScore) {
                    colorstr.add("平局 ")
                } else {
                    colorstr.add("获胜 ")
                }
                val highLightColor = Color.parseColor("#F4D632")
                val sbPkResult1: String = ""
                val spannableString: SpannableString
                // Lists of unequal length produce an empty description rather than misaligned
                // spans.
                if (str.size != colorstr.size) {
                    spannableString = SpannableString("")
                } else {
                    // start and end offsets of each highlighted part, in pairs
                    val image: MutableList<Int> = java.util.ArrayList()
                    var s = sbPkResult1
                    // For example, the prefix is 6 characters and the outcome word with its space
                    // is 3, so image becomes [6, 9] and characters 6 to 8 are colored.
                    for (i in str.indices) {
                        s = StringBuilder().append(s).append(str[i]).toString()
                        image.add(s.length)
                        s = s + colorstr[i]
                        image.add(s.length)
                    }
                    spannableString = SpannableString(s)
                    var j = 0
                    // Reads image two entries at a time. Its size is always even, because each
                    // loop pass above adds exactly two entries.
                    while (j < image.size)  {
                        val colorSpan = ForegroundColorSpan(highLightColor)
                        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the
                        // highlight color, while text inserted at its start does not.
                        spannableString.setSpan(
                            colorSpan,
                            image[j],
                            image[j + 1],
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        j += 2
                    }
                }
                tv_game_result_des.setText(spannableString)
            }
            // Only the description is set for this type; the name and separator views are not
            // written.
            PKModel.PkGameType.ChannelVsChannel -> {
                tv_game_result_des.setText("该轮跨厅PK结束")
            }
            PKModel.PkGameType.Unknown -> {
                game_result_context.visibility = View.GONE
            }
            else -> {}
        }
        // This listener is set for every type, including Unknown, where the view is GONE.
        game_result_context.setOnClickListener(PkButtonClickListener(this, 4))
    }

    companion object {
        /**
         * Does nothing in landscape. Otherwise it opens the info card for userId, but only when
         * the view's context is a RoomActivity, because the safe cast yields null for any other
         * context.
         */
        fun showRoomMessage(viewHolder: View, userId: String) {
            if (viewHolder.isLandscape) {
                return
            }
            (viewHolder.context as? RoomActivity)?.showUserInfoCard(userId)
        }
    }
}

/**
 * Returns Nothing, so callers can use it on the right of an elvis and keep a non-null type. The
 * message carries the full resource name of the ID, in package:type/entry form.
 */
private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
