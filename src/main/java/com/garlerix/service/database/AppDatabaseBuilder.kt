package com.garlerix.service.database

import android.content.Context
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Builds the [AppDatabase] stored in the file [name], as Room's database builder does: a
 * configuration with the migrations, journal mode and main thread rule given, then the open helper
 * of [AppDatabase_Impl] on it.
 */
class AppDatabaseBuilder(private val context: Context, private val name: String) {
    private val migrations = RoomDatabase.MigrationContainer()
    var journalMode = RoomDatabase.JournalMode.TRUNCATE
    var allowMainThreadQueries = false

    fun addMigration(migration: Migration) {
        migrations.addMigrations(migration)
    }

    fun build(): AppDatabase {
        val executor = ArchTaskExecutor.getIOThreadExecutor()
        val config = DatabaseConfiguration(
            context, name, FrameworkSQLiteOpenHelperFactory(), migrations, null,
            allowMainThreadQueries, journalMode, executor, executor, false, true, false, null
        )
        val database = AppDatabase_Impl()
        database.openHelper = database.createOpenHelper(config)
        database.openHelper.setWriteAheadLoggingEnabled(journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
        database.queryExecutor = executor
        database.mAllowMainThreadQueries = allowMainThreadQueries
        return database
    }
}
