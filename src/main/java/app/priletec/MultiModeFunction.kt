/*
 * Maps a value in one of six ways chosen by mode, with one shared companion instance per mode.
 * Modes 1, 3 and 4 cast the value and return it. Mode 0 casts to String and returns Unit. Mode 2
 * copies a list, giving a lone EmptyItem for an empty one. Any other mode tells whether a
 * PkCreateState is OnInviting.
 */
package app.priletec

import app.pk.viewdata.PrivilegeItem
import app.chat.model.EmptyItem
import ui.scroll.ListDiffResult

class MultiModeFunction(private val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (mode) {
            0 -> {
                obj as String
                Unit
            }
            1 -> obj as ListDiffResult?
            2 -> {
                // Prepends a placeholder item when the chat list is empty
                val chatList = obj as List<Any>
                val result = ArrayList<Any>()
                if (chatList.isEmpty()) {
                    result.add(EmptyItem())
                }
                result.addAll(chatList)
                result
            }
            3 -> obj as String?
            4 -> obj as PrivilegeItem?
            else -> (obj as PkCreateState?) == PkCreateState.OnInviting
        }
    }

    companion object {
        val ignoreString = MultiModeFunction(0)

        val passResult = MultiModeFunction(1)

        val placeholderList = MultiModeFunction(2)

        val stringIdentity = MultiModeFunction(3)

        val cardIdentity = MultiModeFunction(4)

        val invitingCheck = MultiModeFunction(5)
    }
}
