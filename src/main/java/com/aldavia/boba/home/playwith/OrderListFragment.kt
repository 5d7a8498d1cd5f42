/*
 * Shows one type of play-with order as a paged list. initData calls refreshOrders to load page 1,
 * and later pages load whenever the list can no longer scroll down. Each request carries a
 * generation number, and only the newest request's reply is applied, so a refresh made during a
 * page load wins. Loaded rows go into orders, the same list object the adapter shows.
 */
package com.aldavia.boba.home.playwith

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.orders.OrderListItemDelegate
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel

/**
 * One page of the play-with orders: the orders of one type (CLIENT, the user's orders, or SERVER,
 * the orders the user serves), loaded a page at a time; a row opens the order's detail.
 */
class OrderListFragment : BaseFragment() {

    private val adapter = MultiTypeAdapter()
    private val orders = ArrayList<Any>()
    /**
     * Page to request next. It becomes null once the last page has arrived, which blocks further
     * loads until refreshOrders sets it back to 1.
     */
    private var nextPage: Int? = 1
    private var loading = false
    /**
     * Raised by each request. A reply tagged with an older number is ignored.
     */
    private var loadGeneration = 0
    private lateinit var refreshLayout: SwipeRefreshLayout

    /** The order type this page lists, by its name; kept in the arguments. */
    fun setOrderTypeName(name: String) {
        val args = arguments ?: android.os.Bundle().also { arguments = it }
        args.putString(ORDER_TYPE, name)
    }

    fun getOrderTypeName(): String = arguments?.getString(ORDER_TYPE) ?: PlayWithModel.OrderType.UNKNOWN.name

    /**
     * A name that matches no enum constant, or a missing name, falls back to UNKNOWN.
     */
    private val orderType: PlayWithModel.OrderType
        get() = PlayWithModel.OrderType.values().firstOrNull { it.name == getOrderTypeName() } ?: PlayWithModel.OrderType.UNKNOWN

    override fun getLayoutId(): Int = R.layout.fragment_my_orders

    override fun initView() {
        val view = getContentView()
        refreshLayout = view.findViewById(R.id.refreshLayout)!!
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter.register(PlayWithModel.OrderListItem::class.java, OrderListItemDelegate { openOrder(it) })
        adapter.items = orders
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll step. At the end of the list, the loading flag keeps
                // repeated calls from sending more than one request.
                if (!recyclerView.canScrollVertically(1)) loadOrders(false)
            }
        })
        refreshLayout.setOnRefreshListener { refreshOrders() }
    }

    override fun initData() {
        refreshOrders()
    }

    /** Loads the first page again. */
    fun refreshOrders() {
        nextPage = 1
        loadOrders(true)
    }

    private fun loadOrders(reset: Boolean) {
        val page = nextPage ?: return
        // A reset goes ahead even while a load is running. Its newer generation makes the earlier
        // load's reply be dropped.
        if (loading && !reset) return
        loading = true
        val generation = ++loadGeneration
        Models.playWithModel.loadMyOrderList(orderType, page, PAGE_SIZE, { result ->
            if (generation != loadGeneration) return@loadMyOrderList
            loading = false
            refreshLayout.isRefreshing = false
            // Old rows are cleared only once the first page has arrived, so a failed refresh keeps
            // the current list on screen.
            if (reset) orders.clear()
            orders.addAll(result.items)
            // For example, page 2 of 3 sets nextPage to 3, and page 3 of 3 sets it to null.
            nextPage = if (result.currentPage < result.totalPageCount) result.currentPage + 1 else null
            adapter.notifyDataSetChanged()
        }, { message ->
            if (generation != loadGeneration) return@loadMyOrderList
            loading = false
            refreshLayout.isRefreshing = false
            CommonUtils.showCommonToast(message)
        })
    }

    private fun openOrder(order: PlayWithModel.OrderListItem) {
        val intent = Intent(requireContext(), MyOrdersDetailActivity::class.java)
        // The order number travels under the key skillNo, and the type travels as its enum
        // ordinal.
        intent.putExtra("skillNo", order.orderNo)
        intent.putExtra("typeIndex", order.type.ordinal)
        startActivity(intent)
    }

    companion object {
        const val ORDER_TYPE = "ORDER_TYPE"
        const val PAGE_SIZE = 20
    }
}
