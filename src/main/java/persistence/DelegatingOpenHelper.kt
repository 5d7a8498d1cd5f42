package persistence

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** An open helper that passes its work on to another one, which AppDatabase.unwrapDelegate follows. */
interface DelegatingOpenHelper {
    val delegate: SupportSQLiteOpenHelper?
}
