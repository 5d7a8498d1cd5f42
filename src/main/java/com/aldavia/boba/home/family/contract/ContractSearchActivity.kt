/*
 * Contract search screen with a saved history of recent queries. onCreate wires the input, clear
 * and cancel controls, then loads the history as a JSON string list from the appdata preferences
 * and adds one chip per entry. performSearch moves the query to the front of the history, saves
 * the list back under the same key, rebuilds the chips and asks Models.familyModel to search,
 * passing handler objects built around this activity.
 */
package com.aldavia.boba.home.family.contract

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chips.ChipClickListener
import app.invite.GenericClickListener
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.garlerix.model.Models
import databinding.ContractSearchBinding
import app.contract.ContractListAdapter
import app.contract.ContractSearchClickHandler
import app.contract.ContractSearchResultHandler
import app.contract.StringListTypeToken
import ranking.NavigationClickListener
import app.search.adapter.MultiTextWatcher
import app.search.adapter.SearchEditorActionListener
import app.util.toast.CommonUtils
import app.util.recycler.setDebouncedClick

class ContractSearchActivity : BaseActivity() {


    /**
     * Preference key that holds the history as a JSON array; onCreate reads it and performSearch
     * writes it.
     */
    val historyKey = "ContractSearchHistory"

    var historyList: MutableList<String> = ArrayList()
    val gson = Gson()
    val binding by lazy {
        ContractSearchBinding.inflate(layoutInflater)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Starts with an empty list, so the results view has an adapter before any search returns.
        binding.ivSearchAdapter.adapter = ContractListAdapter().apply { contracts = emptyList() }

        binding.llSearchCancel.setOnClickListener(NavigationClickListener(17))
        binding.vgSearch.setOnClickListener(NavigationClickListener(17))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this, 6))

        binding.etSearch.addTextChangedListener(MultiTextWatcher(this, 9))
        binding.tvClearAll.setDebouncedClick(ContractSearchClickHandler(this, 1))
        binding.ibClearAll.setDebouncedClick(ContractSearchClickHandler(this, 2))
        binding.tvSearch.setOnClickListener(GenericClickListener(this, 13))
        // Load history from SharedPreferences
        val sharedPreferences = getSharedPreferences("appdata", Context.MODE_PRIVATE)
        // Defaults to "[]" when nothing is stored, so the first launch parses to an empty list
        // rather than failing.
        val historyJson = sharedPreferences.getString(historyKey, "[]") as String
        // Supplies the generic list type that Gson needs to rebuild the stored strings as a list.
        val type = StringListTypeToken().type
        historyList = gson.fromJson(historyJson, type)

        // Dynamically display history entries
        historyList.forEach { historyItem ->
            binding.ivHistoryContainer.addView(createHistoryChip(historyItem))
        }

    }

    /**
     * Empty input does nothing, not even the search. When more than 14 entries are stored, the
     * last one is dropped first. Any equal earlier entry is then removed and the query is inserted
     * at index 0, so searching "b" over [a, b, c] gives [b, a, c]. The chips are rebuilt from
     * scratch so their order matches the saved list.
     */
    fun performSearch() {

            val input = binding.etSearch.text.toString()
            if (input.isNotEmpty()) {
                // Save search state to history
                val trimmedInput = binding.etSearch.text.toString()
                if (historyList.size > 14) {
                    historyList.removeAt(historyList.size - 1)
                }
                if (historyList.contains(trimmedInput)) {
                    historyList.remove(trimmedInput)
                }
                historyList.add(0, trimmedInput)
                val historyJson = gson.toJson(historyList)
                CommonUtils.putAppDataString(this, historyKey, historyJson)

                binding.ivHistoryContainer.removeAllViews()
                historyList.forEach { historyItem ->
                    binding.ivHistoryContainer.addView(createHistoryChip(historyItem))
                }
                binding.etSearch.text.toString()

                binding.vgSearch.visibility = View.VISIBLE

            // Run the contract search
            Models.familyModel.searchContracts(
                binding.etSearch.text.toString(),
                ContractSearchResultHandler(this),
                ContractSearchClickHandler(this, 0)
            )
        }
    }



    /**
     * Builds one single-line chip that ellipsizes long text; a tap hands the item to
     * ChipClickListener. The padding and margins are raw pixel values rather than dp, so their
     * on-screen size varies with screen density.
     */
    fun createHistoryChip(item: String): TextView {
        return TextView(this).apply {
            text = item
            gravity = Gravity.CENTER

            textSize = 12f
            ellipsize = TextUtils.TruncateAt.END

            maxLines = 1
            setTextColor(Color.parseColor("#333333"))
            setBackgroundResource(R.drawable.shape_ffffff_stroke_666666_2_radius_20dp)
            setOnClickListener(ChipClickListener(28, this@ContractSearchActivity, item))
            setPaddingRelative(30, 10, 30, 10)

            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 20, 0)
            }
        }
    }
    companion object {
        const val DEFAULT_MODE = 0

    }
}
