/*
 * Routes three LiveData streams of the family detail screen into its views, selected by kind: 0
 * carries an ApplyStatus, 1 a list of rows, and any other value a toast message. Each value is
 * cast to that type unchecked, so each instance must observe a LiveData of the matching type.
 */
package app.family.ui

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.drakeet.multitype.MultiTypeAdapter
import app.util.recycler.updateItems
import app.family.state.ApplyStatus
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.home.family.FamilyDetailFragment

class FamilyDetailObserver(
    private val kind: Int,
    private val fragment: FamilyDetailFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as ApplyStatus?
                Log.i(fragment.logTag, "applyStatusLiveData $it")
                // A null status matches neither named case and falls into the else branch, so the
                // target view is shown with two border colors.
                when (it) {
                    ApplyStatus.IN_FAMILY_1 -> {
                        fragment.binding.target.visibility = View.GONE
                    }

                    // When the status is CANNOT_JOIN_1, both border ends get the same single
                    // color.
                    ApplyStatus.CANNOT_JOIN_1 -> {
                        fragment.binding.target.visibility = View.VISIBLE
                        val color = Color.parseColor("#c8c8c8")
                        fragment.binding.target.borderColorStart = color
                        fragment.binding.target.borderColorEnd = color
                    }

                    else -> {
                        fragment.binding.target.visibility = View.VISIBLE
                        val startColor = Color.parseColor("#697eff")
                        val endColor = Color.parseColor("#ad6bff")
                        fragment.binding.target.apply {
                            borderColorStart = startColor
                            borderColorEnd = endColor
                        }.also {
                            it.postInvalidate()
                        }
                    }
                }
            }

            1 -> {
                val it = value as List<Any>?
                if (it != null) {
                    fragment.adapter.apply {
                        updateItems(it)
                    }.also {
                        it.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                val it = value as String?
                if (it != null) {
                    BaseFragment.showToast(it)
                }
            }

        }
    }
}
