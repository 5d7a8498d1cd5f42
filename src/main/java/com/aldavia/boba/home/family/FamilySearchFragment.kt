/*
 * Search screen for families. initView binds the list, the loading spinner and its container,
 * starts the spinner, and registers delegates in one MultiTypeAdapter so that String, EmptyTipItem
 * and FamilyModel.FamilyInfo items each render through their own delegate. initListener then
 * subscribes two FamilySearchObserver instances to the loading and list LiveData of an
 * activity-scoped view model. bindTitleBar sets up the search toolbar: a FamilySearchAction as its
 * search callback and a cancel item that finishes the activity.
 */
package com.aldavia.boba.home.family

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.SearchBarWithTStyleFragment
import com.garlerix.model.FamilyModel
import app.adapter2.FamilySearchAdapter
import app.adapter2.SearchEmptyAdapter
import app.adapter2.SearchResultAdapter
import com.drakeet.multitype.MultiTypeAdapter
import app.family.data.EmptyTipItem
import app.family.ui.FamilySearchAction
import app.family.ui.FamilySearchObserver
import app.family2.FamilySearchViewModel
import app.menu.MenuItem2
import tasks.TitleBarTask
import app.titlebar.SearchTitleBar
import app.titlebar.TitleBar2
import views.ViewFinder

class FamilySearchFragment : SearchBarWithTStyleFragment() {

  /**
   * Scoped to the host activity, so every fragment in that activity that asks for
   * FamilySearchViewModel this way shares this instance and its LiveData.
   */
  val viewModel by viewModels<FamilySearchViewModel>({ requireActivity() })

  /**
   * Assigned only in initView; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var binding: FragmentFamilySearchBinding

  val adapter = MultiTypeAdapter()

  /**
   * Ignores which item was tapped: any toolbar menu action, including the cancel item added in
   * bindTitleBar, closes the activity.
   */
  override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {
    finishActivity()
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_family_search
  }

  override fun initView() {
    val view = getContentView()
    // viewId is reassigned before each lookup, so if a lookup returns null the exception at the
    // end names exactly the view that was missing.
    var viewId = R.id.family_recycler_view
    val recyclerView = ViewFinder.findChildViewById(viewId, view) as RecyclerView?
    if (recyclerView != null) {
      viewId = R.id.loading
      val loading = ViewFinder.findChildViewById(viewId, view) as ImageView?
      if (loading != null) {
        viewId = R.id.loading_container
        val loadingContainer = ViewFinder.findChildViewById(viewId, view) as FrameLayout?
        if (loadingContainer != null) {
          // the layout root must be a ConstraintLayout
          view as ConstraintLayout
          binding = FragmentFamilySearchBinding(recyclerView, loading, loadingContainer)
          // The spinner starts as soon as the view is bound, before any data has arrived.
          val loadAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.loading)
          (binding.loading as ImageView).startAnimation(loadAnim)
          (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
          // Registrations are keyed on the item's class, so each list element is routed by its
          // runtime type; an element of any other class has no delegate to bind it.
          val searchResultAdapter = SearchResultAdapter(1, false)
          adapter.register(String::class.java, searchResultAdapter)
          val searchEmptyAdapter = SearchEmptyAdapter(1, false)
          adapter.register(EmptyTipItem::class.java, searchEmptyAdapter)
          val multiTypeDelegate = FamilySearchAdapter(FamilySearchAction(1, this@FamilySearchFragment))
          adapter.register(FamilyModel.FamilyInfo::class.java, multiTypeDelegate)
          (binding.recyclerView as RecyclerView).adapter = adapter

          // Assumes toolbar is a SearchTitleBar, as bindTitleBar does; any other TitleBar2 type
          // throws ClassCastException. The search field is focused at once, and TitleBarTask is
          // posted to its queue to run 100 ms later.
          val searchTitleBar = toolbar as SearchTitleBar
          (searchTitleBar.titleView as EditText).requestFocus()
          (searchTitleBar.titleView as EditText).postDelayed(TitleBarTask(searchTitleBar, 15), 100L)
          return
        }
      }
    }
    // Reached only when one of the three lookups returns null; the message uses the resource name
    // of the last viewId tried.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
  }

  override fun initListener() {
    // Both observers are tied to viewLifecycleOwner, so they are removed when the fragment's view
    // is destroyed and fresh ones are added when it is recreated.
    viewModel.loadingData.observe(viewLifecycleOwner, FamilySearchObserver(0, this))
    // 拿到数据列表
    viewModel.searchListData.observe(viewLifecycleOwner, FamilySearchObserver(1, this))
  }

  // TitleBar
  override fun bindTitleBar(titleBar: TitleBar2) {
    val searchTitleBar = titleBar as SearchTitleBar

    val search_hint = getString(R.string.family_search_hint_text)
    (searchTitleBar.titleView as EditText).hint = search_hint
    searchTitleBar.toolBar.navigationIcon = null

    val resourceId = R.string.cancel
    // defaultItem may be null; in that case no cancel item is added and the recolouring below also
    // does nothing.
    searchTitleBar.defaultItem?.also {
      it.title = searchTitleBar.getString(resourceId)
      searchTitleBar.addItem(it)
    }

    searchTitleBar.toolBar.navigationIcon = null
    searchTitleBar.hideDivider()
    searchTitleBar.defaultItem?.also { item ->
      val menuView = searchTitleBar.getMenu()
      val textColor = searchTitleBar.resources.getColor(R.color.picture_color_grey, null)
      // Finds the item's menu view by its menuId tag; if it is absent or not a TextView, the text
      // keeps its default colour.
      val itemView = menuView.findViewWithTag<View>(item.menuId)
      if (itemView is TextView) {
        itemView.setTextColor(textColor)
      }
    }
    // Passes 0 as the first argument, unlike the 1 given for the list rows in initView.
    searchTitleBar.searchCallback = FamilySearchAction(0, this)
  }
}
