package com.garlerix.service.database

import android.database.Cursor
import android.os.Looper
import c1.a_2
import app.chat.model.ChatInfoDao
import sqlite.b_2
import app.message.MessageDao
import Y0.c_2
import Y0.j_2
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class AppDatabase {
    /** readwrite lock lock to allow for multiple concurrent readers and exclusive writer.  */
    val closeLock = ReentrantReadWriteLock()

    /**
     * Per-thread value; null means this thread has no suspending transaction.
     */
    val suspendingTransactionId = ThreadLocal<Any>()

    var mAllowMainThreadQueries = false

    val invalidationTracker: j_2

    @Volatile
    var database: b_2? = null

    /** The Executor used to run database queries.*/
    lateinit var queryExecutor: Executor

    @JvmField
    val typeConverters: HashMap<Any, Any> = HashMap()

    val migrationSpecs: HashMap<Any, Any> = HashMap()

    lateinit var openHelper: a_2
    companion object {
        // Follows the chain of delegating helpers until one of the requested type is found.
        fun <T : Any> unwrapDelegate(klass: Class<T>, delegate: a_2?): T? {
            // A null delegate is neither an instance nor a c_2, so it yields null.
            return if (klass.isInstance(delegate)) {
                klass.cast(delegate)
            } else {
                if (delegate is c_2) {
                    unwrapDelegate(klass, delegate.b())
                } else null
            }
        }
    }
    val syncMap: MutableMap<Any, Any> =
        Collections.synchronizedMap(HashMap())

    init {
        // This runs during base construction, so the override must not rely on subclass fields,
        // which are not yet set.
        invalidationTracker = createInvalidationTracker()
    }

    fun assertNotMainThread() {
        if (mAllowMainThreadQueries) {
            return
        }
        check(!Looper.getMainLooper().thread.equals(Thread.currentThread())) {
            "Cannot access database on the main thread since" +
                    " it may potentially lock the UI for a long period of time."
        }
    }

    fun assertNotSuspendingTransaction() {
        // Passes when openHelper.s().H() is true or this thread holds no suspendingTransactionId.
        check(openHelper.s().H() || suspendingTransactionId.get() == null) {
            "Cannot access database on a different coroutine" +
                " context inherited from a suspending transaction."
        }
    }

    fun beginTransaction() {
        assertNotMainThread()
        assertNotMainThread()
        val database = openHelper.s()
        // The tracker is given the database before the transaction begins.
        invalidationTracker.e(database)
        if (database.I()) {
            database.p()
        } else {
            database.b()
        }
    }

    open fun getMigrations(): List<Any?> {
        return Collections.emptyList()
    }

    open fun getAutoMigrationSpecs(): Set<Any> {
        return Collections.emptySet()
    }

    open fun getTypeConverters(): Map<Any?, Any?> {
        return Collections.emptyMap()
    }

    abstract fun createOpenHelper(config: Y0.b_2): a_2

    abstract fun createInvalidationTracker() : j_2

    abstract fun createAutoMigrations(): ChatInfoDao

    abstract fun createTypeConverters(): MessageDao

    fun close() {
        openHelper.s().w()
        if (!openHelper.s().H()) {
            val tracker = invalidationTracker
            // compareAndSet makes sure tracker.l is queued at most once while the flag stays true.
            if (tracker.e.compareAndSet(false, true)) {
                tracker.d.queryExecutor.execute(tracker.l)
            }
        }
    }

    /**
     * Call off the main thread unless mAllowMainThreadQueries is set, and not from a thread tied
     * to a suspending transaction.
     */
    fun query(sqlQuery: c1.c_2): Cursor {
        assertNotMainThread()
        assertNotSuspendingTransaction()
        return openHelper.s().J(sqlQuery)
    }

    fun checkpoint() {
        openHelper.s().L()
    }
}
