package com.gardavik.lib.message.socket.xh.db;

import static org.junit.Assert.assertEquals;

import android.arch.persistence.room.Room;

import com.gardavik.lib.message.socket.xh.db.dao.MessageDao;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversation list keeps one row a friend and counts what is unread. */
@RunWith(RobolectricTestRunner.class)
public class ConversationStoreTest {

    @Test
    public void unreadCountFollowsNewMessagesAndClears() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        MessageDao dao = db.messageDao();
        UserMessageInfo info = new UserMessageInfo();
        info.id = 1;
        info.loginUserId = 7;
        info.friendId = 9;
        dao.insert(info);

        dao.updateMessageInfo(7, 9, "hi", 2, 100, 1000);
        dao.updateMessageInfo(7, 9, "there", 1, 101, 1001);
        assertEquals(3, dao.getUnreadMessageNum(7));
        assertEquals("there", dao.getMessageInfo(7, 9).lastMessage);

        dao.cleanUnreadNum(7, 9);
        assertEquals(0, dao.getUnreadMessageNum(7));
        db.close();
    }
}
