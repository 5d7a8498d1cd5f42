package com.garlerix.service.database

import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema of [AppDatabase]: the ChatInfo and message tables that the DAOs read and write.
 * RoomOpenHelper creates them in a new database and runs the migrations on an older one.
 */
class AppDatabaseSchema(private val database: AppDatabase) : RoomOpenHelper.Delegate(VERSION) {

    companion object {
        const val VERSION = 4
        const val IDENTITY_HASH = "ChatInfo,message:4"

        private const val CREATE_CHAT_INFO = "CREATE TABLE IF NOT EXISTS `ChatInfo` (`account` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `iconUrl` TEXT NOT NULL, `time` INTEGER NOT NULL, `unReadNum` INTEGER NOT NULL, `operateTime` INTEGER NOT NULL, `keepTop` INTEGER NOT NULL, `sortWeight` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, PRIMARY KEY(`account`))"
        private const val CREATE_MESSAGE = "CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `fromUid` TEXT, `toUid` TEXT, `fromNick` TEXT, `toNick` TEXT NOT NULL, `content` TEXT, `iconUrl` TEXT, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `sendState` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL)"

        fun createTables(db: SupportSQLiteDatabase) {
            db.execSQL(CREATE_CHAT_INFO)
            db.execSQL(CREATE_MESSAGE)
        }

        /** A step from [from] to from + 1: it adds whichever of the two tables the file lacks. */
        fun migration(from: Int): Migration = object : Migration(from, from + 1) {
            override fun migrate(database: SupportSQLiteDatabase) {
                createTables(database)
            }
        }
    }

    override fun createAllTables(db: SupportSQLiteDatabase) {
        createTables(db)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ChatInfo`")
        db.execSQL("DROP TABLE IF EXISTS `message`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.database = db
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
