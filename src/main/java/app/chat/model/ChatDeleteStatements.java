/*
 * Supplies one of five SQL statements for ChatInfo and message rows, chosen by statementType, and
 * binds a Message2 into the thirteen placeholders of the message update statement. Values 0 to 3
 * pick a specific statement, and every other value falls through to deleting a message by id.
 */
package app.chat.model;

import app.message.Message2;

import com.garlerix.service.database.AppDatabase;

import persistence.DeleteAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChatDeleteStatements extends DeleteAdapter {
    // Selects which of the statements below this instance runs
    public final int statementType;

    @Override
    public final String createQuery() {
        switch (statementType) {
            case 0:
                return "update ChatInfo set unReadNum = 0 , readStatus = 0 where account = ? ";
            case 1:
                return "delete from ChatInfo where account = ? ";
            case 2:
                return "UPDATE OR REPLACE `message` SET `id` = ?,`account` = ?,`fromUid` = ?,`toUid` = ?,`fromNick` = ?,`toNick` = ?,`content` = ?,`iconUrl` = ?,`type` = ?,`time` = ?,`sendState` = ?,`readStatus` = ? WHERE `id` = ?";
            case 3:
                return "delete from message where account = ?";
            // Any statementType outside 0 to 3, such as 7 or -1, lands here.
            default:
                return "delete from message where id = ?";
        }
    }

    public ChatDeleteStatements(AppDatabase database, int statementType) {
        super(database);
        this.statementType = statementType;
    }

    /**
     * Binds in the column order of statement 2: id first, then seven strings, where a null field
     * becomes SQL NULL rather than an empty string, then the four numeric columns, and id again
     * for the WHERE clause.
     */
    public void bind(SupportSQLiteStatement statement, Object entity) {
        Message2 message = (Message2) entity;
        // For a message with id 42, positions 1 and 13 both receive 42, so the row keeps its id
        // while every other column is overwritten.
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
        // WHERE `id` = ?
        statement.bindLong(13, message.id);
    }
}
