/*
 * Shows the user's orders as swipeable pages, one per order type, with tabs whose titles and text
 * sizes follow the pager. MyOrdersAdapter maps each page position to an OrderType and builds an
 * OrderListFragment tagged with that type's name. The tab listener records which position is
 * showing. When the pay dialog reports success, onPaySuccess turns that position back into a type
 * name, then finds and refreshes the matching list fragment. A full-screen progress layout acts as
 * a loading overlay, which showLoading and hideLoading toggle.
 */
package com.aldavia.boba.home.playwith

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.R
import com.aldavia.boba.app.NoneStatusBarActivity
import app.util.recycler.setDebouncedClick
import app.core.AppNavigator
import com.garlerix.model.PlayWithModel.OrderType

class MyOrdersActivity : NoneStatusBarActivity(), UserPayOrderDialog.UserPayOrderPayListener {

  /**
   * Position of the selected tab, read by onPaySuccess. It starts at 0 to match the first page and
   * becomes null only if a selection callback gets a null tab.
   */
  private var showingPagePositionNow: Int? = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_my_orders)

    findViewById<ImageView>(R.id.order_hall_back)!!.setDebouncedClick {
      finish()
    }

    // Swallow clicks so they don't reach the views under the loading overlay
    findViewById<LinearLayout>(R.id.progressbar_layout)!!.setOnClickListener {
    }

    findViewById<ImageView>(R.id.order_hall_instruction)!!.setDebouncedClick {
      AppNavigator.startWebActivity(
        "http://www.service.example/docs/paymateOrder.html",
        "订单说明"
      )
    }

    // 设置viewpager2的对象
    findViewById<ViewPager2>(R.id.order_view_pager)!!.adapter =
      MyOrdersAdapter(this, arrayOf(OrderType.CLIENT, OrderType.SERVER))

    // 监听选中tab的下标，从而刷新相应页面的数据
    findViewById<TabLayout>(R.id.tab)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      // The selected tab's label grows to 19sp, and its position is stored so that a later payment
      // refreshes the list under it.
      override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.text)?.apply {
          setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
          invalidate()
        }

        showingPagePositionNow = tab?.position
      }

      // Returning the label to 16sp keeps exactly one enlarged tab, matching the sizes set in the
      // mediator below.
      override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.text)?.apply {
          setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
          invalidate()
        }
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {
      }
    })

    // attach builds one tab per adapter page. Each tab gets the custom layout and its title from
    // getPageTitle. Position 0 gets 19sp because that page is shown first; the others get 16sp.
    TabLayoutMediator(
      findViewById<TabLayout>(R.id.tab)!!,
      findViewById<ViewPager2>(R.id.order_view_pager)!!
    ) { tab: TabLayout.Tab, position: Int ->
      tab.setCustomView(R.layout.tab_user_info_detail)
      val myAdapter = findViewById<ViewPager2>(R.id.order_view_pager)!!.adapter
        ?.let { it as? MyOrdersAdapter }

      tab.customView?.findViewById<TextView>(R.id.text)?.run {
        if (myAdapter != null) {
          text = myAdapter.getPageTitle(position)
        }
        if (position == 0) {
          setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        } else {
          setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        invalidate()
      }
    }.attach()
  }


  /**
   * The adapter turns the position into a type name, then every live fragment is checked. For
   * example, position 1 gives "SERVER", so only the OrderListFragment tagged SERVER reloads. If no
   * fragment matches, nothing happens.
   */
  override fun onPaySuccess(orderNo: String) {
    if (showingPagePositionNow != null) {
      val orderListFragmentNow = findViewById<ViewPager2>(R.id.order_view_pager)!!.adapter
        ?.let { it as? MyOrdersAdapter }
        ?.getPageTypeName(showingPagePositionNow!!)
      supportFragmentManager.fragments.forEach {
        if (it is OrderListFragment && it.getOrderTypeName() == orderListFragmentNow) {
          it.refreshOrders()
        }
      }
    }
  }

  fun hideLoading() {
    findViewById<LinearLayout>(R.id.progressbar_layout)!!.visibility = View.GONE
  }

  fun showLoading() {
    findViewById<LinearLayout>(R.id.progressbar_layout)!!.visibility = View.VISIBLE
  }

  /**
   * Page order follows args: position i shows args[i], so a position outside args throws in every
   * method here.
   */
  class MyOrdersAdapter(
    fragmentActivity: FragmentActivity,
    val args: Array<OrderType>
  ) : FragmentStateAdapter(fragmentActivity) {

    fun getPageTitle(position: Int): String {
      return when (args[position]) {
        OrderType.CLIENT -> "陪玩订单"
        OrderType.SERVER -> "大神订单"
        OrderType.UNKNOWN -> "不支持页面"
      }
    }

    fun getPageTypeName(position: Int): String {
      return args[position].name
    }

    override fun getItemCount(): Int {
      return args.size
    }

    /**
     * UNKNOWN gets a bare Fragment with no type name, so onPaySuccess never refreshes it.
     */
    override fun createFragment(position: Int): Fragment {
      return when (args[position]) {
        OrderType.CLIENT -> OrderListFragment().apply {
          setOrderTypeName(OrderType.CLIENT.name)
        }

        OrderType.SERVER -> OrderListFragment().apply {
          setOrderTypeName(OrderType.SERVER.name)
        }

        OrderType.UNKNOWN -> Fragment()
      }
    }
  }

}
