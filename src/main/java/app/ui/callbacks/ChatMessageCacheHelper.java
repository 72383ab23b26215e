/*
 * Keeps a local SQLite copy of recent chat messages in one table, chat_message_cache. saveMessages
 * replaces the whole table with the last 300 messages of a list inside one transaction, converting
 * each through toContentValues, and queryRecentMessages reads back up to 300 rows with the highest
 * ids and returns them oldest first. The columns created in onCreate must match both the keys
 * written by toContentValues and the columns read by queryRecentMessages. isMine is not stored; it
 * is recomputed from the logged-in user on every read.
 */
package app.ui.callbacks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltavik.app.model.ChatMessage;

import app.prefs.AppPreferences;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatMessageCacheHelper extends SQLiteOpenHelper {
    /** 从 chat_message_cache 表加载最近 300 条消息（按时间正序返回） */
    public static ArrayList queryRecentMessages(
            ChatMessageCacheHelper chatMessageCacheHelper) {
        // coerceIn(300, 1, 300) is always 300, and that value is used as both the list capacity
        // and the SQL LIMIT.
        int recentCount = RangesKt.coerceIn(300, 1, 300);
        ArrayList arrayList = new ArrayList(recentCount);
        SQLiteDatabase readableDatabase = chatMessageCacheHelper.getReadableDatabase();
        // ORDER BY id DESC with the limit selects the rows with the 300 largest ids; they are put
        // back in ascending order at the end.
        Cursor query = readableDatabase.query(
                "chat_message_cache",
                null,
                null,
                null,
                null,
                null,
                "id DESC",
                String.valueOf(recentCount));

        try {
            Cursor cursor = query;
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
            // table, and the catch below still closes the cursor in that case.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("user_id");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("nickname");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("content");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("image_url");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("image_expired");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("reply_to_id");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("reply_to_user_id");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("reply_nickname");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("reply_content");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("message_type");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("updated_at");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("created_at");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("is_admin");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("is_author");

            while (cursor.moveToNext()) {
                int userId = cursor.getInt(columnIndexOrThrow2);
                int id = cursor.getInt(columnIndexOrThrow);
                String nickname = cursor.getString(columnIndexOrThrow3);
                // The column is declared NOT NULL; this check throws NullPointerException if a
                // null value is read anyway.
                Intrinsics.checkNotNullExpressionValue(nickname, "getString(...)");
                String content = cursor.getString(columnIndexOrThrow4);
                Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
                String imageUrl;
                // Nullable columns are checked with isNull first so that SQL NULL stays Java null
                // instead of becoming an empty value.
                if (cursor.isNull(columnIndexOrThrow5)) {
                    imageUrl = null;
                } else {
                    imageUrl = cursor.getString(columnIndexOrThrow5);
                }

                boolean imageExpired;
                // Booleans are stored as integers; any nonzero value reads as true.
                if (cursor.getInt(columnIndexOrThrow6) != 0) {
                    imageExpired = true;
                } else {
                    imageExpired = false;
                }

                Integer replyToId;
                // The isNull check matters because getInt returns 0 for NULL, which would make a
                // message without a reply look like a reply to id 0.
                if (cursor.isNull(columnIndexOrThrow7)) {
                    replyToId = null;
                } else {
                    replyToId = cursor.getInt(columnIndexOrThrow7);
                }

                Integer replyToUserId;
                if (cursor.isNull(columnIndexOrThrow8)) {
                    replyToUserId = null;
                } else {
                    replyToUserId = cursor.getInt(columnIndexOrThrow8);
                }

                String replyNickname;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    replyNickname = null;
                } else {
                    replyNickname = cursor.getString(columnIndexOrThrow9);
                }

                String replyContent;
                if (cursor.isNull(columnIndexOrThrow10)) {
                    replyContent = null;
                } else {
                    replyContent = cursor.getString(columnIndexOrThrow10);
                }

                String messageType = cursor.getString(columnIndexOrThrow11);
                Intrinsics.checkNotNullExpressionValue(messageType, "getString(...)");
                String updatedAt;
                if (cursor.isNull(columnIndexOrThrow12)) {
                    updatedAt = null;
                } else {
                    updatedAt = cursor.getString(columnIndexOrThrow12);
                }

                String createdAt = cursor.getString(columnIndexOrThrow13);
                Intrinsics.checkNotNullExpressionValue(createdAt, "getString(...)");
                boolean isMine;
                // Computed at read time: true only when a user is logged in and the row's user_id
                // equals that user's id, so reading while logged out marks every row as not mine.
                if (AppPreferences.isLoggedIn() && userId == AppPreferences.getUserId()) {
                    isMine = true;
                } else {
                    isMine = false;
                }

                boolean admin;
                if (cursor.getInt(columnIndexOrThrow14) != 0) {
                    admin = true;
                } else {
                    admin = false;
                }

                boolean author;
                if (cursor.getInt(columnIndexOrThrow15) != 0) {
                    author = true;
                } else {
                    author = false;
                }

                arrayList.add(
                        new ChatMessage(id, userId, nickname, content, imageUrl, imageExpired, replyToId,
                                replyToUserId, replyNickname, replyContent, messageType, updatedAt, createdAt, isMine, admin,
                                author));
            }
        } catch (Throwable error) {
            // On any failure the cursor is closed with the original error attached, and that error
            // is rethrown.
            try {
                throw error;
            } catch (Throwable rethrown) {
                CloseableKt.closeFinally(query, error);
                throw rethrown;
            }
        }

        // Normal path: close the cursor before reordering.
        CloseableKt.closeFinally(query, null);
        // Turns the descending read into ascending id order; ids read as 500 down to 201 are
        // returned as 201 up to 500.
        Collections.reverse(arrayList);
        return arrayList;
    }

    /** 将消息转换为 chat_message_cache 表的一行 */
    public static ContentValues toContentValues(ChatMessage chatMessage) {
        // Keys mirror the table's columns one for one; isMine has no column and is not written.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", Integer.valueOf(chatMessage.getId()));
        contentValues.put("user_id", Integer.valueOf(chatMessage.getUserId()));
        contentValues.put("nickname", chatMessage.getNickname());
        contentValues.put("content", chatMessage.getContent());
        String imageUrl = chatMessage.getImageUrl();
        // A null value is written explicitly as SQL NULL, so the nullable columns read back as
        // null.
        if (imageUrl == null) {
            contentValues.putNull("image_url");
        } else {
            contentValues.put("image_url", imageUrl);
        }

        int imageExpired;
        // Booleans become 1 or 0, which the read side turns back into true or false.
        if (chatMessage.getImageExpired()) {
            imageExpired = 1;
        } else {
            imageExpired = 0;
        }

        contentValues.put("image_expired", Integer.valueOf(imageExpired));
        Integer replyToId = chatMessage.getReplyToId();
        if (replyToId == null) {
            contentValues.putNull("reply_to_id");
        } else {
            contentValues.put("reply_to_id", replyToId);
        }

        Integer replyToUserId = chatMessage.getReplyToUserId();
        if (replyToUserId == null) {
            contentValues.putNull("reply_to_user_id");
        } else {
            contentValues.put("reply_to_user_id", replyToUserId);
        }

        String replyNickname = chatMessage.getReplyNickname();
        if (replyNickname == null) {
            contentValues.putNull("reply_nickname");
        } else {
            contentValues.put("reply_nickname", replyNickname);
        }

        String replyContent = chatMessage.getReplyContent();
        if (replyContent == null) {
            contentValues.putNull("reply_content");
        } else {
            contentValues.put("reply_content", replyContent);
        }

        contentValues.put("message_type", chatMessage.getMessageType());
        String updatedAt = chatMessage.getUpdatedAt();
        if (updatedAt == null) {
            contentValues.putNull("updated_at");
        } else {
            contentValues.put("updated_at", updatedAt);
        }

        contentValues.put("created_at", chatMessage.getCreatedAt());
        int adminInt;
        if (chatMessage.isAdmin()) {
            adminInt = 1;
        } else {
            adminInt = 0;
        }

        contentValues.put("is_admin", Integer.valueOf(adminInt));
        int authorInt;
        if (chatMessage.isAuthor()) {
            authorInt = 1;
        } else {
            authorInt = 0;
        }

        contentValues.put("is_author", Integer.valueOf(authorInt));
        return contentValues;
    }

    /** 用最近 300 条消息替换本地缓存 */
    public final void saveMessages(List messages) {
        // Keeps the tail of the list: 450 messages become the last 300 (indices 150 to 449), a
        // shorter list is kept whole, and an empty list simply clears the table.
        List recentMessages = CollectionsKt.takeLast(messages, 300);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(writableDatabase, "getWritableDatabase(...)");
        // The delete and all inserts form one transaction, so other readers see either the old
        // cache or the new one.
        writableDatabase.beginTransaction();

        try {
            // Every existing row is removed first, so the table holds only this batch afterwards.
            writableDatabase.delete("chat_message_cache", null, null);
            for (ChatMessage message : (List<ChatMessage>) recentMessages) {
                // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE: if the batch holds the same
                // id twice, the later message wins.
                writableDatabase.insertWithOnConflict(
                        "chat_message_cache",
                        null,
                        toContentValues(message),
                        5);
            }

            // Reached only if nothing above threw; otherwise endTransaction rolls back and the
            // previous rows remain.
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }

    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // id is the primary key that the replace conflict mode and the id ordering rely on; NOT
        // NULL columns are the ones read without a null check.
        db.execSQL("CREATE TABLE chat_message_cache (\n    id INTEGER PRIMARY KEY,\n    user_id INTEGER NOT NULL,\n    nickname TEXT NOT NULL,\n    content TEXT NOT NULL,\n    image_url TEXT,\n    image_expired INTEGER NOT NULL,\n    reply_to_id INTEGER,\n    reply_to_user_id INTEGER,\n    reply_nickname TEXT,\n    reply_content TEXT,\n    message_type TEXT NOT NULL,\n    updated_at TEXT,\n    created_at TEXT NOT NULL,\n    is_admin INTEGER NOT NULL,\n    is_author INTEGER NOT NULL\n)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // A version change drops the table and recreates it empty; cached messages are lost until
        // the next saveMessages.
        db.execSQL("DROP TABLE IF EXISTS chat_message_cache");
        onCreate(db);
    }

    /**
     * The name and version go straight to SQLiteOpenHelper; raising the version triggers
     * onUpgrade.
     */
    public ChatMessageCacheHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, str, cursorFactory, version);
    }
}
