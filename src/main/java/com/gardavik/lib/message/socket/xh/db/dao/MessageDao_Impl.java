/*
 * Implements MessageDao on a Room database, keeping chat messages, per-conversation summaries,
 * address or visitor entries and friend profile details in four SQLite tables. The constructor
 * builds every statement holder once: one insertion adapter per entity, id-keyed deletion
 * adapters, a full-row update adapter for summaries, and a set of shared parameterized statements
 * that the methods below borrow and hand back. Every write method wraps its statement in a
 * database transaction that is marked successful only after the statement finishes, so an
 * exception leaves nothing half-written. Every read binds its arguments into a pooled
 * RoomSQLiteQuery, copies cursor rows into new entity objects, and closes the cursor and releases
 * the query in a finally block. Most reads and writes filter on login_user_id, keeping the rows of
 * different accounts apart.
 */
package com.gardavik.lib.message.socket.xh.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.gardavik.lib.message.socket.xh.db.entity.AddressInfo;
import com.gardavik.lib.message.socket.xh.db.entity.FriendDetail;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter and statement fields are declared with raw types, so handing them typed entity
 * arrays produces unchecked warnings, which this annotation silences for the whole class.
 */
@SuppressWarnings("unchecked")
public class MessageDao_Impl implements MessageDao {
  /**
   * Database that owns every adapter and statement below; each method uses it to open transactions
   * or run queries, and the reference is never replaced after construction.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs one INSERT statement with a binder that copies an entity's fields
   * into it, in the exact column order of that statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserMessage;

  private final EntityInsertionAdapter __insertionAdapterOfUserMessageInfo;

  private final EntityInsertionAdapter __insertionAdapterOfAddressInfo;

  private final EntityInsertionAdapter __insertionAdapterOfFriendDetail;

  /**
   * The four deletion adapters match rows by primary key alone: their binders read only the
   * entity's id, so every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserMessage;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserMessageInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAddressInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFriendDetail;

  /**
   * Rewrites every column of one t_user_message_info row, found by the id carried inside the
   * passed object rather than by friend or account.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserMessageInfo;

  /**
   * Each SharedSQLiteStatement prepares its SQL on first acquire and then reuses that compiled
   * statement; if it is already checked out, acquire builds a separate one, so concurrent callers
   * do not share bindings.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSendStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStreamContent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFinishStreamContent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFilePath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  /**
   * Statement for the six-argument updateMessageInfo overload, which changes the last-message,
   * counter and time columns of a summary.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageInfo;

  /**
   * Statement for the seven-argument updateMessageInfo overload, which changes the profile columns
   * of a summary and leaves unread_num alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageInfo_1;

  private final SharedSQLiteStatement __preparedStmtOfCleanUnreadNum;

  private final SharedSQLiteStatement __preparedStmtOfCleanAddress;

  /**
   * Statement for deleteAddress(long, long, int), which removes a single entry per account, user
   * and type.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAddress;

  /**
   * Statement for deleteAddress(long, int, long), which removes all entries of one account and
   * type up to a create_time cutoff.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAddress_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAddressFollowFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFriendViewTime;

  /**
   * Only stores the database and constructs the holder objects; no SQL is compiled here, because
   * each holder prepares its statement lazily when a method first acquires it.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMessage = new EntityInsertionAdapter<UserMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object that has never been saved
        // gets its key chosen by SQLite, while a nonzero id is written as given. OR ABORT makes a
        // clash on a unique key throw, and since insert() then never reaches
        // setTransactionSuccessful, the whole batch is rolled back.
        return "INSERT OR ABORT INTO `t_user_message`(`id`,`user_from`,`user_to`,`friend_id`,`login_user_id`,`chat_type`,`msg_type`,`content`,`local_url`,`url`,`duration`,`msg_status`,`create_time`,`request_time`,`update_time`,`file_status`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessage value) {
        // Bind positions are 1-based and follow the column list in createQuery, position 1 being
        // the id fed to nullif; adding or reordering a column means shifting every later index
        // here too.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userFrom);
        stmt.bindLong(3, value.userTo);
        stmt.bindLong(4, value.friendId);
        stmt.bindLong(5, value.loginUserId);
        stmt.bindLong(6, value.chatType);
        stmt.bindLong(7, value.msgType);
        // Text fields use bindNull when null, because binding a null String through bindString is
        // rejected by the platform statement.
        if (value.content == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.content);
        }
        if (value.localUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.localUrl);
        }
        if (value.url == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.url);
        }
        // Numeric fields are primitives and are always bound, so an unset duration, status or time
        // is stored as 0 rather than NULL.
        stmt.bindLong(11, value.duration);
        stmt.bindLong(12, value.msgStatus);
        stmt.bindLong(13, value.createTime);
        stmt.bindLong(14, value.requestTime);
        stmt.bindLong(15, value.updateTime);
        stmt.bindLong(16, value.file_status);
        if (value.extra == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extra);
        }
      }
    };
    this.__insertionAdapterOfUserMessageInfo = new EntityInsertionAdapter<UserMessageInfo>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders; the binder below must issue exactly twenty bind
        // calls in this order or values land in the wrong columns.
        return "INSERT OR ABORT INTO `t_user_message_info`(`id`,`friend_id`,`icon`,`nickname`,`title`,`login_user_id`,`last_message`,`skill_info`,`unread_num`,`create_time`,`request_time`,`update_time`,`user_type`,`top`,`chat_money`,`voice_flag`,`voice_money`,`video_flag`,`video_money`,`msg_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessageInfo value) {
        // Same zero-id rule as the message table: an id of 0 becomes NULL in the INSERT and the
        // stored row gets a key from SQLite.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.friendId);
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
        if (value.nickname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nickname);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        stmt.bindLong(6, value.loginUserId);
        if (value.lastMessage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastMessage);
        }
        if (value.skillInfo == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.skillInfo);
        }
        // unread_num is written verbatim here; only the six-argument updateMessageInfo adds to it
        // instead of replacing it.
        stmt.bindLong(9, value.unreadNum);
        stmt.bindLong(10, value.createTime);
        stmt.bindLong(11, value.requestTime);
        stmt.bindLong(12, value.updateTime);
        stmt.bindLong(13, value.userType);
        stmt.bindLong(14, value.top);
        stmt.bindLong(15, value.chatMoney);
        stmt.bindLong(16, value.voiceFlag);
        stmt.bindLong(17, value.voiceMoney);
        stmt.bindLong(18, value.videoFlag);
        stmt.bindLong(19, value.videoMoney);
        stmt.bindLong(20, value.msgId);
      }
    };
    this.__insertionAdapterOfAddressInfo = new EntityInsertionAdapter<AddressInfo>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns; like the other inserts, a conflicting key aborts the statement and rolls
        // back the surrounding batch.
        return "INSERT OR ABORT INTO `t_address_info`(`id`,`did`,`user_id`,`login_user_id`,`icon`,`nickname`,`city`,`birthday`,`follow`,`friend_type`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.did);
        stmt.bindLong(3, value.userId);
        stmt.bindLong(4, value.loginUserId);
        // Four text fields, icon, nickname, city and birthday, are nullable; all numeric fields
        // are stored even when 0.
        if (value.icon == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.icon);
        }
        if (value.nickname == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nickname);
        }
        if (value.city == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.city);
        }
        if (value.birthday == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.birthday);
        }
        stmt.bindLong(9, value.follow);
        stmt.bindLong(10, value.friendType);
        stmt.bindLong(11, value.createTime);
      }
    };
    this.__insertionAdapterOfFriendDetail = new EntityInsertionAdapter<FriendDetail>(__db) {
      @Override
      public String createQuery() {
        // Twenty-five columns. The column at position 4 is named `age` but receives the entity's
        // birthday field, and getFriendDetail reads `age` back into birthday, so the two sides
        // stay paired.
        return "INSERT OR ABORT INTO `t_friend_detail`(`id`,`login_user_id`,`user_id`,`age`,`icon`,`nickname`,`sex`,`signature`,`province`,`city`,`interest`,`chat_flag`,`voice_flag`,`video_flag`,`chat_money`,`voice_money`,`video_money`,`hometown`,`fans_num`,`follow`,`update_time`,`create_time`,`view_time`,`skills`,`skillInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendDetail value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.loginUserId);
        stmt.bindLong(3, value.userId);
        // Position 4 carries birthday into the `age` column; keep this pairing in step with the
        // read in getFriendDetail.
        if (value.birthday == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.birthday);
        }
        if (value.icon == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.icon);
        }
        if (value.nickname == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nickname);
        }
        stmt.bindLong(7, value.sex);
        if (value.signature == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.signature);
        }
        if (value.province == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.province);
        }
        if (value.city == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.city);
        }
        if (value.interest == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.interest);
        }
        stmt.bindLong(12, value.chatFlag);
        stmt.bindLong(13, value.voiceFlag);
        stmt.bindLong(14, value.videoFlag);
        stmt.bindLong(15, value.chatMoney);
        stmt.bindLong(16, value.voiceMoney);
        stmt.bindLong(17, value.videoMoney);
        if (value.hometown == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.hometown);
        }
        stmt.bindLong(19, value.fansNum);
        stmt.bindLong(20, value.follow);
        // updateTime is a String in this entity, unlike the long time fields of the message
        // tables, so it can be stored as NULL.
        if (value.updateTime == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.updateTime);
        }
        // createTime and viewTime are long values and are always bound; updateFriendViewTime later
        // overwrites only view_time.
        stmt.bindLong(22, value.createTime);
        stmt.bindLong(23, value.viewTime);
        if (value.skills == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.skills);
        }
        if (value.skillInfo == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.skillInfo);
        }
      }
    };
    this.__deletionAdapterOfUserMessage = new EntityDeletionOrUpdateAdapter<UserMessage>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when its id equals the entity's id; an object with id 0 that was
        // never saved matches nothing and contributes 0 to the returned count.
        return "DELETE FROM `t_user_message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessage value) {
        // The single placeholder is the entity's id; no other field takes part in the match.
        stmt.bindLong(1, value.id);
      }
    };
    this.__deletionAdapterOfUserMessageInfo = new EntityDeletionOrUpdateAdapter<UserMessageInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_user_message_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessageInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__deletionAdapterOfAddressInfo = new EntityDeletionOrUpdateAdapter<AddressInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_address_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__deletionAdapterOfFriendDetail = new EntityDeletionOrUpdateAdapter<FriendDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_friend_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendDetail value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUserMessageInfo = new EntityDeletionOrUpdateAdapter<UserMessageInfo>(__db) {
      @Override
      public String createQuery() {
        // id is set to the same value bound in WHERE, so the key never changes. Every other column
        // is overwritten from the passed object, including unread_num and create_time, so whatever
        // the object holds replaces the stored values.
        return "UPDATE OR ABORT `t_user_message_info` SET `id` = ?,`friend_id` = ?,`icon` = ?,`nickname` = ?,`title` = ?,`login_user_id` = ?,`last_message` = ?,`skill_info` = ?,`unread_num` = ?,`create_time` = ?,`request_time` = ?,`update_time` = ?,`user_type` = ?,`top` = ?,`chat_money` = ?,`voice_flag` = ?,`voice_money` = ?,`video_flag` = ?,`video_money` = ?,`msg_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessageInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.friendId);
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
        if (value.nickname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nickname);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        stmt.bindLong(6, value.loginUserId);
        if (value.lastMessage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastMessage);
        }
        if (value.skillInfo == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.skillInfo);
        }
        stmt.bindLong(9, value.unreadNum);
        stmt.bindLong(10, value.createTime);
        stmt.bindLong(11, value.requestTime);
        stmt.bindLong(12, value.updateTime);
        stmt.bindLong(13, value.userType);
        stmt.bindLong(14, value.top);
        stmt.bindLong(15, value.chatMoney);
        stmt.bindLong(16, value.voiceFlag);
        stmt.bindLong(17, value.voiceMoney);
        stmt.bindLong(18, value.videoFlag);
        stmt.bindLong(19, value.videoMoney);
        stmt.bindLong(20, value.msgId);
        // Position 21 is the WHERE key and repeats the value bound at position 1; without it the
        // update would match no row.
        stmt.bindLong(21, value.id);
      }
    };
    this.__preparedStmtOfUpdateSendStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only msg_status of a single message found by id; content and file fields stay as
        // they are.
        final String _query = "update t_user_message set msg_status=?  where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStreamContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces content as a whole and sets msg_status in the same statement, so both change
        // together for the given id.
        final String _query = "update t_user_message set msg_status=?, content=?  where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinishStreamContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets content and duration but leaves msg_status as it was.
        final String _query = "update t_user_message set content=?,duration=?  where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates status, file status, url and content of one message in a single statement; url
        // and content are replaced, so a null argument clears them.
        final String _query = "update t_user_message set msg_status=?, file_status=?, url=?, content=?  where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message of one conversation for one account; the matching summary row in
        // t_user_message_info is not affected.
        final String _query = "delete from t_user_message where friend_id=? and login_user_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // unread_num is added to, not replaced: with 3 stored and 2 bound the row ends at 5, a
        // bound 0 leaves it at 3, and a negative value lowers it. The other three columns are
        // overwritten.
        final String _query = "update t_user_message_info set last_message=?, unread_num=unread_num + ?, create_time=?, update_time=? where friend_id=? and login_user_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageInfo_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites nickname, icon, title, skill_info and update_time for one conversation;
        // unread_num and last_message stay untouched.
        final String _query = "update t_user_message_info set nickname=?, icon=?, title=?, skill_info=?, update_time=? where friend_id=? and login_user_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUnreadNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets the counter to 0 for one conversation only; other conversations of the same
        // account keep their counts.
        final String _query = "update t_user_message_info set unread_num=0 where friend_id=? and login_user_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes address rows of every account and every friend type
        // at once.
        final String _query = "delete from t_address_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches one account, one user and one type; a row is removed only when all three columns
        // match.
        final String _query = "delete from t_address_info where login_user_id=? and user_id=?  and friend_type=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAddress_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows of one account and type whose create_time is at or before the bound cutoff:
        // with a cutoff of 1000, rows at 999 and 1000 go and a row at 1001 stays.
        final String _query = "delete from t_address_info where login_user_id=? and friend_type=? and create_time<=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAddressFollowFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets follow for rows matching account, user and type; the four bind positions follow
        // this SQL order, not the method's parameter order.
        final String _query = "update t_address_info set follow=? where login_user_id=? and user_id=? and friend_type=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFriendViewTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only view_time of the detail rows for one user under one account.
        final String _query = "update t_friend_detail set view_time=? where user_id=? and login_user_id=?";
        return _query;
      }
    };
  }

  /**
   * Returns one new row id per argument, in argument order; an empty call inserts nothing and
   * returns an empty list. If the caller already holds a transaction, this one nests inside it and
   * is committed only with the outer one.
   */
  @Override
  public List<Long> insert(final UserMessage... message) {
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList runs the shared INSERT once per object and collects each row id; a
      // clash throws out of this line before the transaction is marked successful.
      List<Long> _result = __insertionAdapterOfUserMessage.insertAndReturnIdsList(message);
      // Reached only after every row is written; if an insert throws, endTransaction in the
      // finally block rolls back rows written earlier in the same call.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final UserMessageInfo... info) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the message insert: a single conflicting summary undoes every
      // summary inserted in this call.
      List<Long> _result = __insertionAdapterOfUserMessageInfo.insertAndReturnIdsList(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final AddressInfo... info) {
    __db.beginTransaction();
    try {
      // Row ids come back in argument order, so the caller can pair each returned id with the
      // object it passed.
      List<Long> _result = __insertionAdapterOfAddressInfo.insertAndReturnIdsList(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final FriendDetail... info) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as the other inserts; an exception here discards the detail rows
      // inserted earlier in the call.
      List<Long> _result = __insertionAdapterOfFriendDetail.insertAndReturnIdsList(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows actually deleted, summed over all arguments; ids that are not
   * stored add nothing, and an empty call returns 0.
   */
  @Override
  public int deleteMessage(final UserMessage... message) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per object and returns the total of affected rows,
      // which is added to the zero starting value.
      _total +=__deletionAdapterOfUserMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMessageInfo(final UserMessageInfo... info) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Deletes summaries by id only; the messages of that conversation in t_user_message remain
      // until deleteMessage(long, long) removes them.
      _total +=__deletionAdapterOfUserMessageInfo.handleMultiple(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAddress(final AddressInfo... addresses) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Deletion by id; the count tells how many of the passed addresses were actually present.
      _total +=__deletionAdapterOfAddressInfo.handleMultiple(addresses);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFriendDetail(final FriendDetail... detail) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Same id-based deletion; a detail object read from getFriendDetail carries the id needed
      // for a match.
      _total +=__deletionAdapterOfFriendDetail.handleMultiple(detail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows had the object's id, which is 0 when none exists; it never inserts a
   * missing row.
   */
  @Override
  public int updateMessageInfo(final UserMessageInfo info) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds all 21 positions from the one object and runs the UPDATE once.
      _total +=__updateAdapterOfUserMessageInfo.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns nothing, so the caller cannot tell whether a message with this id existed; a missing
   * id changes no row and throws nothing.
   */
  @Override
  public void updateSendStatus(final long id, final int msgStatus) {
    // The shared statement is acquired before the transaction and handed back in the finally block
    // after endTransaction, whether or not the update succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // msg_status goes to position 1 because it comes first in the SQL, even though id is the
      // first method parameter.
      _stmt.bindLong(_argIndex, msgStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSendStatus.release(_stmt);
    }
  }

  @Override
  public void updateStreamContent(final long id, final int msgStatus, final String content) {
    // Same acquire, transaction and release order as updateSendStatus; only the SQL and bindings
    // differ.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStreamContent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, msgStatus);
      _argIndex = 2;
      // A null content stores NULL, replacing whatever text was there before.
      if (content == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, content);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStreamContent.release(_stmt);
    }
  }

  @Override
  public void updateFinishStreamContent(final long id, final int duration, final String content) {
    // content is bound first here because the SQL sets content before duration, and id is last.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinishStreamContent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (content == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, content);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, duration);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFinishStreamContent.release(_stmt);
    }
  }

  @Override
  public void updateFilePath(final long id, final int msgStatus, final int fileStatus,
      final String url, final String content) {
    // Five positions in SQL order: msg_status, file_status, url, content, then id in the WHERE
    // clause.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilePath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, msgStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, fileStatus);
      _argIndex = 3;
      // url and content may each be null; either one then clears its column rather than keeping
      // the old value.
      if (url == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, url);
      }
      _argIndex = 4;
      if (content == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, content);
      }
      _argIndex = 5;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFilePath.release(_stmt);
    }
  }

  /**
   * Returns the number of messages removed, 0 when the conversation had none.
   */
  @Override
  public int deleteMessage(final long friendId, final long loginUserId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // friendId binds first because the SQL names friend_id before login_user_id.
      _stmt.bindLong(_argIndex, friendId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, loginUserId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  /**
   * Returns rows changed: 0 when no summary exists for this account and friend, in which case
   * nothing is inserted. The parameters list loginUserId before friendId, but the SQL order puts
   * friend_id at position 5 and login_user_id at position 6.
   */
  @Override
  public int updateMessageInfo(final long loginUserId, final long friendId,
      final String lastMessage, final int unread, final long createTime, final long updateTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageInfo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (lastMessage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lastMessage);
      }
      _argIndex = 2;
      // The bound value is added to the stored unread_num by the SQL, so passing 1 per new
      // incoming message keeps a running count.
      _stmt.bindLong(_argIndex, unread);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, createTime);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, updateTime);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, friendId);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, loginUserId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageInfo.release(_stmt);
    }
  }

  /**
   * All four text arguments overwrite the stored values, so passing null clears a column instead
   * of keeping it. The skillTime argument is written into skill_info.
   */
  @Override
  public int updateMessageInfo(final long loginUserId, final long friendId, final String nickname,
      final String icon, final String title, final String skillTime, final long updateTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageInfo_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (nickname == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nickname);
      }
      _argIndex = 2;
      if (icon == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, icon);
      }
      _argIndex = 3;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, title);
      }
      _argIndex = 4;
      // skillTime lands in the skill_info column at position 4.
      if (skillTime == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, skillTime);
      }
      _argIndex = 5;
      _stmt.bindLong(_argIndex, updateTime);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, friendId);
      _argIndex = 7;
      _stmt.bindLong(_argIndex, loginUserId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageInfo_1.release(_stmt);
    }
  }

  /**
   * Returns 1 or more when the conversation's summary exists and 0 otherwise; a counter already at
   * 0 still counts as a changed row because the row is matched.
   */
  @Override
  public int cleanUnreadNum(final long loginUserId, final long friendId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUnreadNum.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // friendId is bound before loginUserId to follow the WHERE clause order, the reverse of the
      // parameter order.
      _stmt.bindLong(_argIndex, friendId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, loginUserId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanUnreadNum.release(_stmt);
    }
  }

  /**
   * Returns the total number of address rows removed across all accounts and types; nothing is
   * bound because the SQL has no placeholders.
   */
  @Override
  public int cleanAddress() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanAddress.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanAddress.release(_stmt);
    }
  }

  /**
   * Returns how many rows matched all three of account, user and type; userId comes first among
   * the parameters but binds second.
   */
  @Override
  public int deleteAddress(final long userId, final long loginUserId, final int friendType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, loginUserId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, userId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, friendType);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAddress.release(_stmt);
    }
  }

  /**
   * Shares its name with the three-argument deleteAddress above; the overload is chosen by the
   * argument types (long, int, long) versus (long, long, int), so swapping an int and a long
   * literal at a call site can pick the other one.
   */
  @Override
  public int deleteAddress(final long loginUserId, final int friendType, final long createTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddress_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, loginUserId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, friendType);
      _argIndex = 3;
      // Rows whose create_time is at or below this value are removed, so a cutoff below every
      // stored time deletes nothing.
      _stmt.bindLong(_argIndex, createTime);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAddress_1.release(_stmt);
    }
  }

  /**
   * Returns nothing, so a missing entry changes no row and raises no error.
   */
  @Override
  public void updateAddressFollowFlag(final long userId, final long loginUserId, final int follow,
      final int friendType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddressFollowFlag.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // follow takes position 1; the three key columns follow in WHERE order, with loginUserId
      // before userId.
      _stmt.bindLong(_argIndex, follow);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, loginUserId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, userId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, friendType);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAddressFollowFlag.release(_stmt);
    }
  }

  /**
   * Sets view_time on the detail rows for one user and account; a missing row is silently left
   * absent.
   */
  @Override
  public void updateFriendViewTime(final long userId, final long loginUserId,
      final long viewTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendViewTime.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, viewTime);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, userId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, loginUserId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFriendViewTime.release(_stmt);
    }
  }

  /**
   * Keyset paging backwards by id: with fromId 100 and limit 20 it returns up to 20 messages whose
   * ids are below 100, largest id first. Passing the smallest id of that page fetches the next
   * older page, and Long.MAX_VALUE as fromId starts at the newest message.
   */
  @Override
  public List<UserMessage> getMessageList(final long loginUserId, final long friendId,
      final long fromId, final int limit) {
    // SQLite treats a negative LIMIT as no limit, so limit -1 returns every older message; limit 0
    // returns none.
    final String _sql = "select * from t_user_message where friend_id = ? and login_user_id=? and id<? order by id desc limit ?";
    // The second argument is the number of ? placeholders; RoomSQLiteQuery pools queries by that
    // size, so it must equal the four bind positions used below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, friendId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, loginUserId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // Runs outside any transaction, so rows written by another thread between two page loads can
    // appear in or vanish from later pages.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserFrom = _cursor.getColumnIndexOrThrow("user_from");
      final int _cursorIndexOfUserTo = _cursor.getColumnIndexOrThrow("user_to");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friend_id");
      final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("login_user_id");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chat_type");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocalUrl = _cursor.getColumnIndexOrThrow("local_url");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msg_status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfFileStatus = _cursor.getColumnIndexOrThrow("file_status");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      // getCount presizes the list to the number of matching rows, which is at most the bound
      // limit.
      final List<UserMessage> _result = new ArrayList<UserMessage>(_cursor.getCount());
      // An empty result leaves the loop at once and returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final UserMessage _item;
        _item = new UserMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        _item.userFrom = _cursor.getLong(_cursorIndexOfUserFrom);
        _item.userTo = _cursor.getLong(_cursorIndexOfUserTo);
        _item.friendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.loginUserId = _cursor.getLong(_cursorIndexOfLoginUserId);
        _item.chatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.localUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.requestTime = _cursor.getLong(_cursorIndexOfRequestTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.file_status = _cursor.getInt(_cursorIndexOfFileStatus);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even if mapping a row throws; the
      // statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored message of every account and conversation; with no ORDER BY the row order
   * is whatever SQLite scans.
   */
  @Override
  public List<UserMessage> getAll() {
    final String _sql = "select * from t_user_message";
    // Zero placeholders, so the pooled query is taken with size 0 and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserFrom = _cursor.getColumnIndexOrThrow("user_from");
      final int _cursorIndexOfUserTo = _cursor.getColumnIndexOrThrow("user_to");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friend_id");
      final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("login_user_id");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chat_type");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfLocalUrl = _cursor.getColumnIndexOrThrow("local_url");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfMsgStatus = _cursor.getColumnIndexOrThrow("msg_status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfFileStatus = _cursor.getColumnIndexOrThrow("file_status");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      final List<UserMessage> _result = new ArrayList<UserMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserMessage _item;
        _item = new UserMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        _item.userFrom = _cursor.getLong(_cursorIndexOfUserFrom);
        _item.userTo = _cursor.getLong(_cursorIndexOfUserTo);
        _item.friendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.loginUserId = _cursor.getLong(_cursorIndexOfLoginUserId);
        _item.chatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.localUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.msgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.requestTime = _cursor.getLong(_cursorIndexOfRequestTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.file_status = _cursor.getInt(_cursorIndexOfFileStatus);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds up unread_num over all summaries of one account, so three conversations with 2, 0 and 5
   * unread give 7.
   */
  @Override
  public long getUnreadMessageNum(final long loginUserId) {
    final String _sql = "select sum(unread_num) from t_user_message_info where login_user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginUserId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // An aggregate without GROUP BY always yields one row, so moveToFirst normally succeeds;
      // when no summary matches, that row holds SQL NULL rather than a sum, and the value returned
      // then comes from the cursor's conversion of NULL to long.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the summary for one account and friend, or null when none exists; the caller must
   * check for null before reading fields.
   */
  @Override
  public UserMessageInfo getMessageInfo(final long loginUserId, final long friendId) {
    // limit 1 keeps only the first matching row should more than one exist for the pair.
    final String _sql = "select * from t_user_message_info where login_user_id=? and friend_id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, friendId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column indexes are resolved even when no row matches, so a missing column throws
      // before the null result is decided.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friend_id");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("login_user_id");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("last_message");
      final int _cursorIndexOfSkillInfo = _cursor.getColumnIndexOrThrow("skill_info");
      final int _cursorIndexOfUnreadNum = _cursor.getColumnIndexOrThrow("unread_num");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("user_type");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfChatMoney = _cursor.getColumnIndexOrThrow("chat_money");
      final int _cursorIndexOfVoiceFlag = _cursor.getColumnIndexOrThrow("voice_flag");
      final int _cursorIndexOfVoiceMoney = _cursor.getColumnIndexOrThrow("voice_money");
      final int _cursorIndexOfVideoFlag = _cursor.getColumnIndexOrThrow("video_flag");
      final int _cursorIndexOfVideoMoney = _cursor.getColumnIndexOrThrow("video_money");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final UserMessageInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new UserMessageInfo();
        // The key is read with getInt while the insert binds it with bindLong; the value
        // round-trips unchanged while it stays within int range.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.friendId = _cursor.getLong(_cursorIndexOfFriendId);
        _result.icon = _cursor.getString(_cursorIndexOfIcon);
        _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.loginUserId = _cursor.getLong(_cursorIndexOfLoginUserId);
        _result.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _result.skillInfo = _cursor.getString(_cursorIndexOfSkillInfo);
        _result.unreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.requestTime = _cursor.getLong(_cursorIndexOfRequestTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.userType = _cursor.getInt(_cursorIndexOfUserType);
        _result.top = _cursor.getInt(_cursorIndexOfTop);
        _result.chatMoney = _cursor.getInt(_cursorIndexOfChatMoney);
        _result.voiceFlag = _cursor.getInt(_cursorIndexOfVoiceFlag);
        _result.voiceMoney = _cursor.getInt(_cursorIndexOfVoiceMoney);
        _result.videoFlag = _cursor.getInt(_cursorIndexOfVideoFlag);
        _result.videoMoney = _cursor.getInt(_cursorIndexOfVideoMoney);
        _result.msgId = _cursor.getLong(_cursorIndexOfMsgId);
      } else {
        // No matching row yields null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages conversation summaries backward by creation time: only rows created strictly before
   * fromTime, newest first, at most limit of them.
   */
  @Override
  public List<UserMessageInfo> getMessageInfoList(final long loginUserId, final long fromTime,
      final int limit) {
    // With fromTime 5000 and limit 10, rows created at 4999 and earlier come back, newest first;
    // passing the oldest create_time of that page as the next fromTime continues the list, and
    // Long.MAX_VALUE starts from the newest.
    final String _sql = "select * from t_user_message_info where login_user_id=? and create_time<? order by create_time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friend_id");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("login_user_id");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("last_message");
      final int _cursorIndexOfSkillInfo = _cursor.getColumnIndexOrThrow("skill_info");
      final int _cursorIndexOfUnreadNum = _cursor.getColumnIndexOrThrow("unread_num");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("user_type");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfChatMoney = _cursor.getColumnIndexOrThrow("chat_money");
      final int _cursorIndexOfVoiceFlag = _cursor.getColumnIndexOrThrow("voice_flag");
      final int _cursorIndexOfVoiceMoney = _cursor.getColumnIndexOrThrow("voice_money");
      final int _cursorIndexOfVideoFlag = _cursor.getColumnIndexOrThrow("video_flag");
      final int _cursorIndexOfVideoMoney = _cursor.getColumnIndexOrThrow("video_money");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      // An account with no summaries before fromTime gets an empty list, never null.
      final List<UserMessageInfo> _result = new ArrayList<UserMessageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserMessageInfo _item;
        _item = new UserMessageInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.friendId = _cursor.getLong(_cursorIndexOfFriendId);
        _item.icon = _cursor.getString(_cursorIndexOfIcon);
        _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.loginUserId = _cursor.getLong(_cursorIndexOfLoginUserId);
        _item.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _item.skillInfo = _cursor.getString(_cursorIndexOfSkillInfo);
        _item.unreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.requestTime = _cursor.getLong(_cursorIndexOfRequestTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.userType = _cursor.getInt(_cursorIndexOfUserType);
        _item.top = _cursor.getInt(_cursorIndexOfTop);
        _item.chatMoney = _cursor.getInt(_cursorIndexOfChatMoney);
        _item.voiceFlag = _cursor.getInt(_cursorIndexOfVoiceFlag);
        _item.voiceMoney = _cursor.getInt(_cursorIndexOfVoiceMoney);
        _item.videoFlag = _cursor.getInt(_cursorIndexOfVideoFlag);
        _item.videoMoney = _cursor.getInt(_cursorIndexOfVideoMoney);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressInfo> getAddressList(final long loginUserId, final int friendType,
      final long fromId, final int limit) {
    // Pages forward by id: rows whose id is above fromId, so 0 fetches from the first stored row
    // and the largest id received continues the list. No ORDER BY is given, so the sequence within
    // a page is whatever order SQLite scans the rows in.
    final String _sql = "select * from t_address_info where login_user_id=? and friend_type = ? and id>? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, friendType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("login_user_id");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfFriendType = _cursor.getColumnIndexOrThrow("friend_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      // Each cursor row becomes a new AddressInfo; an empty match returns an empty list.
      final List<AddressInfo> _result = new ArrayList<AddressInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressInfo _item;
        _item = new AddressInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.did = _cursor.getLong(_cursorIndexOfDid);
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.loginUserId = _cursor.getLong(_cursorIndexOfLoginUserId);
        _item.icon = _cursor.getString(_cursorIndexOfIcon);
        _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _item.follow = _cursor.getInt(_cursorIndexOfFollow);
        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressInfo> getVisitorList(final long loginUserId, final int friendType,
      final long fromId, final int limit) {
    // Filters on id below fromId but sorts by create_time descending, so the page holds rows with
    // ids under fromId, most recently created first, limited to limit rows.
    final String _sql = "select * from t_address_info where login_user_id=? and friend_type = ? and id<? order by create_time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, friendType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("login_user_id");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfFriendType = _cursor.getColumnIndexOrThrow("friend_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final List<AddressInfo> _result = new ArrayList<AddressInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressInfo _item;
        _item = new AddressInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.did = _cursor.getLong(_cursorIndexOfDid);
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.loginUserId = _cursor.getLong(_cursorIndexOfLoginUserId);
        _item.icon = _cursor.getString(_cursorIndexOfIcon);
        _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _item.follow = _cursor.getInt(_cursorIndexOfFollow);
        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first entry matching account, user and type, or null when none exists; there is no
   * LIMIT, so extra matches are read past and ignored.
   */
  @Override
  public AddressInfo getAddress(final long userId, final long loginUserId, final int friendType) {
    final String _sql = "select * from t_address_info where login_user_id=? and user_id=? and friend_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, friendType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("login_user_id");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfFriendType = _cursor.getColumnIndexOrThrow("friend_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final AddressInfo _result;
      // Only the first cursor row is mapped; any further matching rows are discarded when the
      // cursor closes.
      if(_cursor.moveToFirst()) {
        _result = new AddressInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.did = _cursor.getLong(_cursorIndexOfDid);
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        _result.loginUserId = _cursor.getLong(_cursorIndexOfLoginUserId);
        _result.icon = _cursor.getString(_cursorIndexOfIcon);
        _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.follow = _cursor.getInt(_cursorIndexOfFollow);
        _result.friendType = _cursor.getInt(_cursorIndexOfFriendType);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored detail for one user under one account, or null when it has not been saved;
   * userId is bound first because the SQL names user_id first.
   */
  @Override
  public FriendDetail getFriendDetail(final long userId, final long loginUserId) {
    final String _sql = "select * from t_friend_detail where user_id=? and login_user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, loginUserId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("login_user_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      // The `age` column is read here and, further down, copied into the birthday field, mirroring
      // the insert, which writes birthday into `age`.
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfInterest = _cursor.getColumnIndexOrThrow("interest");
      final int _cursorIndexOfChatFlag = _cursor.getColumnIndexOrThrow("chat_flag");
      final int _cursorIndexOfVoiceFlag = _cursor.getColumnIndexOrThrow("voice_flag");
      final int _cursorIndexOfVideoFlag = _cursor.getColumnIndexOrThrow("video_flag");
      final int _cursorIndexOfChatMoney = _cursor.getColumnIndexOrThrow("chat_money");
      final int _cursorIndexOfVoiceMoney = _cursor.getColumnIndexOrThrow("voice_money");
      final int _cursorIndexOfVideoMoney = _cursor.getColumnIndexOrThrow("video_money");
      final int _cursorIndexOfHometown = _cursor.getColumnIndexOrThrow("hometown");
      final int _cursorIndexOfFansNum = _cursor.getColumnIndexOrThrow("fans_num");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfViewTime = _cursor.getColumnIndexOrThrow("view_time");
      final int _cursorIndexOfSkills = _cursor.getColumnIndexOrThrow("skills");
      final int _cursorIndexOfSkillInfo = _cursor.getColumnIndexOrThrow("skillInfo");
      final FriendDetail _result;
      if(_cursor.moveToFirst()) {
        _result = new FriendDetail();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.loginUserId = _cursor.getLong(_cursorIndexOfLoginUserId);
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        // Assigns the `age` column value to birthday; changing either side alone would break the
        // round trip with the insert adapter.
        _result.birthday = _cursor.getString(_cursorIndexOfAge);
        _result.icon = _cursor.getString(_cursorIndexOfIcon);
        _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        _result.sex = _cursor.getInt(_cursorIndexOfSex);
        _result.signature = _cursor.getString(_cursorIndexOfSignature);
        _result.province = _cursor.getString(_cursorIndexOfProvince);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.interest = _cursor.getString(_cursorIndexOfInterest);
        _result.chatFlag = _cursor.getInt(_cursorIndexOfChatFlag);
        _result.voiceFlag = _cursor.getInt(_cursorIndexOfVoiceFlag);
        _result.videoFlag = _cursor.getInt(_cursorIndexOfVideoFlag);
        _result.chatMoney = _cursor.getInt(_cursorIndexOfChatMoney);
        _result.voiceMoney = _cursor.getInt(_cursorIndexOfVoiceMoney);
        _result.videoMoney = _cursor.getInt(_cursorIndexOfVideoMoney);
        _result.hometown = _cursor.getString(_cursorIndexOfHometown);
        _result.fansNum = _cursor.getInt(_cursorIndexOfFansNum);
        _result.follow = _cursor.getInt(_cursorIndexOfFollow);
        // update_time is read as text to match the String field; a NULL column becomes a null
        // field.
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.viewTime = _cursor.getLong(_cursorIndexOfViewTime);
        _result.skills = _cursor.getString(_cursorIndexOfSkills);
        _result.skillInfo = _cursor.getString(_cursorIndexOfSkillInfo);
      } else {
        // A missing detail row gives null, so callers must check before reading fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
