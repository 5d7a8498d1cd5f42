/*
 * Plain mutable holder for one notification row, filled column by column from a query cursor; only
 * content may hold null.
 */
package app.chat.model

class NotificationEntry {
    @JvmField var time: Long = 0
    @JvmField var unReadNum: Int = 0
    @JvmField var operateTime: Int = 0
    @JvmField var keepTop: Int = 0
    @JvmField var sortWeight: Int = 0
    @JvmField var readStatus: Int = 0
    @JvmField var account: String = ""
    @JvmField var title: String = ""
    @JvmField var content: String? = ""
    @JvmField var iconUrl: String = ""
}
