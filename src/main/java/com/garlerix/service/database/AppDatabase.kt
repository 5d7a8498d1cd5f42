/*
 * Base class for a Room-style database that holds the SQLite open helper, the query executor and a
 * table-change tracker, and checks which thread is touching the database. Subclasses supply the
 * open helper, the tracker and the DAOs. beginTransaction tells the tracker before a transaction
 * opens, and endTransaction queues at most one tracker refresh once the outermost transaction
 * ends. openHelper and queryExecutor are lateinit, so they must be assigned before any transaction
 * or query call.
 */
package com.garlerix.service.database

import android.database.Cursor
import android.os.Looper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.chat.model.ChatInfoDao
import androidx.sqlite.db.SupportSQLiteDatabase
import app.message.MessageDao
import persistence.DelegatingOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteQuery
import persistence.TableChangeTracker
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class AppDatabase {
    /** readwrite lock lock to allow for multiple concurrent readers and exclusive writer.  */
    val closeLock = ReentrantReadWriteLock()

    /**
     * Per-thread marker. A non-null value means this thread is inside a suspending transaction,
     * which assertNotSuspendingTransaction checks.
     */
    val suspendingTransactionId = ThreadLocal<Any>()

    /**
     * When true, assertNotMainThread returns at once and allows main-thread access.
     */
    var mAllowMainThreadQueries = false

    val invalidationTracker: TableChangeTracker

    /**
     * Volatile so that a value assigned on one thread is seen by the others.
     */
    @Volatile
    var database: SupportSQLiteDatabase? = null

    /** The Executor used to run database queries.*/
    lateinit var queryExecutor: Executor

    @JvmField
    val typeConverters: HashMap<Any, Any> = HashMap()

    val migrationSpecs: HashMap<Any, Any> = HashMap()

    lateinit var openHelper: SupportSQLiteOpenHelper
    companion object {
        // Follows the chain of delegating helpers until one of the requested type is found.
        fun <T : Any> unwrapDelegate(klass: Class<T>, delegate: SupportSQLiteOpenHelper?): T? {
            // A null delegate is neither an instance nor a DelegatingOpenHelper, so it yields null.
            return if (klass.isInstance(delegate)) {
                klass.cast(delegate)
            } else {
                if (delegate is DelegatingOpenHelper) {
                    unwrapDelegate(klass, delegate.delegate)
                } else null
            }
        }
    }
    /**
     * Each single call is synchronized, but iterating over the map still needs a manual
     * synchronized block on it.
     */
    val syncMap: MutableMap<Any, Any> =
        Collections.synchronizedMap(HashMap())

    /**
     * Runs before any subclass property initializer, so createInvalidationTracker must not depend
     * on subclass state.
     */
    init {
        invalidationTracker = createInvalidationTracker()
    }

    fun assertNotMainThread() {
        if (mAllowMainThreadQueries) {
            return
        }
        // check throws IllegalStateException with this message when the caller is the main
        // looper's thread.
        check(!Looper.getMainLooper().thread.equals(Thread.currentThread())) {
            "Cannot access database on the main thread since" +
                    " it may potentially lock the UI for a long period of time."
        }
    }

    fun assertNotSuspendingTransaction() {
        // Passes when openHelper.writableDatabase.inTransaction() is true or this thread holds no suspendingTransactionId.
        check(openHelper.writableDatabase.inTransaction() || suspendingTransactionId.get() == null) {
            "Cannot access database on a different coroutine" +
                " context inherited from a suspending transaction."
        }
    }

    fun beginTransaction() {
        assertNotMainThread()
        assertNotMainThread()
        val database = openHelper.writableDatabase
        invalidationTracker.beforeTransaction(database)
        // With write-ahead logging on, the transaction is non-exclusive, so readers on other
        // connections can proceed. Otherwise an exclusive transaction is used.
        if (database.isWriteAheadLoggingEnabled) {
            database.beginTransactionNonExclusive()
        } else {
            database.beginTransaction()
        }
    }

    /**
     * Defaults to empty; subclasses override it to declare migrations, specs or converters.
     */
    open fun getAutoMigrations(): List<Migration> {
        return Collections.emptyList()
    }

    open fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        return Collections.emptySet()
    }

    open fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return Collections.emptyMap()
    }

    abstract fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper

    abstract fun createInvalidationTracker() : TableChangeTracker

    abstract fun chatInfoDao(): ChatInfoDao

    abstract fun messageDao(): MessageDao

    /**
     * For nested transactions, inTransaction stays true until the outermost end. For example,
     * begin, begin, end queues nothing, and the final end queues the refresh. The refresh runs on
     * the tracker database's queryExecutor, not on the caller's thread.
     */
    fun endTransaction() {
        openHelper.writableDatabase.endTransaction()
        if (!openHelper.writableDatabase.inTransaction()) {
            val tracker = invalidationTracker
            // compareAndSet makes sure tracker.refreshRunnable is queued at most once while the flag stays true.
            if (tracker.pendingRefresh.compareAndSet(false, true)) {
                tracker.database.queryExecutor.execute(tracker.refreshRunnable)
            }
        }
    }

    /**
     * Reads also go through writableDatabase. The thread check runs first, then the
     * suspending-transaction check.
     */
    fun query(sqlQuery: SupportSQLiteQuery): Cursor {
        assertNotMainThread()
        assertNotSuspendingTransaction()
        return openHelper.writableDatabase.query(sqlQuery)
    }

    /**
     * Without this call before endTransaction, SQLite rolls the transaction back instead of
     * committing it.
     */
    fun setTransactionSuccessful() {
        openHelper.writableDatabase.setTransactionSuccessful()
    }
}
