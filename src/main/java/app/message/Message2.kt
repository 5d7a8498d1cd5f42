/*
 * Mutable record of one message's sender, receiver, content, type, time and send and read states,
 * with defaults for every field. toString prints all twelve fields.
 */
package app.message

class Message2 {

    @JvmField var id: Int = 0
    @JvmField var account: String = ""
    @JvmField var fromUid: String = ""
    @JvmField var toUid: String = ""
    @JvmField var fromNick: String = ""
    @JvmField var toNick: String = ""
    @JvmField var content: String = ""
    @JvmField var iconUrl: String = ""
    @JvmField var type: Int = 1
    @JvmField var time: Long = 0L
    @JvmField var sendState: Int = 0
    @JvmField var readStatus: Int = 0

    override fun toString(): String {
        return "Message(id=$id, account='$account', fromUid='$fromUid', toUid='$toUid', fromNick='$fromNick', toNick='$toNick', content='$content', iconUrl='$iconUrl', type=$type, time=$time, sendState=$sendState, readStatus=$readStatus)"
    }

}
