package persistence

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garlerix.service.database.AppDatabase
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the live queries of [AppDatabase] current: after a write transaction ends the database
 * queues [refreshRunnable], which runs every observed query again on the query executor.
 */
class TableChangeTracker(
    @JvmField val database: AppDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String
) {
    /** Set while a refresh is queued. */
    @JvmField
    val pendingRefresh = AtomicBoolean(false)

    val tables: Set<String> = tableNames.map { it.lowercase() }.toSet()

    private val observed = CopyOnWriteArraySet<TableLiveData<*>>()

    @JvmField
    val refreshRunnable = Runnable {
        pendingRefresh.set(false)
        for (liveData in observed) {
            liveData.run()
        }
    }

    /** Called with the writable database before each transaction begins. */
    fun beforeTransaction(database: SupportSQLiteDatabase) {
        check(database.isOpen) { "the database is closed" }
    }

    /** A LiveData that holds the result of [computer] and runs it again after each write. */
    fun <T> createLiveData(tableNames: Array<String>, computer: Callable<T>): LiveData<T> {
        for (name in tableNames) {
            require(name.lowercase() in tables) { "There is no table with name $name" }
        }
        return TableLiveData(computer)
    }

    private inner class TableLiveData<T>(private val computer: Callable<T>) : LiveData<T>(), Runnable {
        override fun onActive() {
            observed.add(this)
            database.queryExecutor.execute(this)
        }

        override fun onInactive() {
            observed.remove(this)
        }

        // The query executor has several threads: one run at a time, so a result read before a write is never
        // posted after one read after it.
        @Synchronized
        override fun run() {
            postValue(computer.call())
        }
    }
}
