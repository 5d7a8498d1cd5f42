/*
 * Writes chat data with INSERT OR REPLACE, so a row that clashes with an existing unique key is
 * replaced instead of failing. statementType 0 selects the ten-column ChatInfo statement and binds
 * a NotificationEntry; any other value selects the twelve-column message statement and binds a
 * Message2. createQuery and bind must agree on that choice, because bind casts the entity
 * according to statementType and fills placeholders in the column order of the matching statement
 * text.
 */
package app.chat.model;

import app.message.Message2;

import com.garlerix.service.database.AppDatabase;

import persistence.DeleteAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChatUpsertStatements extends DeleteAdapter {
    // 0 writes a ChatInfo row, any other value a message row
    public final int statementType;

    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.statementType) {
            case 0: {
                // Positions 1 to 10 follow the ChatInfo column list: four strings, with null ones
                // bound as SQL NULL, then time, unReadNum, operateTime, keepTop, sortWeight and
                // readStatus.
                NotificationEntry chat = (NotificationEntry) entity;
                if (chat.account == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chat.account);
                }
                if (chat.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, chat.title);
                }
                if (chat.content == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, chat.content);
                }
                if (chat.iconUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, chat.iconUrl);
                }
                statement.bindLong(5, chat.time);
                statement.bindLong(6, chat.unReadNum);
                statement.bindLong(7, chat.operateTime);
                statement.bindLong(8, chat.keepTop);
                statement.bindLong(9, chat.sortWeight);
                statement.bindLong(10, chat.readStatus);
                return;
            }
            default: {
                // Passing an entity of the wrong type for the chosen statementType fails here with
                // a ClassCastException.
                Message2 message = (Message2) entity;
                // For example, id 15 binds 15 and is stored as 15, while a Message2 whose id is 0
                // reaches the table with NULL in id.
                statement.bindLong(1, message.id);
                if (message.account == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, message.account);
                }
                if (message.fromUid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, message.fromUid);
                }
                if (message.toUid == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, message.toUid);
                }
                if (message.fromNick == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, message.fromNick);
                }
                if (message.toNick == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, message.toNick);
                }
                if (message.content == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, message.content);
                }
                if (message.iconUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, message.iconUrl);
                }
                statement.bindLong(9, message.type);
                statement.bindLong(10, message.time);
                statement.bindLong(11, message.sendState);
                statement.bindLong(12, message.readStatus);
                return;
            }
        }
    }

    public ChatUpsertStatements(AppDatabase database, int statementType) {
        super(database);
        this.statementType = statementType;
    }

    @Override
    public final String createQuery() {
        switch (statementType) {
            case 0:
                return "INSERT OR REPLACE INTO `ChatInfo` (`account`,`title`,`content`,`iconUrl`,`time`,`unReadNum`,`operateTime`,`keepTop`,`sortWeight`,`readStatus`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            default:
                // SQLite's nullif(x, 0) yields NULL when x equals 0 and x otherwise, so a zero id
                // is never written literally.
                return "INSERT OR REPLACE INTO `message` (`id`,`account`,`fromUid`,`toUid`,`fromNick`,`toNick`,`content`,`iconUrl`,`type`,`time`,`sendState`,`readStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
