/*
 * Maps a page of dresses into DressViewData rows posted to MountViewModel.dressListLive. It checks
 * only the first row and cycles backgrounds through itemBgIds.
 */
package syvinex

import app.dress.viewdata.DressViewData
import com.garlerix.model.DressModel

class MountPageCallback(
    val viewModel: MountViewModel,
): (Int, List<DressModel.Dress>) -> Unit {

    override fun invoke(page: Int, data: List<DressModel.Dress>) {
        // The first item starts out selected.
        viewModel.dressListLive.postValue(data.mapIndexed { index, any ->
            val dressing = index == 0
            // An empty page posts an empty list and leaves dressingId as it was.
            if (dressing) viewModel.dressingId = any.id
            DressViewData(
                bgResId = viewModel.itemBgIds[index % viewModel.itemBgIds.size],
                isChecked = dressing,
                dress = any
            )
        })
    }
}
