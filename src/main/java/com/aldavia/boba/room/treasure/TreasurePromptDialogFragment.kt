/*
 * Shows a small prompt dialog whose two text lines are chosen by an integer status passed in the
 * arguments. handleArguments stores the status. initView then looks up the layout's views, builds
 * the binding and fills the texts, and initData makes the confirm image close the dialog. Because
 * binding is set only in initView, initData needs initView to have run first.
 */
package com.aldavia.boba.room.treasure

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment

class TreasurePromptDialogFragment : BaseDialogFragment() {
    private lateinit var binding: TreasurePromptDialogBinding
    /**
     * Read from the arguments. Bundle.getInt gives 0 when the key is absent, so a missing status
     * shows the same texts as status 0.
     */
    private var status = 0

    override fun getLayoutId(): Int = R.layout.treasure_prompt_dialog

    override fun handleArguments(bundle: Bundle) {
        status = bundle.getInt("status")
    }

    override fun initData() {
        (binding.confirmBt as ImageView).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initView() {
        val view = getContentView()
        // id is updated before each lookup, so the exception at the end names the first view that
        // was not found.
        var id = R.id.confirm_bt
        val confirmBt = ViewFinder.findChildViewById(id, view) as ImageView?
        if (confirmBt != null) {
            id = R.id.dialog_bg
            // dialog_bg is only checked for presence and is not kept in the binding.
            if ((ViewFinder.findChildViewById(id, view) as ImageView?) != null) {
                id = R.id.tips_1
                val tips1 = ViewFinder.findChildViewById(id, view) as TextView?
                if (tips1 != null) {
                    id = R.id.tips_2
                    val tips2 = ViewFinder.findChildViewById(id, view) as TextView?
                    if (tips2 != null) {
                        binding = TreasurePromptDialogBinding(confirmBt, tips1, tips2)
                        // Statuses other than 0, 2, 3 and 4 match no branch and leave both lines
                        // as the layout defines them.
                        when (status) {
                            0 -> {
                                tips2.text = getString(R.string.treasure_wait_toast)
                                tips1.visibility = View.GONE
                            }

                            2 -> {
                                tips1.text = getString(R.string.treasure_empty)
                                tips2.text = getString(R.string.treasure_next_time)
                            }

                            3 -> {
                                tips1.text = getString(R.string.treasure_empty_2)
                                tips2.text = getString(R.string.treasure_next_one)
                            }

                            4 -> {
                                tips2.text = getString(R.string.treasure_already_get)
                                tips1.visibility = View.GONE
                            }
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
    }
}
