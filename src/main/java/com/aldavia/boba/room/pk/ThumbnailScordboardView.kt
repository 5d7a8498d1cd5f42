/*
 * Shows a compact PK scoreboard built from Models.pkModel.pkGameInfo and swaps it with one of
 * three full scoreboards (solo, team or channel) that the owner assigns to the public fields. The
 * init block inflates the layout, checks that each required child exists and builds the binding
 * that the refresh code writes to. refreshScores repaints icons, scores and countdowns for the
 * thumbnail and for any assigned full view, then decides whether the thumbnail itself shows.
 * updateDisplayedScoreboard, also run on a tap, hides the thumbnail and reveals the full view that
 * matches the game type. When no game info exists, both methods either leave the views alone or
 * hide them.
 */
package com.aldavia.boba.room.pk

import androidx.core.view.ViewCompat
import views.ViewFinder
import databinding.DialogThumbnailScordBoardBinding
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.Models
import com.garlerix.model.PKModel

/**
 * Floating thumbnail container; the JvmOverloads constructor lets it be created from code or
 * inflated from XML.
 */
class ThumbnailScordboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PkFloatLayout(context, attrs, defStyleAttr) {

    /**
     * Full scoreboards assigned from outside; each may stay null, and every use goes through a
     * safe call, so an unassigned kind is simply skipped.
     */
    var soloView: SoloScordboardView? = null
    var teamView: TeamScordboardView? = null
    var channelView: ChannelScordboardView? = null
    /**
     * Built once in init from the looked-up children; refreshScores reads its icons, progress bar
     * and countdown text.
     */
    private val binding: DialogThumbnailScordBoardBinding

    init {
        // Inflated with attachToRoot false so the returned root is the ConstraintLayout itself,
        // which is added to this view further down.
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_thumbnail_scord_board, this, false)
        val layout = root as ConstraintLayout

        // Looks up a required child of the inflated layout, failing on the first one that is missing
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(id, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each cast assumes the layout declares that id with a compatible view class; a mismatch
        // throws ClassCastException during construction.
        val pkChannelBlueIcon = requireChild(R.id.pk_channel_blue_icon) as RoundImageView
        val pkChannelRedIcon = requireChild(R.id.pk_channel_red_icon) as RoundImageView
        val pkSoloBlueIcon = requireChild(R.id.pk_solo_blue_icon) as CircleImageView
        val pkSoloRedIcon = requireChild(R.id.pk_solo_red_icon) as CircleImageView
        val pkTeamBlue = requireChild(R.id.pk_team_blue) as ImageView
        val pkTeamRed = requireChild(R.id.pk_team_red) as ImageView
        val countDownText = requireChild(R.id.pk_thumbnail_count_down) as TextView
        val progressBar = requireChild(R.id.pk_thumbnail_progressBar) as PkProgressBar
        // Looked up only so construction fails early if the vs icon is missing; the view is not
        // kept.
        requireChild(R.id.vs_icon) as ImageView

        // The root layout fills both of the first two arguments.
        binding = DialogThumbnailScordBoardBinding(
            layout, layout, pkChannelBlueIcon, pkChannelRedIcon, pkSoloBlueIcon, pkSoloRedIcon,
            pkTeamBlue, pkTeamRed, countDownText, progressBar
        )
        addView(layout)
        progressBar.setSlidingBlock(R.drawable.pk_progress_bar_bg)
        // A tap on the thumbnail switches to the full scoreboard for the current game type.
        layout.setOnClickListener { updateDisplayedScoreboard() }
    }

    /**
     * Shows the thumbnail whenever a game exists, even if a full scoreboard is already open;
     * INVISIBLE keeps its layout space.
     */
    fun refreshVisibility() {
        if (Models.pkModel.pkGameInfo != null) {
            visibility = View.VISIBLE
        } else {
            visibility = View.INVISIBLE
        }
    }

    /**
     * A null or empty guid does nothing; otherwise the context must be the RoomActivity hosting
     * this view for the user info card to open.
     */
    fun jumpToRoom(guid: String?) {
        if (!TextUtils.isEmpty(guid)) {
            (context as RoomActivity?)?.showUserInfoCard(guid!!)
        }
    }

    /**
     * Does nothing when there is no game. Otherwise the thumbnail is hidden and at most one full
     * view is made visible; for a type outside the three handled cases, or an unassigned matching
     * view, all four end up hidden.
     */
    fun updateDisplayedScoreboard() {
        if (Models.pkModel.pkGameInfo != null) {
            visibility = View.INVISIBLE
            soloView?.visibility = View.GONE
            teamView?.visibility = View.GONE
            channelView?.visibility = View.GONE
            val gameInfo = Models.pkModel.pkGameInfo!!
            gameInfo.run {
                // type is read from gameInfo through the run receiver.
                when (type) {
                    PKModel.PkGameType.OneVsOne -> {
                        soloView?.visibility = View.VISIBLE
                    }
                    PKModel.PkGameType.TeamVsTeam -> {
                        teamView?.visibility = View.VISIBLE
                    }
                    PKModel.PkGameType.ChannelVsChannel -> {
                        channelView?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * With no game it hides the thumbnail and all full views and returns before touching the
     * binding.
     */
    fun refreshScores() {
        if (Models.pkModel.pkGameInfo == null) {
            visibility = View.INVISIBLE
            soloView?.visibility = View.GONE
            teamView?.visibility = View.GONE
            channelView?.visibility = View.GONE
            return
        }
        val gameInfo = Models.pkModel.pkGameInfo!!
        gameInfo.run {
            // Only the icon pair for the current type stays visible; the other two pairs are GONE,
            // so they take no space. An unhandled type leaves the icons as they were.
            when (type) {
                PKModel.PkGameType.OneVsOne -> {
                    binding.pkSoloRedIcon.visibility = View.VISIBLE
                    binding.pkSoloBlueIcon.visibility = View.VISIBLE
                    binding.teamBlueIcon.visibility = View.GONE
                    binding.teamRedIcon.visibility = View.GONE
                    binding.pkChannelRedIcon.visibility = View.GONE
                    binding.pkChannelBlueIcon.visibility = View.GONE
                    // The first player on each side supplies the avatar; an empty list passes a
                    // null url to the loader.
                    GlideUtils.shopImageOfGlide(context,
                        redPlayers.firstOrNull()?.avatarUrl, binding.pkSoloRedIcon
                    )
                    GlideUtils.shopImageOfGlide(context,
                        bluePlayers.firstOrNull()?.avatarUrl, binding.pkSoloBlueIcon
                    )
                }

                PKModel.PkGameType.TeamVsTeam -> {
                    binding.pkSoloRedIcon.visibility = View.GONE
                    binding.pkSoloBlueIcon.visibility = View.GONE
                    binding.teamBlueIcon.visibility = View.VISIBLE
                    binding.teamRedIcon.visibility = View.VISIBLE
                    binding.pkChannelRedIcon.visibility = View.GONE
                    binding.pkChannelBlueIcon.visibility = View.GONE
                }

                PKModel.PkGameType.ChannelVsChannel -> {
                    binding.pkSoloRedIcon.visibility = View.GONE
                    binding.pkSoloBlueIcon.visibility = View.GONE
                    binding.teamBlueIcon.visibility = View.GONE
                    binding.teamRedIcon.visibility = View.GONE
                    binding.pkChannelRedIcon.visibility = View.VISIBLE
                    binding.pkChannelBlueIcon.visibility = View.VISIBLE
                    GlideUtils.shopImageOfGlide(context,
                        redChannel?.iconUrl, binding.pkChannelRedIcon
                    )
                    GlideUtils.shopImageOfGlide(context,
                        blueChannel?.iconUrl, binding.pkChannelBlueIcon
                    )
                }
                else -> {}
            }

            // The thumbnail is only shown while none of the full scoreboards is visible
            visibility = if (soloView?.visibility == View.VISIBLE
                || teamView?.visibility == View.VISIBLE
                || channelView?.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            // Red and blue team scores go to the progress bar in that order.
            binding.progressBar.setScores(redTeamScore, blueTeamScore)

            // Each assigned full view gets the close label, a countdown string and the game info.
            // countdown divided by 1000 is split into minutes and seconds, each padded to two
            // digits: 125000 gives 125, which is 2 min 5 s and is shown as "02:05" after the
            // count_down prefix.
            soloView?.run {
                val itemLayoutBinding = binding
                itemLayoutBinding.closeView.text =
                    resources.getString(R.string.dialog_channel_score_board_close)
                // Integer division truncates, so 59999 becomes 59 and shows "00:59".
                val time = countdown / 1000
                val min = time / 60
                val minuteStr = if (min >= 10) min.toString() else "0$min"
                val sec = time % 60
                val secStr = if (sec >= 10) sec.toString() else "0$sec"
                itemLayoutBinding.countdown.text =
                    (resources.getString(R.string.count_down) + minuteStr + ":" + secStr)
                bindGameInfo(gameInfo)
            }
            teamView?.run {
                // The team view's labels are looked up by id on every refresh; requireViewById
                // throws if close_view or countdown is missing from it.
                ViewCompat.requireViewById<TextView>(this, R.id.close_view).text =
                    resources.getString(R.string.dialog_channel_score_board_close)
                val time = countdown / 1000
                val min = time / 60
                val minuteStr = if (min >= 10) min.toString() else "0$min"
                val sec = time % 60
                val secStr = if (sec >= 10) sec.toString() else "0$sec"
                ViewCompat.requireViewById<TextView>(this, R.id.countdown).text =
                    (resources.getString(R.string.count_down) + minuteStr + ":" + secStr)
                bindGameInfo(gameInfo)
            }
            channelView?.run {
                val itemLayoutBinding = binding
                itemLayoutBinding.closeView.text =
                    resources.getString(R.string.dialog_channel_score_board_close)
                val time = countdown / 1000
                val min = time / 60
                val minuteStr = if (min >= 10) min.toString() else "0$min"
                val sec = time % 60
                val secStr = if (sec >= 10) sec.toString() else "0$sec"
                itemLayoutBinding.countdown.text =
                    (resources.getString(R.string.count_down) + minuteStr + ":" + secStr)
                bindGameInfo(gameInfo)
            }

            // The thumbnail's own countdown appears only for the last whole seconds: 9500 becomes
            // 9 and is shown, 11000 becomes 11 and is hidden, and a negative value is hidden too.
            val pkCountDown = countdown / 1000
            if (pkCountDown in 0..10) {
                binding.countdownText.visibility = View.VISIBLE
                binding.countdownText.text = pkCountDown.toString()
            } else {
                binding.countdownText.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
