package app.boba.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import com.aldavia.boba.home.mine.MyDetailTabFragment
import com.garlerix.model.UserModel

class MyDetailSpanSizeLookup(val fragment: MyDetailTabFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.mySelfViewAdapter
        // Gifts take one column, every other row spans the full width
        return if (adapter.items[position] is UserModel.GiftInfo) 1 else 4
    }
}
