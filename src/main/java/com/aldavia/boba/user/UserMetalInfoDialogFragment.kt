/*
 * Shows a dialog with the level of one of the current user's own medals. handleArguments reads the
 * medal id and level title, and looks the medal up in Models.userModel.ownMedals. onCreateView
 * verifies the layout and builds the binding. initView then fills in the icon, the current and
 * next level tags coloured by tier, a progress bar and an upgrade hint. initView and initData both
 * use the lateinit binding, so they must run after onCreateView has returned. When no own medal
 * matches the id, only the title is shown.
 */
package com.aldavia.boba.user

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.user.callbacks.MedalRuleClickHandler
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.framework.res.widget.BarlowTextView
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.res.R.drawable
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import views.ViewFinder

class UserMetalInfoDialogFragment : BaseDialogFragment() {

    /**
     * Stays 0 when the "metalId" argument is absent, because Bundle.getInt defaults to 0.
     */
    private var metalId: Int = 0
    /**
     * Null when no own medal has metalId; initView then skips every medal-specific view.
     */
    var metalInfo: UserModel.MetalInfo? = null
    private var levelTitle: String? = ""
    /**
     * Assigned only when every required child view exists; otherwise onCreateView throws before
     * this is set.
     */
    private lateinit var binding: DialogUserMetalInfoBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, which is why it is in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_user_metal_info, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.current_level_container
        // current_level_container, head_bg and metal_icon_fl are only checked for presence; they
        // are not stored in the binding.
        if (ViewFinder.findChildViewById(missingId, view) as FrameLayout? != null) {
            missingId = R.id.dialog_user_level_progress
            val progressBar = ViewFinder.findChildViewById(missingId, view) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.head_bg
                if (ViewFinder.findChildViewById(missingId, view) as RoundImageView? != null) {
                    missingId = R.id.level_upgrade_tips
                    val levelUpgradeTips = ViewFinder.findChildViewById(missingId, view) as TextView?
                    if (levelUpgradeTips != null) {
                        missingId = R.id.metal_icon
                        val metalIcon = ViewFinder.findChildViewById(missingId, view) as ImageView?
                        if (metalIcon != null) {
                            missingId = R.id.metal_icon_fl
                            if (ViewFinder.findChildViewById(missingId, view) as FrameLayout? != null) {
                                missingId = R.id.metal_name_tv
                                val metalNameTv = ViewFinder.findChildViewById(missingId, view) as TextView?
                                if (metalNameTv != null) {
                                    missingId = R.id.next_level_container
                                    val nextLevelContainer =
                                        ViewFinder.findChildViewById(missingId, view) as FrameLayout?
                                    if (nextLevelContainer != null) {
                                        missingId = R.id.rule_bt
                                        val ruleBt = ViewFinder.findChildViewById(missingId, view) as ImageView?
                                        if (ruleBt != null) {
                                            missingId = R.id.tvCurrentTag
                                            val tvCurrentTag =
                                                ViewFinder.findChildViewById(missingId, view) as BarlowTextView?
                                            if (tvCurrentTag != null) {
                                                missingId = R.id.tvNextTag
                                                val tvNextTag =
                                                    ViewFinder.findChildViewById(missingId, view) as BarlowTextView?
                                                if (tvNextTag != null) {
                                                    // The layout root must be a FrameLayout; any other
                                                    // root type makes this cast throw
                                                    // ClassCastException.
                                                    val root = view as FrameLayout
                                                    binding = DialogUserMetalInfoBinding(
                                                        root, progressBar, levelUpgradeTips, metalIcon,
                                                        metalNameTv, nextLevelContainer, ruleBt,
                                                        tvCurrentTag, tvNextTag
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId still holds the id of that
        // missing child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun handleArguments(arguments: Bundle) {
        metalId = arguments.getInt("metalId")
        levelTitle = arguments.getString("levelTitle")
        // find returns the first medal with a matching id, or null when the list has none.
        metalInfo = Models.userModel.ownMedals.find {
            it.id == metalId
        }
    }

    override fun isConfirmDialog(): Boolean {
        return true
    }

    override fun initData() {
        // The rule button uses a debounced click, so rapid repeated taps do not each reach the
        // handler, which is given this fragment.
        binding.ruleBt.setDebouncedClick(MedalRuleClickHandler(this))
    }

    override fun initView() {
        binding.metalNameTv.text = levelTitle
        metalInfo?.let {
            // The next tag can fall in a different tier than the current one. For example, level
            // 10 gives tier 0, while the next level, 11, gives tier 1.
            val currentLevelTab = getTierIndex(it.totalLevelNum);
            val nextLevelTab = getTierIndex(it.totalLevelNum + 1);

            when (it.type) {
                UserModel.MetalInfo.Type.Charm -> {
                    binding.metalIcon.setImageResource(drawable.level_charm)

                    // The tier index is always in 0..4, so both background arrays need at least
                    // five entries.
                    binding.tvCurrentTag.setBackgroundResource(ChatTagView.charmTagBackgrounds[currentLevelTab])
                    binding.tvCurrentTag.text = "${it.totalLevelNum}"
                    binding.tvNextTag.setBackgroundResource(ChatTagView.charmTagBackgrounds[nextLevelTab])
                    // The next-level number is capped at 50. Level 49 shows 50, and levels 50 and
                    // above also show 50, while the current tag shows the real level.
                    binding.tvNextTag.text = if (it.totalLevelNum < 50) {
                        "${it.totalLevelNum + 1}"
                    } else {
                        "50"
                    }
                }

                else -> {
                    // Every type other than Charm, including any type added later, gets the wealth
                    // icon and backgrounds.
                    binding.metalIcon.setImageResource(drawable.level_rich)

                    binding.tvCurrentTag.setBackgroundResource(ChatTagView.wealthTagBackgrounds[currentLevelTab])
                    binding.tvCurrentTag.text = "${it.totalLevelNum}"
                    binding.tvNextTag.setBackgroundResource(ChatTagView.wealthTagBackgrounds[nextLevelTab])
                    binding.tvNextTag.text = if (it.totalLevelNum < 50) {
                        "${it.totalLevelNum + 1}"
                    } else {
                        "50"
                    }
                }
            }

            // The image level is the tier plus one, so it is in 1..5. For example, level 25 is
            // tier 2 and gives image level 3.
            binding.metalIcon.setImageLevel(getTierIndex(it.totalLevelNum) + 1)
            if (it.nextLevel != null) {
                binding.nextLevelContainer.visibility = View.VISIBLE
                //维持对等   progressBar 最大值 , 已有数量  与 升级所需数量
                it.nextLevel?.let { nextLevel ->
                    binding.progressBar.max = 100
                    // Progress is the percentage of the way from this level's threshold to the
                    // next one, using integer division. For example, thresholds of 100 and 300
                    // with 150 current points give (150-100)*100/200 = 25. A non-positive span
                    // shows a full bar instead of dividing by zero.
                    val requiredDiff = nextLevel.requiresPoints - it.requiresPoints
                    val progressVal =
                        if (requiredDiff > 0) (it.currentPoints - it.requiresPoints) * 100 / requiredDiff else 100
                    binding.progressBar.progress = progressVal

                    // Points still needed to reach the next threshold; in the example above, this
                    // is 300-150 = 150.
                    val upgradeLevelDiff = nextLevel.requiresPoints - it.currentPoints

                    // A negative remaining amount is shown as 0.
                    val formatHtml = Html.fromHtml(
                        getString(
                            R.string.level_upgrade_tips, if (upgradeLevelDiff < 0) 0 else upgradeLevelDiff,
                            if (it.type == UserModel.MetalInfo.Type.Charm)
                                getString(R.string.charm_value)
                            else getString(R.string.wealth_value)
                        )
                    )
                    // The formatted text takes the remaining points and a charm or wealth label
                    // chosen by the medal type.
                    binding.levelUpgradeTips.text = formatHtml
                }
            } else {
                // INVISIBLE hides the next-level container but keeps its space in the layout.
                binding.nextLevelContainer.visibility = View.INVISIBLE
                binding.levelUpgradeTips.text = getString(R.string.max_level)
                // Max is not set in this branch, so the bar relies on ProgressBar's default max of
                // 100 to appear full.
                binding.progressBar.progress = 100
            }
        }
    }

    companion object {
        // Maps a level to the index of its tag background tier (0..4).
        private fun getTierIndex(level: Int): Int {
            // Levels 0-10 give 0, 11-20 give 1, 21-30 give 2 and 31-40 give 3. Anything else,
            // including 41+ or a negative level, gives 4.
            return when (level) {
                in 0..10 -> 0
                in 11..20 -> 1
                in 21..30 -> 2
                in 31..40 -> 3
                else -> 4
            }
        }
    }
}
