/*
 * Shows channel covers in a three-column grid and opens a preview for the tapped cover.
 * ChannelCoverViewModel supplies the list through coverList and a close signal through
 * coverUpdated. Covers are requested again on every onResume. Views, the adapter delegate and
 * observers are set up in onStart, which clears this activity's earlier observers first, so
 * repeated starts do not stack them.
 */
package com.aldavia.boba.room

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.aldavia.boba.room.adapter.ChannelCoverItemDelegate
import com.aldavia.boba.room.viewmodel.ChannelCoverViewModel
import com.aldavia.boba.utils.Navigator
import com.aldavia.boba.utils.view.ViewUtils
import com.aldavia.boba.widget.GridSpacingItemDecoration
import com.garlerix.model.MainModel

class ChannelCoverSettingActivity: BaseActivity() {
    private val roomBgAdapter = MultiTypeAdapter()
    /**
     * Created on first use and scoped to this activity, so the same view model and its LiveData
     * are reused across onStart/onResume calls.
     */
    private val roomBgViewModel by lazy { ViewModelProvider(this).get(ChannelCoverViewModel::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fragment_room_bg_setting)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, so the grid is refreshed after coming back from
        // the preview.
        roomBgViewModel.loadCovers()
    }

    override fun onStart() {
        super.onStart()

        val toolbar = findViewById<TextTitleBarView>(R.id.title_bar).apply {
            setTitle(getString(R.string.background_wall))
        }
        val recyclerView = findViewById<RecyclerView>(R.id.room_bg_rv).apply {
            // Selecting a cover uses the RecyclerView's context
            roomBgAdapter.register(MainModel.ChannelCover::class.java, ChannelCoverItemDelegate { coverBg ->
                val ctx = context
                // Passes the cover's selection state along with its URL, so the preview knows
                // whether this cover is the current one.
                Navigator.openCoverPreview(ctx, coverBg.isSelected, coverBg.coverUrl)
            })

            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = roomBgAdapter
            // onStart can run many times, and without this check each start would add one more
            // spacing decoration.
            if (itemDecorationCount == 0) {
                // Converts 1 dp to pixels for the gap, using the same column count as the layout
                // manager.
                addItemDecoration(GridSpacingItemDecoration(ViewUtils.dpToPx(this@ChannelCoverSettingActivity, 1), SPAN_COUNT))
            }
        }
        roomBgViewModel.coverList().removeObservers(this)
        // A null emission is ignored, and the adapter keeps its previous items.
        roomBgViewModel.coverList().observe(this) { list -> list ?: return@observe
            roomBgAdapter.items = list
        }
        roomBgViewModel.coverUpdated().removeObservers(this)
        roomBgViewModel.coverUpdated().observe(this) {
            // A false value leaves the screen open.
            if(it) finish()
        }

        initListener()
    }

    private fun initListener() {
        findViewById<TextTitleBarView>(R.id.title_bar).apply {
            setNavIconOnClickListener {
                finish()
            }
        }
    }

    companion object {
        /**
         * Column count shared by the grid layout and the spacing decoration.
         */
        const val SPAN_COUNT = 3
    }
}
