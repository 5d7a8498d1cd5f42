/*
 * Stateless singleton that shows a message string as a toast.
 */
package app.zenretix

import app.util.toast.CommonUtils

object ShowMessageAction : Function1<String, Unit> {

  override fun invoke(msg: String) {
    CommonUtils.showCommonToast(msg)
  }
}
