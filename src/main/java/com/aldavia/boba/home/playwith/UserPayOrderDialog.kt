/*
 * Shows a full-screen style dialog for paying an order in diamonds. showPayDialog puts the price
 * and order number into the arguments. onCreateView inflates the layout, fills the balance and
 * price texts and wires the clicks. onResume asks the pay model to load the wallet and hands this
 * dialog to the balance updater. The bound views are kept in binding and balanceText once the view
 * has been built.
 */
package com.aldavia.boba.home.playwith

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import app.args.ArgumentDelegates
import app.click.UiActionHandler
import app.download.DownloadStore
import app.orderdetail.PayDialogClickHandler
import app.orderdetail.WalletBalanceUpdater
import app.orderdetail.WalletLoadFailedToast
import app.util.AppUtils
import app.util.recycler.setDebouncedClick
import views.ViewFinder

import com.aldavia.boba.R
import com.aldavia.boba.app.NoneStatusBarDialogFragment
import com.garlerix.model.Models

class UserPayOrderDialog : NoneStatusBarDialogFragment() {

    var binding: DownloadStore? = null

    /**
     * Holds the balance text view once onCreateView has run, and is null before that.
     */
    var balanceText: TextView? = null

    var totalPrice: Int? by ArgumentDelegates.intArgument

    /**
     * showPayDialog puts no value for this in the arguments; while it reads null, the balance line
     * shows the loading text.
     */
    var userDiamondBalance: Int? by ArgumentDelegates.intArgument

    var isFirstLoad: Boolean = true

    val orderNo: String? by ArgumentDelegates.stringArgument

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screen adaptation is skipped when no context is attached.
        val context = context
        if (context != null) {
            val application = requireActivity().application
            AppUtils.adaptContextScreen(context, application)
        }
        setStyle(STYLE_NORMAL, R.style.dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_user_pay_order, container, false)

        // Looks up a required child view, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(id, rootView) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )
        }

        val backBtn: ImageView = requireChild(R.id.back)
        val finish: Button = requireChild(R.id.finish_check)
        val checkAgreement: ImageView = requireChild(R.id.ivLookedAgreement)
        val diamondIcon: ImageView = requireChild(R.id.payment_method_diamond_icon)
        val balance: TextView = requireChild(R.id.payment_method_diamond_text)
        val paymentUse: TextView = requireChild(R.id.payment_method_diamond_use)
        val paymentMentSelect: TextView = requireChild(R.id.payment_method_select)
        val paymentMethodSelectorItem: ImageView =
            requireChild(R.id.payment_method_selector_item)
        val title: TextView = requireChild(R.id.title)
        val totalIcon: ImageView = requireChild(R.id.total_icon)
        val priceUnit: TextView = requireChild(R.id.total_price_unit)
        val priceText: TextView = requireChild(R.id.tvTotalPrice)
        val agreement: TextView = requireChild(R.id.user_agreement)

        // Groups the root with the views the click handlers work on. The icon, title and unit
        // views are looked up only so that a missing one fails early.
        val downloadStore = DownloadStore(
            rootView as ConstraintLayout,
            backBtn,
            finish,
            checkAgreement,
            balance,
            paymentUse,
            priceText,
            agreement,
        )
        // With a balance of 50 this reads Boba钻石（50钻石）. With no balance, the loading text follows
        // the open bracket.
        balance.text =
            "Boba钻石（${userDiamondBalance?.let { "${it}钻石）" } ?: "加载余额中..."}"
        balanceText = balance
        // Both texts come from the totalPrice argument; for example, 30 gives -30钻石 and 30.
        paymentUse.text = "-${totalPrice}钻石"
        priceText.text = "${totalPrice}"

        setDebouncedClick(backBtn) { dismiss() }
        setDebouncedClick(checkAgreement, UiActionHandler(27, this, downloadStore))
        // The finish button and the agreement link use the same handler class with this dialog and
        // differ only in the number passed.
        setDebouncedClick(finish, PayDialogClickHandler(this, 1))
        setDebouncedClick(agreement, PayDialogClickHandler(this, 2))
        // binding is set only after every click has been wired, so it stays null if a required
        // view is missing and the lookup throws.
        binding = downloadStore
        return rootView
    }

    /**
     * Each resume starts a new wallet load. A failure goes to the toast object.
     */
    override fun onResume() {
        super.onResume()
        Models.payModel.loadWallet(
            WalletBalanceUpdater(
                dialog = this,
            ),
            WalletLoadFailedToast,
        )
    }

    /** Told when an order was paid through this dialog; the orders screen reloads its list. */
    interface UserPayOrderPayListener {
        fun onPaySuccess(orderNo: String)
    }

    companion object {
        /** Shows the dialog for paying [totalPrice] diamonds for the order [orderNo]. */
        fun showPayDialog(manager: FragmentManager, totalPrice: Int, orderNo: String) {
            val dialog = UserPayOrderDialog()
            // The argument keys are totalPrice and orderNo, the same names as the delegated
            // properties.
            dialog.arguments = bundleOf("totalPrice" to totalPrice, "orderNo" to orderNo)
            dialog.show(manager, "UserPayOrderDialog")
        }
    }
}
