/*
 * Shows one play-with order's detail and lets the user complete or cancel it through confirmation
 * dialogs. loadOrderDetail runs on create and on each pull-to-refresh, shows the progress overlay
 * and passes the result to BindOrderDetail(this). The two dialog methods also show the overlay
 * before the dialog opens, and their button actions get callbacks wrapped with createWhenActive or
 * createActionWhenActive. The activity itself is the OrderDetailView these helpers receive.
 */
package com.aldavia.boba.home.playwith

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.app.NoneStatusBarActivity
import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel
import app.core.createActionListener
import app.core.createActionWhenActive
import app.core.createWhenActive
import databinding.ActivityMyOrdersDetailBinding
import app.room2.SelectDialog
import app.orderdetail.BindOrderDetail
import app.orderdetail.CancelOrderAction
import app.orderdetail.DelegatingInvokeAction
import app.orderdetail.FinishOrderAction
import app.orderdetail.HideProgressAction
import orderdetail.OrderActions
import app.orderdetail.OrderDetailCloseHandler
import app.orderdetail.OrderDetailFinishHandler
import app.orderdetail.OrderDetailRetryHandler
import orderdetail.OrderDetailView
import app.orderdetail.ShowMessageAction
import app.chat2.ViewStyleUtils
import views.setOnDebouncedClickListener

class MyOrdersDetailActivity : NoneStatusBarActivity(), OrderDetailView {

    val binding by lazy { ActivityMyOrdersDetailBinding.inflate(layoutInflater) }

    /**
     * Built with this activity when the activity is constructed; its activityReference is what
     * both dialogs are shown against.
     */
    val orderActions = OrderActions(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backBtn.setOnDebouncedClickListener { finish() }
        // 拦截加载层的点击
        binding.orderProgressView.setOnClickListener { }
        binding.smartRefreshLayout.setOnRefreshListener {
            loadOrderDetail()
        }
        loadOrderDetail()
    }

    fun loadOrderDetail(){
        val skillNo = intent.getStringExtra("skillNo")
        val orderTabIndex = intent.getIntExtra("typeIndex", -1)
        // Both extras are required: a missing or empty skillNo, or a missing typeIndex (default
        // -1), shows the invalid-order toast and returns before the overlay is shown or any
        // request is made.
        if (skillNo.isNullOrEmpty() || orderTabIndex == -1) {
            ViewStyleUtils.toastResource(resources, R.string.activity_my_order_detail_invalid_order, "getString(...)")
            return
        }
        binding.orderProgressView.visibility = View.VISIBLE
        val bindOrderDetail = BindOrderDetail(this)

        Models.playWithModel.loadOrderDetail(orderTabIndex, skillNo, bindOrderDetail, createActionListener(this, ShowMessageAction))
    }

    /**
     * The overlay is made visible before the dialog appears; the right "确定" button runs
     * FinishOrderAction for this orderNo with onCompletion, and the left "取消" button runs
     * onSuccess through DelegatingInvokeAction.
     */
    fun showCompleteDialog(orderDetail: PlayWithModel.OrderDetail) {
        binding.orderProgressView.visibility = View.VISIBLE
        val orderNo = orderDetail.orderNo
        val onCompletion = createActionWhenActive(this, OrderDetailRetryHandler)
        val onSuccess = createWhenActive(this, HideProgressAction)
        SelectDialog(orderActions.activityReference, 14, false).apply {
            leftButtonBackground = null
            leftButtonTextColor = null
            leftButtonText = "取消"
            rightButtonBackground = null
            rightButtonTextColor = null
            rightButtonText = "确定"
            content = "是否完成订单"
            leftAction = DelegatingInvokeAction(onSuccess, 2)
            rightAction = FinishOrderAction(orderNo, onCompletion)
            show()
        }
    }

    /**
     * Only records result code 18 with RESULT_TAG set to true for the caller; the activity stays
     * open until finish() is called.
     */
    fun finishWithResult() {
        val returnIntent = Intent()
        returnIntent.putExtra("RESULT_TAG", true)
        setResult(18, returnIntent)
    }

    /**
     * Same dialog flow as showCompleteDialog, but the right button runs CancelOrderAction and the
     * callbacks use OrderDetailFinishHandler and OrderDetailCloseHandler; for a paid order the
     * message gets a second line about the amount returning to the account.
     */
    fun showCancelDialog(isPaidOrder: Boolean, orderDetail: PlayWithModel.OrderDetail) {
        binding.orderProgressView.visibility = View.VISIBLE
        val orderNo = orderDetail.orderNo
        val onCompletion = createActionWhenActive(this, OrderDetailFinishHandler)
        val onSuccess = createWhenActive(this, OrderDetailCloseHandler)
        SelectDialog(orderActions.activityReference, 14, false).apply {
            leftButtonBackground = null
            leftButtonTextColor = null
            leftButtonText = "取消"
            rightButtonBackground = null
            rightButtonTextColor = null
            rightButtonText = "确定"
            content = if (isPaidOrder) "是否取消订单\n取消后支付金额将返回您的账户" else "是否取消订单"
            leftAction = DelegatingInvokeAction(onSuccess, 1)
            rightAction = CancelOrderAction(orderNo, onCompletion)
            show()
        }
    }
}
