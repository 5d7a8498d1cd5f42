/*
 * Inserts a local system message for a user through messageDao, stamped with the current time.
 * Type 0 yields a system text message (type 5) sent from the system uid to the user. Any other
 * type yields a warning (type 4) sent the other way, from the user to the system uid.
 */
package database

import android.util.Log
import app.message.Message2

class SystemMessageInserter(
    val userId: String,
    val content: String,
    val type: Int
): () -> Unit {

    override fun invoke() {
        // Only 0 selects the text form; every other value, negative ones included, gives the
        // warning.
        when(type) {
            0 -> {
                val messageSystem = Message2().apply {
                    account = userId
                    fromUid = DatabaseProxy.systemUid
                    toUid = userId
                    this.content = this@SystemMessageInserter.content
                    this.type = 5
                    time = System.currentTimeMillis()
                }
                Log.d("sendMessage", "DatabaseProxy ==> insertDataOfSystemText ==> insertMessage")
                DatabaseProxy.messageDao.insertMessage(messageSystem)
            }
            else -> {
                val messageWarn = Message2().apply {
                    account = userId
                    time = System.currentTimeMillis()
                    content = userId.let { this@SystemMessageInserter.content }
                    this.fromUid = userId
                    this.toUid = DatabaseProxy.systemUid
                    this.type = 4
                }
                Log.d("sendMessage", "DatabaseProxy ==> insertDataOfSystemWarn ==> insertMessage")
                DatabaseProxy.messageDao.insertMessage(messageWarn)
            }
        }
    }
}
