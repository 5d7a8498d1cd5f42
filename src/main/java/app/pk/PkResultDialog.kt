/*
 * Shows the result of a PK match as a full-screen dialog, built from the PkGameInfo given at
 * construction. onCreate sizes the window, inflates the result layout and collects every required
 * child view into a PkResultBinding, throwing if any one is missing. It then shows one of three
 * arrangements by game type: the current channel's side of a channel-versus-channel match, a
 * single winner grid, or side-by-side red and blue grids when a team match is tied. bindPlayer and
 * bindBoss fill the three ranked avatar and name slots, and pulse animates the glow behind a win.
 * scoresDiffer is written in onCreate before any rendering reads it.
 */
package app.pk

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.Models
import com.garlerix.model.PKModel
import app.adapter.PkResultBinding
import views.ViewFinder
import app.listener.DelegatingClickListener

/**
 * Dialog themed with R.style.SelectStyle whose whole content is built in onCreate; hostContext is
 * used for inflation, the glow images and the grid layout managers, while pkGameInfo is fixed for
 * the dialog's lifetime.
 */
class PkResultDialog(
    val hostContext: Context,
    @JvmField val pkGameInfo: PKModel.PkGameInfo
) : Dialog(hostContext, R.style.SelectStyle) {

    /**
     * Assigned only in onCreate from the inflated result view; reading it before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PkResultBinding
    /**
     * True when the red and blue team scores differ; stays false until onCreate computes it, and
     * the tie layout depends on it being false.
     */
    var scoresDiffer = false

    companion object {
        /**
         * Exposed as a static method so Java code can call it on the class as well as Kotlin code
         * on the companion.
         */
        @JvmStatic
        fun pulse(view: View) {
            // Scales both axes from 1.0 to 1.1 around the view's own centre (0.5 of its width and
            // height), so the view grows evenly in place rather than from a corner.
            val animation = ScaleAnimation(
                1F, 1.1F, 1F, 1.1F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F
            )
            // One growth phase lasts 550 ms; with REVERSE it then shrinks for another 550 ms, so a
            // full pulse takes 1100 ms.
            animation.duration = 550L
            // Repeats without end; nothing in this dialog cancels it, so it runs for as long as
            // the view keeps this animation.
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE
            view.startAnimation(animation)
        }
    }

    /**
     * Fills one ranked player slot. When the list has an entry at index, its avatar and nickname
     * are shown; otherwise the slot shows the default PK icon and an empty name. Example: with two
     * players, index 2 fails the size check (2 > 2 is false) and falls back to the default.
     */
    fun bindPlayer(voices: List<PKModel.PkGameInfo.Player>, index: Int, icon: ImageView, name: TextView) {
        if (voices.size > index) {
            GlideUtils.shopImageOfGlide(context, voices[index].avatarUrl, icon)
            name.text = voices[index].nickName
        } else {
            GlideUtils.shopImageOfGlide(context, R.drawable.pk_icon_default, icon)
            name.text = ""
        }
    }

    /**
     * Same slot-filling rule as bindPlayer, for the boss list; index 0..2 maps to the first,
     * second and third boss slots, and a short list leaves the later slots on the default icon.
     */
    fun bindBoss(voices: List<PKModel.PkGameInfo.Boss>, index: Int, icon: ImageView, name: TextView) {
        if (voices.size > index) {
            GlideUtils.shopImageOfGlide(context, voices[index].avatarUrl, icon)
            name.text = voices[index].nickName
        } else {
            GlideUtils.shopImageOfGlide(context, R.drawable.pk_icon_default, icon)
            name.text = ""
        }
    }

    /**
     * Builds the window, collects views, then renders by game type. Every branch, including those
     * that post a dismiss, still reaches setContentView at the end, because the dismissals are
     * posted rather than performed immediately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before content is set; setContentView is only called
        // at the end of this method, so this order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Zero padding and a transparent background let the inflated layout reach the screen edges
        // instead of sitting inside the theme's default frame.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setBackgroundColor(Color.parseColor("#00000000"))
        // The attributes are changed on the object from window.attributes and then written back,
        // because assigning window.attributes is what applies the new size and gravity.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params

        // Inflated without a parent, so the dialog window's MATCH_PARENT size set above is what
        // governs its extent.
        val resultView = LayoutInflater.from(hostContext).inflate(R.layout.dialog_pk_result, null)

        // 依次查找所有子视图，缺少任何一个都会抛出异常
        var id = R.id.channel_anchor_first_cap
        // The labelled run block returns null as soon as a lookup fails, and id still holds the ID
        // of the view that was not found, so the exception below names that resource. Example: if
        // pk_red_title is absent, id equals R.id.pk_red_title when getResourceName is called.
        binding = run lookup@{
            // The cast uses as with a nullable type, so a missing view gives null and reaches the
            // early return, while a view of the wrong class throws ClassCastException instead.
            val channelAnchorFirstCap = ViewFinder.findChildViewById(id, resultView) as ImageView? ?: return@lookup null
            id = R.id.channel_anchor_first_icon
            val channelAnchorFirstIcon = ViewFinder.findChildViewById(id, resultView) as CircleImageView? ?: return@lookup null
            id = R.id.channel_anchor_first_name
            val channelAnchorFirstName = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.channel_anchor_second_cap
            val channelAnchorSecondCap = ViewFinder.findChildViewById(id, resultView) as ImageView? ?: return@lookup null
            id = R.id.channel_anchor_second_icon
            val channelAnchorSecondIcon = ViewFinder.findChildViewById(id, resultView) as CircleImageView? ?: return@lookup null
            id = R.id.channel_anchor_second_name
            val channelAnchorSecondName = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.channel_anchor_third_cap
            val channelAnchorThirdCap = ViewFinder.findChildViewById(id, resultView) as ImageView? ?: return@lookup null
            id = R.id.channel_anchor_third_icon
            val channelAnchorThirdIcon = ViewFinder.findChildViewById(id, resultView) as CircleImageView? ?: return@lookup null
            id = R.id.channel_anchor_third_name
            val channelAnchorThirdName = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.channel_anchor_title
            val channelAnchorTitle = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.channel_boss_first_cap
            val channelBossFirstCap = ViewFinder.findChildViewById(id, resultView) as ImageView? ?: return@lookup null
            id = R.id.channel_boss_first_icon
            val channelBossFirstIcon = ViewFinder.findChildViewById(id, resultView) as CircleImageView? ?: return@lookup null
            id = R.id.channel_boss_first_name
            val channelBossFirstName = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.channel_boss_second_cap
            val channelBossSecondCap = ViewFinder.findChildViewById(id, resultView) as ImageView? ?: return@lookup null
            id = R.id.channel_boss_second_icon
            val channelBossSecondIcon = ViewFinder.findChildViewById(id, resultView) as CircleImageView? ?: return@lookup null
            id = R.id.channel_boss_second_name
            val channelBossSecondName = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.channel_boss_third_cap
            val channelBossThirdCap = ViewFinder.findChildViewById(id, resultView) as ImageView? ?: return@lookup null
            id = R.id.channel_boss_third_icon
            val channelBossThirdIcon = ViewFinder.findChildViewById(id, resultView) as CircleImageView? ?: return@lookup null
            id = R.id.channel_boss_third_name
            val channelBossThirdName = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.channel_rank_title
            val channelRankTitle = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.pk_blue_love_count
            val pkBlueLoveCount = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.pk_blue_targets
            val pkBlueTargets = ViewFinder.findChildViewById(id, resultView) as RecyclerView? ?: return@lookup null
            id = R.id.pk_blue_title
            val pkBlueTitle = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.pk_close
            // Only its presence is checked; this view is not kept in the binding.
            if ((ViewFinder.findChildViewById(id, resultView) as ImageView?) == null) return@lookup null
            id = R.id.pk_red_love_count
            val pkRedLoveCount = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.pk_red_targets
            val pkRedTargets = ViewFinder.findChildViewById(id, resultView) as RecyclerView? ?: return@lookup null
            id = R.id.pk_red_title
            val pkRedTitle = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.pk_result_bg
            val pkResultBg = ViewFinder.findChildViewById(id, resultView) as ImageView? ?: return@lookup null
            id = R.id.pk_result_bg_light
            val pkResultBgLight = ViewFinder.findChildViewById(id, resultView) as ImageView? ?: return@lookup null
            id = R.id.pk_targets
            val pkTargets = ViewFinder.findChildViewById(id, resultView) as RecyclerView? ?: return@lookup null
            id = R.id.pk_win_love_count
            val pkWinLoveCount = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.pk_win_title
            val pkWinTitle = ViewFinder.findChildViewById(id, resultView) as TextView? ?: return@lookup null
            id = R.id.pk_win_title_line1
            // No cast here, so this and the next two entries are held as plain View objects and
            // are only ever shown or hidden.
            val pkWinTitleLine1 = ViewFinder.findChildViewById(id, resultView) ?: return@lookup null
            id = R.id.pk_win_title_line2
            val pkWinTitleLine2 = ViewFinder.findChildViewById(id, resultView) ?: return@lookup null
            id = R.id.team_line
            val teamLine = ViewFinder.findChildViewById(id, resultView) ?: return@lookup null
            // 根布局必须是 ConstraintLayout
            resultView as ConstraintLayout
            // Arguments are positional, so their order must match the PkResultBinding constructor
            // exactly; swapping two views of the same type would still compile.
            PkResultBinding(
                channelAnchorFirstCap, channelAnchorFirstIcon, channelAnchorFirstName,
                channelAnchorSecondCap, channelAnchorSecondIcon, channelAnchorSecondName,
                channelAnchorThirdCap, channelAnchorThirdIcon, channelAnchorThirdName,
                channelAnchorTitle,
                channelBossFirstCap, channelBossFirstIcon, channelBossFirstName,
                channelBossSecondCap, channelBossSecondIcon, channelBossSecondName,
                channelBossThirdCap, channelBossThirdIcon, channelBossThirdName,
                channelRankTitle,
                pkBlueLoveCount, pkBlueTargets, pkBlueTitle,
                pkRedLoveCount, pkRedTargets, pkRedTitle,
                pkResultBg, pkResultBgLight, pkTargets,
                pkWinLoveCount, pkWinTitle, pkWinTitleLine1, pkWinTitleLine2,
                teamLine
            )
        } ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(id))

        // Computed before the type switch because the team branch picks its whole layout from this
        // flag. Example: red 10 and blue 10 give false and the tie layout; red 12 and blue 10 give
        // true.
        scoresDiffer = pkGameInfo.redTeamScore != pkGameInfo.blueTeamScore

        // 渲染配置
        when(pkGameInfo.type) {
            // Wrapped in run so return@run leaves only this branch; the rest of onCreate,
            // including setContentView, still executes.
            PKModel.PkGameType.ChannelVsChannel -> run {
                // 频道PK结束
                // 当前频道不是PK中的任何一方时不展示PK结果
                if (Models.channelModel.currentChannel != null &&
                    (pkGameInfo.redChannel != null || pkGameInfo.blueChannel != null)) {
                    // Sides are matched by channelId against the channel the user is currently in;
                    // the guard above ensures a current channel exists and at least one side is
                    // set.
                    val isRedTeam = pkGameInfo.redChannel?.channelId == Models.channelModel.currentChannel?.channelId
                    val isBlueTeam = pkGameInfo.blueChannel?.channelId == Models.channelModel.currentChannel?.channelId

                    val channelName: String
                    val ownerAccountId: String
                    val winBosses: List<PKModel.PkGameInfo.Boss>
                    val winPlayers: List<PKModel.PkGameInfo.Player>
                    // Red is tested first, so if both sides carried the current channel's ID, the
                    // red side's name, owner and lists would be shown.
                    if (isRedTeam) {
                        channelName = pkGameInfo.redChannel?.channelName ?: ""
                        ownerAccountId = pkGameInfo.redChannel?.ownerAccountId ?: ""
                        winBosses = pkGameInfo.redBosses
                        winPlayers = pkGameInfo.redPlayers
                    } else if (isBlueTeam) {
                        channelName = pkGameInfo.blueChannel?.channelName ?: ""
                        ownerAccountId = pkGameInfo.blueChannel?.ownerAccountId ?: ""
                        winBosses = pkGameInfo.blueBosses
                        winPlayers = pkGameInfo.bluePlayers
                    } else {
                        // The dismiss is posted to the decor view's queue so it runs after
                        // onCreate returns, rather than dismissing a dialog that is still being
                        // created.
                        window?.decorView?.post { dismiss() }
                        return@run
                    }
                    // 切换为本频道的PK结果布局
                    binding.pkTargets.visibility = View.GONE
                    // The glow starts hidden here and is shown again only on a win below.
                    binding.pkResultBgLight.visibility = View.GONE
                    binding.pkRedTitle.visibility = View.GONE
                    binding.pkRedLoveCount.visibility = View.GONE
                    binding.pkRedTargets.visibility = View.GONE
                    binding.pkBlueTitle.visibility = View.GONE
                    binding.pkBlueLoveCount.visibility = View.GONE
                    binding.pkBlueTargets.visibility = View.GONE
                    // The winner title and count views are reused for the current channel's own
                    // name and owner ID, whether that side won, tied or lost.
                    binding.pkWinLoveCount.visibility = View.VISIBLE
                    binding.teamLine.visibility = View.VISIBLE
                    binding.pkWinTitle.visibility = View.VISIBLE
                    binding.pkWinTitleLine1.visibility = View.VISIBLE
                    binding.pkWinTitleLine2.visibility = View.VISIBLE
                    binding.channelBossFirstIcon.visibility = View.VISIBLE
                    binding.channelBossFirstName.visibility = View.VISIBLE
                    binding.channelBossFirstCap.visibility = View.VISIBLE
                    binding.channelBossSecondIcon.visibility = View.VISIBLE
                    binding.channelBossSecondName.visibility = View.VISIBLE
                    binding.channelBossSecondCap.visibility = View.VISIBLE
                    binding.channelBossThirdIcon.visibility = View.VISIBLE
                    binding.channelBossThirdName.visibility = View.VISIBLE
                    binding.channelBossThirdCap.visibility = View.VISIBLE
                    binding.channelAnchorFirstIcon.visibility = View.VISIBLE
                    binding.channelAnchorFirstName.visibility = View.VISIBLE
                    binding.channelAnchorFirstCap.visibility = View.VISIBLE
                    binding.channelAnchorSecondIcon.visibility = View.VISIBLE
                    binding.channelAnchorSecondName.visibility = View.VISIBLE
                    binding.channelAnchorSecondCap.visibility = View.VISIBLE
                    binding.channelAnchorThirdIcon.visibility = View.VISIBLE
                    binding.channelAnchorThirdName.visibility = View.VISIBLE
                    binding.channelAnchorThirdCap.visibility = View.VISIBLE
                    binding.channelRankTitle.visibility = View.VISIBLE
                    binding.channelAnchorTitle.visibility = View.VISIBLE

                    binding.pkWinTitle.text = channelName
                    // An absent owner ID was turned into an empty string above, so the label then
                    // reads just "ID:".
                    binding.pkWinLoveCount.text = "ID:" + ownerAccountId
                    // Only the first three bosses and first three players are shown; lists shorter
                    // than three leave the remaining slots on the default icon.
                    bindBoss(winBosses, 0, binding.channelBossFirstIcon, binding.channelBossFirstName)
                    bindBoss(winBosses, 1, binding.channelBossSecondIcon, binding.channelBossSecondName)
                    bindBoss(winBosses, 2, binding.channelBossThirdIcon, binding.channelBossThirdName)
                    bindPlayer(winPlayers, 0, binding.channelAnchorFirstIcon, binding.channelAnchorFirstName)
                    bindPlayer(winPlayers, 1, binding.channelAnchorSecondIcon, binding.channelAnchorSecondName)
                    bindPlayer(winPlayers, 2, binding.channelAnchorThirdIcon, binding.channelAnchorThirdName)

                    // The score pair is taken from the current channel's side. Example: current
                    // channel is blue, red 30 and blue 50, so myTeamScore 50 beats enemyTeamScore
                    // 30 and the win image is loaded.
                    val myTeamScore: Int; val enemyTeamScore: Int
                    if (pkGameInfo.redChannel?.channelId == Models.channelModel.currentChannel?.channelId) {
                        myTeamScore = pkGameInfo.redTeamScore
                        enemyTeamScore = pkGameInfo.blueTeamScore
                    } else if (pkGameInfo.blueChannel?.channelId == Models.channelModel.currentChannel?.channelId) {
                        myTeamScore = pkGameInfo.blueTeamScore
                        enemyTeamScore = pkGameInfo.redTeamScore
                    } else {
                        myTeamScore = 0
                        enemyTeamScore = 0
                    }

                    when {
                        // Only a win brings back the glow hidden earlier and starts its endless
                        // pulse.
                        myTeamScore > enemyTeamScore -> {
                            // 胜利
                            GlideUtils.shopImageOfGlide(
                                hostContext,
                                R.drawable.pk_result_bg_win_icon,
                                binding.pkResultBg,
                                400,
                                400
                            )
                            binding.pkResultBgLight.visibility = View.VISIBLE
                            pulse(binding.pkResultBgLight)
                        }

                        // On a tie the glow stays hidden and no animation is started.
                        myTeamScore == enemyTeamScore -> {
                            // 平局
                            GlideUtils.shopImageOfGlide(
                                hostContext,
                                R.drawable.pk_result_bg_dogfall_icon,
                                binding.pkResultBg,
                                400,
                                400
                            )
                        }

                        else -> {
                            // 失败
                            GlideUtils.shopImageOfGlide(
                                hostContext,
                                R.drawable.pk_result_bg_lost_icon,
                                binding.pkResultBg,
                                400,
                                400
                            )
                        }
                    }

                } else {
                   // Reached when the user is in no channel, or the match names neither channel;
                   // the dialog is dismissed after creation finishes.
                   window?.decorView?.post { dismiss() }
                }
            }
            // Team and one-on-one matches share one layout, so every channel-only slot and title
            // is hidden first.
            PKModel.PkGameType.TeamVsTeam, PKModel.PkGameType.OneVsOne-> {
                binding.channelBossFirstIcon.visibility = View.GONE
                binding.channelBossFirstName.visibility = View.GONE
                binding.channelBossFirstCap.visibility = View.GONE
                binding.channelBossSecondIcon.visibility = View.GONE
                binding.channelBossSecondName.visibility = View.GONE
                binding.channelBossSecondCap.visibility = View.GONE
                binding.channelBossThirdIcon.visibility = View.GONE
                binding.channelBossThirdName.visibility = View.GONE
                binding.channelBossThirdCap.visibility = View.GONE
                binding.channelAnchorFirstIcon.visibility = View.GONE
                binding.channelAnchorFirstName.visibility = View.GONE
                binding.channelAnchorFirstCap.visibility = View.GONE
                binding.channelAnchorSecondIcon.visibility = View.GONE
                binding.channelAnchorSecondName.visibility = View.GONE
                binding.channelAnchorSecondCap.visibility = View.GONE
                binding.channelAnchorThirdIcon.visibility = View.GONE
                binding.channelAnchorThirdName.visibility = View.GONE
                binding.channelAnchorThirdCap.visibility = View.GONE
                binding.channelRankTitle.visibility = View.GONE
                binding.channelAnchorTitle.visibility = View.GONE

                // On a tie the winner views become INVISIBLE rather than GONE, so they still take
                // up their space and keep the ConstraintLayout arrangement stable; the red and
                // blue column views are instead fully removed with GONE when there is a winner.
                binding.pkWinTitle.visibility = if (scoresDiffer) View.VISIBLE else View.INVISIBLE
                binding.pkWinLoveCount.visibility = if (scoresDiffer) View.VISIBLE else View.INVISIBLE
                binding.pkTargets.visibility = if (scoresDiffer) View.VISIBLE else View.INVISIBLE
                binding.pkWinTitleLine1.visibility = if (scoresDiffer) View.VISIBLE else View.INVISIBLE
                binding.pkWinTitleLine2.visibility = if (scoresDiffer) View.VISIBLE else View.INVISIBLE
                binding.pkResultBgLight.visibility = if (scoresDiffer) View.VISIBLE else View.INVISIBLE
                binding.pkRedTitle.visibility = if (scoresDiffer) View.GONE else View.VISIBLE
                binding.pkRedLoveCount.visibility = if (scoresDiffer) View.GONE else View.VISIBLE
                binding.pkRedTargets.visibility = if (scoresDiffer) View.GONE else View.VISIBLE
                binding.teamLine.visibility = if (scoresDiffer) View.GONE else View.VISIBLE
                binding.pkBlueTitle.visibility = if (scoresDiffer) View.GONE else View.VISIBLE
                binding.pkBlueLoveCount.visibility = if (scoresDiffer) View.GONE else View.VISIBLE
                binding.pkBlueTargets.visibility = if (scoresDiffer) View.GONE else View.VISIBLE
                // Here one side must have more points, so the winner is whichever score is
                // strictly higher.
                if (scoresDiffer) {
                    // 胜利
                    GlideUtils.shopImageOfGlide(
                        hostContext,
                        R.drawable.pk_result_bg_win_icon,
                        binding.pkResultBg,
                        400,
                        400
                    )
                    // The title joins three strings: the congratulation text, the winning side's
                    // name and the closing text. Since the scores differ, failing the red > blue
                    // test means blue won.
                    binding.pkWinTitle.text =
                        context.getString(R.string.congratulation) +
                        (if (pkGameInfo.redTeamScore > pkGameInfo.blueTeamScore) {
                            context.getString(R.string.red)
                        } else {
                            context.getString(R.string.blue)
                        }) + context.getString(R.string.winner_way)
                    // The whole if expression is the right-hand operand of +, so the winner's
                    // score is appended to the heart-value label. Example: red 120 and blue 80
                    // append 120.
                    binding.pkWinLoveCount.text =
                        context.getString(R.string.pk_result_heart_value) +
                            if (pkGameInfo.redTeamScore > pkGameInfo.blueTeamScore) {
                                pkGameInfo.redTeamScore
                            } else {
                                pkGameInfo.blueTeamScore
                            }
                    // Only the winning side's players are listed in the single result grid.
                    val targets = if (pkGameInfo.redTeamScore > pkGameInfo.blueTeamScore) {
                        pkGameInfo.redPlayers
                    } else {
                        pkGameInfo.bluePlayers
                    }
                    // Columns equal the player count, capped at 4 and never below 1, since
                    // GridLayoutManager rejects a span count under 1. Examples: 6 players give 4
                    // columns in two rows of 4 and 2; 3 players give 3; an empty list gives 1.
                    val spanSize = when {
                        targets.size > 4 -> {
                            4
                        }
                        targets.isNotEmpty() -> {
                            targets.size
                        }
                        else -> {
                            1
                        }
                    }
                    // A new layout manager and adapter are built on every onCreate, so nothing
                    // from an earlier binding carries over.
                    binding.pkTargets.layoutManager = GridLayoutManager(hostContext, spanSize)
                    binding.pkTargets.adapter = PkTargetAdapter(targets)
                    binding.pkResultBgLight.visibility = View.VISIBLE
                    pulse(binding.pkResultBgLight)
                } else {
                    // 平局
                    GlideUtils.shopImageOfGlide(
                        hostContext,
                        R.drawable.pk_result_bg_dogfall_icon,
                        binding.pkResultBg,
                        400,
                        400)
                    // On a tie each side shows its own score under the same heart-value label.
                    binding.pkRedLoveCount.text = context.getString(R.string.pk_result_heart_value) + pkGameInfo.redTeamScore
                    binding.pkBlueLoveCount.text = context.getString(R.string.pk_result_heart_value) + pkGameInfo.blueTeamScore
                    // Each side's list uses a two-column grid whose per-item span comes from a
                    // lookup that is given this dialog.
                    val redGrid = GridLayoutManager(hostContext, 2)
                    redGrid.spanSizeLookup = RedPlayerSpanLookup(this)
                    binding.pkRedTargets.layoutManager = redGrid
                    // The red and blue player lists are shown in full on their own sides; no cap
                    // like the winner grid's applies here.
                    binding.pkRedTargets.adapter = PkTargetAdapter(pkGameInfo.redPlayers)
                    val blueGrid = GridLayoutManager(hostContext, 2)
                    blueGrid.spanSizeLookup = BluePlayerSpanLookup(this)
                    binding.pkBlueTargets.layoutManager = blueGrid
                    binding.pkBlueTargets.adapter = PkTargetAdapter(pkGameInfo.bluePlayers)
                }
            }
            // An unknown type shows nothing; the dismiss is posted so that creation can finish
            // first.
            PKModel.PkGameType.Unknown -> {
                window?.decorView?.post { dismiss() }
            }
            else -> {

            }
        }

        // 点击事件
        resultView.setOnClickListener(DelegatingClickListener(this, 27))

        // The inflated view becomes the content only now, after all bindings and visibility
        // changes; a posted dismiss from an earlier branch runs after this returns.
        setContentView(resultView)
    }

}
