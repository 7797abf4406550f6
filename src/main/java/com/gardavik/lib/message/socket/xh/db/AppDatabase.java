/*
 * Room database whose one abstract accessor supplies the DAO for stored messages.
 */
package com.gardavik.lib.message.socket.xh.db;

import android.arch.persistence.room.RoomDatabase;

import com.gardavik.lib.message.socket.xh.db.dao.MessageDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract MessageDao messageDao();
}
