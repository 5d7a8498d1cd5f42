/*
 * Shows a PK scoreboard that displays only the first player of each side. Each constructor resets
 * the texts and progress bar to an empty state and wires the close button. bindGameInfo later
 * fills avatars, names, formatted scores, topic, boss icons and the bar from a PkGameInfo. Closing
 * goes through onCloseClicked, which runs the onCloseView callback and then hides the view.
 */
package com.aldavia.boba.room.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.listener.DelegatingClickListener
import app.pk.SoloClickListener
import app.util.ListUtils
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.PKModel

class SoloScordboardView:PkFloatLayout {
    /**
     * Inflated with this as parent, so the layout is attached here. As a property initializer it
     * runs after the super call and before each constructor body, which is why those bodies can
     * already use binding.
     */
    val binding: DialogSoloScordBoardBinding = DialogSoloScordBoardBinding.inflate(LayoutInflater.from(context),this)
    /**
     * Blank texts and a 0–0 bar keep the view looking empty until bindGameInfo supplies data; the
     * other two constructors repeat exactly these steps.
     */
    constructor(context: Context):super(context){
        binding.redNickText.text = ""
        binding.blueNickText.text = ""
        binding.topicText.text = ""
        binding.progressBar.setScores(0,0)
        binding.progressBar.setSlidingBlock(R.drawable.pk_progress_bar_bg)
        binding.closeView.setOnClickListener(DelegatingClickListener(this,28))
    }

    fun bindGameInfo(info: PKModel.PkGameInfo){
        // The safe call keeps a missing first player from throwing here, but a null avatarUrl, and
        // below a null nickName, is passed on as is.
        GlideUtils.shopImageOfGlide(context,ListUtils.firstOrNull(info.redPlayers)?.avatarUrl,binding.redAvatar)
        GlideUtils.shopImageOfGlide(context,ListUtils.firstOrNull(info.bluePlayers)?.avatarUrl,binding.blueAvatar)
        binding.redAvatar.setOnClickListener(SoloClickListener(this,info,0))
        binding.blueAvatar.setOnClickListener(SoloClickListener(this,info,1))
        binding.topicText.text = info.topic
        binding.redScoreText.text = CommonUtils.formatCountWan(info.redTeamScore.toLong())
        binding.blueScoreText.text = CommonUtils.formatCountWan(info.blueTeamScore.toLong())
        binding.redNickText.text = ListUtils.firstOrNull(info.redPlayers)?.nickName
        binding.blueNickText.text = ListUtils.firstOrNull(info.bluePlayers)?.nickName
        // A null or empty boss list shows the default icon; otherwise only the first boss's avatar
        // appears.
        if (info.redBosses.isNullOrEmpty()) {
            GlideUtils.shopImageOfGlide(context, R.drawable.pk_icon_default,binding.redBossIcon)
        } else {
            GlideUtils.shopImageOfGlide(context,info.redBosses[0].avatarUrl,binding.redBossIcon)
        }
        if (info.blueBosses.isNullOrEmpty()) {
            GlideUtils.shopImageOfGlide(context, R.drawable.pk_icon_default,binding.blueBossIcon)
        } else {
            GlideUtils.shopImageOfGlide(context,info.blueBosses[0].avatarUrl,binding.blueBossIcon)
        }
        binding.redBossIcon.setOnClickListener(SoloClickListener(info,this,2))
        binding.blueBossIcon.setOnClickListener(SoloClickListener(info,this,3))


        // The bar gets the raw Int scores, while the texts above show them converted to Long and
        // formatted.
        binding.progressBar.setScores(info.redTeamScore,info.blueTeamScore)

    }

    constructor(context: Context,attrs: AttributeSet?):super(context,attrs){
        binding.redNickText.text = ""
        binding.blueNickText.text = ""
        binding.topicText.text = ""
        binding.progressBar.setScores(0,0)
        binding.progressBar.setSlidingBlock(R.drawable.pk_progress_bar_bg)
        binding.closeView.setOnClickListener(DelegatingClickListener(this,28))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        binding.redNickText.text = ""
        binding.blueNickText.text = ""
        binding.topicText.text = ""
        binding.progressBar.setScores(0,0)
        binding.progressBar.setSlidingBlock(R.drawable.pk_progress_bar_bg)
        binding.closeView.setOnClickListener(DelegatingClickListener(this,28))
    }

    var onCloseView: (()->Unit?)?=null
    var showUserInfoDialog: ((user:Any?)->Unit?)?=null

    companion object {
        const val DEFAULT_INDEX = 0

        fun onCloseClicked(view: SoloScordboardView) {
           // The callback runs before the view is set to GONE; a null callback is skipped and the
           // view is hidden either way.
           view.onCloseView?.invoke()
            view.visibility = View.GONE
        }
    }
}
