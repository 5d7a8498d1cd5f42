/*
 * Hosts a skill's detail and edit screens in one container and swaps between the two fragments. It
 * keeps a cached copy of the skill detail, which the fragments read through this activity.
 * loadSkillDetail fills the cache from the model layer. changeSkillPrice, saveEdit and openSkill
 * send changes, and only on success rewrite the cache with copy so it matches what was sent. A
 * successful edit switches back to the detail fragment and marks the result so the caller
 * refreshes, and the back key leaves edit for detail before closing the activity.
 */
package com.aldavia.boba.home.playwith

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.shared.core.module.playwith.SkillDetailFragment
import app.shared.core.module.playwith.SkillEditFragment
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.app.NoneStatusBarActivity
import com.aldavia.boba.controller.weakCallback
import com.aldavia.boba.controller.weakResultCallback
import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel
import android.view.View

class MySkillDetailActivity : NoneStatusBarActivity() {
    /**
     * Null until the first load succeeds, so every change method below does nothing while it is
     * null; the private setter means only this activity's callbacks replace it.
     */
    var playWithSkillDetail: PlayWithModel.PlayWithSkillDetail? = null
        private set
    /**
     * Looked up on each access, and the !! throws if the view is absent, so it is usable only
     * after setContentView in onCreate.
     */
    private val frame_layout: View get() = findViewById<View>(R.id.frame_layout)!!

    companion object {
        val SKILL_ID = "skillId"
    }

    /**
     * Falls back to -1 when the launching intent carries no SKILL_ID extra.
     */
    val skillId: Int get() = intent.getIntExtra(SKILL_ID, -1)

    /**
     * Sends the new price for the cached skill; on success passes the skill's unitName to
     * onSuccess, otherwise shows the returned message as a toast.
     */
    fun changeSkillPrice(price: Int, onSuccess: (unitName: String) -> Unit) {
        playWithSkillDetail
            ?.skillInfo
            ?.let { skillInfo ->
                Models.playWithModel.changeSkillPrice(
                    skillInfo.skillId,
                    price,
                    weakResultCallback { success, message ->
                        if (success) {
                            // Re-reads the field rather than the captured skillInfo, so a detail
                            // reloaded while the request was in flight keeps its newer data with
                            // only price replaced.
                            playWithSkillDetail
                                ?.let {
                                    playWithSkillDetail =
                                        it.copy(
                                            skillInfo = it
                                                .skillInfo
                                                .copy(price = price)
                                        )
                                }

                            // unitName comes from the skillInfo captured when the request started.
                            onSuccess.invoke(skillInfo.unitName)
                        } else {
                            CommonUtils.showCommonToast(message)
                        }
                    }
                )
            }
    }

    /**
     * Submits a revise application with every editable field; skillId and gameId come from the
     * cache, not from the caller.
     */
    fun saveEdit(
        zoneId: Int?,
        duanId: Int?,
        skillIcon: String,
        voice: String,
        second: Int,
        manifesto: String,
        price: Int,
        isOpen: Boolean
    ) {
        playWithSkillDetail?.let {
            Models.playWithModel.submitSkillReviseApplication(
                skillId = it.skillInfo.skillId,
                gameId = it.skillInfo.gameId,
                zoneId = zoneId,
                duanId = duanId,
                skillIcon = skillIcon,
                voice = voice,
                second = second,
                manifesto = manifesto,
                price = price,
                isOpen = isOpen,
                onResult = weakResultCallback { suc, msg ->
                    if (suc) {
                        // Copies each submitted field into the cached skillInfo, so the detail
                        // fragment shown next reflects the edit without a reload.
                        playWithSkillDetail?.let { mPlayWithSkillDetail ->
                            playWithSkillDetail =
                                mPlayWithSkillDetail.copy(
                                    skillInfo = mPlayWithSkillDetail.skillInfo.copy(
                                        zoneId = zoneId,
                                        duanId = duanId,
                                        skillIcon = skillIcon,
                                        voice = voice,
                                        second = second,
                                        manifesto = manifesto,
                                        price = price,
                                        isOpen = isOpen
                                    )
                                )
                        }

                        toDetailAfterSave()
                    } else {
                        CommonUtils.showCommonToast(msg)
                    }
                }
            )
        }
    }

    /**
     * Marks the result for the activity that started this one; once set it stays in place until
     * this activity finishes.
     */
    private fun setRefreshResult() {
        setResult(
            Activity.RESULT_OK,
            Intent().apply { putExtra("need_refresh", true) })
    }

    /**
     * commitAllowingStateLoss lets the swap run even when the callback arrives after the activity
     * has saved its state, at the cost of the change possibly not surviving a restore.
     */
    fun toDetailAfterSave() {
        setRefreshResult()
        supportFragmentManager
            .beginTransaction()
            .replace(frame_layout.id, SkillDetailFragment())
            .commitAllowingStateLoss()
    }

    fun toEdit() {
        supportFragmentManager
            .beginTransaction()
            .replace(frame_layout.id, SkillEditFragment())
            .commit()
    }

    /**
     * Hands over the cached detail at once if there is one, then always fetches again, so
     * onSuccess can run twice: first with the cached copy, then with the fresh one.
     */
    fun loadSkillDetail(onSuccess: (PlayWithModel.PlayWithSkillDetail) -> Unit) {
        playWithSkillDetail?.let(onSuccess)

        // Only warns; the request below is still made with the -1 id.
        if (skillId == -1) CommonUtils.showCommonToast(getString(R.string.useless_skill_id))

        Models.playWithModel.loadSkillDetail(
            skillId = skillId,
            onSuccess = weakCallback { detail ->
                playWithSkillDetail = detail

                onSuccess(detail)
            },
            onError = weakCallback { msg ->
                CommonUtils.showCommonToast(msg)
            }
        )
    }

    /**
     * From the edit fragment this returns to detail without setting a result; from any other
     * fragment it closes the activity.
     */
    fun backEven() {
        if (supportFragmentManager.findFragmentById(frame_layout.id) is SkillEditFragment) {
            supportFragmentManager
                .beginTransaction()
                .replace(frame_layout.id, SkillDetailFragment())
                .commit()
        } else {
            finish()
        }
    }

    fun openSkill(onSuccess: () -> Unit) {
        playWithSkillDetail?.skillInfo?.let {
            // Requests the opposite of the cached flag, e.g. a cached true sends false.
            val requestedOpen = !it.isOpen
            Models.playWithModel.switchSkillOpen(it.skillId, requestedOpen, weakResultCallback { success, msg ->
                if (success) {
                    // This stores the requested value in the cached flag. If a reload replaced
                    // the detail meanwhile, the new copy is the one updated.
                    playWithSkillDetail?.let { mPlayWithSkillDetail ->
                        playWithSkillDetail =
                            mPlayWithSkillDetail.copy(
                                skillInfo = mPlayWithSkillDetail.skillInfo.copy(
                                    isOpen = requestedOpen
                                )
                            )
                    }

                    onSuccess.invoke()
                } else {
                    CommonUtils.showCommonToast(msg)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_skill_detail)
        // Placed on every creation, including recreation, replacing whatever fragment was restored
        // in the container.
        supportFragmentManager
            .beginTransaction()
            .replace(frame_layout.id, SkillDetailFragment())
            .commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key and routes it through backEven; other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backEven()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
