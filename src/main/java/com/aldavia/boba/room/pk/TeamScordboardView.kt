/*
 * Shows a team PK scoreboard with three boss slots per side, finding every child by id through
 * ViewCompat.requireViewById instead of a binding. Each constructor inflates the layout into this
 * view, sets the default title, zeroes the progress bar and wires the close button. bindGameInfo
 * then replaces the title, score texts and bar with the game's values and fills the six boss
 * icons. Every icon gets its own TeamBossClickListener carrying the game info and a slot index.
 * Closing goes through onCloseClicked, which runs onCloseView and hides the view.
 */
package com.aldavia.boba.room.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.listener.DelegatingClickListener
import app.pk.TeamBossClickListener
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.PKModel

class TeamScordboardView : PkFloatLayout {
    constructor(context: Context) : super(context){
        // Inflation must come first, because the requireViewById calls below throw if an id is
        // missing from the attached layout. The layout must therefore contain pk_title,
        // pkProgressBar and close_view.
        LayoutInflater.from(context).inflate(R.layout.dialog_team_scord_board,this)
        ViewCompat.requireViewById<TextView>(this, R.id.pk_title).text=context.getString(R.string.pk_title)
        // DEFAULT_INDEX is 0, so the bar starts at a 0–0 score.
        ViewCompat.requireViewById<PkProgressBar>(this, R.id.pkProgressBar).setScores(DEFAULT_INDEX, DEFAULT_INDEX);
        ViewCompat.requireViewById<PkProgressBar>(this, R.id.pkProgressBar).setSlidingBlock(R.drawable.pk_progress_bar_bg)
        ViewCompat.requireViewById<View>(this, R.id.close_view).setOnClickListener(DelegatingClickListener(this,29))
    }
    /**
     * Same setup as the single-argument constructor, for a view inflated from XML with attributes.
     */
    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs){
        LayoutInflater.from(context).inflate(R.layout.dialog_team_scord_board,this)
        ViewCompat.requireViewById<TextView>(this, R.id.pk_title).text=context.getString(R.string.pk_title)
        ViewCompat.requireViewById<PkProgressBar>(this, R.id.pkProgressBar).setScores(DEFAULT_INDEX, DEFAULT_INDEX);
        ViewCompat.requireViewById<PkProgressBar>(this, R.id.pkProgressBar).setSlidingBlock(R.drawable.pk_progress_bar_bg)
        ViewCompat.requireViewById<View>(this, R.id.close_view).setOnClickListener(DelegatingClickListener(this,29))
    }

    constructor(context: Context,attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.dialog_team_scord_board,this)
        ViewCompat.requireViewById<TextView>(this, R.id.pk_title).text=context.getString(R.string.pk_title)
        ViewCompat.requireViewById<PkProgressBar>(this, R.id.pkProgressBar).setScores(DEFAULT_INDEX, DEFAULT_INDEX);
        ViewCompat.requireViewById<PkProgressBar>(this, R.id.pkProgressBar).setSlidingBlock(R.drawable.pk_progress_bar_bg)
        ViewCompat.requireViewById<View>(this, R.id.close_view).setOnClickListener(DelegatingClickListener(this,29))
    }
    var onCloseView : (()->Unit?)?=null
    /**
     * Must run only after a constructor has inflated the layout, since each lookup here throws
     * when its id is absent.
     */
    fun bindGameInfo(info:PKModel.PkGameInfo){
        ViewCompat.requireViewById<TextView>(this, R.id.red_count_text).text= CommonUtils.formatCountWan(info.redTeamScore.toLong())
        ViewCompat.requireViewById<TextView>(this, R.id.blud_count_text).text= CommonUtils.formatCountWan(info.blueTeamScore.toLong())
        // The game topic replaces the default title string set at construction.
        ViewCompat.requireViewById<TextView>(this, R.id.pk_title).text=info.topic
        ViewCompat.requireViewById<PkProgressBar>(this, R.id.pkProgressBar).setScores(info.redTeamScore,info.blueTeamScore);
        // Slot n (1 to 3) shows redBosses[n-1] only when the list holds at least n bosses, and the
        // default icon otherwise. For example, with two bosses, icons 1 and 2 show bosses 0 and 1
        // and icon 3 shows the default. Indexing stays inside the list because each slot checks
        // the size first.
        val red_boss_id=info.redBosses.size
        if(red_boss_id>0)
            GlideUtils.shopImageOfGlide(context,info.redBosses[0].avatarUrl,ViewCompat.requireViewById<ImageView>(this, R.id.red_boss_icon1));
        else
            GlideUtils.shopImageOfGlide(context,R.drawable.pk_icon_default,ViewCompat.requireViewById<ImageView>(this, R.id.red_boss_icon1))
        // Listeners are set whether or not a slot holds a boss; indices 0–2 mark the red slots and
        // 3–5 the blue ones.
        ViewCompat.requireViewById<View>(this, R.id.red_boss_icon1).setOnClickListener(TeamBossClickListener(info,this,0))
        if(red_boss_id>1)
            GlideUtils.shopImageOfGlide(context,info.redBosses[1].avatarUrl,ViewCompat.requireViewById<ImageView>(this, R.id.red_boss_icon2));
        else
            GlideUtils.shopImageOfGlide(context,R.drawable.pk_icon_default,ViewCompat.requireViewById<ImageView>(this, R.id.red_boss_icon2))
        ViewCompat.requireViewById<View>(this, R.id.red_boss_icon2).setOnClickListener(TeamBossClickListener(info,this,1))
        if(red_boss_id>2)
            GlideUtils.shopImageOfGlide(context,info.redBosses[2].avatarUrl,ViewCompat.requireViewById<ImageView>(this, R.id.red_boss_icon3));
        else
            GlideUtils.shopImageOfGlide(context,R.drawable.pk_icon_default,ViewCompat.requireViewById<ImageView>(this, R.id.red_boss_icon3))
        ViewCompat.requireViewById<View>(this, R.id.red_boss_icon3).setOnClickListener(TeamBossClickListener(info,this,2))
        // Blue slots follow the same size checks as the red ones, with listener indices 3, 4 and
        // 5.
        val blue_boss_id=info.blueBosses.size
        if(blue_boss_id>0)
            GlideUtils.shopImageOfGlide(context,info.blueBosses[0].avatarUrl,ViewCompat.requireViewById<ImageView>(this, R.id.blue_boss_icon1));
        else
            GlideUtils.shopImageOfGlide(context,R.drawable.pk_icon_default,ViewCompat.requireViewById<ImageView>(this, R.id.blue_boss_icon1))
        ViewCompat.requireViewById<View>(this, R.id.blue_boss_icon1).setOnClickListener(TeamBossClickListener(info,this,3))
        if(blue_boss_id>1)
            GlideUtils.shopImageOfGlide(context,info.blueBosses[1].avatarUrl,ViewCompat.requireViewById<ImageView>(this, R.id.blue_boss_icon2));
        else
            GlideUtils.shopImageOfGlide(context,R.drawable.pk_icon_default,ViewCompat.requireViewById<ImageView>(this, R.id.blue_boss_icon2))
        ViewCompat.requireViewById<View>(this, R.id.blue_boss_icon2).setOnClickListener(TeamBossClickListener(info,this,4))
        if(blue_boss_id>2)
            GlideUtils.shopImageOfGlide(context,info.blueBosses[2].avatarUrl,ViewCompat.requireViewById<ImageView>(this, R.id.blue_boss_icon3));
        else
            GlideUtils.shopImageOfGlide(context,R.drawable.pk_icon_default,ViewCompat.requireViewById<ImageView>(this, R.id.blue_boss_icon3))
        ViewCompat.requireViewById<View>(this, R.id.blue_boss_icon3).setOnClickListener(TeamBossClickListener(info,this,5))
    }
    var showUserInfoDialog: ((user:Any?)->Unit?)?=null

    companion object {
        const val DEFAULT_INDEX = 0

        fun onCloseClicked(view: TeamScordboardView) {
            // onCloseView runs before the view is set to GONE; a null callback is skipped and the
            // view is still hidden.
            view.onCloseView?.invoke()
            view.visibility=View.GONE
        }
    }
}
