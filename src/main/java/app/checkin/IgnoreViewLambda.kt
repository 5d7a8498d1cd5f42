/*
 * Click handler with an empty body, given to the check-in button once signed.
 */
package app.checkin

import android.view.View

object IgnoreViewLambda : Function1<View, Unit> {
  override fun invoke(view: View) {
  }
}
