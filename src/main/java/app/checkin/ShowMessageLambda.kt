/*
 * Toasts the text it receives; passed as loadMySignInDetail's second callback.
 */
package app.checkin

import app.util.toast.showCommonToast

object ShowMessageLambda : Function1<String, Unit> {
  override fun invoke(value: String) {
    showCommonToast(value)
  }
}
