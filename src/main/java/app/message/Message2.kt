package app.message

class Message2 {

    /**
     * Every field starts empty or zero except type, which starts at 1.
     */
    var id: Int = 0
    var account: String = ""
    var fromUid: String = ""
    var toUid: String = ""
    var fromNick: String = ""
    var toNick: String = ""
    var content: String = ""
    var iconUrl: String = ""
    var type: Int = 1
    var time: Long = 0L
    var sendState: Int = 0
    var readStatus: Int = 0

    override fun toString(): String {
        return "Message(id=$id, account='$account', fromUid='$fromUid', toUid='$toUid', fromNick='$fromNick', toNick='$toNick', content='$content', iconUrl='$iconUrl', type=$type, time=$time, sendState=$sendState, readStatus=$readStatus)"
    }

}
