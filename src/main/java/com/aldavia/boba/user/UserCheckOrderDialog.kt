/*
 * Builds an order-confirmation dialog from values stored through ArgumentDelegates. It shows the
 * target user's avatar, name and served count, and lets the quantity be stepped while the total
 * price is recomputed. onCreateView resets the quantity to 1, dismisses when a required value is
 * missing, and binds the views. It keeps the views that change later in a CheckOrderBinding, which
 * is shared by updateCountAndPrice, the step listeners and the finish button's handler. Once the
 * view exists, onViewCreated attaches a key listener to the dialog.
 */
package com.aldavia.boba.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.user.callbacks.CheckOrderStepListener
import app.adapter.CheckOrderBinding
import app.click.UiActionHandler
import com.aldavia.boba.R
import com.aldavia.boba.app.NoneStatusBarDialogFragment
import com.aldavia.boba.framework.res.widget.CircleImageView
import app.room.dialog.DialogKeyListener
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import app.args.ArgumentDelegates
import app.util.AppUtils
import views.ViewFinder

class UserCheckOrderDialog : NoneStatusBarDialogFragment() {

    /**
     * Callers set these before showing the dialog. skillName, price, gameId, userId and unitName
     * are required, while avatar, name and history count may stay null.
     */
    var targetAvatarUrl: String? by ArgumentDelegates.stringArg
    var targetName: String? by ArgumentDelegates.stringArg
    var totalClientCountHistory: Int? by ArgumentDelegates.intArg
    var skillName: String? by ArgumentDelegates.stringArg
    var price: Int? by ArgumentDelegates.intArg
    var gameId: Int? by ArgumentDelegates.intArg
    var userId: String? by ArgumentDelegates.stringArg
    var unitName: String? by ArgumentDelegates.stringArg
    /**
     * Holds the current quantity; onCreateView sets it to 1 and updateCountAndPrice multiplies it
     * by price.
     */
    var totalCount: Int? by ArgumentDelegates.intArg

    companion object


    /**
     * Assigned only on the successful path of onCreateView. Calling updateCountAndPrice before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CheckOrderBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen adaptation runs before the dialog style is set; without a context, it is skipped.
        context?.let { context ->
            AppUtils.adaptContextScreen(context, requireActivity().application)
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A recreated dialog always starts again at quantity 1, whatever count was chosen before.
        totalCount = 1

        // If any required value is missing, the dialog is dismissed and no layout is bound.
        if (skillName == null || price == null || gameId == null || userId == null || unitName == null) {
            dismiss()
            // Returns the base class's view, which may be null, so none of the bindings below
            // exist.
            return super.onCreateView(inflater, container, savedInstanceState)
        } else {

            val root =
                LayoutInflater.from(context)
                    .inflate(R.layout.dialog_user_check_order, container, false)
            // Each lookup records its id so that a missing view can be reported
            var missingId = R.id.back
            // Same pattern as elsewhere: a failed lookup jumps to the throw with missingId naming
            // the view, and full success returns root from inside the block.
            run bind@{
                val back = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: return@bind
                missingId = R.id.count_append
                val countAppend = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: return@bind
                missingId = R.id.count_sub
                val countSub = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: return@bind
                missingId = R.id.finish_check
                val finishCheck = ViewFinder.findChildViewById(missingId, root) as Button? ?: return@bind
                missingId = R.id.loading
                ViewFinder.findChildViewById(missingId, root) as ProgressBar? ?: return@bind
                missingId = R.id.loading_layout
                val loadingLayout = ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: return@bind
                missingId = R.id.play_with_price
                val playWithPrice = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.play_with_price_unit
                val playWithPriceUnit = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.skill_count_title
                ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.skill_name
                val skillNameText = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.skill_name_title
                ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.skill_price_title
                ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.title
                ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.total_count
                val totalCountText = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.total_price_text
                val totalPriceText = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.user_icon
                val userIcon = ViewFinder.findChildViewById(missingId, root) as CircleImageView? ?: return@bind
                missingId = R.id.user_name
                val userName = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                missingId = R.id.user_order_serviced_count
                val userOrderServicedCount =
                    ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@bind
                root as ConstraintLayout

                // Only these four views change after binding; the rest are filled once below.
                val orderBinding = CheckOrderBinding()
                orderBinding.countSub = countSub
                orderBinding.loadingLayout = loadingLayout
                orderBinding.totalCountText = totalCountText
                orderBinding.totalPriceText = totalPriceText
                binding = orderBinding
                back.setDebouncedClick {
                    dismiss()
                }
                userIcon.loadShopImage(targetAvatarUrl)
                userName.text = targetName
                // For a count of 12 the text is the served prefix, then "12", then the suffix
                // string; a null count gives an empty string.
                userOrderServicedCount.text = totalClientCountHistory?.let {
                    getString(R.string.boba_sercie) + it + getString(R.string.dialog_send_dress_human)
                } ?: ""
                skillNameText.text = skillName
                // price was checked non-null above, so !! cannot throw here.
                playWithPrice.text = price!!.toString()
                playWithPriceUnit.text = getString(R.string.boba_zuan_shi) + "/" + unitName
                // The handler receives orderBinding, so it can reach the shared views such as
                // loadingLayout.
                finishCheck.setDebouncedClick(UiActionHandler(21, this, orderBinding))
                // One listener class serves both buttons: 0 for count_sub and 1 for count_append.
                // Each also receives root, the type that updateCountAndPrice takes.
                countSub.setOnClickListener(CheckOrderStepListener(this, root, 0))
                countAppend.setOnClickListener(CheckOrderStepListener(this, root, 1))
                // Draws the starting state: a count of 1, the disabled minus icon and a total
                // equal to price.
                updateCountAndPrice(root)
                return root
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By onViewCreated the DialogFragment has built its dialog, so the key listener can be
        // attached here.
        dialog?.setOnKeyListener(DialogKeyListener(this, 6))


    }


    /**
     * At a quantity of 1 the minus icon takes the unable drawable, and any other value restores
     * the normal one. The total is totalCount × price, so 3 × 20 gives 60, placed between the
     * count label and the currency string. Both !! operators throw if called before onCreateView
     * has set these values.
     */
    fun updateCountAndPrice(root: View) {
        val total = totalCount
        if (total == 1) {
            (binding.countSub as ImageView).setImageResource(R.drawable.play_with_order_count_sub_unable)
        } else
            (binding.countSub as ImageView).setImageResource(R.drawable.play_with_order_count_sub)


        (binding.totalCountText as TextView).text = totalCount.toString()
        (binding.totalPriceText as TextView).text =
            root.resources.getString(R.string.dialog_send_dress_count) + "：" + totalCount!! * price!! + root.resources.getString(R.string.boba_zuan_shi)

    }

}
