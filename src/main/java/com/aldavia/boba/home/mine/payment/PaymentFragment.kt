/*
 * Shows the diamond purchase screen as a three-column grid of goods, balance, headers, titles and
 * a submit row. initView validates the required views, keeps three of them in the binding,
 * refreshes the wallet through the view model, registers a binder per item class, and attaches
 * copy listeners to the two contact rows. Only after that does it ask payModel for the goods list,
 * so the adapter's types are registered before results arrive. initListener follows
 * BillingManager's connection state for the view's lifetime. The title bar's menu item opens an
 * order-history page in AgreementActivity.
 */
package com.aldavia.boba.home.mine.payment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.login.WebUrls
import app.listener.BridgeFunctionDispatcher
import app.menu.MenuItem2
import app.chat2.ViewStyleUtils.createExtraIntent
import app.pay.BillingManager
import app.payment.DiamondAdapter
import app.payment.DiamondBalanceAdapter
import app.payment.GridSpacingDecoration
import app.payment.PayAwayAdapter
import app.payment.SubmitAdapter
import app.payment.TitleAdapter
import app.payment.ui.AgreementLinkAction
import app.payment.ui.ContactCopyListener
import app.payment.ui.GoodsListHandler
import app.payment.ui.LoadingDialog
import app.payment.ui.PaymentSelectionAction
import app.payment.ui.RefundCheckAction
import app.payment.ui.ShowToastReference
import app.payment.ui.ViewTypeResolver
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.util.AppUtils.dpToPx
import app.util.recycler.setupGridRecyclerView
import app.wallet.vm.DiamondsViewModel
import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarWithTStyleFragment
import app.pay.PaymentResult
import com.aldavia.boba.user.login.AgreementActivity
import com.garlerix.model.DeviceInfo
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.loggedUser
import diamond.DiamondBalanceData
import diamond.DiamondViewData
import diamond.HeaderItem
import diamond.SubmitItem
import diamond.TitleItem

class PaymentFragment : TextTitleBarWithTStyleFragment() {

    init {
        Gson()
    }

    /**
     * The view model is scoped to this fragment and created on first access, which is the
     * refreshWallet call in initView.
     */
    val viewModel by lazy { ViewModelProvider(this)[DiamondsViewModel::class.java] }
    lateinit var binding: FragmentPaymentBinding

    /**
     * Stays null until assigned elsewhere, so dismissLoadingDialog has to tolerate null.
     */
    var loadingDialog: LoadingDialog? = null
    var payItems: MutableList<Any> = ArrayList()
    var pendingProductId: String? = ""
    var pendingOrderId = ""
    var pendingToken: String? = ""

    override fun getLayoutId() = R.layout.fragment_payment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Models.userModel.loggedUser?.userId
    }

    /**
     * Dismissing here keeps a showing dialog from outliving the fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoadingDialog()
    }

    override fun initView() {
        val view = getContentView()
        // missingId is moved forward before each lookup, so the throw below names the first view
        // that is absent.
        var missingId = R.id.contact_layout
        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
            missingId = R.id.helper_icon
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                missingId = R.id.line_copy
                val lineCopy = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (lineCopy != null) {
                    missingId = R.id.line_icon
                    if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                        missingId = R.id.line_layout
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                            missingId = R.id.line_no
                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                missingId = R.id.payment_rv
                                val paymentRv = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                if (paymentRv != null) {
                                    missingId = R.id.wechat_copy
                                    val wechatCopy = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                    if (wechatCopy != null) {
                                        missingId = R.id.wechat_icon
                                        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                                            missingId = R.id.wechat_layout
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                                                missingId = R.id.wechat_no
                                                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                                    // This cast only checks the type: a root that is not
                                                    // a ConstraintLayout throws ClassCastException.
                                                    view as ConstraintLayout
                                                    // The other views found above are only required to
                                                    // exist; the binding keeps just these three.
                                                    binding = FragmentPaymentBinding(lineCopy, paymentRv, wechatCopy)
                                                    viewModel.refreshWallet()

                                                    // Builds a three-span grid. ViewTypeResolver decides
                                                    // how many spans each item takes.
                                                    val adapter = binding.paymentRv.setupGridRecyclerView(
                                                        requireContext(),
                                                        spanCount = 3,
                                                        spanSizeCallback = ViewTypeResolver
                                                    )
                                                    // Each data class maps to exactly one binder.
                                                    // DiamondViewData selections go to
                                                    // PaymentSelectionAction, and the submit row gets a
                                                    // refund action plus two agreement-link actions.
                                                    adapter.register<DiamondViewData>(DiamondAdapter(PaymentSelectionAction(this, 0)))
                                                    adapter.register<DiamondBalanceData>(DiamondBalanceAdapter(1, false))
                                                    adapter.register<HeaderItem>(PayAwayAdapter(1, false))
                                                    adapter.register<TitleItem>(TitleAdapter(1, false))
                                                    adapter.register<SubmitItem>(
                                                        SubmitAdapter(
                                                            RefundCheckAction(this),
                                                            AgreementLinkAction(this, 0),
                                                            AgreementLinkAction(this, 1)
                                                        )
                                                    )

                                                    // Spacing of 6dp is converted to pixels for the
                                                    // current screen density before it is passed in.
                                                    binding.paymentRv.addItemDecoration(GridSpacingDecoration(dpToPx(6f)))

                                                    // Both copy buttons share one listener class and are
                                                    // told apart by the index 0 or 1.
                                                    binding.lineCopy.setOnClickListener(ContactCopyListener(this, 0))
                                                    binding.wechatCopy.setOnClickListener(ContactCopyListener(this, 1))

                                                    Models.payModel.loadpayGoods(GoodsListHandler(this), ShowToastReference)
                                                    return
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // callbacks never reach a torn-down binding.
        BillingManager.connectionState.observe(
            viewLifecycleOwner,
            BridgeFunctionDispatcher(5, this)
        )
    }

    fun updatePaymentState(state: PaymentResult) {
    }

    /**
     * pos, currentItem and targetView are not read, so every call opens the same page.
     * envHostValue must end with a slash, because the path is joined to it directly. Example:
     * userId 42 on an emulator gives ...payment/my_orders.html?userId=42&callFrom=simulator, and
     * on a device callFrom=mobile.
     */
    override fun onItemAction(pos: Int, currentItem: MenuItem2, targetView: View) {
        requireContext().run {
            WebUrls.richRankUrl
            val agreeUrl = "${
                Persistent.envHostValue
            }payment/my_orders.html?userId=${
                loggedUser.userId
            }&callFrom=${if (DeviceInfo.isEmulator) "simulator" else "mobile"}"
            // The page title uses the same string as the menu item label set in bindTitleBar.
            val title = getString(R.string.diamond_detail)
            val intent = createExtraIntent(this, AgreementActivity::class.java, "AgreementUrl", agreeUrl)
            intent.putExtra("ActivityTitle", title)
            startActivity(intent)
        }
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        // The title bar must be a ToolbarTitle, or this cast throws. The menu label is updated
        // only when a menu item exists.
        with(titleBar as ToolbarTitle) {
            setTitleRes(R.string.boba_balance_title)
            val diamondDetail = R.string.diamond_detail
            val item = menuItem
            if (item != null) {
                item.title = getString(diamondDetail)
                getMenu().updateMenuItem(item)
            }
        }
    }

    fun dismissLoadingDialog() {
        // If the fragment is detached, activity is null, the comparison with false fails, and
        // nothing is dismissed. A dialog that is not showing is also left alone.
        if (loadingDialog != null && activity?.isFinishing == false && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }
}
