package persistence

import androidx.sqlite.db.SupportSQLiteStatement
import com.garlerix.service.database.AppDatabase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One compiled statement of [AppDatabase], shared by its callers: [acquire] hands out the cached
 * statement while no one else holds it, or compiles a new one; [release] gives it back.
 */
abstract class DeleteAdapter(val database: AppDatabase) {
    private val lock = AtomicBoolean(false)

    @Volatile
    private var statement: SupportSQLiteStatement? = null

    abstract fun createQuery(): String

    private fun compile(): SupportSQLiteStatement {
        database.assertNotMainThread()
        return database.openHelper.writableDatabase.compileStatement(createQuery())
    }

    fun acquire(): SupportSQLiteStatement {
        if (!lock.compareAndSet(false, true)) {
            return compile()
        }
        return statement ?: compile().also { statement = it }
    }

    fun release(released: SupportSQLiteStatement) {
        if (released === statement) {
            lock.set(false)
        }
    }
}
