/*
 * Carries out the family search screen's two actions, chosen by kind. Kind 0 treats the argument
 * as search keywords and starts a search through the family model. Any other kind treats it as a
 * family id and opens that family's detail screen.
 */
package app.family.ui

import android.content.Intent
import app.chat2.CallbackLambda
import app.family2.FamilySearchViewModel
import app.family2.SearchResultHandler
import app.util.toast.showCommonToast
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilyDetailActivity
import com.aldavia.boba.home.family.FamilySearchFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class FamilySearchAction(
    private val kind: Int,
    private val fragment: FamilySearchFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val keywords = p1 as String
                val viewModel = fragment.viewModel
                // Empty keywords only show a hint toast; no request is made and the loading flag
                // is not set.
                if (keywords.isEmpty()) {
                    viewModel.getString(R.string.family_search_input_empty_tips)
                        .showCommonToast()
                } else {
                    // The loading flag is posted before the request; results, sorted by member
                    // count, go to SearchResultHandler.
                    viewModel.loadingLiveData.postValue(true)
                    Models.familyModel.loadFamilies(
                        keywords,
                        FamilyModel.SortMethod.MemberCount,
                        1,
                        10,
                        SearchResultHandler(viewModel),
                        CallbackLambda(viewModel, 19)
                    )
                }

                Unit
            }

            else -> {
                val familyId = p1 as String
                fragment.requireContext().let { context ->
                    val intent = Intent(context, FamilyDetailActivity::class.java)
                    intent.putExtra("family_id", familyId)
                    // FLAG_ACTIVITY_NO_HISTORY keeps the detail activity out of the back stack
                    // once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    context.startActivity(intent)
                }
            }

        }
    }
}
