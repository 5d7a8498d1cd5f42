/*
 * Returns the shared data of the fragment's host activity. requireActivity throws if the fragment
 * is not attached.
 */
package app.holder

import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.app.BaseFragment

internal class FragmentActivityProvider(private val fragment: BaseFragment) : () -> Any? {

  override fun invoke(): Any? {
    return (fragment.requireActivity() as BaseActivity).getSharedData()
  }
}
