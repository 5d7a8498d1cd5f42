/*
 * Runs a three-stage skill application flow (identity certification, skill selection and editing,
 * review result) on one screen. On create it loads the user's skill base info and picks the
 * starting page from it. changeOperationPage is the one place that sets the current page tag,
 * lights the stage indicator, switches between the result panel and the fragment container, and
 * tells the fragment about the change. A stack of page tags records the back path. The fragment
 * drives the flow through the public methods, and the finish methods clear that stack before
 * jumping forward.
 */
package com.aldavia.boba.home.playwith

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.NoneStatusBarActivity
import com.aldavia.boba.controller.weakResultCallback
import com.aldavia.boba.home.family.FamilyActivity
import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel
import com.garlerix.model.UserModel
import app.core.AppNavigator
import app.room2.SelectDialog
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils.showCommonToast
import java.util.Stack

class PlayWithAuthenticationActivity : NoneStatusBarActivity() {
    /**
     * Coarse stage shown by the three-dot indicator; several page tags map onto the same stage.
     */
    private enum class Phase {
        CERTIFICATION,
        SKILL_AUTHENTICATION,
        OFFICE_AUTHENTICATE
    }

    /**
     * Ordinals cross the fragment boundary as plain ints (next's argument and the
     * "OPERATION_PAGE_TAG" fragment argument), so reordering these constants changes what those
     * ints mean.
     */
    enum class OperationPageTag {
        USER_CERTIFICATION,
        SKILL_SELECT,
        SKILL_INFO_EDIT,
        RESULT
    }

    private var phaseTag: Phase = Phase.CERTIFICATION
    /**
     * The top entry is the page a back step returns to; when the stack is empty, back finishes the
     * activity.
     */
    private val operationHistories = Stack<OperationPageTag>()
    private var nowOperationTag: OperationPageTag = OperationPageTag.USER_CERTIFICATION
    /**
     * Null until loading succeeds, then replaced by modified copies in certificationFinish and
     * submitApplyFinish.
     */
    var userPlayWithSkillBaseInfo: PlayWithModel.UserPlayWithSkillBaseInfo? = null
        private set

    /**
     * Lights the first index dots, names and connecting lines and greys the rest.
     */
    private fun changePhase(phase: Phase) {
        phaseTag = phase
        // 已点亮的阶段数量
        val index: Int = when (phase) {
            Phase.CERTIFICATION -> 1
            Phase.SKILL_AUTHENTICATION -> 2
            Phase.OFFICE_AUTHENTICATE -> 3
        }
        val phases = arrayOf(
            findViewById<TextView>(R.id.phase1),
            findViewById<TextView>(R.id.phase2),
            findViewById<TextView>(R.id.phase3)
        )
        val phaseNames = arrayOf(
            findViewById<TextView>(R.id.phase1_name),
            findViewById<TextView>(R.id.phase2_name),
            findViewById<TextView>(R.id.phase3_name)
        )
        val phaseLines = arrayOf(
            null,
            findViewById<View>(R.id.phase1_to_phase2_line),
            findViewById<View>(R.id.phase2_to_phase3_line)
        )

        for (i in 0..2) {
            if (i < index) {
                phases[i]!!.setBackgroundResource(R.drawable.shape_a881ff_radius_20dp)
                phaseNames[i]!!.setTextColor(Color.parseColor("#333333"))
                phaseLines[i]?.setBackgroundColor(Color.parseColor("#a881ff"))
            } else {
                phases[i]!!.setBackgroundResource(R.drawable.shape_ededed_radius_30dp)
                phaseNames[i]!!.setTextColor(Color.parseColor("#999999"))
                phaseLines[i]?.setBackgroundColor(Color.parseColor("#ededed"))
            }
        }
    }

    /**
     * One back step, the same as the back key when history is non-empty.
     */
    fun last() {
        rollbackHistorySingle()
    }

    /**
     * Takes the ordinal of the page the caller is leaving. From SKILL_SELECT, back then returns to
     * selection unless the edit page is already on the path. From RESULT, used by the reapply
     * button, RESULT is pushed so back returns to the result panel. Other ordinals do nothing.
     */
    fun next(operationTagInt: Int) {
        if (operationTagInt == OperationPageTag.SKILL_SELECT.ordinal) {
            updateHistories(
                OperationPageTag.SKILL_INFO_EDIT,
                OperationPageTag.SKILL_SELECT
            )
            changeOperationPage(OperationPageTag.SKILL_INFO_EDIT)
        } else if (operationTagInt == OperationPageTag.RESULT.ordinal) {
            operationHistories.push(OperationPageTag.RESULT)
            changeOperationPage(OperationPageTag.SKILL_INFO_EDIT)
        }
    }

    /**
     * The fragment is notified before the edit page is left, then the top tag is popped and shown.
     */
    private fun rollbackHistorySingle() {
        if (nowOperationTag == OperationPageTag.SKILL_INFO_EDIT) {
            getOperationContentFragment()?.onLeaveSkillInfoEdit()
        }
        val tag = operationHistories.pop()
        changeOperationPage(tag)
    }

    /**
     * Stack.search returns -1 when absent. If tagWillRemain is on the back path, that path is
     * unwound instead of grown. With stack [SKILL_SELECT] on the edit page, skillEditToSkillSelect
     * finds SKILL_SELECT, pops it and leaves the stack empty. Otherwise the page being left is
     * pushed.
     */
    private fun updateHistories(tagWillRemain: OperationPageTag, tagWillPut: OperationPageTag) {
        if (operationHistories.search(tagWillRemain) != -1) { //需要移除返回路径上的对象
            // Pops everything above the topmost matching entry; the pop after the loop removes the
            // match itself.
            while (operationHistories.peek() != tagWillRemain) {
                operationHistories.pop()
            }
            operationHistories.pop()
        } else {
            operationHistories.push(tagWillPut)
        }
    }

    /**
     * The progress overlay stays visible until the callback runs. On failure, a toast shows the
     * returned message, or fallback text when it is empty.
     */
    private fun loadData() {
        findViewById<LinearLayout>(R.id.progressbar_layout)!!.visibility = View.VISIBLE
        Models.playWithModel.loadPlayWithUserSkillBaseInfo(weakResultCallback { returnedData, msg ->
            findViewById<LinearLayout>(R.id.progressbar_layout)!!.visibility = View.GONE
            if (returnedData != null) {
                userPlayWithSkillBaseInfo = returnedData

                // A null flag counts as false. Every dialog action finishes this activity, and one
                // of them opens the family screen first.
                if (userPlayWithSkillBaseInfo?.hasContractFamily != true) {
                    SelectDialog(this, 14, false).apply {
                        content = "未签约家族，无法申请大神认证"
                        rightButtonText = "取消"
                        leftButtonText = "前往家族"
                        rightAction = {
                            finish()
                        }
                        leftAction = {
                            val intent = Intent(this@PlayWithAuthenticationActivity, FamilyActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                        closeAction = {
                            finish()
                        }
                    }.show()
                } else {
                    // Priority order: an existing application goes to RESULT. A certified user
                    // goes to SKILL_SELECT, or to SKILL_INFO_EDIT when a fragment already in the
                    // container was created for the edit page. Everyone else starts at
                    // certification.
                    nowOperationTag =
                        if (userPlayWithSkillBaseInfo?.applyInfo != null) {
                            OperationPageTag.RESULT
                        } else if (userPlayWithSkillBaseInfo?.userSetting?.hasCertification == true) {
                            if (getOperationContentFragment()?.arguments?.getInt("OPERATION_PAGE_TAG") == OperationPageTag.SKILL_INFO_EDIT.ordinal)
                                OperationPageTag.SKILL_INFO_EDIT
                            else OperationPageTag.SKILL_SELECT
                        } else OperationPageTag.USER_CERTIFICATION
                    reloadOperationPage()
                }
            } else {
                if (msg.isEmpty()) showCommonToast("获取信息失败，请稍后重试")
                else showCommonToast(msg)
            }
        })
    }

    /**
     * nowOperationTag and the stage indicator are updated before the destroyed check.
     */
    private fun changeOperationPage(operationTag: OperationPageTag) {
        nowOperationTag = operationTag
        changePhase(
            when (operationTag) {
                OperationPageTag.USER_CERTIFICATION -> Phase.CERTIFICATION
                OperationPageTag.SKILL_SELECT -> Phase.SKILL_AUTHENTICATION
                OperationPageTag.SKILL_INFO_EDIT -> Phase.SKILL_AUTHENTICATION
                OperationPageTag.RESULT -> Phase.OFFICE_AUTHENTICATE
            }
        )

        // Skips view and fragment work once the activity is destroyed, so no transaction is
        // committed on it.
        if (isDestroyed) return
        if (nowOperationTag == OperationPageTag.RESULT) {
            findViewById<ConstraintLayout>(R.id.result)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.operation_layout)!!.visibility = View.GONE

            // A null or unmatched state falls to the pending branch. After submitApplyFinish
            // clears applyInfo, this is the branch shown.
            when (userPlayWithSkillBaseInfo?.applyInfo?.auditState) {
                PlayWithModel.AuditState.PASS -> {
                    findViewById<TextView>(R.id.result_text)!!.text = "技能审核通过"
                    findViewById<Button>(R.id.reapply)!!.visibility = View.GONE
                    findViewById<ImageView>(R.id.result_icon)!!.setImageResource(R.drawable.play_with_skill_apply_pass)
                }


                PlayWithModel.AuditState.FAIL -> {
                    findViewById<TextView>(R.id.result_text)!!.text = "技能审核不通过"
                    findViewById<Button>(R.id.reapply)!!.let {
                        it.visibility = View.VISIBLE
                        // Reapply calls next with RESULT's ordinal, which pushes RESULT and opens
                        // the edit page.
                        setDebouncedClick(it) {
                            next(nowOperationTag.ordinal)
                        }
                    }
                    findViewById<ImageView>(R.id.result_icon)!!.setImageResource(R.drawable.play_with_skill_apply_fail)
                }
                else -> {
                    findViewById<TextView>(R.id.result_text)!!.text = "技能待审核"
                    findViewById<Button>(R.id.reapply)!!.visibility = View.GONE
                    findViewById<ImageView>(R.id.result_icon)!!.setImageResource(R.drawable.play_with_skill_apply_none)
                }
            }

        } else {
            findViewById<ConstraintLayout>(R.id.result)!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.operation_layout)!!.visibility = View.VISIBLE
            // The fragment is added only once and is created with the current tag. Later page
            // changes reuse it through onOperationPageChange.
            if (getOperationContentFragment() == null) supportFragmentManager.beginTransaction()
                .add(
                    findViewById<FrameLayout>(R.id.operation_layout)!!.id,
                    AuthenticationOperationFragment.newInstance(nowOperationTag)
                )
                .commit()
        }

        //强制修改头部活动区域的展开状态
        findViewById<AppBarLayout>(R.id.appBarLayout)!!.run {
            // An offset of 0 puts the app bar back at its fully expanded position. Only
            // AppBarLayout.Behavior is adjusted.
            val params = layoutParams
            val behavior = (params as? CoordinatorLayout.LayoutParams)?.behavior
            if (behavior is AppBarLayout.Behavior) {
                val topAndBottomOffset = behavior.topAndBottomOffset
                if (topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                }
            }
        }

        // commit() runs asynchronously, so a fragment added just above is not found yet; it gets
        // its starting page from newInstance instead.
        getOperationContentFragment()?.onOperationPageChange(nowOperationTag)
    }

    /**
     * Returns null when the container is empty or holds a different fragment type.
     */
    private fun getOperationContentFragment(): AuthenticationOperationFragment? {
        return supportFragmentManager.findFragmentById(findViewById<FrameLayout>(R.id.operation_layout)!!.id) as? AuthenticationOperationFragment
    }

    private fun reloadOperationPage() {
        changeOperationPage(nowOperationTag)
    }

    /**
     * Still returns RESULT while the result panel hides the fragment.
     */
    fun getVisiblePage(): OperationPageTag {
        return nowOperationTag
    }

    /**
     * The overlay swallows clicks because of the empty listener set in initViewBeforeLoadData.
     */
    fun screenBeginLoading(loadingText: String) {
        findViewById<TextView>(R.id.fall_screen_text)!!.let {
            it.visibility = View.VISIBLE
            it.text = loadingText
        }
    }

    fun screenEndLoading() {
        findViewById<TextView>(R.id.fall_screen_text)!!.visibility = View.GONE
    }

    /**
     * Called from the edit page. If SKILL_SELECT is already on the back path, the path is unwound;
     * otherwise the edit page is pushed so back returns to it.
     */
    fun skillEditToSkillSelect() {
        updateHistories(
            OperationPageTag.SKILL_SELECT,
            OperationPageTag.SKILL_INFO_EDIT
        )
        changeOperationPage(OperationPageTag.SKILL_SELECT)
    }

    /**
     * Clearing applyInfo makes the result panel show the pending state. Clearing history makes
     * back finish the activity.
     */
    fun submitApplyFinish() {
        userPlayWithSkillBaseInfo = userPlayWithSkillBaseInfo?.copy(
            applyInfo = null
        )
        operationHistories.clear()
        changeOperationPage(OperationPageTag.RESULT)
    }

    /**
     * The four identity values are passed to copy by position, so their order must match its
     * parameters. Nothing is copied when the info was never loaded. Clearing history keeps back
     * from returning to certification.
     */
    fun certificationFinish(identityInfo: UserModel.IdentityInfo) {
        userPlayWithSkillBaseInfo?.let {
            userPlayWithSkillBaseInfo = it.copy(
                userSetting = it.userSetting.copy(
                    identityInfo.identityVerified,
                    identityInfo.identityAge,
                    identityInfo.displayName,
                    identityInfo.displayNumber
                )
            )
        }
        operationHistories.clear()
        changeOperationPage(OperationPageTag.SKILL_SELECT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_with_authentication)

        // Listeners are attached before loading so the progress overlay already swallows clicks
        // while it is visible.
        initViewBeforeLoadData()

        loadData()

        findViewById<TextView>(R.id.page_title)!!.requestFocus()
    }


    /**
     * Always consumes the back key: it finishes the activity when history is empty and otherwise
     * pops one page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (operationHistories.isEmpty()) finish()
            else rollbackHistorySingle()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initViewBeforeLoadData() {
        // The header back button finishes the activity directly without walking the page history.
        setDebouncedClick(findViewById<View>(R.id.back)!!) {
            finish()
        }
        // 拦截点击，避免穿透到下层视图
        findViewById<TextView>(R.id.fall_screen_text)!!.setOnClickListener { }
        findViewById<LinearLayout>(R.id.progressbar_layout)!!.setOnClickListener { }
        setDebouncedClick(findViewById<View>(R.id.instruction)!!) {
            AppNavigator.openAgreement(
                this,
                "大神认证说明",
                "http://www.app.example/help/paymate.html"
            )
        }
    }
}
