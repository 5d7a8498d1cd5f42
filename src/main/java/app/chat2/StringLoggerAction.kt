/*
 * Gives message callbacks a fixed behaviour chosen by caseIndex: case 4 and any index not listed,
 * such as 11, cast the argument to String and show it as a toast, while cases 0 to 3 and 5 to 10
 * evaluate the argument and discard it. The companion keeps one shared instance per index for
 * callers to pass as callbacks.
 */
package app.chat2

import app.util.toast.CommonUtils

internal class StringLoggerAction(private val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {

        when (caseIndex) {
            4 -> {
                // A null or non-String argument makes this cast throw.
                val msg = p1 as String
                CommonUtils.showCommonToast(msg)
            }
            5 -> {
                p1
            }
            6 -> {
                p1
            }
            7 -> {
                p1
            }
            8 -> {
                p1
            }
            9 -> {
                p1
            }
            0 -> {
                p1
            }
            1 -> {
                p1
            }
            2 -> {
                p1
            }
            3 -> {
                p1
            }

            10 -> {
                p1
            }
            else -> {
                // Index 11, used by logString11, reaches this branch and behaves like case 4.
                val msg = p1 as String
                CommonUtils.showCommonToast(msg)
            }
        }
    }

    companion object {
        val ignoreString5: StringLoggerAction = StringLoggerAction(5)

        val ignoreString6: StringLoggerAction = StringLoggerAction(6)

        val ignoreString7: StringLoggerAction = StringLoggerAction(7)

        val ignoreString8: StringLoggerAction = StringLoggerAction(8)

        val ignoreString9: StringLoggerAction = StringLoggerAction(9)

        val ignoreString0: StringLoggerAction = StringLoggerAction(0)

        val ignoreString1: StringLoggerAction = StringLoggerAction(1)

        val ignoreString2: StringLoggerAction = StringLoggerAction(2)

        val ignoreString3: StringLoggerAction = StringLoggerAction(3)

        val logString: StringLoggerAction = StringLoggerAction(4)

        val ignoreString10: StringLoggerAction = StringLoggerAction(10)

        val logString11: StringLoggerAction = StringLoggerAction(11)

        // The private chat's quiet failures (quick inputs, target info, config, in-room check).
        val ignoreQuickInputError: StringLoggerAction = ignoreString0

        /**
         * Each alias here is the same object as ignoreString0 to ignoreString3, so passing either
         * name gives identical do-nothing behaviour.
         */
        val ignoreTargetInfoError: StringLoggerAction = ignoreString1

        val ignoreConfigError: StringLoggerAction = ignoreString2

        val ignoreInRoomError: StringLoggerAction = ignoreString3
    }
}
