package app.chat.model

/**
 * One row of the notification query. NotificationQueryTask fills every field by column name.
 */
class NotificationEntry {
    var time: Long = 0
    var unReadNum: Int = 0
    var operateTime: Int = 0
    var keepTop: Int = 0
    var sortWeight: Int = 0
    var readStatus: Int = 0
    var account: String = ""
    var title: String = ""
    var content: String = ""
    var iconUrl: String = ""
}
