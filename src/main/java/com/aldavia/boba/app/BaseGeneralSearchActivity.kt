/*
 * Base for search screens that keeps a list of past queries as JSON under getHistoryKey in the
 * appdata preferences and shows each query as a clickable tag above a paged result list. onCreate
 * gets the panel binding and adapter from SearchBindingFactory, wires the listeners, focuses the
 * input with the keyboard open and loads the history. onSearch ignores empty input and moves the
 * query to the front of a history capped at 15 entries. It then saves the history, rebuilds the
 * tags and reloads every page of the adapter. The history header and action text stay hidden
 * whenever the list is empty.
 */
package com.aldavia.boba.app

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavia.boba.R
import app.holder.PagedAdapter
import app.holder.SearchClickHandler
import appkit.SearchConfig
import app.invite.GenericClickListener
import app.search.adapter.MultiTextWatcher
import app.search.adapter.SearchEditorActionListener
import app.util.toast.CommonUtils
import app.util.recycler.setDebouncedClick
import app.user.setting.ClickHandler
import ranking.NavigationClickListener
import app.adapter.SearchPanelBinding
import app.chat2.ViewStyleUtils
import app.holder.SearchBindingFactory

abstract class BaseGeneralSearchActivity<T> : NoneStatusBarActivity() {
    /**
     * Gives the lazy property's getter a JVM name that differs from the public getBinding method.
     */
    @get:JvmName("bindingValue")
    private val binding by lazy { provideSearchPanelBinding() }
    /**
     * Both lazies are first read in onCreate. Each factory result is cast, so a different returned
     * type fails with ClassCastException.
     */
    private val adapter by lazy { provideSearchPagedAdapter() }
    /**
     * Newest query first; onCreate replaces it with the list loaded from preferences.
     */
    var searchHistory = mutableListOf<String>()
    val gson = Gson()

    abstract fun getHistoryKey(): String
    abstract fun getSearchConfig(): SearchConfig
    abstract fun getHint(): String

    companion object {
        @JvmField
        val defaultMode: Int = 0
    }

    fun getBinding(): SearchPanelBinding = binding

    private fun provideSearchPanelBinding() = SearchBindingFactory(this, 1).invoke() as SearchPanelBinding

    private fun provideSearchPagedAdapter() = SearchBindingFactory(this, 0).invoke() as PagedAdapter

    /**
     * Final, so subclasses shape the screen only through getHistoryKey, getSearchConfig and
     * getHint.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set from the binding before any of its views are wired.
        setContentView(binding.rootLayout)
        binding.tagList.adapter = adapter
        binding.inputRow.setOnClickListener(NavigationClickListener(19))
        binding.footerLayout.setOnClickListener(NavigationClickListener(19))
        binding.searchInput.setOnEditorActionListener(
            SearchEditorActionListener(
                this,
                7
            )
        )
        binding.searchInput.addTextChangedListener(MultiTextWatcher(this, 10))
        binding.avatarView.setDebouncedClick(SearchClickHandler(this, 0))
        binding.hintText.setDebouncedClick(SearchClickHandler(this, 1))
        binding.headerLayout.setOnClickListener(GenericClickListener(this, 21))
        binding.searchInput.hint = getHint()

        // The input takes focus first so showSoftInput has a focused view to open the keyboard
        // for.
        binding.searchInput.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(binding.searchInput, 0)
        val historyKey = getHistoryKey()
        // A missing key falls back to "[]", so on a first run the history parses to an empty list.
        val json = getSharedPreferences("appdata", MODE_PRIVATE).getString(historyKey, "[]")
        searchHistory = gson.fromJson(json, object : TypeToken<MutableList<String?>?>() {}.type)
        for (query in searchHistory) {
            binding.tagsFlexbox.addView(createHistoryTag(query))
        }
        // The header and action text are shown only when at least one history tag exists.
        if (searchHistory.isEmpty()) {
            binding.actionText.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
        } else {
            binding.actionText.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one single-line tag that is ellipsized at the end. Padding and margins are raw
     * pixels, not dp, and a tap is handed to ClickHandler together with this text.
     */
    fun createHistoryTag(text: String?): TextView {
        val textView = TextView(this)
        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.textSize = 12f
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxLines = 1
        textView.setTextColor(Color.parseColor("#333333"))
        textView.setBackgroundResource(R.drawable.shape_ffffff_stroke_666666_2_radius_20dp)
        textView.setOnClickListener(ClickHandler(7, this, text))
        val horizontalPadding = 30
        val verticalPadding = 10
        textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 10, 20, 0)
        textView.layoutParams = params
        return textView
    }

    fun onSearch() {
        val text = binding.searchInput.text.toString()
        // Empty input only shows a toast; the history, the tags and the results stay unchanged.
        if (text == null || text.length == 0) {
            ViewStyleUtils.toastResource(resources, R.string.activity_base_search_enter_toast_note, "getString(...)")
            return
        }

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)

        val queryText = binding.searchInput.text.toString()

        val maxItems = 15
        // Once the list holds 15 entries, the oldest is dropped before the insert so the list
        // stays at 15 or fewer. For example, with 15 entries and a new query, the last entry goes
        // and the query is added at the front, leaving 15. If the query was already present, it
        // also removes its old copy, leaving 14 unless that copy was the one just dropped.
        if (searchHistory.size > maxItems - 1) {
            searchHistory.removeAt(searchHistory.size - 1)
        }

        // Removing the existing copy first keeps each query in the list only once and moves a
        // repeated query to the front.
        if (searchHistory.contains(queryText)) {
            searchHistory.remove(queryText)
        }
        searchHistory.add(0, queryText)

        val historyKey = getHistoryKey()
        CommonUtils.putAppDataString(this, historyKey, gson.toJson(searchHistory))

        // The tags are rebuilt from scratch so their order matches the reordered list.
        binding.tagsFlexbox.removeAllViews()
        for (query in searchHistory) {
            binding.tagsFlexbox.addView(createHistoryTag(query))
        }

        if (searchHistory.isEmpty()) {
            binding.actionText.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
        } else {
            binding.actionText.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.VISIBLE
        }
        
        // Only a PagedAdapter is reloaded; any other adapter on tagList is left unchanged.
        binding.tagList.adapter.let {
            if (it is PagedAdapter) {
                it.pages.reloadAll()
            }
        }
    }
}
