/*
 * Runs a search screen that shows saved keywords as chips and fetches matching users and channels
 * for a keyword. The history is a JSON array of strings kept under historyKey, newest first.
 * onCreate reads it once, and addSearchHistory rewrites it, redraws the chips through
 * refreshHistoryViews and then calls performSearch. The two result fragments are paged by a
 * ViewPager2 through pagerAdapter, and performSearch calls into them directly. Every lateinit view
 * is bound in onCreate, so the listeners given this activity there must not fire before it.
 */
package com.aldavia.boba.home.hall.search

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.garlerix.model.DeviceInfo
import com.garlerix.model.Models
import app.click.ActionLambda
import app.click.ClickDispatcher
import app.room.dialog.LocalMusicManagerProvider
import app.search.adapter.MultiTextWatcher
import app.search.adapter.SearchActivityClickListener
import app.search.adapter.SearchEditorActionListener
import app.search.adapter.SearchPageChangeListener
import app.search.adapter.SearchResultsCallback
import app.util.AppUtils
import app.util.toast.CommonUtils
import ranking.NavigationClickListener
import ranking.PagerFragmentAdapter
import java.lang.reflect.Type

class SearchActivity : BaseActivity() {
    /**
     * Both fragments are built with the activity, so performSearch can call them before their
     * views exist.
     */
    val roomFragment = SearchRoomFragment()
    val userFragment = SearchUserFragment()
    /**
     * Handed to pagerAdapter when the adapter is constructed; the activity itself never adds to
     * it.
     */
    val fragmentList = ArrayList<Fragment>()
    lateinit var searchInput: EditText
    lateinit var clearSearchTextImg: ImageView
    lateinit var cancelSearch: TextView
    lateinit var searchHistoryLayout: View
    lateinit var searchResultLayout: View
    lateinit var cleanHistoryButton:View

    lateinit var searchUserTab: TextView
    lateinit var searchRoomTab: TextView
    lateinit var searchUserTagView: TextView
    lateinit var searchRoomTagView: TextView
    lateinit var searchUserLayout: View
    lateinit var searchRoomLayout: View
    lateinit var historyDataLayout: FlexboxLayout
    lateinit var resultTabLayout: LinearLayout
    lateinit var viewPager: ViewPager2
    lateinit var loadingLayout: View
    lateinit var loadingImage: ImageView
    /**
     * Read through the "appdata" preferences in onCreate and written through
     * CommonUtils.putAppDataString in addSearchHistory.
     */
    val historyKey = "Search_History"
    var historyList  = mutableListOf<String>()
    val gson = Gson()
    val pagerAdapter : PagerFragmentAdapter = PagerFragmentAdapter(this).also {
        it.fragments = fragmentList
    }

    /**
     * Runs at construction, before onCreate, and switches off the shared LocalMusicManagerProvider
     * instance while this screen exists.
     */
    init {
        LocalMusicManagerProvider.getInstance().enabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application: Application = this.application
        // Applied before setContentView so the layout is inflated after the adaptation.
        AppUtils.applyScreenAdaptation(this, application)
        setContentView(R.layout.fragment_search_room)

        searchInput = ActivityCompat.requireViewById(this, R.id.do_search)
        clearSearchTextImg = ActivityCompat.requireViewById(this, R.id.clear_search_text_img)
        cancelSearch = ActivityCompat.requireViewById(this, R.id.cancel_search)
        cleanHistoryButton = ActivityCompat.requireViewById(this, R.id.clean_history_data)
        searchHistoryLayout = ActivityCompat.requireViewById(this, R.id.search_history_rl)
        searchResultLayout = ActivityCompat.requireViewById(this, R.id.search_result_ll)
        searchUserTab = ActivityCompat.requireViewById(this, R.id.search_user)
        searchUserTagView = ActivityCompat.requireViewById(this, R.id.search_user_tag)
        searchUserLayout = ActivityCompat.requireViewById(this, R.id.search_user_ll)
        searchRoomTab = ActivityCompat.requireViewById(this, R.id.search_room)
        searchRoomTagView = ActivityCompat.requireViewById(this, R.id.search_room_tag)
        searchRoomLayout = ActivityCompat.requireViewById(this, R.id.search_room_ll)
        historyDataLayout = ActivityCompat.requireViewById(this, R.id.history_data_fbl)
        resultTabLayout = ActivityCompat.requireViewById(this, R.id.ll_result_tab)
        viewPager = ActivityCompat.requireViewById(this, R.id.search_viewPager)
        viewPager.adapter = pagerAdapter
        // On an emulator only the search_Ll container is made focusable and the input is not
        // focused; on a device the input takes focus and showSoftInput requests the keyboard.
        if (DeviceInfo.isEmulator) {
            val searchLl = ActivityCompat.requireViewById<LinearLayout>(this, R.id.search_Ll)
            searchLl.isFocusable = true
            searchLl.isFocusableInTouchMode = true
        } else {
            searchInput!!.requestFocus()
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchInput, 0)
        }

        // Each SearchActivityClickListener gets a code of defaultTabIndex plus an offset, so while
        // defaultTabIndex is 0 the user tab gets 0, room tab 1, cancel 2, clear history 3 and
        // clear text 4.
        searchHistoryLayout.setOnClickListener(NavigationClickListener(1))
        searchUserLayout.setOnClickListener(SearchActivityClickListener(this,defaultTabIndex))
        searchRoomLayout.setOnClickListener(SearchActivityClickListener(this,defaultTabIndex+1))
        viewPager.registerOnPageChangeCallback(SearchPageChangeListener(this))
        searchInput!!.setOnEditorActionListener(SearchEditorActionListener(this, 0))
        searchInput.addTextChangedListener(MultiTextWatcher(this, 0))
        cancelSearch.setOnClickListener(SearchActivityClickListener(this,defaultTabIndex+2))
        cleanHistoryButton.setOnClickListener(SearchActivityClickListener(this,defaultTabIndex+3))
        clearSearchTextImg.setOnClickListener(SearchActivityClickListener(this,defaultTabIndex+4))
        // A missing key falls back to "[]", so a first launch parses to an empty history.
        val str =
            getSharedPreferences("appdata", MODE_PRIVATE).getString(historyKey, "[]") as String
        // The TypeToken keeps the generic list type at runtime so Gson builds a list of strings.
        val type: Type = object : TypeToken<MutableList<String?>?>() {}.type
        this.historyList = gson.fromJson(str, type)
        // Must follow the parse and the binding of historyDataLayout, since it reads both.
        refreshHistoryViews()

        // The loading views are bound last; the spinner animation is started but its layout stays
        // hidden until performSearch shows it.
        loadingLayout = ActivityCompat.requireViewById(this, R.id.search_loading_ll)
        loadingImage = ActivityCompat.requireViewById(this, R.id.loading)
        val loadingAnimation =
            AnimationUtils.loadAnimation(this@SearchActivity, R.anim.loading)
        loadingImage!!.startAnimation(loadingAnimation)
        loadingLayout.visibility = View.GONE
        searchHistoryLayout.visibility = View.VISIBLE
    }

    /**
     * Back finishes the activity and returns false without passing the event to super; other keys
     * go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Hides the keyboard, swaps the history for the loading view and passes empty lists to both
     * fragments, which makes each show its no-data layout. Results go to SearchResultsCallback,
     * and the message from the second callback goes to ActionLambda with code 5.
     */
    fun performSearch(keyword: String){
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchInput.windowToken, 0)
        searchHistoryLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        roomFragment.showRoomResults(listOf())
        userFragment.showUserResults(listOf())
        // 实现搜索逻辑
            Models.mainModel.searchUserOrChannel(keyword, SearchResultsCallback(this)
            ,
                { message -> ActionLambda(this, 5).invoke(message) }
            )


    }

    /**
     * Removes only space characters, so "a b c" is stored and searched as "abc"; other whitespace
     * stays.
     */
    fun addSearchHistory(keyword: String) {
        // 去除所用输入空格
        val keyword = keyword.replace(" ", "")
        // A keyword made only of spaces stops here, with nothing saved or searched.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        // The cap is checked before the duplicate test: with 15 entries the oldest is dropped,
        // leaving 14, and inserting brings it back to 15, even when the keyword was already
        // present.
        if (this.historyList.size > 14) {
            this.historyList.removeAt(this.historyList.size - 1)
        }
        // Moves an existing keyword to the front rather than adding a second copy.
        if (this.historyList.contains(keyword)) {
            this.historyList.remove(keyword)
        }
        this.historyList.add(0, keyword)
        val json = gson.toJson(historyList)
        CommonUtils.putAppDataString(this, historyKey, json)
        this.refreshHistoryViews()
        this.performSearch(keyword)
    }

    /**
     * Clears and rebuilds every chip from historyList, so it must run after each change to the
     * list.
     */
    fun refreshHistoryViews() {
        historyDataLayout.removeAllViews()
        for (str in historyList) {
            val textView = TextView(this)
            textView.text = str
            textView.gravity = Gravity.CENTER
            textView.textSize = 12f
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.maxLines = 1
            textView.setTextColor(Color.parseColor("#333333"))
            textView.setBackgroundResource(R.drawable.shape_ffffff_stroke_666666_2_radius_20dp)
            // Each chip's click goes to ClickDispatcher with code 3 and that chip's keyword.
            textView.setOnClickListener(ClickDispatcher(3, this, str))
            // Padding and margins are raw pixel values, not dp.
            textView.setPaddingRelative(30, 10, 30, 10)
            val layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 10, 20, 0)
            textView.layoutParams = layoutParams
            historyDataLayout.addView(textView)
        }
        // The history header group is hidden while the list is empty.
        ActivityCompat.requireViewById<View>(this, R.id.search_history_head_view_group)
            .visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object{
        /**
         * Base for the click-listener codes set up in onCreate.
         */
        val defaultTabIndex = 0
    }
}
