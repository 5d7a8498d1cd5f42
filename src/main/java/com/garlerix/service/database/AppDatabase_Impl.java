/*
 * Sets up a Room database. It builds the SQLite open helper from the configuration and registers
 * the ChatInfo and message tables for change tracking. It reports that no type converters,
 * auto-migration specs or auto-migrations are needed. It creates one ChatInfoDao and one
 * MessageDao per database instance on first request, locking on the database object.
 */
package com.garlerix.service.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.model.ChatDeleteStatements;
import app.chat.model.ChatInfoDao;
import app.chat.model.ChatUpsertStatements;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.message.MessageDao;

import persistence.TableChangeTracker;


public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stays null until chatInfoDao() first runs. It is volatile so that the unlocked read in the
   * getter sees a fully built instance.
   */
  public volatile ChatInfoDao chatInfoDao;
  public volatile MessageDao messageDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The schema identity hash is passed as both the current and the legacy hash, and the open
    // helper checks the stored schema against it when the file is opened.
    RoomOpenHelper _openHelper = new RoomOpenHelper(config, new AppDatabaseSchema(this), AppDatabaseSchema.IDENTITY_HASH, AppDatabaseSchema.IDENTITY_HASH);
    final String name = config.name;
    final Context context = config.context;
    // Builder configuration needs a context, so a null one stops creation here with
    // IllegalArgumentException.
    if (context == null) throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
  }

  @Override
  public final TableChangeTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so only these two table names are observed.
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "ChatInfo","message");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<?>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations() {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final ChatInfoDao chatInfoDao() {
    // This is the fast path without a lock. The second null check inside the synchronized block
    // keeps two racing threads from each creating a DAO.
    if (chatInfoDao != null) {
      return chatInfoDao;
    } else {
      synchronized(this) {
        if(chatInfoDao == null) {
          chatInfoDao = new ChatInfoDao(this);
        }
        return chatInfoDao;
      }
    }
  }

  @Override
  public final MessageDao messageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          // Every field of the DAO is set before it is assigned to the volatile field, so no other
          // thread can see it with a null database or statement.
          MessageDao dao = new MessageDao();
          dao.database = this;
          dao.insertAdapter = new ChatUpsertStatements(this, 1);
          dao.deleteStatement = new ChatDeleteStatements(this, 2);
          dao.deleteAllStatement = new ChatDeleteStatements(this, 3);
          dao.clearStatement = new ChatDeleteStatements(this, 4);
          messageDao = dao;
        }
        return messageDao;
      }
    }
  }
}
