/*
 * Function object that shows its string argument as a common toast.
 */
package app.holder

import app.util.toast.showCommonToast

internal object CommonToastReference : (String) -> Unit {

  override fun invoke(message: String) {
    showCommonToast(message)
  }
}
