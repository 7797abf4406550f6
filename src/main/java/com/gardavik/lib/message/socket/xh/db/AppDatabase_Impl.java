/*
 * Opens a SQLite database through Room for four tables: chat messages, per-conversation summaries,
 * contact entries and friend details, with every row carrying a login_user_id column.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and checks the schema at
 * version 1. Its onOpen keeps the opened connection and prepares change tracking before it
 * forwards to any registered callbacks. createInvalidationTracker names the same four tables so
 * reads of them can be observed, clearAllTables empties all four in one transaction, and
 * messageDao lazily builds one MessageDao_Impl bound to this database.
 */
package com.gardavik.lib.message.socket.xh.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.gardavik.lib.message.socket.xh.db.dao.MessageDao;
import com.gardavik.lib.message.socket.xh.db.dao.MessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Supplies the open helper, change tracker and DAO that the AppDatabase contract asks for, and
 * suppresses unchecked warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the single MessageDao for this database. Because it is volatile, a DAO published inside
   * the synchronized block of messageDao is seen fully built by threads that read the field
   * without taking the lock.
   */
  private volatile MessageDao _messageDao;

  /**
   * Returns a helper for the file named in configuration without opening it. The delegate below
   * only runs when the helper first hands out a database.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the identity hash stored in room_master_table with the first string
    // passed after the delegate, and calls createAllTables on a new file. The 1 given to Delegate
    // is the schema version, so a schema change here needs a new version and a matching migration,
    // or the checks in validateMigration fail on existing files.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a new file only, and must declare exactly the columns, types, nullability and
      // indexes that validateMigration expects.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each id is AUTOINCREMENT, so ids of deleted rows are not handed out again. Only content,
        // local_url, url and extra may hold NULL; inserting a NULL into any other column fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_user_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_from` INTEGER NOT NULL, `user_to` INTEGER NOT NULL, `friend_id` INTEGER NOT NULL, `login_user_id` INTEGER NOT NULL, `chat_type` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL, `content` TEXT, `local_url` TEXT, `url` TEXT, `duration` INTEGER NOT NULL, `msg_status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `request_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `file_status` INTEGER NOT NULL, `extra` TEXT)");
        _db.execSQL("CREATE  INDEX `index_t_user_message_friend_id` ON `t_user_message` (`friend_id`)");
        // Column order matters here. A query that filters on friend_id and login_user_id can read
        // matching rows in id order straight from this index, but a filter on login_user_id alone
        // cannot use it.
        _db.execSQL("CREATE  INDEX `index_t_user_message_friend_id_login_user_id_id` ON `t_user_message` (`friend_id`, `login_user_id`, `id`)");
        // No index on this table is unique, so the schema itself does not stop two summary rows
        // for the same friend_id and login_user_id pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_user_message_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `friend_id` INTEGER NOT NULL, `icon` TEXT, `nickname` TEXT, `title` TEXT, `login_user_id` INTEGER NOT NULL, `last_message` TEXT, `skill_info` TEXT, `unread_num` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `request_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `user_type` INTEGER NOT NULL, `top` INTEGER NOT NULL, `chat_money` INTEGER NOT NULL, `voice_flag` INTEGER NOT NULL, `voice_money` INTEGER NOT NULL, `video_flag` INTEGER NOT NULL, `video_money` INTEGER NOT NULL, `msg_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE  INDEX `index_t_user_message_info_friend_id` ON `t_user_message_info` (`friend_id`)");
        _db.execSQL("CREATE  INDEX `index_t_user_message_info_login_user_id` ON `t_user_message_info` (`login_user_id`)");
        _db.execSQL("CREATE  INDEX `index_t_user_message_info_friend_id_login_user_id` ON `t_user_message_info` (`friend_id`, `login_user_id`)");
        // Lets rows for one login_user_id be found and ordered by create_time without a separate
        // sort.
        _db.execSQL("CREATE  INDEX `index_t_user_message_info_login_user_id_create_time` ON `t_user_message_info` (`login_user_id`, `create_time`)");
        // friend_type is the middle or last column of the two composite indexes below, which serve
        // lookups by login_user_id together with user_id or friend_type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_address_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `did` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `login_user_id` INTEGER NOT NULL, `icon` TEXT, `nickname` TEXT, `city` TEXT, `birthday` TEXT, `follow` INTEGER NOT NULL, `friend_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE  INDEX `index_t_address_info_user_id` ON `t_address_info` (`user_id`)");
        _db.execSQL("CREATE  INDEX `index_t_address_info_login_user_id_user_id_friend_type` ON `t_address_info` (`login_user_id`, `user_id`, `friend_type`)");
        _db.execSQL("CREATE  INDEX `index_t_address_info_login_user_id_friend_type_id` ON `t_address_info` (`login_user_id`, `friend_type`, `id`)");
        // Column names and types must be used exactly as written. For example, update_time here is
        // nullable TEXT, but INTEGER NOT NULL in t_user_message, and skillInfo is spelled in camel
        // case, unlike skill_info in t_user_message_info.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_friend_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `login_user_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `age` TEXT, `icon` TEXT, `nickname` TEXT, `sex` INTEGER NOT NULL, `signature` TEXT, `province` TEXT, `city` TEXT, `interest` TEXT, `chat_flag` INTEGER NOT NULL, `voice_flag` INTEGER NOT NULL, `video_flag` INTEGER NOT NULL, `chat_money` INTEGER NOT NULL, `voice_money` INTEGER NOT NULL, `video_money` INTEGER NOT NULL, `hometown` TEXT, `fans_num` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `update_time` TEXT, `create_time` INTEGER NOT NULL, `view_time` INTEGER NOT NULL, `skills` TEXT, `skillInfo` TEXT)");
        _db.execSQL("CREATE  INDEX `index_t_friend_detail_user_id` ON `t_friend_detail` (`user_id`)");
        _db.execSQL("CREATE  INDEX `index_t_friend_detail_user_id_login_user_id` ON `t_friend_detail` (`user_id`, `login_user_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row for this id. The hash written
        // here must equal the first string given to RoomOpenHelper, or the next open rejects the
        // file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2e71970f63adbf3c042f74b81b8a91e7\")");
      }

      // Drops only the four data tables; SQLite removes their indexes along with them, and
      // room_master_table is left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `t_user_message`");
        _db.execSQL("DROP TABLE IF EXISTS `t_user_message_info`");
        _db.execSQL("DROP TABLE IF EXISTS `t_address_info`");
        _db.execSQL("DROP TABLE IF EXISTS `t_friend_detail`");
      }

      // Runs after createAllTables on a new file. mCallbacks is null when no callbacks were
      // registered, so the loop is skipped entirely.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every open, not just the first.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and change tracking is set up on it before user callbacks run,
        // so writes made from those callbacks are already seen by the tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations to check that each of the four tables matches this schema. For each
      // table it builds an expected TableInfo, reads the actual one with TableInfo.read and throws
      // IllegalStateException with both descriptions on any difference, which stops the open.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Sized for the 17 columns listed below. In each Column, the boolean is NOT NULL and the
        // last number is the primary key position: 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsTUserMessage = new HashMap<String, TableInfo.Column>(17);
        _columnsTUserMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTUserMessage.put("user_from", new TableInfo.Column("user_from", "INTEGER", true, 0));
        _columnsTUserMessage.put("user_to", new TableInfo.Column("user_to", "INTEGER", true, 0));
        _columnsTUserMessage.put("friend_id", new TableInfo.Column("friend_id", "INTEGER", true, 0));
        _columnsTUserMessage.put("login_user_id", new TableInfo.Column("login_user_id", "INTEGER", true, 0));
        _columnsTUserMessage.put("chat_type", new TableInfo.Column("chat_type", "INTEGER", true, 0));
        _columnsTUserMessage.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0));
        // Expected nullable. If a migration had declared content as TEXT NOT NULL, the notNull
        // flag read back would be true, equals would fail and the open would throw.
        _columnsTUserMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsTUserMessage.put("local_url", new TableInfo.Column("local_url", "TEXT", false, 0));
        _columnsTUserMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsTUserMessage.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsTUserMessage.put("msg_status", new TableInfo.Column("msg_status", "INTEGER", true, 0));
        _columnsTUserMessage.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsTUserMessage.put("request_time", new TableInfo.Column("request_time", "INTEGER", true, 0));
        _columnsTUserMessage.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsTUserMessage.put("file_status", new TableInfo.Column("file_status", "INTEGER", true, 0));
        _columnsTUserMessage.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        // No foreign keys are expected, so a migration that added one would make the comparison
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTUserMessage = new HashSet<TableInfo.ForeignKey>(0);
        // The false in each Index means non-unique. Names and column order must match the CREATE
        // INDEX statements in createAllTables exactly.
        final HashSet<TableInfo.Index> _indicesTUserMessage = new HashSet<TableInfo.Index>(2);
        _indicesTUserMessage.add(new TableInfo.Index("index_t_user_message_friend_id", false, Arrays.asList("friend_id")));
        _indicesTUserMessage.add(new TableInfo.Index("index_t_user_message_friend_id_login_user_id_id", false, Arrays.asList("friend_id", "login_user_id", "id")));
        final TableInfo _infoTUserMessage = new TableInfo("t_user_message", _columnsTUserMessage, _foreignKeysTUserMessage, _indicesTUserMessage);
        // Reads columns, foreign keys and indexes from the live file, so the comparison covers all
        // three sets built above.
        final TableInfo _existingTUserMessage = TableInfo.read(_db, "t_user_message");
        if (! _infoTUserMessage.equals(_existingTUserMessage)) {
          throw new IllegalStateException("Migration didn't properly handle t_user_message(com.gardavik.lib.message.socket.xh.db.entity.UserMessage).\n"
                  + " Expected:\n" + _infoTUserMessage + "\n"
                  + " Found:\n" + _existingTUserMessage);
        }
        // Sized for the 20 columns of t_user_message_info; only icon, nickname, title,
        // last_message and skill_info are nullable.
        final HashMap<String, TableInfo.Column> _columnsTUserMessageInfo = new HashMap<String, TableInfo.Column>(20);
        _columnsTUserMessageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTUserMessageInfo.put("friend_id", new TableInfo.Column("friend_id", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsTUserMessageInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsTUserMessageInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTUserMessageInfo.put("login_user_id", new TableInfo.Column("login_user_id", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0));
        _columnsTUserMessageInfo.put("skill_info", new TableInfo.Column("skill_info", "TEXT", false, 0));
        _columnsTUserMessageInfo.put("unread_num", new TableInfo.Column("unread_num", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("request_time", new TableInfo.Column("request_time", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("user_type", new TableInfo.Column("user_type", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("chat_money", new TableInfo.Column("chat_money", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("voice_flag", new TableInfo.Column("voice_flag", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("voice_money", new TableInfo.Column("voice_money", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("video_flag", new TableInfo.Column("video_flag", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("video_money", new TableInfo.Column("video_money", "INTEGER", true, 0));
        _columnsTUserMessageInfo.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTUserMessageInfo = new HashSet<TableInfo.ForeignKey>(0);
        // Holds the four index descriptions that match the four CREATE INDEX statements for this
        // table.
        final HashSet<TableInfo.Index> _indicesTUserMessageInfo = new HashSet<TableInfo.Index>(4);
        _indicesTUserMessageInfo.add(new TableInfo.Index("index_t_user_message_info_friend_id", false, Arrays.asList("friend_id")));
        _indicesTUserMessageInfo.add(new TableInfo.Index("index_t_user_message_info_login_user_id", false, Arrays.asList("login_user_id")));
        _indicesTUserMessageInfo.add(new TableInfo.Index("index_t_user_message_info_friend_id_login_user_id", false, Arrays.asList("friend_id", "login_user_id")));
        _indicesTUserMessageInfo.add(new TableInfo.Index("index_t_user_message_info_login_user_id_create_time", false, Arrays.asList("login_user_id", "create_time")));
        final TableInfo _infoTUserMessageInfo = new TableInfo("t_user_message_info", _columnsTUserMessageInfo, _foreignKeysTUserMessageInfo, _indicesTUserMessageInfo);
        final TableInfo _existingTUserMessageInfo = TableInfo.read(_db, "t_user_message_info");
        if (! _infoTUserMessageInfo.equals(_existingTUserMessageInfo)) {
          throw new IllegalStateException("Migration didn't properly handle t_user_message_info(com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo).\n"
                  + " Expected:\n" + _infoTUserMessageInfo + "\n"
                  + " Found:\n" + _existingTUserMessageInfo);
        }
        // Sized for the 11 columns of t_address_info; only icon, nickname, city and birthday are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsTAddressInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsTAddressInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTAddressInfo.put("did", new TableInfo.Column("did", "INTEGER", true, 0));
        _columnsTAddressInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsTAddressInfo.put("login_user_id", new TableInfo.Column("login_user_id", "INTEGER", true, 0));
        _columnsTAddressInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsTAddressInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsTAddressInfo.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsTAddressInfo.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsTAddressInfo.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0));
        _columnsTAddressInfo.put("friend_type", new TableInfo.Column("friend_type", "INTEGER", true, 0));
        _columnsTAddressInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTAddressInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTAddressInfo = new HashSet<TableInfo.Index>(3);
        _indicesTAddressInfo.add(new TableInfo.Index("index_t_address_info_user_id", false, Arrays.asList("user_id")));
        _indicesTAddressInfo.add(new TableInfo.Index("index_t_address_info_login_user_id_user_id_friend_type", false, Arrays.asList("login_user_id", "user_id", "friend_type")));
        _indicesTAddressInfo.add(new TableInfo.Index("index_t_address_info_login_user_id_friend_type_id", false, Arrays.asList("login_user_id", "friend_type", "id")));
        final TableInfo _infoTAddressInfo = new TableInfo("t_address_info", _columnsTAddressInfo, _foreignKeysTAddressInfo, _indicesTAddressInfo);
        final TableInfo _existingTAddressInfo = TableInfo.read(_db, "t_address_info");
        if (! _infoTAddressInfo.equals(_existingTAddressInfo)) {
          throw new IllegalStateException("Migration didn't properly handle t_address_info(com.gardavik.lib.message.socket.xh.db.entity.AddressInfo).\n"
                  + " Expected:\n" + _infoTAddressInfo + "\n"
                  + " Found:\n" + _existingTAddressInfo);
        }
        // Sized for the 25 columns of t_friend_detail.
        final HashMap<String, TableInfo.Column> _columnsTFriendDetail = new HashMap<String, TableInfo.Column>(25);
        _columnsTFriendDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTFriendDetail.put("login_user_id", new TableInfo.Column("login_user_id", "INTEGER", true, 0));
        _columnsTFriendDetail.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsTFriendDetail.put("age", new TableInfo.Column("age", "TEXT", false, 0));
        _columnsTFriendDetail.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsTFriendDetail.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsTFriendDetail.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0));
        _columnsTFriendDetail.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
        _columnsTFriendDetail.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsTFriendDetail.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsTFriendDetail.put("interest", new TableInfo.Column("interest", "TEXT", false, 0));
        _columnsTFriendDetail.put("chat_flag", new TableInfo.Column("chat_flag", "INTEGER", true, 0));
        _columnsTFriendDetail.put("voice_flag", new TableInfo.Column("voice_flag", "INTEGER", true, 0));
        _columnsTFriendDetail.put("video_flag", new TableInfo.Column("video_flag", "INTEGER", true, 0));
        _columnsTFriendDetail.put("chat_money", new TableInfo.Column("chat_money", "INTEGER", true, 0));
        _columnsTFriendDetail.put("voice_money", new TableInfo.Column("voice_money", "INTEGER", true, 0));
        _columnsTFriendDetail.put("video_money", new TableInfo.Column("video_money", "INTEGER", true, 0));
        _columnsTFriendDetail.put("hometown", new TableInfo.Column("hometown", "TEXT", false, 0));
        _columnsTFriendDetail.put("fans_num", new TableInfo.Column("fans_num", "INTEGER", true, 0));
        _columnsTFriendDetail.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0));
        // Expected as nullable TEXT to match createAllTables. Changing it to INTEGER in only one
        // of the two places makes every open of an existing file throw.
        _columnsTFriendDetail.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0));
        _columnsTFriendDetail.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsTFriendDetail.put("view_time", new TableInfo.Column("view_time", "INTEGER", true, 0));
        _columnsTFriendDetail.put("skills", new TableInfo.Column("skills", "TEXT", false, 0));
        _columnsTFriendDetail.put("skillInfo", new TableInfo.Column("skillInfo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTFriendDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTFriendDetail = new HashSet<TableInfo.Index>(2);
        _indicesTFriendDetail.add(new TableInfo.Index("index_t_friend_detail_user_id", false, Arrays.asList("user_id")));
        _indicesTFriendDetail.add(new TableInfo.Index("index_t_friend_detail_user_id_login_user_id", false, Arrays.asList("user_id", "login_user_id")));
        final TableInfo _infoTFriendDetail = new TableInfo("t_friend_detail", _columnsTFriendDetail, _foreignKeysTFriendDetail, _indicesTFriendDetail);
        final TableInfo _existingTFriendDetail = TableInfo.read(_db, "t_friend_detail");
        if (! _infoTFriendDetail.equals(_existingTFriendDetail)) {
          throw new IllegalStateException("Migration didn't properly handle t_friend_detail(com.gardavik.lib.message.socket.xh.db.entity.FriendDetail).\n"
                  + " Expected:\n" + _infoTFriendDetail + "\n"
                  + " Found:\n" + _existingTFriendDetail);
        }
      }
    }, "2e71970f63adbf3c042f74b81b8a91e7", "79f28fa87e0e6cbf69d505bee598dd31");
    // Builds the helper configuration from the context and database name carried in configuration,
    // with the RoomOpenHelper above as its callback. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory held in configuration decides which SQLite implementation backs the returned
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes are tracked. A table left out of this list cannot be observed,
   * and each name must match its CREATE TABLE statement exactly.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "t_user_message","t_user_message_info","t_address_info","t_friend_detail");
  }

  /**
   * Deletes every row of the four data tables, but keeps the tables, their indexes and
   * room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, so callers must run this on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes happen inside one transaction, so they commit together or, if one fails,
      // none of them does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_user_message`");
      _db.execSQL("DELETE FROM `t_user_message_info`");
      _db.execSQL("DELETE FROM `t_address_info`");
      _db.execSQL("DELETE FROM `t_friend_detail`");
      super.setTransactionSuccessful();
    } finally {
      // In the finally block, so the transaction always ends. It rolls back when
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages back into the main file. The returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when a caller already holds an outer
      // transaction the file is not compacted and freed pages stay in it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the DAO on first use and returns the same instance afterwards, with double-checked
   * locking on this database object.
   */
  @Override
  public MessageDao messageDao() {
    // Fast path: once the field is set, callers return without taking the lock.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because two threads may both have seen null above. Only
        // the first one to enter creates the DAO.
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
