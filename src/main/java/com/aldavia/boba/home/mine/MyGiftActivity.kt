/*
 * Shows a gift wall for the user whose ID comes in the "USER_ID" extra, laid out in a four-column
 * grid. Both view models are scoped to this activity. ScopedViewModelW loads the user's data, and
 * its userData is bound as the source of UserDetailViewModel. The detail LiveData of
 * UserDetailViewModel then goes through a FunctionObserver into the list. The title bar is set up
 * only if the layout contains it.
 */
package com.aldavia.boba.home.mine

import androidx.core.app.ActivityCompat
import com.drakeet.multitype.MultiTypeAdapter
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boba.callbacks.GiftSpanSizeLookup
import app.click.ActionLambda
import com.hjq.bar.TitleBar
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.garlerix.model.UserModel
import app.data.PresentEmpty
import galberen.ScopedViewModelW
import galberen.UserDetailViewModel
import app.ui.holder.GiftAdapter
import app.ui.holder.PresentEmptyAdapter
import app.listener.FunctionObserver
import app.svga.DownloadProgressCallback
import app.ui.GridItemDecoration

class MyGiftActivity : BaseActivity() {
    /**
     * Receives GiftInfo and PresentEmpty rows; the binders for both are registered in onCreate.
     */
    lateinit var recycleViewAdapter: MultiTypeAdapter

    private val giftWallViewModel: UserDetailViewModel by lazy {
        ViewModelProvider(this).get(UserDetailViewModel::class.java)
    }
    private val userInfoViewModel: ScopedViewModelW by lazy {
        ViewModelProvider(this).get(ScopedViewModelW::class.java)
    }
    /**
     * Set once in onCreate, before load is called with it.
     */
    private lateinit var userId : String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_gift)
        // When the extra is missing, userId becomes an empty string, and that value is still
        // passed to load below.
        userId = intent.getStringExtra("USER_ID") ?: ""
        val selfTitle = findViewById<TitleBar>(R.id.activity_my_gift_title_bar)
        // findViewById may return null, so the titles, right icon and listener are applied only
        // when the layout has this title bar.
        if (selfTitle != null) {
            val title = resources.getString(R.string.boba_gift_wall_details)
            selfTitle.titleView.text = title
            val rightTitle = resources.getString(R.string.fragment_myself_item_gift_tv)
            selfTitle.rightView.text = rightTitle
            selfTitle.setRightIcon(getDrawable(R.drawable.show_more_arrow_gray))
            selfTitle.setOnTitleBarListener(DownloadProgressCallback(this,7))
        }
        val spacingInPixels = resources.getDimensionPixelOffset(R.dimen.user_item_padding)
        recycleViewAdapter = MultiTypeAdapter()
        val spanCount = 4 // Number of columns in the grid
        val layoutManager = GridLayoutManager(this, spanCount)
        // GiftSpanSizeLookup decides how many of the four columns each gift row spans.
        layoutManager.spanSizeLookup = GiftSpanSizeLookup(this)
        ActivityCompat.requireViewById<RecyclerView>(this, R.id.activity_my_gift_item_rv).apply {
            adapter = recycleViewAdapter
            this.layoutManager = layoutManager
            // The second argument here is the column count of 4, as the detail tab passes.
            addItemDecoration(GridItemDecoration(spacingInPixels, spanCount))
        }
        // Register adapter to show our item in the list
        recycleViewAdapter.register(UserModel.GiftInfo::class.java, GiftAdapter(1, false))
        recycleViewAdapter.register(PresentEmpty::class.java, PresentEmptyAdapter(1, false))
        // Links the two view models, so data loaded into userInfoViewModel.userData reaches
        // giftWallViewModel.detail.
        giftWallViewModel.bindSource(userInfoViewModel.userData)
        // With the activity as lifecycle owner, detail updates reach the list only while the
        // activity is at least started, and they stop after it is destroyed.
        giftWallViewModel.detail.observe(this, FunctionObserver(ActionLambda(this,27),1))
        // Load data
        userInfoViewModel.load(userId)
        Log.d("MyGiftActivity", "MyGiftActivity onCreate")
    }

}
